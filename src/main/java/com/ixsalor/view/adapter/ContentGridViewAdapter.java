package com.ixsalor.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 文章标题网格：每个标题一项，项的 tag 是它的位置(字符串)。点击交给 onClick，由调用者覆写。
 */
public class ContentGridViewAdapter extends BaseAdapter implements View.OnClickListener {
    private final Context context;
    private final List<String> titles;

    public ContentGridViewAdapter(Context context, List<String> titles) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item;
        if (convertView instanceof TextView) {
            item = (TextView) convertView;
        } else {
            item = new TextView(context);
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (12 * density);
            item.setPadding(pad, pad, pad, pad);
            item.setMinHeight((int) (64 * density));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(18);
            item.setTextColor(Color.parseColor("#333333"));
            item.setBackgroundColor(Color.parseColor("#E8F1FF"));
            item.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            item.setOnClickListener(this);
        }
        item.setText(titles.get(position));
        item.setTag(String.valueOf(position));
        return item;
    }

    @Override
    public void onClick(View v) {
    }
}
