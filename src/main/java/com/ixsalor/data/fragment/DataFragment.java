package com.ixsalor.data.fragment;

import android.support.v4.app.Fragment;

public class DataFragment extends Fragment {
}
