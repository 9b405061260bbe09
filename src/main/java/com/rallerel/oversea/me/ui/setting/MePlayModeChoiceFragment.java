/*
 * Fills the picker with play mode labels from a string array resource, passing each label's index
 * and whether that index equals MeSettings.getDownloadMode(). If the stored value matches no
 * index, no entry starts selected, and nothing is added at all when the fragment has no activity.
 */
package com.rallerel.oversea.me.ui.setting;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.safe.MeSettings;

import resources.R;

import me.setting.data.MenuItem;

import java.util.ArrayList;

public class MePlayModeChoiceFragment extends MeBaseChoiceFragment {

    public static final String TAG = "MePlayModeChoiceFragment";

    @Override
    @WithTryCatchRuntime
    public void fillList(ArrayList<MenuItem> choices) {
        if (getActivity() == null) {
            return;
        }
        String[] arr = getResources().getStringArray(R.array.me_setting_play_mode_arr);
        String label;
        for (int i = 0; i < arr.length; i++) {
            label = arr[i];
            choices.add(new MenuItem(i, label, i == MeSettings.getDownloadMode()));
        }
    }
}
