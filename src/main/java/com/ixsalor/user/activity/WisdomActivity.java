/*
 * Shows the wisdom layout and nothing more; it has no state or listeners.
 */
package com.ixsalor.user.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixsalor.R;

public class WisdomActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wisdom);
    }
}
