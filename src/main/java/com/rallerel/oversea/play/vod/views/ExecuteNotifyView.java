/*
 * Builds a player notice banner from values collected by ExecuteNotifyBuilder: a message with
 * optional coloured highlight text, an optional action button and an optional close icon. The
 * action button and close icon forward their clicks to one ExecuteNotifyActionListener. The
 * constructor copies the builder's values into fields and then fills the layout once from them.
 * showViewAnimation and hideViewAnimation move the banner between its place and a negative offset,
 * larger when the stored video mode is 3. HideAnimationListener passes the end of the hide
 * animation to a FinishCallback.
 */
package com.rallerel.oversea.play.vod.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

import app.res.ResourceIds;
import app.util7.AnimUtils;
import app.util7.ScreenUtil;
import app.vod.VodPlayerState;

/**
 * 播放器提醒视图，可高亮部分文字，并带操作按钮和关闭按钮
 * <p>
 */
public class ExecuteNotifyView extends MgFrameLayout
{
    public TextView  tipsView;
    public TextView  actionView;
    public ImageView closeView;
    public Context   context;

    public String                 message;
    public List<String>           highlights;
    public String                 highlight;
    public String                 actionText;
    public boolean                showClose;
    public ExecuteNotifyActionListener listener;

    public RelativeLayout containerLayout;

    /**
     * Copies every builder value before initViews runs, because initViews reads only these fields.
     */
    public ExecuteNotifyView(ExecuteNotifyBuilder builder)
    {
        super(ExecuteNotifyBuilder.getContext7(builder));
        this.context = ExecuteNotifyBuilder.getContext7(builder);
        this.message = ExecuteNotifyBuilder.getMessage(builder);
        this.highlights = ExecuteNotifyBuilder.getHighlights(builder);
        this.highlight = ExecuteNotifyBuilder.getHighlight(builder);
        this.actionText = ExecuteNotifyBuilder.getActionText(builder);
        this.showClose = ExecuteNotifyBuilder.isShowClose(builder);
        this.listener = ExecuteNotifyBuilder.getListener(builder);
        initViews();
    }

    public void initViews()
    {
        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.layout_player_notify_execute, this,
                                                  true);
        tipsView = findViewById(ResourceIds.ViewIds.tvNotifyTips);
        actionView = findViewById(ResourceIds.ViewIds.tvNotifyAction);
        containerLayout = findViewById(ResourceIds.ViewIds.rlNotifyLayout);
        closeView = findViewById(ResourceIds.ViewIds.ivNotifyClose);

