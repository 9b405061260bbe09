/*
 * Binds the first module of the card data to a column card view: the cover image, title, optional
 * summary, view and comment counts and follow button. initializeUI checks that a first module
 * exists, runs the base setup, reshapes the card when the module is marked inModuleCJ, and only
 * then sets content, so its margin changes come after the base ones. It reads the inherited
 * dataBean, imageWidget and context, wires summary, view-count and comment-count taps to the
 * inherited click callbacks, and returns true once bound.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.teltenix.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.widget.CollapsibleTextView;

public class ColumnhtRender extends BaseColumRender {

    public ColumnhtRender(Context context, @NonNull CommonViewHolder holder, RenderData data) {
        super(context, holder, data);
    }

    /**
     * Returns false without touching the view when there is no data or the first module is null;
     * the base initializeUI is only called after these checks pass.
     */
    @WithTryCatchRuntime
    @Override
    public boolean initializeUI() {
        if (dataBean == null || dataBean.zlData == null || dataBean.zlData.isEmpty()) {
            return false;
        }
        final ChannelIndexEntity.DataBean.ModuleDataBean data = dataBean.zlData.get(0);
        if (data == null) {
            return false;
        }
        super.initializeUI();

        if (data.inModuleCJ) {
            // In module-card mode the item gets a fixed 300 by 236 dp size. The cast requires the
            // item view's params to be RecyclerView.LayoutParams, so the card must sit directly in
            // a RecyclerView.
            RecyclerView.LayoutParams layoutParams = ((RecyclerView.LayoutParams) imageWidget.getItemView().getLayoutParams());
            layoutParams.width = context.getResources().getDimensionPixelOffset(R.dimen.dp_300);
            layoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen.dp_236);

            // The first card gets an 8 dp left inset, and every card gets a -1 dp side margin so
            // neighbours overlap by 2 dp. Example: positon 0 has left and right margins of 8 and
            // -1 dp, and positon 3 has -1 and -1 dp.
            if (data.positon == 0) {
                layoutParams.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_8);
                layoutParams.rightMargin = -context.getResources().getDimensionPixelOffset(R.dimen.dp_1);
            } else {
                layoutParams.leftMargin = -context.getResources().getDimensionPixelOffset(R.dimen.dp_1);
                layoutParams.rightMargin = -context.getResources().getDimensionPixelOffset(R.dimen.dp_1);
            }

            // Writing the params back applies the new size. The next lines keep the title on one
            // line with an end ellipsis and cap the nickname width at five ems.
            imageWidget.getItemView().setLayoutParams(layoutParams);

            ((TextView) imageWidget.getView(com.cyvenor.apm.R.id.tvTitle)).setSingleLine(true);
            ((TextView) imageWidget.getView(com.cyvenor.apm.R.id.tvTitle)).setEllipsize(TextUtils.TruncateAt.END);

            ((TextView) imageWidget.getView(com.rallerel.player.R.id.tvNickName)).setMaxEms(5);

            // The bottom panel is detached from the view it sat below and pinned 12 dp above the
            // parent's bottom edge, so it stays at the card bottom whatever height the content
            // above takes.
            RelativeLayout.LayoutParams moreLiLayoutParams = (RelativeLayout.LayoutParams) imageWidget.getView(com.rallerel.imgo.activity.R.id.ll_bottom_panel).getLayoutParams();
            moreLiLayoutParams.removeRule(RelativeLayout.BELOW);

            moreLiLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            moreLiLayoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_12);

            imageWidget.getView(com.rallerel.imgo.activity.R.id.ll_bottom_panel).setLayoutParams(moreLiLayoutParams);
        }

        ///图片处理
        if (!TextUtils.isEmpty(data.imgHUrl)) {
            // The cover image falls back from imgHUrl to imgHVUrl to coverImg, and coverImg is
            // used without an emptiness check.
            imageWidget.setImageByUrl(context, com.rallerel.imgo.activity.R.id.ivPic, data.imgHUrl, R.drawable.shape_placeholder);
        } else if (!TextUtils.isEmpty(data.imgHVUrl)) {
            imageWidget.setImageByUrl(context, com.rallerel.imgo.activity.R.id.ivPic, data.imgHVUrl, R.drawable.shape_placeholder);
        } else {
            imageWidget.setImageByUrl(context, com.rallerel.imgo.activity.R.id.ivPic, data.coverImg, R.drawable.shape_placeholder);
        }

        // Standalone cards round the cover's top corners by 4 dp and set the picture container's
        // top, left and right margins to 0. Combination cards skip the rounding and set those
        // margins from dpToPx of 0 dp.
        if (!dataBean.isCombinationCard) {
            setTopCircleCorner(((MgFrescoImageView) imageWidget.getView(com.rallerel.imgo.activity.R.id.ivPic)), ScreenUtil.dpToPx(AppContext.getContext(), 4f));
            ViewGroup.LayoutParams layoutParams = imageWidget.getView(com.rallerel.imgo.activity.R.id.rlTopPic).getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams){
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.topMargin = marginLayoutParams.leftMargin = marginLayoutParams.rightMargin = 0;
                imageWidget.getView(com.rallerel.imgo.activity.R.id.rlTopPic).setLayoutParams(layoutParams);
            }
        } else {
            ViewGroup.LayoutParams layoutParams = imageWidget.getView(com.rallerel.imgo.activity.R.id.rlTopPic).getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams){
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                int margin = ScreenUtil.dpToPx(AppContext.getContext(), 0f);
                marginLayoutParams.topMargin = marginLayoutParams.leftMargin = marginLayoutParams.rightMargin = margin;
                imageWidget.getView(com.rallerel.imgo.activity.R.id.rlTopPic).setLayoutParams(layoutParams);
            }
        }

        ///标题处理
        String title = TextUtils.isEmpty(data.name) ? (TextUtils.isEmpty(data.title) ? "" : data.title) : data.name;
        // name wins over title; when both are empty the title is set to an empty string rather
        // than null.
        imageWidget.setText(com.cyvenor.apm.R.id.tvTitle, title);

        ///视频描述
        if (!TextUtils.isEmpty(data.summary) && !" ".equals(data.summary) && !TextUtils.isEmpty(data.summary.trim())) {
            // The summary shows only when it still has text after trimming, and the collapsible
            // view receives the trimmed text; tapping it calls onAvatarAreaClick.
            imageWidget.setVisibility(com.rallerel.player.R.id.tvSubTitle, View.VISIBLE);
            ((CollapsibleTextView)imageWidget.getView(com.rallerel.player.R.id.tvSubTitle)).setFullString(data.summary.trim());
            imageWidget.getView(com.rallerel.player.R.id.tvSubTitle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAvatarAreaClick();
                }
            });
        } else {
            imageWidget.setVisibility(com.rallerel.player.R.id.tvSubTitle, View.GONE);
        }

        // Missing counts are written as empty strings, and the follow button is hidden only when
        // isFollow is exactly 1.
        imageWidget.setText(com.rallerel.imgo.activity.R.id.see, TextUtils.isEmpty(data.viewNum) ? "" : data.viewNum);
        imageWidget.setText(com.rallerel.imgo.activity.R.id.comment, TextUtils.isEmpty(data.commentNum) ? "" : data.commentNum);

        imageWidget.setVisibility(com.rallerel.imgo.activity.R.id.tvFollow, data.isFollow == 1 ? View.GONE : View.VISIBLE);

        // Tapping the view count calls onMoreAreaClick and tapping the comment count calls
        // onActionAreaClick.
        imageWidget.getView(com.rallerel.imgo.activity.R.id.see).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreAreaClick();
            }
        });
        imageWidget.getView(com.rallerel.imgo.activity.R.id.comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionAreaClick();
            }
        });
        return true;
    }
}
