/*
 * Fills the picker with download resolution labels from a string array resource, passing each
 * label's index and whether that index equals MeSettings.getCacheMode(). Nothing is added when the
 * fragment has no activity, and if the stored value matches no index, no entry starts selected.
 */
package com.rallerel.oversea.me.ui.setting;

import app.safe.MeSettings;

import resources.R;

import me.setting.data.MenuItem;

import java.util.ArrayList;

public class MeDownLoadResolutionChoiceFragment extends MeBaseChoiceFragment {

    public static final String TAG = "MeDownLoadResolutionChoiceFragment";

    @Override
    public void fillList(ArrayList<MenuItem> choices) {
        if (getActivity() == null) {
            return;
        }
        String[] arr = getResources().getStringArray(R.array.me_setting_download_resolution_arr);
        String label;
        for (int i = 0; i < arr.length; i++) {
            label = arr[i];
            choices.add(new MenuItem(i, label, i == MeSettings.getCacheMode()));
        }
    }
}
