/*
 * Runs a three-second on-screen countdown in a given activity and then calls initGame, which
 * subclasses override to start their game. startTiming finds the countdown label, blackens the top
 * ancestor of its view tree and posts a Runnable on a Handler that shows 3, 2, 1 one second apart.
 * At zero it hides the label and calls initGame, whose base version turns that ancestor white
 * again.
 */
package com.ixsalor.game.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.ixsalor.R;

/**
 * 时间的实现  结束后触发initGame函数
 */
public class Timming {
    private View tempView;


    private Activity activity; // 传入gameActivity的值
    private TextView timeView;  // 获取倒计时控件
    private Integer mTime=3; //倒计时的时间秒


    private Handler handler; //异步时间处理
    private Runnable runnable; //每次调用的线程


    public Timming(Activity activity){
        this.activity=activity;
    }


    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    /**
     * 开始倒计时的计时
     * 重写initGame即可
     */
    public void startTiming(){

        timeView=activity.findViewById(R.id.setup_time_txt);

        tempView=null;
        ViewParent parView=timeView.getParent();

        // Climbs until getParent returns null, leaving tempView at the top of the chain; with
        // parents A, then B, then null, tempView ends as B.
        while(true){
            parView=parView.getParent();
            if(parView==null){
                break;
            }
            tempView=(View)parView;
        }
        tempView.setBackgroundColor(Color.parseColor("#000000"));


        handler=new Handler();
        runnable = new Runnable() {

            @Override
            public void run() {
                // 游戏界面已关闭时停止倒数
                if (activity.isFinishing()) return;

                if(mTime==0) {
                    timeView.setVisibility(View.GONE);
                    // 倒计时结束，移除回调
                    handler.removeCallbacks(runnable);
                    initGame();
                    return;
                }

                timeView.setText(mTime.toString());
                mTime--;
                handler.postDelayed(runnable, 1000);
            }
        };


        handler.post(runnable);


    }



    public void initGame(){
        tempView.setBackgroundColor(Color.parseColor("#ffffff"));
    }
}
