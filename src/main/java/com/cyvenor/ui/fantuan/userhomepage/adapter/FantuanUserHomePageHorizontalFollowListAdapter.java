/*
 * Binds followed entries into a horizontal strip of rows that show only an avatar and a nickname,
 * with no click handling. Every position maps to the same layout id, which getType returns and
 * obtainLayoutResourceID passes back unchanged as the layout to inflate.
 */
package com.cyvenor.ui.fantuan.userhomepage.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.live.R;
import com.cyvenor.ui.fantuan.entity.FantuanFollowEntity;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

public class FantuanUserHomePageHorizontalFollowListAdapter extends BaseListAdapter<FantuanFollowEntity.DataBean.ListBean> {

    /**
     * The activity is used only for its layout inflater; unlike the other adapters, no activity or
     * listener is kept.
     */
    public FantuanUserHomePageHorizontalFollowListAdapter(Activity activity, List<FantuanFollowEntity.DataBean.ListBean> list) {
        super(list,activity.getLayoutInflater());
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(final CommonViewHolder holder, final int itemPosition, final FantuanFollowEntity.DataBean.ListBean data, @NonNull List<Object> payLoads) {
        ImageLoader.loadImage((ImageView) holder.getView(R.id.user_head), data.photo, com.rallerel.player.R.drawable.icon_default_avatar_90);
        ((TextView)holder.getView(R.id.name)).setText(data.nickName);
    }

    @Override
    public int getType(int position) {
        // dataList.get throws for a position outside the list, even though the result does not
        // depend on the item.
        return getItemLayout(dataList.get(position));
    }

    public int getItemLayout(FantuanFollowEntity.DataBean.ListBean data) {
        return com.rallerel.imgo.activity.R.layout.item_fantuan_homepage_fans_horizontal;
    }

    // The view type is the layout resource id itself.
    @Override
    public int obtainLayoutResourceID(int viewType) {
        return viewType;
    }

}
