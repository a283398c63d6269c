/*
 * Sets the bar_title TextView of the given activity; that layout must contain the view, or setText
 * on null throws.
 */
package com.ixsalor.utils;

import android.app.Activity;
import android.widget.TextView;

import com.ixsalor.R;

public class InitActivity {
    //初始化标题栏标题
    public static void initTitle(Activity activity ,String text){
        /**
         * 设置标题
         */
        TextView title = activity.findViewById(R.id.bar_title);
        title.setText(text);
    }
}