        // With no message, the views are found but keep their layout defaults, and no click
        // listeners are attached.
        if (null == message)
        {
            return;
        }
        // A single highlight wins: when both highlight and highlights are set, the list is
        // ignored.
        if (highlight != null)
        {
            ForegroundColorSpan colorTopTipsLight = new ForegroundColorSpan(
                    tipsView.getContext().getResources().getColor(ResourceIds.ColorIds.color_FF4500));
            SpannableStringBuilder styleTopTipsNeedChangeColor = new SpannableStringBuilder(message);
            // Only the first occurrence is coloured. For message "Switch to HD now" and highlight
            // "HD", indexOf gives 10, so the span covers 10 to 12.
            int findIndex = message.indexOf(highlight);
            styleTopTipsNeedChangeColor.setSpan(colorTopTipsLight, findIndex, findIndex + highlight.length(),
                                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tipsView.setText(styleTopTipsNeedChangeColor);
        }
        else if (highlights != null)
        {
            ForegroundColorSpan        colorTopTipsLight             = new ForegroundColorSpan(
                    tipsView.getContext().getResources().getColor(ResourceIds.ColorIds.color_FF4500));
            SpannableStringBuilder     styleTopTipsNeedChangeColor   = new SpannableStringBuilder(message);
            // Each key is coloured at its first occurrence only, so a repeated key colours the
            // same range again.
            for (String key : highlights)
            {
                int findIndex = message.indexOf(key);
                // each highlight needs its own span instance
                styleTopTipsNeedChangeColor.setSpan(new ForegroundColorSpan(colorTopTipsLight.getForegroundColor()),
                                                    findIndex, findIndex + key.length(),
                                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            tipsView.setText(styleTopTipsNeedChangeColor);
        }
        else
        {
            tipsView.setText(message);
        }
        // Null or empty action text hides the button, and then no listener is attached to it.
        if (TextUtils.isEmpty(actionText))
        {
            actionView.setVisibility(GONE);
        }
        else
        {
            actionView.setVisibility(VISIBLE);
            actionView.setText(actionText);
            actionView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // A null listener is allowed; the click then does nothing.
                    if (null != listener)
                    {
                        listener.onActionClick();
                    }
                }
            });
        }
        // When showClose is false the icon is hidden and gets no click listener.
        if (showClose)
        {
            closeView.setVisibility(VISIBLE);
            closeView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (null != listener)
                    {
                        listener.onCloseClick();
                    }
                }
            });
        }
        else
        {
            closeView.setVisibility(GONE);
        }
    }

    @WithTryCatchRuntime
    public void hideViewAnimation(FinishCallback callback)
    {
        // Animates from 0 to minus 83 dp when KEY_VIDEO_MODE is 3, otherwise to minus 53 dp; a
        // missing key reads as 0. HideAnimationListener calls the callback at the end, and the
        // callback may be null.
        this.startAnimation(AnimUtils.translateAnimation(0F, 0F, 0F, VodPlayerState.getMoonbox().getIntOrZero("KEY_VIDEO_MODE") ==
                        3 ? -ScreenUtil.toPixelsFromDp(context, 83)
                        :
                        -ScreenUtil.toPixelsFromDp(context, 53), 300, new HideAnimationListener(this,
                                                                                                 callback)));
    }

    @WithTryCatchRuntime
    public void showViewAnimation()
    {
        int targetPosition;
        // Only mode 3 also sets the container's top margin to 83 dp. Other modes leave any earlier
        // margin in place.
        if (VodPlayerState.getMoonbox().getIntOrZero("KEY_VIDEO_MODE") == 3)
        {
            targetPosition = -ScreenUtil.toPixelsFromDp(context, 83);
            setContentHeight(ScreenUtil.toPixelsFromDp(context, 83));
        }
        else
        {
            targetPosition = -ScreenUtil.toPixelsFromDp(context, 53);
        }
        this.startAnimation(
                AnimUtils.translateAnimation(0F, 0F, targetPosition, 0F, 300, null));
    }

    public void setContentHeight(int height)
    {
        // The cast requires the container's parent in the inflated layout to be a RelativeLayout.
        RelativeLayout.LayoutParams params   = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
        params.topMargin = height;
        containerLayout.setLayoutParams(params);
    }

    /**
     * Collects banner options through chained setters. build() constructs and fills the view at
     * once, so every option must be set before calling it. The static getters read these fields
     * for the view's constructor.
     */
    public static class ExecuteNotifyBuilder
    {
        public Context context;
        public String        message;
        public List<String>  highlights;
        public String        highlight;
        public String        actionText;
        public boolean       showClose;
        public ExecuteNotifyActionListener listener;

        public ExecuteNotifyBuilder(Context context)
        {
            this.context = context;
        }

        public ExecuteNotifyBuilder setMessage(String message)
        {
            this.message = message;
            return this;
        }

        public ExecuteNotifyBuilder setHighlights(List<String> highlights)
        {
            this.highlights = highlights;
            return this;
        }

        public ExecuteNotifyBuilder setHighlight(String highlight)
        {
            this.highlight = highlight;
            return this;
        }

        public ExecuteNotifyBuilder setShowClose(boolean showClose)
        {
            this.showClose = showClose;
            return this;
        }

        public ExecuteNotifyBuilder setListener(ExecuteNotifyActionListener listener)
        {
            this.listener = listener;
            return this;
        }

        public ExecuteNotifyBuilder setActionText(String actionText)
        {
            this.actionText = actionText;
            return this;
        }

        public ExecuteNotifyView build()
        {
            return new ExecuteNotifyView(this);
        }

        public static Context getContext7(ExecuteNotifyBuilder builder)
        {
            return builder.context;
        }

        public static String getMessage(ExecuteNotifyBuilder builder)
        {
            return builder.message;
        }

        /**
         * Returns the raw List type; the constructor assigns it to List<String> through an
         * unchecked conversion.
         */
        public static List getHighlights(ExecuteNotifyBuilder builder)
        {
            return builder.highlights;
        }

        public static String getHighlight(ExecuteNotifyBuilder builder)
        {
            return builder.highlight;
        }

        public static String getActionText(ExecuteNotifyBuilder builder)
        {
            return builder.actionText;
        }

        public static boolean isShowClose(ExecuteNotifyBuilder builder)
        {
            return builder.showClose;
        }

        public static ExecuteNotifyActionListener getListener(ExecuteNotifyBuilder builder)
        {
            return builder.listener;
        }
    }

    /**
     * 提醒回调
     */
    public interface ExecuteNotifyActionListener
    {
        /**
         * Called when the action button is tapped.
         */
        void onActionClick();

        /**
         * Called when the close icon is tapped.
         */
        void onCloseClick();
    }

    /**
     * 隐藏动画结束回调
     */
    public interface FinishCallback
    {
        /**
         * Called by HideAnimationListener when the hide animation ends.
         */
        void onFinish();
    }
}
