/*
 * Binds one row of the download list: title, description, a corner label, a cover image, a status
 * icon with a round progress bar, and a click listener that carries the row's item. setUI builds a
 * JoinPoint and hands LibTryCatchRuntimeAspect.excuteWithTryCatch a TopShadowAlphaClosure over an
 * argument array laid out like bindItem's parameters. bindItem first resets every view it may
 * later change. It then picks a state from the item's download model, or from its downloadable
 * flag when there is no model. The owning fragment supplies the context used for colors and image
 * loading.
 */
package com.cyvenor.ui.download;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.database.dao3.PlaybackRecord;
import com.rallerel.imgo.widget.ViewHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.DownloadListEntity;
import com.cyvenor.ui.download.bean.DownloadItem;
import com.cyvenor.widget.CommonRecyclerAdapter;
import com.cyvenor.widget.RoundProgressBar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

class DownloadListFragment$3 extends CommonRecyclerAdapter<DownloadItem> {
    /**
     * Static part for setUI's execution join point. It is set once by ajc$preClinit when the class
     * initializes and is reused by every setUI call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    /**
     * Describes setUI by modifiers, name, declaring type, parameter types and names, and return
     * type. The Factory is keyed by a source file name and this class.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("DownloadListFragment.java", DownloadListFragment$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setUI", "com.cyvenor.ui.download.DownloadListFragment$3", "com.rallerel.imgo.widget.CommonViewHolder:int:com.cyvenor.ui.download.bean.DownloadListData:java.util.List", "holder:itemPosition:data:payLoads", "", "void"), 396);
    }

    /**
     * Owning fragment. bindItem reads its context for resources and image loading.
     */
    final DownloadListFragment fragment;

