/*
 * Lists article titles in a grid and, on a tap, opens SpeedReadGameActivity with that article.
 * Titles, contents and answer lists come from the raw resource read, which is parsed into a map of
 * three lists that share positions. Only gameIndex 1 sets up the grid, and it is also the default
 * when the extra is missing; any other value leaves the grid without an adapter.
 */
package com.ixsalor.game.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import com.ixsalor.R;
import com.ixsalor.utils.TXTParseUtils;
import com.ixsalor.view.adapter.ContentGridViewAdapter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ContentSelectAct extends AppCompatActivity {
    private Intent intent;
    private int gameIndex;
    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_select_item);
        gameIndex = getIntent().getIntExtra("gameIndex", 1);

        switch (gameIndex) {
            case 1:
                intent=new Intent(this,SpeedReadGameActivity.class);
                TXTParseUtils txtParseUtils = new TXTParseUtils();
                Map<String, List> articleListCollection = txtParseUtils.txtListToArticleFormatCollection(txtParseUtils.txtToList(getResources().openRawResource(R.raw.read)));
                final List<String> titleList = articleListCollection.get("titleList");
                final List<String> contentList = articleListCollection.get("contentList");
                final List<List<String>>  answerList= articleListCollection.get("answerList");
                gridView = findViewById(R.id.content_grid_view);
                // The clicked view's tag must hold a decimal index, which selects the same
                // position in all three lists. The single intent field is reused, so each tap
                // overwrites the previous tap's extras.
                ContentGridViewAdapter adapter = new ContentGridViewAdapter(this, titleList) {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        int itemIndex = Integer.parseInt(v.getTag().toString());

                        intent.putExtra("title",titleList.get(itemIndex));
                        intent.putExtra("content",contentList.get(itemIndex));
                        // The cast picks the Serializable overload of putExtra; it fails at
                        // runtime if the stored list's type is not serializable.
                        intent.putExtra("answer",(Serializable) answerList.get(itemIndex));

                        Log.d("Debug", titleList.get(itemIndex) + contentList.get(itemIndex));
                        addInitDataToIntent();
                        startActivity(intent);
                    }
                };
                gridView.setAdapter(adapter);
                break;
        }
    }
    /**
     * Copies initData unchanged from the intent that started this screen; if it is absent, a null
     * extra is put.
     */
    public void addInitDataToIntent(){
        intent.putExtra("initData",getIntent().getSerializableExtra("initData"));
    }
}
