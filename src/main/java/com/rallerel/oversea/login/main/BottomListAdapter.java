/*
 * Binds each login item of the horizontal bottom row to an image and forwards taps to the owning
 * fragment, which picks the login to start from the item's login type.
 */
package com.rallerel.oversea.login.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.ViewHelper;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.widget.CommonAdapter;

import db.LoginItem;
import login.AppResources;

import java.util.List;

public class BottomListAdapter extends CommonAdapter<LoginItem> {

    /**
     * Held so that taps can reach the fragment's private click handler through its static bridge.
     */
    private final ImgoLoginFragmentMain main;

    public BottomListAdapter(ImgoLoginFragmentMain main, List dataList) {
        super(dataList);
        this.main = main;
    }

    @Override
    public int obtainLayoutResourceID(int position) {
        return AppResources.LayoutIds.item_login_partner;
    }

    @Override
    public void setUI(ViewHelper helper, int index, LoginItem item, @NonNull List<Object> payloads) {
        ImageView ivImage = helper.findView(AppResources.IdRes2.ivImage);
        // A remote image URL takes precedence; the bundled image resource is used only when the
        // URL is null or empty.
        if (TextUtils.isEmpty(item.imageUrl)) {
            ivImage.setImageResource(item.imageRes);
        } else {
            ImageLoader.loadImage(ivImage, item.imageUrl);
        }
        helper.getView().setOnClickListener(v -> onItemClick(item, v));
    }

    private void onItemClick(LoginItem item, View view) {
        ImgoLoginFragmentMain.invokeLoginItemClick(main, item.loginType);
    }

}
