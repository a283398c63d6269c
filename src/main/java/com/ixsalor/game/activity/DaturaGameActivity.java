/*
 * Runs a round in which blank cards are recoloured from a four-colour palette and scored against
 * fixed colour groups. onCreate starts background music on a worker thread, reads a DaturaGame
 * from the initData extra and hands gameStart to a Timming subclass. gameStart swaps in the
 * fragment given by DaturaGame and wires the back bar. init collects the cards, wires the palette
 * and OK button and starts a circle countdown. When the countdown ends, onFinish tints the cards
 * white and makes them selectable, and onClick then handles selecting a card, painting it and
 * scoring on OK.
 */
package com.ixsalor.game.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.ixsalor.R;
import com.ixsalor.game.pojo.DaturaGame;
import com.ixsalor.utils.BackgroundMusic;
import com.ixsalor.utils.DialogUtil;
import com.ixsalor.utils.ReplaceFragment;
import com.ixsalor.view.CircleTimerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 给出一个场景，然后看一遍图案形状，后在空白的位置填出对应的位置
 */

public class DaturaGameActivity extends AppCompatActivity implements CircleTimerView.OnCountDownFinish, View.OnClickListener {
    private DialogUtil dialogUtil;
    private CircleTimerView mCircleTimerView;
    private ViewGroup daturaViewLayout;
    private ImageView checkedCard;
    private DaturaGame daturaGame;
    private Button button;
    /**
     * Maps a card's view id to the last colour chosen for it. Painting a card again overwrites its
     * entry, so the map's size counts distinct painted cards.
     */
    private Map<Integer,Integer> cardAndColor = new HashMap<>();
    /**
     * Number of card ImageViews found by init; OK scores the cards only when every one of them has
     * a colour entry.
     */
    private int colorCardCount;
    /**
     * Set to 1 once the selected card has been painted and to 0 just after a new card is selected;
     * it decides whether the previous card is reset to white.
     */
    int checkColor;
    private String path = "http://203.0.113.10/file/music/yueguang.mp3";
    private List<ImageView> colorCardList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datura_game);
        // The music player is a static shared instance that is replaced on each creation and
        // stopped and released in onDestroy.
        BackgroundMusic.backgroundMusic = new BackgroundMusic(this);
        BackgroundMusic.backgroundMusic.setBackgroundVolume(50);
        new Thread(new Runnable() {
            @Override
            public void run() {BackgroundMusic.backgroundMusic.playBackgroundMusic(path, true);}
        }).start();
        dialogUtil = new DialogUtil(this);
        daturaGame = (DaturaGame) getIntent().getSerializableExtra("initData");
        // The anonymous Timming overrides initGame so that gameStart runs from it; startTiming is
        // called on the new object straight away.
        new Timming(this) {
            @Override
            public void initGame() {
                gameStart();
            }
        }.startTiming();

    }
    public void gameStart(){
        ReplaceFragment.replaceFragment.replaceFragment(this, daturaGame.getFragment(), R.id.datura_parent , 0);
        View backBar = findViewById(R.id.bar_back);
        backBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){//按下
                    v.setBackgroundColor(Color.parseColor("#4A8DFE"));
                }
                if(event.getAction() == MotionEvent.ACTION_UP){//抬起
                    v.setBackgroundColor(Color.parseColor("#4399FE"));
                    dialogUtil.isExit();
                }
                // Returning false leaves the touch unconsumed. Press and release only tint the
                // bar, and release also opens the exit dialog.
                return false;
            }
        });
    }
    public void init(){
        daturaViewLayout = findViewById(R.id.datura_game_view_layout);

        // Only ConstraintLayout children are scanned, and every child inside them is cast to
        // ImageView, so any other view type there throws ClassCastException.
        for (int i = 0; i < daturaViewLayout.getChildCount(); i++) {
            View view = daturaViewLayout.getChildAt(i);
            if (view instanceof ConstraintLayout){
                ViewGroup daturaViewGroup = (ViewGroup) view;
                for (int j = 0; j < daturaViewGroup.getChildCount(); j++) {
                    ImageView imageView= (ImageView) daturaViewGroup.getChildAt(j);
                    colorCardList.add(imageView);
                    colorCardCount++;
                }
            }
        }

        daturaViewLayout = findViewById(R.id.color_check_layout);
        // Each palette child is cast to ImageView and routed to onClick, where its id picks the
        // colour case.
        for (int k = 0; k < daturaViewLayout.getChildCount(); k++) {
            ImageView colorCard = (ImageView) daturaViewLayout.getChildAt(k);
            colorCard.setOnClickListener(this);
        }
        findViewById(R.id.ok_btn).setOnClickListener(this);
        mCircleTimerView = findViewById(R.id.datura_circle_timer);
        mCircleTimerView.setOnCountDownFinish(this);
        mCircleTimerView.start();
        button = findViewById(R.id.ok_btn);

    }

    @Override
    public void onFinish() {
        // Cards become clickable only here, after the countdown. Each card is tinted white, the
        // timer is hidden and the OK button is shown.
        for (int i = 0; i < colorCardList.size(); i++) {
            ImageView colorCardImage=colorCardList.get(i);
            colorCardImage.setColorFilter(Color.WHITE);
            colorCardImage.setOnClickListener(this);
        }
        mCircleTimerView.setVisibility(View.INVISIBLE);
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Before any card is picked, a placeholder view takes the colour. It is no card, so its
        // colour is dropped again after the switch.
        if (checkedCard==null){
            checkedCard=new ImageView(this);
        }
        switch (v.getId()) {
            case R.id.color_red_img:
                checkedCard.setColorFilter(Color.RED);
                cardAndColor.put(checkedCard.getId(),Color.RED);
                checkColor=1;
                break;
            case R.id.color_green_img:
                checkedCard.setColorFilter(Color.GREEN);
                cardAndColor.put(checkedCard.getId(),Color.GREEN);
                checkColor=1;
                break;
            case R.id.color_yellow_img:
                checkedCard.setColorFilter(Color.YELLOW);
                cardAndColor.put(checkedCard.getId(),Color.YELLOW);
                checkColor=1;
                break;
            case R.id.color_blue_img:
                checkedCard.setColorFilter(Color.BLUE);
                cardAndColor.put(checkedCard.getId(),Color.BLUE);
                checkColor=1;
                break;
            case R.id.ok_btn:
                // An incomplete board scores 0. On a complete board, card ids outside the four
                // groups also count as mismatches; for example, 3 mismatched cards take 24 points
                // off the starting score and add 3 judgments. The dialog shows the result either
                // way.
                if (cardAndColor.size()==colorCardCount){
                    for (Integer cardId : cardAndColor.keySet()) {
                        Integer cardColor = cardAndColor.get(cardId);
                        // every card not painted in its own group's color costs 8 points
                        if (!((cardId == R.id.red_circle_img || cardId == R.id.red_triangle_img ||cardId == R.id.red_curve_img)
                                &&cardColor==Color.RED)
                                && !((cardId == R.id.yellow_circle_img || cardId == R.id.yellow_triangle_img ||cardId == R.id.yellow_curve_img)
                                &&cardColor==Color.YELLOW)
                                && !((cardId == R.id.green_circle_img || cardId == R.id.green_triangle_img ||cardId == R.id.green_curve_img)
                                &&cardColor==Color.GREEN)
                                && !((cardId == R.id.blue_circle_img || cardId == R.id.blue_triangle_img ||cardId == R.id.blue_curve_img)
                                &&cardColor==Color.BLUE)){
                            daturaGame.setScore(daturaGame.getScore() - 8);
                            daturaGame.setJudgmentNum(daturaGame.getJudgmentNum() + 1);
                        }
                    }
                }else {
                    daturaGame.setScore(0);
                }
                dialogUtil.showNormalDialog(daturaGame);
                break;

            default:
                // For a newly tapped card, the previous card goes back to white if it was left
                // unpainted and otherwise keeps its colour. The tapped card is greyed to mark it
                // as selected.
                if (checkedCard!=null&&checkColor==0){
                    checkedCard.setColorFilter(Color.WHITE);
                }
                checkColor=0;
                ImageView clicked= (ImageView) v;
                clicked.setColorFilter(Color.GRAY);
                checkedCard=clicked;
                break;
        }
        cardAndColor.remove(View.NO_ID);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the shared music player started in onCreate.
        BackgroundMusic.backgroundMusic.stopBackgroundMusic();
        BackgroundMusic.backgroundMusic.end();
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation through the exit dialog instead of finishing the screen
        // directly.
        dialogUtil.isExit();
    }
}
