/*
 * Binds a mixed list of star entries. Each StarItem's jumperType picks its row layout in
 * getItemViewType and its binder in setUI. Live, history and coming rows all fill the same bottom
 * card view, wire its clicks to the external listeners and paint a shadow background. History and
 * coming rows may also show a section heading, and only one item of each kind can claim it between
 * resetItems calls. Callers fill the list with addItems, may close it with a footer item through
 * addFooter, and clear it, heading flags included, with resetItems.
 */
package com.cyvenor.ui.fantuan.square.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.entity.FantuanSquareStarListEntity;
import com.cyvenor.ui.fantuan.square.view.FantuanSquareStarComingBottomOneView;
import com.cyvenor.ui.fantuan.userhomepage.view.ShadowBackgroundHelper;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.banner.MZBannerView;

import java.util.List;

public class FantuanStarAdapter extends BaseListAdapter<StarItem> {

    /**
     * Same list reference handed to the base class in the constructor; addItems, addFooter and
     * resetItems change it in place, and getItemViewType reads rows from it.
     */
    private List<StarItem> items;

    private String liveTitle;
    private String comingTitle;

    public static final String refreshItemKey = "refresh_item";

    /**
     * Adapter-wide flags that let only the first matching coming or history item claim its section
     * heading; resetItems sets both back to false.
     */
    private boolean comingTitleShown = false;
    private boolean liveTitleShown = false;
    /**
     * Handed to each card when it binds, so changing it reaches only rows bound afterwards.
     */
    private FantuanSquareStarComingBottomOneView.ItemClickListener bottomListener;
    /**
     * Read when a click happens, not at bind time, so a later setClickListener call also reaches
     * rows already on screen; while it is null, clicks are ignored.
     */
    private StarItemListener clickListener;

    public interface StarItemListener {
        void onItemClick(StarItem item, int position);
    }


