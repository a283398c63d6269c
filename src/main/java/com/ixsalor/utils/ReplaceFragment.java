/*
 * A shared static instance whose method swaps the fragment in a container with replace and
 * commits. commit runs asynchronously, so the new fragment is not yet attached when the call
 * returns.
 */
package com.ixsalor.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class ReplaceFragment {
    public static ReplaceFragment replaceFragment = new ReplaceFragment();

    public void replaceFragment(FragmentActivity activity, Fragment fragment, int containerId, int flag) {
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }
}
