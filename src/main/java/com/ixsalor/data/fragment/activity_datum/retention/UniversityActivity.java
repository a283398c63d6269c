/*
 * Shows a raw text resource as pages, one at a time, in a TextView, with one button stepping
 * forward and another stepping back through the list of pages.
 */
package com.ixsalor.data.fragment.activity_datum.retention;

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

public class UniversityActivity extends AppCompatActivity {
    private Activity activity;
    private List<String> list = new ArrayList<String>();
    /**
     * Current page in list; it starts at 0, and the two buttons keep it between 0 and list.size()
     * - 1.
     */
    private int index;
    private TextView text;

    /**
     * 从文本中读取内容用的.
     */
    BufferedReader br;
    Scanner scan;
    StringBuffer sbr = new StringBuffer ();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_university_);
        InitActivity.initTitle(UniversityActivity.this, "大学");
        activity = this;
        text = findViewById(R.id.au_txt);
        InputStream in = super.getResources().openRawResource(R.raw.university);
        // The list is read right after this call, so it must hold at least one page by then; an
        // empty list makes list.get(0) throw.
        GouJinW.GJW (br, scan, sbr, in, list);
        text.setText(list.get(index));
        Button btn = findViewById(R.id.au_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page the forward button only shows a toast; with three pages, index
                // 2 stops here.
                if (list.size()-1 == index) {
                    Toast.makeText(activity,"已经是最后一页啦!",Toast.LENGTH_SHORT).show();
                } else {
                    text.setText(list.get(++index));
                }
            }
        });

        Button btns = findViewById(R.id.au_btns);
        btns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first page the back button does nothing, so index never goes below 0.
                if (index == 0) {
                    return;
                } else {
                    text.setText(list.get(--index));
                }
            }
        });
    }
}
