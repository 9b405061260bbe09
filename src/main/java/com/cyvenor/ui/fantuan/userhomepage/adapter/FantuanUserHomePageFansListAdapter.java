/*
 * Binds a user's fan entries into rows showing an avatar, a nickname and a follow button whose
 * text, color and icon reflect whether the entry is followed. getType returns the single row
 * layout id, which obtainLayoutResourceID passes back as the layout to inflate. Taps on the row
 * and on the button reach an optional FansActionListener as onItemClick and onFollowClick, with
 * the bind-time position and entry. The activity supplies colors and the dp-to-pixel conversion.
 */
package com.cyvenor.ui.fantuan.userhomepage.adapter;

import android.app.Activity;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.shape.ShapeBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.live.R;
import com.cyvenor.ui.fantuan.userhomepage.entity.FantuanFansListResponse;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

/**
 * 粉团贴吧用户详情页-作者粉丝列表
 */
public class FantuanUserHomePageFansListAdapter extends BaseListAdapter<FantuanFansListResponse.DataBean> {

    private Activity activity;

    /**
     * May stay null; both click handlers check it, so taps are dropped until setListener is
     * called.
     */
    FansActionListener listener;

    public void setListener(FansActionListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the other adapters here, passes no layout inflater to the base class.
     */
    public FantuanUserHomePageFansListAdapter(Activity activity, List<FantuanFansListResponse.DataBean> list) {
        super(list);
        this.activity = activity;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(final CommonViewHolder holder,
                      final int itemPosition, final FantuanFansListResponse.DataBean data, @NonNull List<Object> payLoads) {
        ImageLoader.loadImage((ImageView) holder.getView(R.id.user_head), data.photo, com.rallerel.player.R.drawable.icon_default_avatar_90);
        ((TextView) holder.getView(R.id.name)).setText(data.nickName);

        final TextView btnGuanzhu = (TextView) holder.getView(com.rallerel.imgo.activity.R.id.btn_guanzhu);
        // Only isFollowed equal to 1 shows the checked text with a plain background; any other
        // value shows the unchecked text, the accent color and the heart icon.
        if (data.isFollowed == 1) {
            btnGuanzhu.setText(com.rallerel.player.R.string.follow_btn_check);
            // The corner radius is 20 dp converted to pixels for the activity's density, so the
            // pill shape keeps its size across screens.
            btnGuanzhu.setBackgroundDrawable(new ShapeDrawable(new ShapeBuilder().setColor(activity.getResources().getColor(com.rallerel.imgo.activity.R.color.color_fantuan_follow_btn_bg)).setCornerRadius(ScreenUtil.dip2px(activity, 20.0F))));
            btnGuanzhu.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            btnGuanzhu.setText(com.rallerel.player.R.string.follow_btn_uncheck);
            btnGuanzhu.setBackgroundDrawable(new ShapeDrawable(new ShapeBuilder().setColor(activity.getResources().getColor(com.teltenix.R.color.color_v60_mgtv)).setCornerRadius(ScreenUtil.dip2px(activity, 20.0F))));
            btnGuanzhu.setCompoundDrawablesWithIntrinsicBounds(com.rallerel.imgo.activity.R.drawable.icon_heart, 0, 0, 0);
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(itemPosition, data);
                }
            }
        });

        // Set on every bind so that a recycled row reports its current entry rather than the one
        // it showed before.
        holder.getView(com.rallerel.imgo.activity.R.id.btn_guanzhu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFollowClick(itemPosition, data);
                }
            }
        });
    }

    @Override
    public int getType(int position) {
        return getItemLayout(dataList.get(position));
    }

    public int getItemLayout(FantuanFansListResponse.DataBean data) {
        return com.rallerel.imgo.activity.R.layout.item_fantuan_homepage_fans;
    }

    // The view type is the layout resource id itself.
    @Override
    public int obtainLayoutResourceID(int viewType) {
        return viewType;
    }

    public interface FansActionListener {
        void onFollowClick(int pos, FantuanFansListResponse.DataBean bean);

        void onItemClick(int pos, FantuanFansListResponse.DataBean bean);
    }

}
