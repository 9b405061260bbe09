/*
 * Fills each item_login_main_list row of the top login list from a ClickBinding. The row gets its
 * icon from iconUrl or the bundled iconRes, then its name text, then a background and text color
 * chosen by the primary flag. Colors are resolved through the fragment's host activity resources.
 * A tap hands the fragment and the item's loginType to
 * ImgoLoginFragmentMain.dispatchLoginItemClick, the same path the bottom adapter uses.
 */
package com.rallerel.oversea.login.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.widget.DataListAdapter;

import java.util.List;

import item.ClickBinding;
import app.login.R;

public class ImgoLoginFragmentMain$TopListAdapter extends DataListAdapter<ClickBinding> {
    public final ImgoLoginFragmentMain fragment;

    public ImgoLoginFragmentMain$TopListAdapter(ImgoLoginFragmentMain imgoLoginFragmentMain, List dataList) {
        super(dataList);
        this.fragment = imgoLoginFragmentMain;
    }

    @Override
    public int obtainLayoutResourceID(int type) {
        return R.layout.item_login_main_list;
    }

    @Override
    public void setUI(CommonViewHolder holder, int position, ClickBinding itemData, @NonNull List<Object> payloads) {
        View itemView = holder.getView(R.id.content);
        ImageView icon = (ImageView) holder.getView(R.id.icon);
        // With an empty or null iconUrl, the bundled icon resource is used instead of a network
        // image.
        if (TextUtils.isEmpty(itemData.iconUrl)) {
            icon.setImageResource(itemData.iconRes);
        }
        else {
            ImageLoader.loadImage(icon, itemData.iconUrl);
        }
        TextView name = (TextView) holder.getView(R.id.name);
        name.setText(itemData.name);
        // Both branches set the background and the text color. A recycled row therefore never
        // keeps the style of a primary or non-primary item it showed earlier.
        if (itemData.primary) {
            itemView.setBackgroundResource(R.drawable.bg_login_main_button_6r_ffffff);
            name.setTextColor(this.fragment.getHostActivity().getResources().getColor(R.color.color_333333));
        }
        else {
            itemView.setBackgroundResource(R.drawable.bg_login_main_button_6r_ffffff_15);
            name.setTextColor(this.fragment.getHostActivity().getResources().getColor(R.color.color_FFFFFF));
        }
        // Reattached on every bind so the click follows the item currently shown in this recycled
        // row.
        holder.getItemView().setOnClickListener(v -> onItemClick(itemData, v));
    }

    public final void onItemClick(ClickBinding binding, View view) {
        ImgoLoginFragmentMain.dispatchLoginItemClick(fragment, binding.loginType);
    }
}