    /**
     * Static, with the adapter as the first argument, in the same order as the array setUI builds.
     * data and data.listBean are read without null checks, so both must be set.
     */
    static final void bindItem(DownloadListFragment$3 adapter, ViewHolder holder, int position, DownloadItem data, List payloads, JoinPoint joinPoint) {
        ImageView ivLeftTag = (ImageView) holder.getView(R.id.ivLeftTag);
        RoundProgressBar rpbProgress = (RoundProgressBar) holder.getView(R.id.roundProgressBar);
        TextView tvDownloadStatus = (TextView) holder.getView(R.id.txtStatusProgress);
        holder.setText(R.id.tvVideoName, data.listBean.sname);
        holder.setText(R.id.tvVideoDesc, data.listBean.desc);
        // Recycled rows carry the previous item's state. Selection, status text, left icon,
        // overlay and text colors are therefore reset before any branch below changes them.
        holder.setSelected(R.id.txtStatusProgress, false);
        holder.setText(R.id.txtStatusProgress, "");
        ivLeftTag.setBackgroundResource(R.drawable.icon_download_default);
        holder.setVisibility(R.id.ivOverlay, View.GONE);
        holder.setTextColor(R.id.tvVideoName, adapter.fragment.context.getResources().getColorStateList(R.color.color_download_list_title));
        holder.setTextColor(R.id.tvVideoDesc, adapter.fragment.context.getResources().getColorStateList(R.color.color_download_list_desc));
        // The now-playing marker follows data.selected on every bind, so a recycled row never
        // keeps another item's marker.
        if (data.selected) {
            holder.setVisibility(com.rallerel.player.R.id.ivNowPlaying, View.VISIBLE);
        } else {
            holder.setVisibility(com.rallerel.player.R.id.ivNowPlaying, View.GONE);
        }
        DownloadListEntity.DataBean.CornerLabelStyleBean cornerLabelStyleBean = data.listBean.cornerLabelStyle;
        // The corner label shows only when a style exists and its font text is non-empty. Its
        // background comes from parseColor on the style's color string, with a resource color
        // passed as the second argument.
        if (cornerLabelStyleBean == null || TextUtils.isEmpty(cornerLabelStyleBean.font)) {
            holder.setVisibility(com.rallerel.player.R.id.llRightCorner, View.GONE);
        } else {
            holder.setVisibility(com.rallerel.player.R.id.llRightCorner, View.VISIBLE);
            holder.setText(com.rallerel.player.R.id.tvRightCorner, cornerLabelStyleBean.font);
            holder.setBackground(com.rallerel.player.R.id.llRightCorner, holder.parseColor(cornerLabelStyleBean.color, adapter.fragment.context.getResources().getColor(com.teltenix.R.color.color_F06000)));
        }
        // With a download model, the row's state comes from its PlaybackRecord. Without one, it
        // comes from data.downloadable.
        if (data.downloadModel != null) {
            PlaybackRecord record = data.downloadModel.getDownloadInfo();
            // Maps the record's speed value to the row's icon, progress and status text. Values 2
            // and 3 render the same waiting state. A missing record takes the default state.
            switch (record == null ? 0 : record.getSpeed()) {
                case 1:
                    ivLeftTag.setVisibility(View.INVISIBLE);
                    rpbProgress.setVisibility(View.VISIBLE);
                    tvDownloadStatus.setVisibility(View.VISIBLE);
                    // Case 1 is reached only with a non-null record, because a null record maps to
                    // 0. The percent is complete divided by total as floats, times 100, then
                    // truncated: 250 of 1000 gives 0.25 * 100 = 25, shown as "25%". A total of
                    // zero or less skips this and avoids dividing by zero; the status text then
                    // stays empty from the reset above.
                    if (record.getTotalSize() > 0) {
                        int size = (int) ((((float) record.getCompleteSize()) / ((float) record.getTotalSize().longValue())) * 100.0f);
                        tvDownloadStatus.setText(size + "%");
                        rpbProgress.setProgress(size);
                    }
                    break;
                case 2:
                    ivLeftTag.setVisibility(View.VISIBLE);
                    rpbProgress.setVisibility(View.GONE);
                    tvDownloadStatus.setVisibility(View.VISIBLE);
                    ivLeftTag.setBackgroundResource(R.drawable.icon_download_list_waiting);
                    tvDownloadStatus.setText(R.string.download_wait);
                    break;
                case 3:
                    ivLeftTag.setVisibility(View.VISIBLE);
                    rpbProgress.setVisibility(View.GONE);
                    tvDownloadStatus.setVisibility(View.VISIBLE);
                    ivLeftTag.setBackgroundResource(R.drawable.icon_download_list_waiting);
                    tvDownloadStatus.setText(R.string.download_wait);
                    break;
                case 4:
                    ivLeftTag.setVisibility(View.VISIBLE);
                    rpbProgress.setVisibility(View.GONE);
                    tvDownloadStatus.setVisibility(View.VISIBLE);
                    ivLeftTag.setBackgroundResource(R.drawable.icon_download_list_finish);
                    tvDownloadStatus.setText(R.string.download_cached);
                    tvDownloadStatus.setSelected(true);
                    break;
                // Speeds 5, 8 and 10 share the failed icon and text. Speed 6 uses the same icon
                // with a no-network text.
                case 5:
                case 8:
                case 10:
                    ivLeftTag.setVisibility(View.VISIBLE);
                    rpbProgress.setVisibility(View.GONE);
                    tvDownloadStatus.setVisibility(View.VISIBLE);
                    ivLeftTag.setBackgroundResource(R.drawable.icon_download_list_failed);
                    tvDownloadStatus.setText(R.string.download_fail);
                    break;
                case 6:
                    ivLeftTag.setVisibility(View.VISIBLE);
                    rpbProgress.setVisibility(View.GONE);
                    tvDownloadStatus.setVisibility(View.VISIBLE);
                    ivLeftTag.setBackgroundResource(R.drawable.icon_download_list_failed);
                    tvDownloadStatus.setText(R.string.download_no_network);
                    break;
                // Default covers 0, and so a missing record, as well as any unlisted value. The
                // status text is invisible but still takes its space in the layout.
                default:
                    ivLeftTag.setVisibility(View.VISIBLE);
                    rpbProgress.setVisibility(View.GONE);
                    tvDownloadStatus.setVisibility(View.INVISIBLE);
                    ivLeftTag.setBackgroundResource(R.drawable.icon_download_default);
                    break;
            }
        } else {
            rpbProgress.setVisibility(View.GONE);
            tvDownloadStatus.setVisibility(View.INVISIBLE);
            ivLeftTag.setVisibility(View.VISIBLE);
            // A downloadable item gets the same icon, overlay and colors as the reset above. A
            // non-downloadable one gets the forbidden icon, a visible overlay and both texts in a
            // minor color.
            if (data.downloadable) {
                ivLeftTag.setBackgroundResource(R.drawable.icon_download_default);
                holder.setVisibility(R.id.ivOverlay, View.GONE);
                holder.setTextColor(R.id.tvVideoName, adapter.fragment.context.getResources().getColorStateList(R.color.color_download_list_title));
                holder.setTextColor(R.id.tvVideoDesc, adapter.fragment.context.getResources().getColorStateList(R.color.color_download_list_desc));
            } else {
                ivLeftTag.setBackgroundResource(R.drawable.icon_download_list_forbiden);
                holder.setVisibility(R.id.ivOverlay, View.VISIBLE);
                holder.setTextColor(R.id.tvVideoName, adapter.fragment.context.getResources().getColor(com.teltenix.R.color.skin_color_title_text_minor));
                holder.setTextColor(R.id.tvVideoDesc, adapter.fragment.context.getResources().getColor(com.teltenix.R.color.skin_color_title_text_minor));
            }
        }
        ImageView ivImage = (ImageView) holder.getView(com.cyvenor.live.R.id.ivImage);
        // The view's tag holds the last image URL requested for it, so rebinding the same item
        // does not reload the image. A new URL, or a missing tag, loads the image with a
        // placeholder and stores the URL.
        if (ivImage.getTag() == null || !ivImage.getTag().equals(data.listBean.image)) {
            holder.setImageByUrl(adapter.fragment.context, com.cyvenor.live.R.id.ivImage, data.listBean.image, com.teltenix.R.drawable.shape_placeholder);
            ivImage.setTag(data.listBean.image);
        }
        // A new listener is set on every bind, so a click always carries this row's current item.
        holder.getItemView().setOnClickListener(new DownloadListFragment$3$1(adapter, data));
    }

    /**
     * Hands the item list to CommonRecyclerAdapter and keeps the fragment for bindItem.
     */
    DownloadListFragment$3(DownloadListFragment fragment, List list) {
        super(list);
        this.fragment = fragment;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(ViewHolder holder, int position, DownloadItem data, List<Object> payloads) {
        try {
            // Builds the join point from the cached static part, with this as both this and target
            // and with position boxed.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{holder, Conversions.intObject(position), data, payloads});
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            // The join point's arguments, with the adapter first and the join point last, in the
            // order of bindItem's parameters.
            Object[] objArr = new Object[]{this, holder, Conversions.intObject(position), data, payloads, joinPoint};
            aspectOf.excuteWithTryCatch(new TopShadowAlphaClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns normally. The throw in front ends this path for the compiler
            // and lets a checked throwable leave setUI without a throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * Every item type uses the same row layout.
     */
    @Override
    public int obtainLayoutResourceID(int itemType) {
        return R.layout.item_download_list;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
