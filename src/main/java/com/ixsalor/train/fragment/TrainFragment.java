/*
 * Builds the training-centre screen: eight rows of game entries plus a banner of four remote
 * images. onViewCreated sets the title, hides the back button, makes every child of each row
 * clickable with this fragment as listener, and starts the banner. A click checks the login and
 * activation state held in JzyUser, then uses the tapped view's tag to pick the activity to
 * launch. It passes that tag and the rule GameInitiator returns for it.
 */
package com.ixsalor.train.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixsalor.MainActivity;
import com.ixsalor.R;
import com.ixsalor.game.GameInitiator;
import com.ixsalor.game.activity.EyeActivity;
import com.ixsalor.game.activity.EyeMuscleGameActivity;
import com.ixsalor.game.activity.GradeActivity;
import com.ixsalor.user.pojo.JzyUser;
import com.ixsalor.utils.DialogUtil;
import com.ixsalor.utils.GlideImageLoader;
import com.ixsalor.utils.InitActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class TrainFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "Debug";
    private MainActivity activity;
    /**
     * Shared by every instance and filled once when the class loads, so each banner gets these
     * same four addresses.
     */
    private static List<String> imageUrls = new ArrayList<>();

    static {
        imageUrls.add("http://203.0.113.10/city.jpg");
        imageUrls.add("http://203.0.113.10/city1.jpg");
        imageUrls.add("http://203.0.113.10/city2.jpg");
        imageUrls.add("http://203.0.113.10/jzy_cpt.jpg");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_train ,container ,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host to be a MainActivity; any other host throws
        // ClassCastException here.
        activity = (MainActivity) getActivity();
        InitActivity.initTitle(activity,"训练中心");
        ViewGroup row1 = activity.findViewById(R.id.memory_row);
        ViewGroup row2 = activity.findViewById(R.id.read_row);
        ViewGroup row3 = activity.findViewById(R.id.concentration_row);
        ViewGroup row4 = activity.findViewById(R.id.alculation_row);
        ViewGroup row5 = activity.findViewById(R.id.momentarily_row);
        ViewGroup row6 = activity.findViewById(R.id.inspiration_writing_row);
        ViewGroup row7 = activity.findViewById(R.id.mind_mapping_row);
        ViewGroup row8 = activity.findViewById(R.id.vision_correction_row);
        List<ViewGroup> rows = new ArrayList<>();
        rows.add(row1);
        rows.add(row2);
        rows.add(row3);
        rows.add(row4);
        rows.add(row5);
        rows.add(row6);
        rows.add(row7);
        rows.add(row8);
        // Only direct children of each row get the listener, and each of them needs a tag, because
        // onClick calls toString() on it without a null check.
        for (ViewGroup row : rows) {
            for (int i = 0; i < row.getChildCount(); i++) {
                View child = row.getChildAt(i);
                child.setClickable(true);
                child.setOnClickListener(this);
            }
        }
        // bar_back is found through the activity, so this hides a view of the activity, not one
        // local to the fragment.
        activity.findViewById(R.id.bar_back).setVisibility(View.GONE);
        Banner banner = activity.findViewById(R.id.main_banner);
        banner .setImageLoader(new GlideImageLoader());
        banner.setImages(imageUrls);
        banner.start();
    }

    @Override
    public void onClick(View v) {
        DialogUtil dialog = new DialogUtil(activity);
        Intent intent = new Intent(activity, GradeActivity.class);
        String gameName = v.getTag().toString();
        // Checks run in a fixed order: not logged in, then not activated, then an empty tag. Each
        // shows its own dialog and returns before anything launches.
        if (JzyUser.isLogin == 0) {
            dialog.publi("login");
            return;
        }
        // JzyUser.user is read only once isLogin is non-zero, so the login check has to stay
        // first.
        if (JzyUser.user.getIsActivate() == 0) {
            dialog.publi("authorization");
            return;
        }
        if(gameName.equals("")){
            dialog.publi("showCommentDialog");
            return;
        }
        // GradeActivity stays the target unless the tag is "eaymuscle" or "stare". For example,
        // "stare" opens EyeActivity, while any other non-empty tag opens GradeActivity.
        if(gameName.equals("eaymuscle")) {
            intent = new Intent(activity, EyeMuscleGameActivity.class);
        }
        if(gameName.equals("stare")){
            intent = new Intent(activity, EyeActivity.class);
        }
        // Both extras are set whichever activity was chosen.
        intent.putExtra("gameRule",GameInitiator.getGameRule(gameName));
        intent.putExtra("gameName",gameName);
        Log.d(TAG, v.getTag().toString());
        startActivity(intent);
    }
}
