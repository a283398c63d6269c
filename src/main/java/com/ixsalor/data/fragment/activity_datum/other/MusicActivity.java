/*
 * Lists six tracks as TextViews that all use this activity as their click handler. Each tap opens
 * BrainwaveOneActivity with two extras. "text" is the tapped view's label and becomes the player's
 * title. "data" is the tapped view's id, and the player switches on it to pick a track. Both
 * activities must therefore use the same six R.id constants.
 */
package com.ixsalor.data.fragment.activity_datum.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.ixsalor.R;
import com.ixsalor.data.fragment.activity_datum.other.music.BrainwaveOneActivity;

public class MusicActivity extends AppCompatActivity implements View.OnClickListener {

    Activity activity;
    /**
     * Rebuilt on every click, so extras from an earlier tap never carry over to the next launch.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);

        activity=this;

        TextView meditation_btn_txt = findViewById(R.id.meditation_btn);
        TextView enlighten_btn_txt = findViewById(R.id.enlighten_btn);
        TextView music1_txt = findViewById(R.id.music1);
        TextView music2_txt = findViewById(R.id.music2);
        TextView crystal_txt = findViewById(R.id.crystal);
        TextView peachblossom_txt = findViewById(R.id.peachblossom);

        // These six registrations are the only way into onClick. A new track view needs a line
        // here, a case below and a matching case in BrainwaveOneActivity.
        meditation_btn_txt.setOnClickListener(this);
        enlighten_btn_txt.setOnClickListener(this);
        music1_txt.setOnClickListener(this);
        music2_txt.setOnClickListener(this);
        crystal_txt.setOnClickListener(this);
        peachblossom_txt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        intent = new Intent(activity, BrainwaveOneActivity.class);
        String label;
        // Each case looks up the view with the same id as the clicked one. label is therefore its
        // shown text, and getId() equals the case constant: tapping crystal sends data =
        // R.id.crystal.
        switch (view.getId()) {
            case R.id.meditation_btn:
                TextView meditation_btn = findViewById(R.id.meditation_btn);
                label = meditation_btn.getText().toString();
                intent.putExtra("text", label);
                intent.putExtra("data", meditation_btn.getId());
                break;
            case R.id.enlighten_btn:
                TextView enlighten_btn = findViewById(R.id.enlighten_btn);
                label = enlighten_btn.getText().toString();
                intent.putExtra("text", label);
                intent.putExtra("data", enlighten_btn.getId());
                break;
            case R.id.music1:
                TextView music1 = findViewById(R.id.music1);
                label = music1.getText().toString();
                intent.putExtra("text", label);
                intent.putExtra("data", music1.getId());
                break;
            case R.id.music2:
                TextView music2 = findViewById(R.id.music2);
                label = music2.getText().toString();
                intent.putExtra("text", label);
                intent.putExtra("data", music2.getId());
                break;
            case R.id.crystal:
                TextView crystal = findViewById(R.id.crystal);
                label = crystal.getText().toString();
                intent.putExtra("text", label);
                intent.putExtra("data", crystal.getId());
                break;
            case R.id.peachblossom:
                TextView peachblossom = findViewById(R.id.peachblossom);
                label = peachblossom.getText().toString();
                intent.putExtra("text", label);
                intent.putExtra("data", peachblossom.getId());
                break;
            // The default case adds no extras, so the player would read data as -1 and play
            // nothing. From this layout it is not reached, because only the six views above call
            // onClick.
            default:
                break;
        }
        // Runs for every case, so each tap starts one new player screen.
        startActivity(intent);
    }

}
