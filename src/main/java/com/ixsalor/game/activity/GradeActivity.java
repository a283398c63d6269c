/*
 * Shows the rule text and four grade buttons for the game named in the launching intent. A tap
 * becomes a grade from 1 to 4, and gameIntent asks GameInitiator for that grade's data and builds
 * the game screen's intent. A null intent shows a "not ready" toast instead. gameName is read once
 * in onCreate and used on every tap.
 */
package com.ixsalor.game.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsalor.R;
import com.ixsalor.game.GameInitiator;
import com.ixsalor.game.pojo.FingerprintGame;
import com.ixsalor.game.pojo.Game;
import com.ixsalor.game.pojo.SchulterGame;
import com.ixsalor.utils.InitActivity;

/**
 * 游戏规则与等级选择：显示 gameRule，点等级 1~4 后按 gameName 打开对应的游戏。
 */
public class GradeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Array order sets the grade: index 0 is grade 1 and index 3 is grade 4.
     */
    private static final int[] GRADE_BUTTONS = {R.id.grade_btn_1, R.id.grade_btn_2, R.id.grade_btn_3, R.id.grade_btn_4};
    private String gameName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade);
        InitActivity.initTitle(this, getString(R.string.games1_grade_title));
        // The launching intent must carry "gameName", because gameIntent and
        // GameInitiator.getInitData both switch on it and a switch on a null String throws.
        gameName = getIntent().getStringExtra("gameName");
        ((TextView) findViewById(R.id.grade_rule_txt)).setText(getIntent().getStringExtra("gameRule"));
        findViewById(R.id.bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        for (int id : GRADE_BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // A view not found in GRADE_BUTTONS keeps the default of grade 1.
        int grade = 1;
        for (int i = 0; i < GRADE_BUTTONS.length; i++) {
            if (GRADE_BUTTONS[i] == v.getId()) {
                grade = i + 1;
            }
        }
        Intent intent = gameIntent(grade);
        if (intent == null) {
            Toast.makeText(this, R.string.games1_not_ready, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(intent);
    }

    /**
     * 按游戏名和等级组装启动游戏界面的 Intent，未知游戏返回 null。
     */
    private Intent gameIntent(int grade) {
        // Built before the switch for every game, so figure, zipcode and cup also call
        // getInitData; they get null and never attach it.
        Game initData = GameInitiator.getInitData(gameName, grade);
        Intent intent;
        switch (gameName) {
            // Figure takes its grade as a string extra and no initData, and returns before the
            // shared put at the end.
            case "figure":
                intent = new Intent(this, FigureGameActivity.class);
                intent.putExtra("gameGrade", String.valueOf(grade));
                intent.putExtra("phoneType", 1);
                return intent;
            case "speedread":
                intent = new Intent(this, ContentSelectAct.class);
                // Speed reading opens the content selection screen first; the initData extra is
                // still added after the switch.
                intent.putExtra("gameIndex", 1);
                break;
            case "flashread":
                intent = new Intent(this, FlashReadActivity.class);
                break;
            case "reaction":
                intent = new Intent(this, ReactionGameActivity.class);
                break;
            case "schulter":
                intent = new Intent(this, SchulterTBGameActivity.class);
                break;
            case "zipcode":
                // Zipcode receives three lengths instead of initData; for example, grade 1 gives
                // {21, 15, 3}.
                int[] lengths = GameInitiator.getZipcodeLengths(grade);
                intent = new Intent(this, ZipCodeActivity.class);
                intent.putExtra("logg", lengths[0]);
                intent.putExtra("loname", lengths[1]);
                intent.putExtra("c", lengths[2]);
                return intent;
            case "fingerprints":
                intent = new Intent(this, FingerprintActivity.class);
                // The cast holds because getInitData returns a FingerprintGame for "fingerprints".
                intent.putExtra("cont", GameInitiator.getFingerprintRows((FingerprintGame) initData));
                break;
            case "datura":
                intent = new Intent(this, DaturaGameActivity.class);
                break;
            case "cup":
                // Cup starts with no extras at all.
                return new Intent(this, CupActivity.class);
            default:
                return null;
        }
        // Only the cases that break out of the switch reach here. Game is Serializable, so the
        // subclass travels as a serializable extra.
        intent.putExtra("initData", initData);
        return intent;
    }
}
