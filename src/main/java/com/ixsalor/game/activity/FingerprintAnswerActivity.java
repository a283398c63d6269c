/*
 * Builds a fingerprint naming quiz from data passed in the launching Intent and scores the names
 * the player types. onCreate shuffles indexes into the fingerprint lists and fills the first cont
 * table rows with two images each. For every answer box it records the name tagged on that box's
 * image, so uName and imageTag stay aligned by index. The commit button compares each box with its
 * tag, turns the mistake count into a score on the Game object and hands the Game to DialogUtil
 * for display.
 */
package com.ixsalor.game.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;

import com.ixsalor.R;
import com.ixsalor.game.pojo.Game;
import com.ixsalor.utils.DialogUtil;
import com.ixsalor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class FingerprintAnswerActivity extends AppCompatActivity {
    Game game=new Game();
    /**
     * Drawable resource ids, indexed in step with fingerName; onCreate replaces this list with the
     * Intent extra.
     */
    private List<Integer> fingerprintIds = new ArrayList<Integer>();  //指纹编号
    List<String> fingerName = new ArrayList<String>();      //指纹名称
    List<EditText> uName=new ArrayList<EditText>();    //玩家输入名称
    private List<Integer> fingerId = new ArrayList<Integer>();//指纹名ID
    /**
     * Expected answer for each EditText, in the same order as uName, read back from the tag on the
     * image beside it.
     */
    private List<String> imageTag=new ArrayList<String>();
    List<Integer> positions = new ArrayList<Integer>(); //取得的随机数
    DialogUtil dialogUtil = new DialogUtil(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint_answer);

        //获取出题资料
        fingerprintIds = (List<Integer>) getIntent().getSerializableExtra("fingerprintIds");
        fingerName = (List<String>) getIntent().getSerializableExtra("fingerName");
        fingerId = (List<Integer>) getIntent().getSerializableExtra("fingerId");

        // Number of table rows to fill; each row holds two prints, so mCont*2 prints are asked.
        int mCont = getIntent().getIntExtra("cont", -1);
        // Each entry picks one slot of positions; the row loop uses and removes entries from the
        // front, one per image.
        randomNum = Util.getRandoms(mCont*2, 0, mCont*2);
        ViewGroup fingerprint_layout = findViewById(R.id.fingerprint_layout);
        // Fills positions with distinct values 0..mCont*2-1 by retrying a slot (i--) whenever a
        // duplicate is drawn; for mCont=3 it holds six values 0..5, so fingerprintIds needs at
        // least mCont*2 entries.
        for (int i = 0; i < mCont*2; i++) {
            Integer position = (int) (Math.random() * (mCont*2));
            if (positions.contains(position))
            {
                i--;
            }else
            {
                positions.add(position);
            }
        }

        for (int i = 0; i < mCont; i++) {
            // Rows are taken from the layout in order, so it must hold at least mCont TableRows;
            // later rows are left untouched.
            TableRow rowItem = (TableRow) fingerprint_layout.getChildAt(i);
            rowItem.setVisibility(View.VISIBLE);
            for (int j=0;j<2;j++) {
                // Each cell is read as a ConstraintLayout with the ImageView at child 0 and the
                // EditText at child 1.
                ConstraintLayout cl= (ConstraintLayout) rowItem.getChildAt(j);
                ImageView img = (ImageView) cl.getChildAt(0);
                img.setVisibility(View.VISIBLE);
                // Two-step lookup: randomNum picks a slot and positions maps that slot to a list
                // index, so the image and its tag come from the same index.
                img.setImageResource(fingerprintIds.get(positions.get(randomNum.get(0))));
                img.setTag(fingerName.get(positions.get(randomNum.get(0))));
                // Dropping the head makes the next image use the next entry.
                randomNum.remove(0);
                EditText editText= (EditText) cl.getChildAt(1);
                uName.add(editText);
                // Reads back the tag just set on the ImageView sibling, which is the fingerName
                // entry for this image.
                String num=((ViewGroup) editText.getParent()).getChildAt(0).getTag().toString();
                imageTag.add(num);
            }
        }
        //提交答案判断对错
        ImageButton commit_txt = findViewById(R.id.read_fingerprint);
        commit_txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int mistakes=0;
                for (int k=0;k<imageTag.size();k++)
                {
                    Log.d("用户输入的",uName.get(k).getText().toString());
                    Log.d("用户图片",imageTag.get(k));
                    // Exact, case-sensitive comparison, so extra spaces or an empty box count as a
                    // mistake.
                    if (!uName.get(k).getText().toString().equals(imageTag.get(k)))
                    {
                        mistakes++;
                    }
                }
                // Each wrong name costs 100 divided by the number of prints answered.
                int score=100/imageTag.size();
                game.setGameName("fingerprints");
                // Score is 100-(100/prints)*mistakes: 0 wrong gives 100, 1 wrong of 4 gives 75,
                // 2 wrong of 6 give 100-16*2=68.
                game.setScore(100- score*mistakes);
                // The raw mistake count is stored next to the derived score.
                game.setJudgmentNum(mistakes);
                dialogUtil.showNormalDialog(game);
            }

        });


    }
    private List<Integer> randomNum = new ArrayList<Integer>();

    @Override
    public void onBackPressed() {
        // Back does not call super, so the screen closes only through DialogUtil.isExit.
        dialogUtil.isExit();
    }
}
