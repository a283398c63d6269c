package com.ixsalor.user.activity;

import android.support.v7.app.AppCompatActivity;

public class AuthorizationActivity extends AppCompatActivity {
}
