/*
 * Flashes the items of a FlashReadGame one at a time, then passes the same game on to
 * FlashReadWriteActivity. After Timming calls initGame, runTime posts a Runnable on a Handler
 * created on the main thread that reposts itself every interval milliseconds, alternating an item
 * with a blank line. Once index passes the last item, startIntent cancels the Runnable and moves
 * on. onDestroy cancels it as well, so no tick runs after the activity is gone.
 */
package com.ixsalor.game.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixsalor.R;
import com.ixsalor.game.pojo.FlashReadGame;
import com.ixsalor.utils.DialogUtil;
import com.ixsalor.utils.InitActivity;

public class FlashReadActivity extends AppCompatActivity {

    private FlashReadGame flashRead;
    private TextView textView;
    private int index;
    private int interval;
    private int countSecond;
    private Handler handler;
    private DialogUtil dialogUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_read);
        InitActivity.initTitle(this,"快速闪读");
        flashRead = (FlashReadGame)getIntent().getSerializableExtra("initData");
        index = 0;
        textView = findViewById(R.id.character_txt);
        // Integer split of the game's total time over the items, later used as the postDelayed
        // delay in ms; for example, 6000 and 3 items give 2000, and any remainder is dropped.
        interval = flashRead.getSec() / flashRead.list.size();
        countSecond = flashRead.getSec();
        handler = new Handler();
        dialogUtil = new DialogUtil(this);
        // Back bar darkens on press, restores its colour and asks to exit on release; returning
        // false leaves the event unconsumed.
        findViewById(R.id.bar_back).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()== MotionEvent.ACTION_DOWN)
                    v.setBackgroundColor(Color.parseColor("#4A8DFE"));
                if (event.getAction()== MotionEvent.ACTION_UP){
                    v.setBackgroundColor(Color.parseColor("#4399FE"));
                    dialogUtil.isExit();
                }
                return false;
            }
        });
        // Reading starts only when Timming invokes initGame, after its own super.initGame work.
        new Timming(FlashReadActivity.this) {
            @Override
            public void initGame() {
                super.initGame();
                runTime();
            }
        }.startTiming();
    }
    private Runnable runnable;
    private void runTime(){
        runnable = new Runnable() {
            @Override
            public void run() {
                Log.d("Debug", "run: ");
                // Checked before anything is shown, so the last item still stays up for one
                // interval; with 3 items, ticks 0, 2 and 4 show items, ticks 1 and 3 show blanks,
                // and tick 5 leaves.
                if (index>=flashRead.list.size()){
                    startIntent();
                } else {

                    if (flashRead.list.size()>index)
                    {
                        // Even ticks show the next item and advance index, odd ticks show a blank,
                        // so items and gaps alternate, each lasting interval.
                        if( blank % 2 == 1){
                            textView.setText("              ");
                        } else{
                            textView.setText(flashRead.list.get(index));
                            index++;
                        }
                        blank ++;

                    }
                    countSecond -- ;
                    // Reposting keeps the loop going; it stops only when startIntent or onDestroy
                    // removes the callback.
                    handler.postDelayed(this,interval);
                }
            }
        };
        // post rather than postDelayed, so the first item appears at once.
        handler.post(runnable);
    }

    @Override
    public void onBackPressed() {
        dialogUtil.isExit();
    }

    /**
     * Tick counter whose parity chooses between an item and a blank.
     */
    private int blank = 0;
    private void startIntent(){
        // Cancels any pending tick before leaving, so the Runnable cannot call startIntent again.
        handler.removeCallbacks(runnable);
        Intent intent = new Intent(FlashReadActivity.this,FlashReadWriteActivity.class);
        intent.putExtra("initData",flashRead);
        startActivity(intent);
        // Finishing drops this screen from the back stack, so Back on the write screen does not
        // return here.
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }
}
