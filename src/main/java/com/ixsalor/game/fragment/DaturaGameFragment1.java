/*
 * Inflates the fragment_datura1 layout and, once the view has been created, calls init() on the
 * hosting activity, so the activity's setup runs only after this fragment's view exists.
 */
package com.ixsalor.game.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixsalor.R;
import com.ixsalor.game.activity.DaturaGameActivity;

import java.io.Serializable;

public class DaturaGameFragment1 extends Fragment implements Serializable {

    private DaturaGameActivity activity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_datura1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //获取Fragment所在的Activity
        activity = (DaturaGameActivity) getActivity();
        activity.init();
    }

}
