/*
 * Animates two copies of the same image around the screen along precomputed random paths. onCreate
 * reads the display size. gameStart adds both views to the layout and, for each one, precomputes
 * stepCount steps of random X and Y translations kept near the screen bounds, stored in the
 * [image][step] arrays and as 600 ms animators. Step 0 of every image starts at once. After that,
 * only the first image's X animators report to this listener, so each of their ends advances the
 * shared animationIndex and starts the next step for all images in lockstep. onDestroy detaches
 * the listener and cancels every animator.
 */
package com.ixsalor.game.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ixsalor.R;
import com.ixsalor.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves images across the screen by a chain of random translations.
 */
public class CupActivity extends AppCompatActivity implements Animator.AnimatorListener{
    private WindowManager windowManager;
    private int windowWidth;
    private int windowHeight;
    private int positionRandom;
    private int stepCount=100;
    private int realLeftBorder;
    private int realTopBorder;
    private int realHeight;
    private int realWidth;
    float targetX;
    float fromX;
    float targetY;
    float fromY;
    int maxX;
    int minX;
    int maxY;
    int minY;
    /**
     * Per image and step, the start and end translations in pixels; the target arrays also supply
     * each step's start value and the positions used in onAnimationEnd.
     */
    float[][] targetXarr;
    float[][] fromXarr;
    float[][] targetYarr;
    float[][] fromYarr;
    int imageCount;
    List<List<ObjectAnimator>> animationXList = new ArrayList<>();
    List<List<ObjectAnimator>> animationYList = new ArrayList<>();
    List<ImageView> imageViewList = new ArrayList<>();
    ImageView imageView;
    private int animationIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cup);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        windowWidth=displayMetrics.widthPixels;
        windowHeight=displayMetrics.heightPixels;
        gameStart();
    }
    /**
     * Builds stepCount steps per image, each with an X and a Y animator of 600 ms. Steps play one at
     * a time, driven by onAnimationEnd.
     */
    public void gameStart() {
        imageCount=2;
        targetXarr = new float[imageCount][stepCount];
        fromXarr=new float[imageCount][stepCount];
        targetYarr = new float[imageCount][stepCount];
        fromYarr=new float[imageCount][stepCount];
        for (int j = 0; j < imageCount; j++) {
            imageView = new ImageView(this);

            imageView.setImageResource(R.mipmap.q_head);
            imageViewList.add(imageView);

            // The new view has not been laid out yet, so getWidth and getHeight return 0 here.
            // realWidth and realHeight therefore equal the screen size, and both borders come out
            // as 0.
            realWidth=windowWidth-imageView.getWidth();
            realHeight=windowHeight-imageView.getHeight();
            realLeftBorder=windowWidth-realWidth;
            realTopBorder=windowHeight-realHeight;
            maxX=realWidth;
            // For example, a width of 1080 gives a random range of -1080 to 1080.
            minX=-maxX;
            maxY=realHeight;
            minY=-maxY;
            final ConstraintLayout constraintLayout = findViewById(R.id.cup_const_layout);
            constraintLayout.addView(imageView);

            animationXList.add(new ArrayList<ObjectAnimator>());
            animationYList.add(new ArrayList<ObjectAnimator>());
            for (int i = 0; i < stepCount; i++) {
                positionRandom= Util.getRandom(maxX,minX);
                Log.d("Debug","random: "+positionRandom);
                // At i = 0 the slot [j][0] is still 0, so fromX is 0 and index i - 1 is never
                // read. Later steps start from the previous target, unless the first target was
                // exactly 0, in which case every step starts from 0. Both branches of the next
                // line give fromX plus the random offset.
                fromX=targetXarr[j][0]==0?0:targetXarr[j][i-1];
                targetX=fromX==0?positionRandom:fromX+positionRandom;
                Log.d("Debug","targetX: "+targetX+"屏幕实际宽度");
                // The clamp subtracts the offset itself rather than a fixed margin. With realWidth
                // 1080 and an offset of 300, a target of 1200 becomes 780; with an offset of -300
                // and a target of -200, which is at or below the left border 0, it becomes 300.
                if (targetX>realWidth-positionRandom){
                    targetX=realWidth-positionRandom;
                }else if (targetX<=realLeftBorder){
                    targetX=realLeftBorder-positionRandom;
                }

                fromXarr[j][i]=fromX;
                ObjectAnimator oa1 = ObjectAnimator.ofFloat(imageView, "translationX",
                        fromX, targetX);
                targetXarr[j][i] =targetX;
                oa1.setDuration(600);
                animationXList.get(j).add(oa1);

                // Only image 0's X animators get the listener, so there is one callback per step
                // for all images; a listener on every animator would advance animationIndex
                // several times per step.
                if (j==0){
                    oa1.addListener(this);
                }

                Log.d("Debug","fromX " +fromX+ "fromY"+targetX);

                positionRandom= Util.getRandom(maxY,minY);
                Log.d("Debug","random: "+positionRandom);

                fromY=targetYarr[j][0]==0?0:targetYarr[j][i-1];
                targetY=fromY==0?positionRandom:fromY+positionRandom;
                Log.d("Debug","targetY: "+targetY+"屏幕实际高度");

                if (targetY>realHeight-positionRandom){
                    targetY=realHeight-positionRandom;
                }else if (targetY<=realTopBorder){
                    targetY=realTopBorder-positionRandom;
                }

                fromYarr[j][i]=fromY;
                ObjectAnimator oa2 = ObjectAnimator.ofFloat(imageView, "translationY",
                        fromY, targetY);
                targetYarr[j][i] =targetY;
                oa2.setDuration(600);
                animationYList.get(j).add(oa2);


                Log.d("Debug","fromY " +fromY+ "fromY"+targetY);
            }
        }
        for (int i = 0; i <animationXList.size() ; i++) {
            animationXList.get(i).get(0).start();
            animationYList.get(i).get(0).start();
        }
    }
        @Override
        public void onAnimationEnd (Animator animator){
            // imageView still refers to the last image created in gameStart, so only that image's
            // position can stop the chain. Returning here leaves every image at rest and
            // animationIndex unchanged.
            if (imageView.getX()>=realWidth){
                Log.d("Debug","到了最右边了"+imageView.getX()+"屏幕实际宽度"+realWidth);
                return;
            }else if (imageView.getY()>=realHeight){
                Log.d("Debug","到了最下边了"+imageView.getX()+"屏幕实际高度"+realHeight);
                return;
            }
            // This counts the steps already played. The chain stops once all stepCount steps have
            // run.
            animationIndex++;
            if (animationIndex==animationXList.get(0).size()){
                return;
            }

            Log.d("Debug", "容量：列表 " + animationXList.get(0).size() + "索引" + animationIndex);

            // chain the next step of every image's animation
            for (int i = 0; i <imageViewList.size() ; i++) {
                // Each image is placed at the stored target for this step before its animators
                // start; the animators then drive translationX and translationY from the stored
                // start to that same target.
                ImageView imageView=imageViewList.get(i);
                imageView.setX(targetXarr[i][animationIndex]);
                imageView.setY(targetYarr[i][animationIndex]);
                animationXList.get(i).get(animationIndex).start();
                animationYList.get(i).get(animationIndex).start();
                Log.d("Debug","动画结束时事件监听");
            }
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Stops the chain: the listener goes first, so cancelling starts no next step.
            for (int i = 0; i < animationXList.size(); i++) {
                for (int k = 0; k < animationXList.get(i).size(); k++) {
                    animationXList.get(i).get(k).removeAllListeners();
                    animationXList.get(i).get(k).cancel();
                    animationYList.get(i).get(k).cancel();
                }
            }
        }

        @Override
        public void onAnimationCancel (Animator animator){

        }

        @Override
        public void onAnimationRepeat (Animator animator){

        }

        @Override
        public void onAnimationStart (Animator animator){

        }

    }
