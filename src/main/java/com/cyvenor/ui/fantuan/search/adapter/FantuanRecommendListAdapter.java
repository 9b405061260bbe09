/*
 * Binds fan-group recommendation rows into a list, each showing avatar, name, member and post
 * counts and a join-or-enter button, or only a bottom marker when the item is flagged as the end.
 * The layout resource ID doubles as the view type, so getType and obtainLayoutResourceID pass the
 * same value through. setUI resets every view's visibility before branching on the end flag. Row
 * and button taps go to a listener set through setListener, which receives the bound position and
 * bean.
 */
package com.cyvenor.ui.fantuan.search.adapter;

import android.app.Activity;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.drawable.ShapeBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.search.entity.FantuanRecommendResponse;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

public class FantuanRecommendListAdapter extends BaseListAdapter<FantuanRecommendResponse.DataBean> {
    private Activity activity;
    /**
     * Stays null until setListener is called; clicks arriving before then are dropped by the null
     * checks in setUI.
     */
    RecommendActionListener listener;

    public void setListener(RecommendActionListener listener) {
        this.listener = listener;
    }

    public interface RecommendActionListener {
        void onItemClick(int position, FantuanRecommendResponse.DataBean dataBean);

        void onJoinClick(int position, FantuanRecommendResponse.DataBean dataBean);
    }

    public FantuanRecommendListAdapter(Activity activity, List<FantuanRecommendResponse.DataBean> items) {
        super(items, activity.getLayoutInflater());
        this.activity = activity;
    }

    /**
     * Replaces the list reference that getType indexes into, so positions passed later must be
     * valid for the new list.
     */
    public void setItems(List<FantuanRecommendResponse.DataBean> items) {
        this.items = items;
    }

    /**
     * Returns the type unchanged because getType already yields a layout resource ID, so the view
     * type is the layout to inflate.
     */
    @Override
    public int obtainLayoutResourceID(int type) {
        return type;
    }

    @Override
    public int getType(int position) {
        return getItemLayout(items.get(position));
    }

    /**
     * Every bean maps to the same follow-list row layout, so the list has a single view type
     * whatever the content.
     */
    public int getItemLayout(FantuanRecommendResponse.DataBean item) {
        return R.layout.item_fantuan_followlist;
    }

    @WithTryCatchRuntime
    @Override
    public void setUI(CommonViewHolder holder, final int position, final FantuanRecommendResponse.DataBean bean, @NonNull List<Object> payLoads) {
        // Restores each view's default visibility first, since a holder may last have shown the
        // end marker with the user views hidden.
        holder.getConvertView().findViewById(R.id.tvBottomTitle).setVisibility(View.GONE);        //只有向下滚动到底才显示
        holder.getConvertView().findViewById(R.id.user_head).setVisibility(View.VISIBLE);
        holder.getConvertView().findViewById(R.id.user_content).setVisibility(View.VISIBLE);
        holder.getConvertView().findViewById(R.id.btn_guanzhu).setVisibility(View.VISIBLE);
        holder.getConvertView().findViewById(R.id.more).setVisibility(View.GONE);
        holder.getConvertView().findViewById(R.id.divider).setVisibility(View.VISIBLE);
        // An end bean shows only the bottom title and returns before any data binding, so its
        // other fields are never read.
        if (bean.isEndBean) {
            holder.getConvertView().findViewById(R.id.tvBottomTitle).setVisibility(View.VISIBLE);    //只有向下滚动到底才显示
            holder.getConvertView().findViewById(R.id.user_head).setVisibility(View.GONE);
            holder.getConvertView().findViewById(R.id.user_content).setVisibility(View.GONE);
            holder.getConvertView().findViewById(R.id.btn_guanzhu).setVisibility(View.GONE);
            holder.getConvertView().findViewById(R.id.divider).setVisibility(View.GONE);
            return;
        }
        final ImageView userHead = (ImageView) holder.getView(R.id.user_head);
        loadImage(userHead, bean.photo, com.rallerel.player.R.drawable.icon_default_avatar_90);

        final TextView ms = (TextView) holder.getView(R.id.name);
        ms.setText(bean.fantuanName);
        final TextView guanzhu = (TextView) holder.getView(R.id.btn_guanzhu);
        // Only isJoin equal to 1 counts as joined; any other value, such as 0, gets the join
        // label, the color_v60_mgtv background and a leading add icon. Both backgrounds are pills
        // with a 20dp corner radius converted to pixels.
        if (bean.isJoin == 1) {
            guanzhu.setText(R.string.enter);
            guanzhu.setBackgroundDrawable(new ShapeDrawable(new ShapeBuilder()
                    .color(activity.getResources().getColor(R.color.color_fantuan_follow_btn_bg)).cornerRadius(ScreenUtil.dip2px(activity, 20))));
            guanzhu.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            guanzhu.setText(R.string.fantuan_join);
            guanzhu.setBackgroundDrawable(new ShapeDrawable(new ShapeBuilder()
                    .color(activity.getResources().getColor(R.color.color_v60_mgtv)).cornerRadius(ScreenUtil.dip2px(activity, 20))));
            guanzhu.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_add, 0, 0, 0);
        }
        holder.getView(R.id.divider).setVisibility(View.GONE);
        // Formats member and post counts together, falling back to the one-argument string when
        // feedNum is null or empty; e.g. memberNum "120" with feedNum "" formats only 120.
        String descStr = String.format(AppContext.getContext().getResources().getString(R.string.fantuan_fans_num),
                bean.memberNum, bean.feedNum);
        if (TextUtils.isEmpty(bean.feedNum)) {
            descStr = String.format(AppContext.getContext().getResources().getString(R.string.fantuan_fans_num_one), bean.memberNum);
        }

        final TextView desc = (TextView) holder.getView(R.id.info);
        desc.setText(descStr);

        // The anonymous listeners capture the position and bean from this bind, so a tap reports
        // the row as it was last bound.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, bean);
                }
            }
        });

        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onJoinClick(position, bean);
                }
            }
        });
    }
}
