/*
 * Binds the cells of a number grid. Items whose listBean.type is 5, 6 or 7 use a recommend layout
 * with a shortened name; all others use a numbered layout showing videoIndex and a selected frame.
 * Both layouts get a corner icon, a selection state, a download status icon set by the fragment,
 * and a click listener that sends the item to the fragment. setUI passes bindItem's arguments and
 * a JoinPoint to LibTryCatchRuntimeAspect through a HeaderMovingClosure.
 */
package com.cyvenor.ui.download;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.ViewHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.download.bean.DownloadItem;
import com.cyvenor.widget.CommonRecyclerAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

class DownloadListFragment$5 extends CommonRecyclerAdapter<DownloadItem> {
    /**
     * Cached static part for setUI's join point, set by ajc$preClinit when the class initializes.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DownloadListFragment.java", DownloadListFragment$5.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setUI", "com.cyvenor.ui.download.DownloadListFragment$5", "com.rallerel.imgo.widget.CommonViewHolder:int:com.cyvenor.ui.download.bean.DownloadListData:java.util.List", "holder:itemPosition:data:payLoads", "", "void"), 582);
    }

    /**
     * Owning fragment, used for color2Drawable, updateDownloadStatusIcon and item clicks.
     */
    final DownloadListFragment fragment;

    static final void bindItem(DownloadListFragment$5 adapter, ViewHolder holder, int position, DownloadItem data, List payloads, JoinPoint joinPoint) {
        // A null item or a null listBean binds nothing, not even a click listener.
        if (data != null) {
            if (data.listBean != null) {
                switch (data.listBean.type) {
                    case 5:
                    case 6:
                    case 7:
                        // Each cell shows only one of its two sibling layouts, so every branch
                        // sets both visibilities.
                        holder.setVisibility(R.id.rlRecommend, View.VISIBLE);
                        holder.setVisibility(R.id.rl_video, View.GONE);
                        String name = data.listBean.name;
                        // A name longer than three characters is cut to its first character plus
                        // an ellipsis: "Trailer" (7 characters) becomes "T...". A name of three or
                        // fewer characters is shown whole.
                        if (!TextUtils.isEmpty(name) && name.length() > 3) {
                            name = name.substring(0, 1) + "...";
                        }
                        holder.setText(R.id.tvName, name);
                        // From API 23 the color list is read with a null theme. Older releases use
                        // the one-argument call.
                        if (Build.VERSION.SDK_INT >= 23) {
                            holder.setTextColor(R.id.tvName, AppContextHolder.getContext().getResources().getColorStateList(R.color.selector_item_vod_landscape_number_item_text, null));
                        } else {
                            holder.setTextColor(R.id.tvName, AppContextHolder.getContext().getResources().getColorStateList(R.color.selector_item_vod_landscape_number_item_text));
                        }
                        // A missing corner style passes empty strings for both the color and the
                        // text.
                        holder.setCornerIcon(R.id.tvIconStyleRecommend, adapter.fragment.color2Drawable(data.listBean.cornerLabelStyle == null ? "" : data.listBean.cornerLabelStyle.color), data.listBean.cornerLabelStyle == null ? "" : data.listBean.cornerLabelStyle.font);
                        // The selected state drives the text color through its selector and also
                        // picks the border drawable.
                        holder.setSelected(R.id.tvName, data.selected);
                        // From API 21 getDrawable takes a theme, passed here as null.
                        holder.setBackground(R.id.rlRecommend, Build.VERSION.SDK_INT >= 21 ? AppContextHolder.getContext().getResources().getDrawable(data.selected ? R.drawable.shape_vod_landscape_number_border : R.drawable.shape_vod_landscape_number_unselect_border, null) : AppContextHolder.getContext().getResources().getDrawable(data.selected ? R.drawable.shape_vod_landscape_number_border : R.drawable.shape_vod_landscape_number_unselect_border));
                        DownloadListFragment.updateDownloadStatusIcon(adapter.fragment, (ImageView) holder.getView(com.rallerel.player.R.id.ivDownloadStatusRecomm), data);
                        break;
                    default:
                        holder.setVisibility(R.id.rlRecommend, View.GONE);
                        holder.setVisibility(R.id.rl_video, View.VISIBLE);
                        holder.setText(R.id.tvVideoIndex, String.valueOf(data.listBean.videoIndex));
                        if (Build.VERSION.SDK_INT >= 23) {
                            holder.setTextColor(R.id.tvVideoIndex, AppContextHolder.getContext().getResources().getColorStateList(R.color.selector_item_vod_landscape_number_item_text, null));
                        } else {
                            holder.setTextColor(R.id.tvVideoIndex, AppContextHolder.getContext().getResources().getColorStateList(R.color.selector_item_vod_landscape_number_item_text));
                        }
                        holder.setCornerIcon(R.id.tvIconStyleNum, adapter.fragment.color2Drawable(data.listBean.cornerLabelStyle == null ? "" : data.listBean.cornerLabelStyle.getColor()), data.listBean.cornerLabelStyle == null ? "" : data.listBean.cornerLabelStyle.getFont());
                        holder.setSelected(R.id.tvVideoIndex, data.selected);
                        // The selected frame is set on every bind, so a recycled cell does not
                        // keep another item's frame.
                        if (data.selected) {
                            holder.getView(R.id.rlSelected).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.rlSelected).setVisibility(View.GONE);
                        }
                        // Each layout has its own status icon view, and the fragment is given the
                        // one that matches the branch.
                        DownloadListFragment.updateDownloadStatusIcon(adapter.fragment, (ImageView) holder.getView(com.rallerel.player.R.id.ivDownloadStatus), data);
                        break;
                }
                // Set on every bind for a non-null listBean, so a click carries the cell's current
                // item.
                holder.getItemView().setOnClickListener(new DownloadListFragment$5$1(adapter, data));
            }
        }
    }

    /**
     * Hands the item list to CommonRecyclerAdapter and keeps the fragment for bindItem.
     */
    DownloadListFragment$5(DownloadListFragment fragment, List list) {
        super(list);
        this.fragment = fragment;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(ViewHolder holder, int position, DownloadItem data, List<Object> payloads) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{holder, Conversions.intObject(position), data, payloads});
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            // In the order of bindItem's parameters, with the adapter first and the join point
            // last.
            Object[] objArr = new Object[]{this, holder, Conversions.intObject(position), data, payloads, joinPoint};
            aspectOf.excuteWithTryCatch(new HeaderMovingClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns. The throw ends this path for the compiler and lets a checked
            // throwable pass without a throws clause.
            throw rethrow(throwable);
        }
    }

    @Override
    public int obtainLayoutResourceID(int itemType) {
        return R.layout.player_numgrid_item;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
