package com.ixsalor.game.activity;

import android.support.v7.app.AppCompatActivity;

public class GradeActivity extends AppCompatActivity {
}
