/*
 * Extends the recommendation adapter for search results: the parent binds each item first, then
 * two special jumperType values are re-bound with search data. getItemViewType keeps the parent's
 * view type unless the parent would fall back to the empty layout. In that case it picks a search
 * header or a dynamic-total layout by jumperType, and setUI fills those same layouts. Fan-group
 * rows read a FantuanSearchItem's searchData and report taps through SearchResultActionListener,
 * and setHideFollow removes the follow button from those rows.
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
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendAdapter;
import com.cyvenor.ui.fantuan.recommend.FantuanRecommendItem;
import com.cyvenor.ui.fantuan.search.entity.FantuanSearchReponse;

import java.util.List;

public class FantuanSearchResultAdapter extends FantuanRecommendAdapter {

    /**
     * Separate from the parent's listener; stays null until setListener is called, so taps before
     * then do nothing.
     */
    SearchResultActionListener listener;

    /**
     * Read on every bind of a 32769 row, so changing it affects rows bound afterwards, not rows
     * already on screen.
     */
    private boolean hideFollow;

    public void setHideFollow(boolean hideFollow) {
        this.hideFollow = hideFollow;
    }

    public void setListener(SearchResultActionListener listener) {
        this.listener = listener;
    }

    public FantuanSearchResultAdapter(@NonNull Activity activity, List<FantuanRecommendItem> list) {
        super(activity, list);
    }

    @WithTryCatchRuntime
    @Override
    public void setUI(CommonViewHolder holder, final int position, FantuanRecommendItem item, @NonNull List<Object> payLoads) {
        // The parent binds first so that the switch below can overwrite views it set for these
        // jumper types.
        super.setUI(holder, position, item, payLoads);
        switch (item.jumperType) {
            case 32769: // fantuan entry
                // Items with this jumperType must be FantuanSearchItem instances, otherwise the
                // cast throws.
                final FantuanSearchReponse.DataBean data = ((FantuanSearchItem) item).searchData;
                final ImageView userHead = (ImageView) holder.getView(R.id.user_head);
                loadImage(userHead, data.photo, com.rallerel.player.R.drawable.icon_default_avatar_90);

                final TextView ms = (TextView) holder.getView(R.id.name);
                ms.setText(data.fantuanName);

                // Same fallback as the recommendation rows: when feedNum is null or empty only
                // memberNum is formatted, and the text goes into the desc view rather than info.
                String descStr = String.format(AppContext.getContext().getResources().getString(R.string.fantuan_fans_num),
                        data.memberNum, data.feedNum);
                if (TextUtils.isEmpty(data.feedNum)) {
                    descStr = String.format(AppContext.getContext().getResources().getString(R.string.fantuan_fans_num_one), data.memberNum);
                }
                final TextView desc = (TextView) holder.getView(R.id.desc);
                desc.setText(descStr);

                final TextView guanzhu = (TextView) holder.getView(R.id.btn_guanzhu);
                // A hidden button gets no new click listener; making it visible again on a later
                // bind re-attaches one.
                if (hideFollow) {
                    guanzhu.setVisibility(View.GONE);
                } else {
                    guanzhu.setVisibility(View.VISIBLE);
                    // Only isJoin equal to 1 is treated as joined; other values show the join
                    // label with the color_v60_mgtv background and add icon.
                    if (data.isJoin == 1) {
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

                    guanzhu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemClick(position, data);
                            }
                        }
                    });
                }
                // The whole row stays clickable even when the follow button is hidden, reporting
                // the position and search data captured at this bind.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onJoinClick(position, data);
                        }
                    }
                });
                break;
            case 32770: // dynamic total
                FantuanSearchItem dynamicTotalItem = (FantuanSearchItem) item;
                TextView dynamicTotal = (TextView) holder.getView(R.id.dynamic_total);
                // The count is formatted into a localized string and wrapped with two leading
                // spaces and parentheses, e.g. dynamicCount 15 gives "  (" plus that formatted
                // string plus ")".
                dynamicTotal.setText("  (" + activity.getString(R.string.fantuan_dynamic_total, dynamicTotalItem.dynamicCount) + ")");
                break;
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        // Layouts the parent already chose are kept and only the empty fallback is refined. A
        // 32769 item the parent maps to empty becomes the search header, and unmatched types stay
        // empty.
        if (viewType == R.layout.item_fantuan_empty) {
            switch (items.get(position).jumperType) {
                case 32769:
                    return R.layout.item_fantuan_search_head;
                case 32770:
                    return R.layout.item_fantuan_search_dynamic_total;
                default:
                    return R.layout.item_fantuan_empty;
            }
        } else {
            return viewType;
        }
    }

    @Override
    public void prepare() {
    }


    /**
     * Callbacks receive the search response bean rather than a FantuanRecommendItem.
     */
    public interface SearchResultActionListener {
        void onItemClick(int position, FantuanSearchReponse.DataBean dataBean);

        void onJoinClick(int position, FantuanSearchReponse.DataBean dataBean);
    }
}
