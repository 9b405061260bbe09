/*
 * Binds fan-group entries into rows of one layout, each showing an avatar, a nickname and either a
 * follow button or a more control. A row is chosen by edit mode. An end-marker entry that lacks a
 * nickname or photo is shown as a bottom title only. getType turns each entry into the layout id,
 * and obtainLayoutResourceID hands that id back for inflation. Row and button taps go to an
 * optional ClickListener. The editMode flag is read only during binding.
 */
package com.cyvenor.ui.fantuan.userhomepage.adapter;

import android.app.Activity;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.shape.ShapeBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.fantuan.userhomepage.entity.FantuanListResponse;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

public class FantuanListAdapter extends BaseListAdapter<FantuanListResponse.DataBean.ListBean> {
    /**
     * Read only in setUI, so changing it through setEditMode affects rows only when they are next
     * bound; setEditMode itself triggers no refresh.
     */
    private boolean editMode;

    /**
     * Supplies the color resources and the screen density used to turn the 20 dp corner radius
     * into pixels.
     */
    private Activity activity;

    /**
     * May stay null; every click handler checks it before calling, so taps are ignored until
     * setListener is called.
     */
    ClickListener listener;

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public FantuanListAdapter(Activity activity, List<FantuanListResponse.DataBean.ListBean> list) {
        super(list, activity.getLayoutInflater());
        this.activity = activity;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Appends after the current rows and reports only the new range, so existing rows are not
     * rebound. Example: with 10 rows and 5 new items, positions 10 to 14 are reported as inserted;
     * an empty list reports a range of zero.
     */
    public void addItems(List<FantuanListResponse.DataBean.ListBean> list) {
        final int filmStart = dataList.size();
        dataList.addAll(list);
        notifyItemRangeInserted(filmStart, list.size());
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(final CommonViewHolder holder, final int itemPosition, final FantuanListResponse.DataBean.ListBean data, @NonNull List<Object> payLoads) {
        // Restore the normal row layout first, because a recycled view may have been bound earlier
        // as an end row with these views hidden.
        holder.getConvertView().findViewById(R.id.tvBottomTitle).setVisibility(View.GONE);
        holder.getConvertView().findViewById(R.id.user_head).setVisibility(View.VISIBLE);
        holder.getConvertView().findViewById(R.id.user_content).setVisibility(View.VISIBLE);
        holder.getConvertView().findViewById(R.id.btn_guanzhu).setVisibility(View.VISIBLE);
        holder.getConvertView().findViewById(R.id.more).setVisibility(View.VISIBLE);
        holder.getConvertView().findViewById(R.id.divider).setVisibility(View.VISIBLE);

        // An end marker is treated as a footer only when its nickname or photo is empty; an end
        // marker carrying both is bound as a normal row. The footer returns before any click
        // listener is set.
        if (data.isEndBean && (TextUtils.isEmpty(data.nickName) || TextUtils.isEmpty(data.photo))) {
            holder.getConvertView().findViewById(R.id.tvBottomTitle).setVisibility(View.VISIBLE);
            holder.getConvertView().findViewById(R.id.user_head).setVisibility(View.GONE);
            holder.getConvertView().findViewById(R.id.user_content).setVisibility(View.GONE);
            holder.getConvertView().findViewById(R.id.btn_guanzhu).setVisibility(View.GONE);
            holder.getConvertView().findViewById(R.id.more).setVisibility(View.GONE);
            holder.getConvertView().findViewById(R.id.divider).setVisibility(View.GONE);

            return;
        }

        ImageLoader.loadImage((ImageView) holder.getView(R.id.user_head), data.photo,R.drawable.icon_default_avatar_90);
        ((TextView) holder.getView(R.id.name)).setText(data.nickName);

        holder.getView(R.id.info).setVisibility(View.GONE);

        final TextView btnGuanzhu = (TextView) holder.getView(R.id.btn_guanzhu);
        // In edit mode the follow button is hidden and the more control shown; the button's click
        // listener is not changed on this path.
        if (editMode) {
            holder.getView(R.id.more).setVisibility(View.VISIBLE);
            btnGuanzhu.setVisibility(View.GONE);
        } else {
            holder.getView(R.id.more).setVisibility(View.GONE);
            // Only the value 1 counts as followed; any other value gets the join text, the accent
            // color and the add icon on the left.
            if (data.isFollowed == 1) {
                if (editMode) {
                    btnGuanzhu.setText(R.string.fantuan_is_follow);
                } else {
                    btnGuanzhu.setText(R.string.enter);
                }
                btnGuanzhu.setBackgroundDrawable(new ShapeDrawable(new ShapeBuilder().setColor(activity.getResources().getColor(R.color.color_fantuan_follow_btn_bg)).setCornerRadius(ScreenUtil.dip2px(activity, 20.0F))));
                btnGuanzhu.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                btnGuanzhu.setText(R.string.fantuan_join);
                btnGuanzhu.setBackgroundDrawable(new ShapeDrawable(new ShapeBuilder().setColor(activity.getResources().getColor(R.color.color_v60_mgtv)).setCornerRadius(ScreenUtil.dip2px(activity, 20.0F))));
                btnGuanzhu.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_add, 0, 0, 0);
            }

            btnGuanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFollowClick(itemPosition, data);
                    }
                }
            });
        }

        // Set for every row that is not a footer; the position reported is the one passed at bind
        // time.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(itemPosition, data);
                }
            }
        });

    }

    @Override
    public int getType(int position) {
        return getItemLayout(dataList.get(position));
    }

    public int getItemLayout(FantuanListResponse.DataBean.ListBean data) {
        return R.layout.item_fantuan_followlist;
    }

    // The view type is the layout resource id itself.
    @Override
    public int obtainLayoutResourceID(int viewType) {
        return viewType;
    }


    public interface ClickListener {
        void onFollowClick(int pos, FantuanListResponse.DataBean.ListBean data);

        void onItemClick(int pos, FantuanListResponse.DataBean.ListBean data);
    }

}
