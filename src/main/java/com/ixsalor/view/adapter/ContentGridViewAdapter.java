/*
 * Adds no behaviour of its own: item building and the empty onClick both come from
 * PersonageAdapter.
 */
package com.ixsalor.view.adapter;

import android.content.Context;

import java.util.List;

/**
 * 文章标题网格：与个人中心的格子一样，每个标题一项，项的 tag 是它的位置，点击交给 onClick，由调用者覆写。
 */
public class ContentGridViewAdapter extends PersonageAdapter {
    public ContentGridViewAdapter(Context context, List<String> titles) {
        super(context, titles);
    }
}
