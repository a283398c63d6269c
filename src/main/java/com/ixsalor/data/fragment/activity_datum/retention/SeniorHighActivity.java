/*
 * Pages through the senior_high raw resource one entry at a time. onCreate fills list through
 * GouJinW.GJW and shows entry 0. The next and previous handlers share the index field and keep it
 * within 0 to list.size() - 1.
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

public class SeniorHighActivity extends AppCompatActivity {
    private TextView text;
    private Activity activity;
    private List<String> list = new ArrayList<String>();
    /**
     * Shown entry. It is not restored from savedInstanceState, so a new instance begins at 0.
     */
    private int index;
    Scanner scan;
    BufferedReader br;
    StringBuffer sbr = new StringBuffer();


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_senior_high);
        InitActivity.initTitle(this, "高中");

        activity = this;
        text = findViewById(R.id.sh_txt);
        InputStream ins = super.getResources().openRawResource(R.raw.senior_high);
        // br and scan are still null here, since this class never sets them. An empty list after
        // this call makes the get(index) below throw.
        GouJinW.GJW(br,scan,sbr,ins,list);
        text.setText(list.get(index));


        Button sh_btn = findViewById(R.id.Sh_btn);
        sh_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Example with 6 entries: at index 5, size() - 1 == 5, so the toast shows.
                // Otherwise the pre-increment advances one entry before reading.
                if (list.size() - 1 == index) {
                    Toast.makeText(activity, "已经是最后一页啦!", Toast.LENGTH_SHORT).show();
                } else {
                    text.setText(list.get(++index));
                }
            }

        });

        Button sh_btnpre = findViewById(R.id.Sh_btns);
        sh_btnpre.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //上一页背诵的按钮
                if (index == 0) {
                    // Returning at index 0 keeps the pre-decrement from reaching -1.
                    return;
                } else {
                    text.setText(list.get(--index));

                }
            }
        });
    }
}
