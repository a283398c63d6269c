/*
 * Shows a shopping screen whose banner cycles through four bundled drawables. onCreateView
 * inflates the layout, and onActivityCreated runs once the view is attached to the host activity.
 * It then looks up the banner through that activity, gives it a Glide-based loader and the image
 * list, and starts it.
 */
package com.ixsalor.shopping;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixsalor.R;
import com.ixsalor.utils.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class ShoppingFragment extends Fragment {

    private Activity activity;

    public static String TAG = "Debug";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.shopping_fragment,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // The lookup goes through the activity rather than the fragment's own view, which works
        // only because the inflated layout is already part of the activity's hierarchy by this
        // callback.
        Banner banner = activity.findViewById(R.id.shopp_banner);
        banner .setImageLoader(new GlideImageLoader());
        //设置图片集合
        List<String> imags = new ArrayList<>();
        // Each image is an android.resource URI built from the runtime package name and a drawable
        // id.
        imags.add("android.resource://"+activity.getPackageName()+"/raw/"+R.drawable.gb1);
        imags.add("android.resource://"+activity.getPackageName()+"/raw/"+R.drawable.gb2);
        imags.add("android.resource://"+activity.getPackageName()+"/raw/"+R.drawable.gb3);
        imags.add("android.resource://"+activity.getPackageName()+"/raw/"+R.drawable.gb4);
        // The list is set before start() so the banner already has its images when it begins
        // cycling.
        banner.setImages(imags);
        banner.start();
    }
}
