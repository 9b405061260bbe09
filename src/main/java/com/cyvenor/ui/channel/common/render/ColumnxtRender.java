/*
 * Binds the first module to a card showing up to three pictures in a row, a title, an optional
 * summary, view and comment counts and a follow button. initializeUI checks that a first module
 * exists before running the base setup, then fills the pictures, then the text, and returns true
 * once bound. Text and click handling follow ColumnhtRender, except that the title comes from name
 * only.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.widget.CollapsibleTextView;

public class ColumnxtRender extends BaseColumRender {

    /**
     * A 4 dp corner radius in pixels, computed once when the class loads from the application
     * context and shared by every instance.
     */
    protected static final int cornerRadius = ScreenUtil.dpToPx(AppContext.getContext(), 4f);

    public ColumnxtRender(Context context, @NonNull CommonViewHolder holder, RenderData data) {
        super(context, holder, data);
    }

    @WithTryCatchRuntime
    @Override
    public boolean initializeUI() {
        // No data or a null first module returns false and skips the base setup.
        if (dataBean == null || dataBean.zlData == null || dataBean.zlData.isEmpty()) {
            return false;
        }

        final ChannelIndexEntity.DataBean.ModuleDataBean data = dataBean.zlData.get(0);
        if (data == null) {
            return false;
        }
        super.initializeUI();

        if (!ListUtil.isEmpty(data.images)) {
            // The picture row's top, left and right margins are set from dpToPx of 0 dp before any
            // picture is loaded.
            ViewGroup.LayoutParams layoutParams = imageWidget.getView(R.id.ll_pics).getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams){
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                int margin = ScreenUtil.dpToPx(AppContext.getContext(), 0f);
                marginLayoutParams.topMargin = marginLayoutParams.leftMargin = marginLayoutParams.rightMargin = margin;
                imageWidget.getView(R.id.ll_pics).setLayoutParams(layoutParams);
            }

            // Pictures map by index to ivPic1, ivPic2 and ivPic3; entries past the third are
            // ignored, and a null entry leaves its slot unset. The outer pictures get
            // complementary setCorner patterns, and the middle one goes through setCircleCorner
            // with the same radius. Example: with two images, ivPic1 and ivPic2 are filled and
            // ivPic3 is not touched.
            ChannelIndexEntity.DataBean.ModuleDataBean.Image image = data.images.get(0);
            if (image != null) {
                imageWidget.setImageByUrl(context, R.id.ivPic1, image.url, com.teltenix.R.drawable.shape_placeholder);
                setCorner((MgFrescoImageView) imageWidget.getView(R.id.ivPic1), 0, cornerRadius, cornerRadius, 0);
            }
            if (data.images.size() >= 2) {
                image = data.images.get(1);
                if (image != null) {
                    imageWidget.setImageByUrl(context, R.id.ivPic2, image.url, com.teltenix.R.drawable.shape_placeholder);
                    setCircleCorner((MgFrescoImageView) imageWidget.getView(R.id.ivPic2), cornerRadius);
                }
                if (data.images.size() >= 3) {
                    image = data.images.get(2);
                    if (image != null) {
                        imageWidget.setImageByUrl(context, R.id.ivPic3, image.url, com.teltenix.R.drawable.shape_placeholder);
                        setCorner((MgFrescoImageView) imageWidget.getView(R.id.ivPic3), cornerRadius, 0, 0, cornerRadius);
                    }
                }
            }
        }

        ///标题处理
        String title = TextUtils.isEmpty(data.name) ? "" : data.name;
        // An empty or null name gives an empty title; unlike ColumnhtRender there is no fallback
        // to the title field.
        imageWidget.setText(com.cyvenor.apm.R.id.tvTitle, title);

        ///视频描述
        if (!TextUtils.isEmpty(data.summary) && !" ".equals(data.summary) && !TextUtils.isEmpty(data.summary.trim())) {
            // Shown only when the summary has text after trimming; tapping it calls
            // onAvatarAreaClick.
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

        // Empty counts become empty strings, and the follow button is hidden only when isFollow
        // equals 1.
        imageWidget.setText(R.id.see, TextUtils.isEmpty(data.viewNum) ? "" : data.viewNum);
        imageWidget.setText(R.id.comment, TextUtils.isEmpty(data.commentNum) ? "" : data.commentNum);

        imageWidget.setVisibility(R.id.tvFollow, data.isFollow == 1 ? View.GONE : View.VISIBLE);

        // Taps on the view count go to onMoreAreaClick, and taps on the comment count go to
        // onActionAreaClick.
        imageWidget.getView(R.id.see).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreAreaClick();
            }
        });
        imageWidget.getView(R.id.comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionAreaClick();
            }
        });
        return true;

    }
}
