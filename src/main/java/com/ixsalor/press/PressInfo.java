/*
 * Provides the news-hub fragment. It inflates the press_info layout, sets the host activity's
 * title, and once the activity exists wires five entries to other screens. The first two open
 * TemplateActivity and differ only in the "name" extra. The other three open PressPotency,
 * PressMental and PressRightbrain without extras. Every listener builds a new Intent and stores it
 * in the shared field before starting it.
 */
package com.ixsalor.press;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixsalor.R;
import com.ixsalor.game.activity.TemplateActivity;
import com.ixsalor.utils.InitActivity;

public class PressInfo extends Fragment {
    /**
     * Reassigned on every tap, so it only holds the Intent of the most recent click.
     */
    Intent intent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.press_info,container,false);
        InitActivity.initTitle(getActivity(),"资讯天下");

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The entries are looked up in the activity's view tree, not the fragment's own view. This
        // only works if that tree already holds info1 to info5 when this runs. findViewById
        // returns null otherwise, and the setOnClickListener call would then throw.
        super.onActivityCreated(savedInstanceState);

        ConstraintLayout info1 = getActivity().findViewById(R.id.info1);
        info1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(getActivity(), TemplateActivity.class);
                // TemplateActivity gets the module label under "name"; entry two differs only in
                // this string.
                intent.putExtra("name", "公司介绍模块");
                startActivity(intent);
            }
        });

        ConstraintLayout info2 = getActivity().findViewById(R.id.info2);
        info2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(getActivity(), TemplateActivity.class);
                intent.putExtra("name", "公司产品模块");
                startActivity(intent);
            }
        });

        ConstraintLayout info3 = getActivity().findViewById(R.id.info3);
        info3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last three entries send no extras, so each target screen chooses its content
                // by its class alone.
                intent = new Intent(getActivity(), PressPotency.class);
                startActivity(intent);
            }
        });

        ConstraintLayout info4 = getActivity().findViewById(R.id.info4);
        info4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(getActivity(), PressMental.class);
                startActivity(intent);
            }
        });

        ConstraintLayout info5 = getActivity().findViewById(R.id.info5);
        info5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(getActivity(), PressRightbrain.class);
                startActivity(intent);
            }
        });
    }
}
