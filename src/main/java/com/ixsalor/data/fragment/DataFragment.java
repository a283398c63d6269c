/*
 * Lists the study-area entries. On inflation, each view id in ENTRIES gets this fragment as its
 * click listener. A click looks its id up in ENTRIES and starts the activity at the same index of
 * SCREENS. The two arrays must stay the same length and order, so a new entry needs both its id
 * and its screen at the same position.
 */
package com.ixsalor.data.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixsalor.R;
import com.ixsalor.data.fragment.activity_datum.character.PoliticsActivity;
import com.ixsalor.data.fragment.activity_datum.other.BrainActivity;
import com.ixsalor.data.fragment.activity_datum.other.MusicActivity;
import com.ixsalor.data.fragment.activity_datum.retention.InterspaceActivity;
import com.ixsalor.data.fragment.activity_datum.retention.JuniorHighActivity;
import com.ixsalor.data.fragment.activity_datum.retention.PrimarySchoolActivity;
import com.ixsalor.data.fragment.activity_datum.retention.SeniorHighActivity;
import com.ixsalor.data.fragment.activity_datum.retention.StoryActivity;
import com.ixsalor.data.fragment.activity_datum.retention.UniversityActivity;

/**
 * 学习天地: one entry for each reading page and for the brain-wave music list.
 */
public class DataFragment extends Fragment implements View.OnClickListener {
    /** 入口的 view id 与对应的页面, 位置一一对应 */
    private static final int[] ENTRIES = {R.id.data_politics, R.id.data_brain, R.id.data_primary_school,
            R.id.data_junior_high, R.id.data_senior_high, R.id.data_university, R.id.data_interspace,
            R.id.data_story, R.id.data_music};
    /**
     * Screen for the ENTRIES id at the same index; for example ENTRIES[1], data_brain, opens
     * BrainActivity.
     */
    private static final Class<?>[] SCREENS = {PoliticsActivity.class, BrainActivity.class,
            PrimarySchoolActivity.class, JuniorHighActivity.class, SeniorHighActivity.class,
            UniversityActivity.class, InterspaceActivity.class, StoryActivity.class, MusicActivity.class};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself. Every id in ENTRIES must exist in this layout, or findViewById returns null and
        // the listener call below throws.
        View view = inflater.inflate(R.layout.fragment_data, container, false);
        for (int id : ENTRIES) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // Linear search over the nine ids; an id not in ENTRIES starts nothing.
        for (int i = 0; i < ENTRIES.length; i++) {
            if (ENTRIES[i] == view.getId()) {
                startActivity(new Intent(getActivity(), SCREENS[i]));
                return;
            }
        }
    }
}
