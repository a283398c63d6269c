/*
 * After the first button tap, shows every item flashed by FlashReadActivity, each stripped of line
 * breaks and separated by a blank line; a second tap closes the screen.
 */
package com.ixsalor.game.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixsalor.R;
import com.ixsalor.game.pojo.FlashReadGame;
import com.ixsalor.utils.InitActivity;

public class FlashReadWriteActivity extends AppCompatActivity {
    TextView textView;
    String txt = "";
    /**
     * Counts button taps; the loop in onCreate declares its own i, so this field is still 0 at the
     * first click.
     */
    int i = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_read_write);
        InitActivity.initTitle(this,"快速闪读");
        FlashReadGame flashRead = (FlashReadGame)getIntent().getSerializableExtra("initData");//获得于前面一个页面传递过来的消息
        textView = findViewById(R.id.txt_shows);//初始化一个文字内容显示的控件
        for (int i=0;i<flashRead.list.size();i++){
            System.out.println(flashRead.list.get(i));
            // Removes every CR and LF inside an item so each item sits on one line before the
            // blank-line separator.
            flashRead.list.set(i,flashRead.list.get(i).replaceAll("\r|\n",""));
            txt = txt + flashRead.list.get(i) + "\n" + "\n";
        }
        final Button button = findViewById(R.id.butt_show);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is built in onCreate but stays hidden until this first tap, which also
                // relabels the button.
                if (i == 0){
                    textView.setText(txt);//如果第一次就是显示文字
                    button.setText("退出");
                    i++;
                }else {
                    finish();//否则退出Activity
                }
            }
        });
    }

}