    public FantuanStarAdapter(List<StarItem> items) {
        super(items);

        this.items = items;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(CommonViewHolder holder, final int itemPosition, final StarItem data, @NonNull List<Object> payLoads) {
        // A null holder or item leaves the row untouched.
        if (holder == null || data == null) {
            return;
        }

        // 0 = live, 1 = history, 2 = coming, 3 = bottom text
        switch (data.jumperType) {
            case 0:
                bindLiveItem(holder, itemPosition, data);
                return;
            case 1:
                bindHistoryItem(holder, itemPosition, data);
                return;
            case 2:
                bindComingItem(holder, itemPosition, data);
                return;
            // Bottom-text rows only need to be made visible; case 3 is last, so control simply
            // leaves the switch. Any other jumperType, such as the 256 footer marker, binds
            // nothing here.
            case 3:
                holder.getConvertView().setVisibility(View.VISIBLE);
        }
    }

    private void bindLiveItem(CommonViewHolder holder, final int itemPosition, final StarItem item) {

        if (item == null) {
            return;
        }
        // The cast assumes every live, history and coming item carries a DataBean payload.
        FantuanSquareStarListEntity.DataBean data = (FantuanSquareStarListEntity.DataBean) item.data;
        FantuanSquareStarComingBottomOneView mBottomView = (FantuanSquareStarComingBottomOneView) holder.getView(R.id.star_bottom);

        // The card gets the adapter position along with the bean; live rows never get a section
        // heading, unlike the other two binders.
        mBottomView.setData(data, itemPosition);
        mBottomView.setLinstener(bottomListener);
        mBottomView.setShadowState(mBottomView);

        // A fresh listener is set on every bind, capturing this item and the position it was bound
        // at, so a recycled view never keeps an earlier row's click target.
        mBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(item, itemPosition);
                }
            }
        });

        // Background in the skin's primary color, with sizes converted from 3 and 6 dp; all three
        // binders end with this same call.
        ShadowBackgroundHelper.apply(mBottomView, AppContext.getContext().getResources().getColor(com.teltenix.R.color.skin_color_bg_primary), MZBannerView.dpToPx(3), Color.parseColor(""), MZBannerView.dpToPx(6), 0, 0);
    }

    private void bindHistoryItem(CommonViewHolder holder, final int itemPosition, final StarItem item) {

        if (item == null) {
            return;
        }
        FantuanSquareStarListEntity.DataBean data = (FantuanSquareStarListEntity.DataBean) item.data;

        TextView mTitleView = (TextView) holder.getView(com.cyvenor.apm.R.id.tvTitle);
        // Hide the heading first because holders are recycled: a view that showed the heading for
        // another row must not keep it.
        mTitleView.setVisibility(View.GONE);

        // Only the first bound item with liveState 2 claims the heading, and the claim is stored
        // on the bean itself, so that item shows the heading again when it is scrolled back into
        // view. Example: for history items A and B, both with liveState 2, binding A sets the flag
        // and A.isShowTitle; binding B finds the flag already set and keeps B's heading hidden. An
        // empty liveTitle means no item claims it.
        if ((data.liveState == 2) && (!TextUtils.isEmpty(liveTitle)) && (!liveTitleShown)) {
            liveTitleShown = true;
            data.isShowTitle = true;
        }
        if (data.isShowTitle) {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(liveTitle);
        }

        FantuanSquareStarComingBottomOneView mBottomView = (FantuanSquareStarComingBottomOneView) holder.getView(R.id.star_bottom);
        mBottomView.setData(data, itemPosition);
        mBottomView.setLinstener(bottomListener);

        mBottomView.setShadowState(mBottomView);

        mBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(item, itemPosition);
                }
            }
        });

        ShadowBackgroundHelper.apply(mBottomView, AppContext.getContext().getResources().getColor(com.teltenix.R.color.skin_color_bg_primary), MZBannerView.dpToPx(3), Color.parseColor(""), MZBannerView.dpToPx(6), 0, 0);

    }

    private void bindComingItem(CommonViewHolder holder, final int itemPosition, final StarItem item) {
        if (item == null) {
            return;
        }
        FantuanSquareStarListEntity.DataBean data = (FantuanSquareStarListEntity.DataBean) item.data;
        TextView mTitleView = (TextView) holder.getView(com.cyvenor.apm.R.id.tvTitle);
        mTitleView.setVisibility(View.GONE);

        // Same heading rule as history rows, but keyed on liveState 0, comingTitle and
        // comingTitleShown.
        if ((data.liveState == 0) && (!TextUtils.isEmpty(comingTitle)) && (!comingTitleShown)) {
            comingTitleShown = true;
            data.isShowTitle = true;
        }
        if (data.isShowTitle) {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(comingTitle);
        }

        FantuanSquareStarComingBottomOneView mBottomView = (FantuanSquareStarComingBottomOneView) holder.getView(R.id.star_bottom);
        mBottomView.setData(data, itemPosition);
        mBottomView.setLinstener(bottomListener);

        mBottomView.setShadowState(mBottomView);

        mBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(item, itemPosition);
                }
            }
        });

        ShadowBackgroundHelper.apply(mBottomView, AppContext.getContext().getResources().getColor(com.teltenix.R.color.skin_color_bg_primary), MZBannerView.dpToPx(3), Color.parseColor(""), MZBannerView.dpToPx(6), 0, 0);
    }

    public void addItems(List<StarItem> list) {
        // A null list is ignored; rows are appended in place and no notify call is made here.
        if (list == null) {
            return;
        }
        items.addAll(list);

    }

    public void addFooter() {
        // There is nothing to close on an empty list, and a null last item also stops the footer
        // from being added.
        if (items.size() <= 0) {
            return;
        }
        StarItem s = items.get(items.size() - 1);
        if (s == null) {
            return;
        }
        // 256 marks the footer item
        if (s.jumperType == 256) {
            return;
        }
        // The footer carries no data; getItemViewType sends 256 to the default bottom-text layout,
        // and setUI binds nothing for it.
        StarItem item = new StarItem<>(256);
        items.add(item);


    }

    /**
     * Clearing the heading flags together with the list lets the next batch claim its headings
     * again; no notify call is made here.
     */
    public void resetItems() {
        comingTitleShown = false;
        liveTitleShown = false;
        items.clear();
    }

    public void setBottomListener(FantuanSquareStarComingBottomOneView.ItemClickListener listener) {
        this.bottomListener = listener;
    }

    public void setClickListener(StarItemListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource ID itself is returned as the view type, so rows that share a layout
        // share a view type; the footer and unknown types fall to the bottom-text layout, like
        // case 3.
        StarItem item = items.get(position);
        switch (item.jumperType) {
            case 0:
                return R.layout.fantuan_starcoming_live_item;
            case 1:
                return R.layout.fantuan_starcoming_history_item;
            case 2:
                return R.layout.fantuan_starcoming_coming_item;
            case 3:
                return R.layout.item_fantuan_bottom_text;
            default:
                return R.layout.item_fantuan_bottom_text;

        }
    }

    @Override
    public int obtainLayoutResourceID(int position) {
        return position;
    }

    /**
     * Headings are read when rows bind, so set both titles before the first bind; a null or empty
     * title keeps that heading off for every row.
     */
    public void setComingTitle(String comingTitle) {
        this.comingTitle = comingTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }
}
