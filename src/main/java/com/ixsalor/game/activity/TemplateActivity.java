/*
 * The title comes from the "name" extra, and an exact text match on that name picks the list
 * screen the single entry opens. Any other spelling, or a missing extra, hides the entry and wires
 * no click listener.
 */
package com.ixsalor.game.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.ixsalor.R;
import com.ixsalor.press.PressDynamic;
import com.ixsalor.press.PressProduct;
import com.ixsalor.utils.InitActivity;

/**
 * 资讯模块页, opened by PressInfo with the extra "name": titled with that name, with one entry
 * to the module's list ("公司介绍模块" -> PressDynamic, "公司产品模块" -> PressProduct).
 */
public class TemplateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        String name = getIntent().getStringExtra("name");
        InitActivity.initTitle(this, name);

        findViewById(R.id.bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView entry = findViewById(R.id.template_entry);
        // Declared final so the anonymous listener below can capture it.
        final Class<?> target;
        // The constant comes first in equals, so a null name reaches the else branch instead of
        // throwing.
        if ("公司介绍模块".equals(name)) {
            entry.setText("公司动态");
            target = PressDynamic.class;
        } else if ("公司产品模块".equals(name)) {
            entry.setText("公司产品");
            target = PressProduct.class;
        } else {
            // 未知模块: 没有入口
            entry.setVisibility(View.GONE);
            // The early return leaves the hidden entry without a listener; the back button was
            // wired above, so it still works.
            return;
        }
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TemplateActivity.this, target));
            }
        });
    }
}
