/*
 * Pages through the brain raw resource in a single TextView using next and previous buttons.
 * onCreate fills list through GouJinW.GJW and shows entry 0. The click handlers then move one
 * shared index through the list, never below 0 and never above list.size() - 1.
 */
package com.ixsalor.data.fragment.activity_datum.other;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsalor.R;
import com.ixsalor.utils.GouJinW;
import com.ixsalor.utils.InitActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class BrainActivity extends AppCompatActivity {


    private TextView text;
    private Activity activity;
    private List<String> list = new ArrayList<String>();
    /**
     * Page shown now. It resets to 0 whenever the activity is created again, since
     * savedInstanceState is not read.
     */
    private int index;
    Scanner scan;
    BufferedReader br;
    StringBuffer sbr = new StringBuffer();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brain);
        //初始化toolbar头布局
        InitActivity.initTitle(this, "相关文章");

        activity = this;
        text = super.findViewById(R.id.content_txt);
        InputStream ins = super.getResources().openRawResource(R.raw.brain);
        // br and scan are passed as null, since this class never assigns them. list must be
        // non-empty afterwards, or the get(index) that follows throws.
        GouJinW.GJW(br,scan,sbr,ins,list);
        text.setText(list.get(index));

        Button next = findViewById(R.id.butt1);
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Example with 4 pages: index at 3 equals size() - 1, so the toast appears and the
                // text stays. Below that, the pre-increment moves one page forward.
                if (list.size() - 1 == index) {
                    Toast.makeText(activity, "已经是最后一页啦!", Toast.LENGTH_SHORT).show();
                } else {
                    text.setText(list.get(++index));
                }
            }

        });

        Button previous = findViewById(R.id.butt2);
        previous.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //上一页背诵的按钮
                if (index == 0) {
                    // Returning at page 0 keeps index from going negative.
                    return;
                } else {
                    text.setText(list.get(--index));
                }
            }
        });
    }
}
