/*
 * A BaseAdapter over a list of title strings. For each position it inflates a personage_item view,
 * fills in the title and makes the adapter itself the click listener, so one onClick handles every
 * item.
 */
package com.ixsalor.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsalor.R;

import java.util.List;

/**
 * 个人中心的功能格子：每个标题一项，项的 tag 是它的位置 (int)，点击交给 onClick (由使用者重写)。
 */
public class PersonageAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<String> titles;

    public PersonageAdapter(Context context, List<String> titles) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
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
        // Recycled views are reused. The tag and the listener are set again on every call because
        // a recycled view still carries the position it showed last.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.personage_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.personage_title)).setText(titles.get(position));
        convertView.setTag(position);
        convertView.setOnClickListener(this);
        return convertView;
    }

    /**
     * Empty here; an override can get the clicked position from (Integer) v.getTag().
     */
    @Override
    public void onClick(View v) {
    }
}
