/*
 * Builds the gender menu with one LeveledMenuItem per string in the gender array, and marks as
 * chosen the entry whose index equals the signed-in user's sex value.
 */
package com.rallerel.oversea.me.ui.profile;

import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.me.ui.setting.MeBaseChoiceFragment;

import fc.AppResources;
import me.setting.data.LeveledMenuItem;
import me.setting.data.MenuItem;
import app.bridge.LoginFacade;

import java.util.ArrayList;

public class MeProfileGenderChoiceFragment extends MeBaseChoiceFragment {

    public static final String TAG = "MeProfileModifyGenderFragment";

    @Override
    public void fillList(ArrayList<MenuItem> items) {
        if (getActivity() == null) {
            return;
        }

        int selected;

        // With no user info, the first entry (index 0) is marked. A sex value outside the array's
        // range marks none; with three strings, sex 1 marks the second entry.
        UserInfo userInfo = LoginFacade.getUserInfo();
        if (userInfo != null) {
            selected = userInfo.sex;
        } else {
            selected = 0;
        }

        String[] genders = getResources().getStringArray(AppResources.ArrayRes.me_setting_gender_arr);
        for (int i = 0; i < genders.length; i++) {
            String gender = genders[i];
            LeveledMenuItem item = new LeveledMenuItem(i, gender, i == selected);
            item.level = i;
            items.add(item);
        }
    }
}
