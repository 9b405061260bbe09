/*
 * Binds each ClickBinding in the bottom partner row to an item_login_partner cell. The icon comes
 * from imageUrl when that is non-empty, and otherwise from the bundled imageRes. Tapping a cell
 * passes the owning fragment and that item's loginType to
 * ImgoLoginFragmentMain.dispatchLoginItemClick.
 */
package com.rallerel.oversea.login.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.widget.DataListAdapter;

import java.util.List;

import item.ClickBinding;
import app.login.R;

public class ImgoLoginFragmentMain$BottomListAdapter extends DataListAdapter<ClickBinding> {
    public final ImgoLoginFragmentMain fragment;

    public ImgoLoginFragmentMain$BottomListAdapter(ImgoLoginFragmentMain imgoLoginFragmentMain, List dataList) {
        super(dataList);
        this.fragment = imgoLoginFragmentMain;
    }

    @Override
    public int obtainLayoutResourceID(int type) {
        return R.layout.item_login_partner;
    }

    @Override
    public void setUI(CommonViewHolder holder, int position, ClickBinding itemData, @NonNull List<Object> payloads) {
        ImageView icon = (ImageView) holder.getView(R.id.ivImage);
        // A null or empty imageUrl falls back to the local resource, so imageRes has to name a
        // usable drawable for such items.
        if (TextUtils.isEmpty(itemData.imageUrl)) {
            icon.setImageResource(itemData.imageRes);
        }
        else {
            ImageLoader.loadImage(icon, itemData.imageUrl);
        }
        // The listener is replaced on every bind, so a recycled cell dispatches the item now bound
        // to it, not the one it showed before.
        holder.getItemView().setOnClickListener(v -> onItemClick(itemData, v));
    }

    private void onItemClick(ClickBinding binding, View view) {
        ImgoLoginFragmentMain.dispatchLoginItemClick(fragment, binding.loginType);
    }
}
