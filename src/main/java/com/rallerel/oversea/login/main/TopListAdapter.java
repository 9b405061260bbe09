/*
 * Binds each login item of the vertical top list to an icon, a name and a selected or unselected
 * look, and forwards taps to the owning fragment's click handler with the item's login type.
 */
package com.rallerel.oversea.login.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.ViewHelper;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.widget.CommonAdapter;

import db.LoginItem;
import login.AppResources;

import java.util.List;

public class TopListAdapter extends CommonAdapter<LoginItem> {

    private final ImgoLoginFragmentMain main;

    public TopListAdapter(ImgoLoginFragmentMain main, List data) {
        super(data);
        this.main = main;
    }

    @Override
    public int obtainLayoutResourceID(int itemType) {
        return AppResources.LayoutIds.item_login_main_list;
    }

    @Override
    public void setUI(ViewHelper helper, int index, LoginItem data, @NonNull List<Object> payloads) {

        // The row's content container, whose background carries the selected state; the click
        // listener goes on the whole row view instead.
        View item = helper.findView(AppResources.IdRes2.content);
        ImageView ivIcon = helper.findView(AppResources.IdRes2.icon);

        // When iconUrl is empty, the local iconRes is shown.
        if (TextUtils.isEmpty(data.iconUrl)) {
            ivIcon.setImageResource(data.iconRes);
        } else {
            ImageLoader.loadImage(ivIcon, data.iconUrl);
        }

        TextView nameTextView = helper.findView(AppResources.IdRes2.name);
        nameTextView.setText(data.name);

        // The selected flag switches the background drawable and the text color together, so a row
        // never mixes the two styles; colors are read through the fragment's activity, which must
        // be attached when rows bind.
        if (data.selected) {
            item.setBackgroundResource(AppResources.DrawableRes2.bg_login_main_button_6r_ffffff);
            nameTextView.setTextColor(main.getActivity().getResources().getColor(AppResources.ColorIds.color_333333));
        } else {
            item.setBackgroundResource(AppResources.DrawableRes2.bg_login_main_button_6r_ffffff_15);
            nameTextView.setTextColor(main.getActivity().getResources().getColor(AppResources.ColorIds.color_FFFFFF));
        }

        helper.getView().setOnClickListener(v -> {
            ImgoLoginFragmentMain.invokeLoginItemClick(main, data.loginType);
        });

    }

}
