/*
 * Builds a notice strip for the player. Builder gathers the message, highlight terms, action
 * label, closable flag and callback, and build hands them to the constructor, which copies them
 * and calls initViews once. initViews colours the message and wires the action and close taps to
 * the ActionCallback; a null message returns before either button is set up. showViewAnimation and
 * hideViewAnimation slide the strip by an offset chosen from the stored video mode, and the hide
 * call reports completion through AnimationEndListener.
 */
package com.rallerel.oversea.play.views;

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

import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

import store.GlobalDataStore;
import com.rallerel.imgo.util.AnimationUtils2;
import util.DensityUtil;

public class ExecuteNotifyView extends MgFrameLayout {

    /**
     * Receives taps from the action label and the close button; either tap is ignored when no
     * callback was set.
     */
    public interface ActionCallback {
        void onAction();

        void onClose();
    }

    /**
     * Called by AnimationEndListener when the hide animation ends.
     */
    public interface IFinishCallback {
        void onFinish();
    }

    public Context context;
    public String message;
    public List<String> highlights;
    public String highlight;
    public String actionLabel;
    public boolean closable;
    public ActionCallback callback;

    public TextView tipsText;
    public TextView actionText;
    public ImageView closeButton;
    public RelativeLayout rootLayout;

    public ExecuteNotifyView(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.message = builder.message;
        this.highlights = builder.highlights;
        this.highlight = builder.highlight;
        this.actionLabel = builder.actionLabel;
        this.closable = builder.closable;
        this.callback = builder.callback;
        initViews();
    }

    public void initViews() {
        LayoutInflater.from(getContext()).inflate(PlayResources.LayoutRes2.layout_player_notify_execute, this, true);
        tipsText = findViewById(PlayResources.IdRes.tvNotifyTips);
        actionText = findViewById(PlayResources.IdRes.tvNotifyAction);
        rootLayout = findViewById(PlayResources.IdRes.rlNotifyLayout);
        closeButton = findViewById(PlayResources.IdRes.ivNotifyClose);

        if (message == null) return;
        // A single highlight wins over the list when both are set, and only its first occurrence
        // is coloured. For example, "switch" in "Network slow, switch" starts at 14 and spans 14
        // to 20.
        if (highlight != null) {
            ForegroundColorSpan span = new ForegroundColorSpan(tipsText.getContext().
                    getResources().getColor(PlayResources.ColorIds.color_FF4500));
            SpannableStringBuilder ss = new SpannableStringBuilder(message);
            int beginIndex = message.indexOf(highlight);
            ss.setSpan(span, beginIndex, beginIndex + highlight.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tipsText.setText(ss);
        } else if (highlights != null) {
            int color = tipsText.getContext().
                    getResources().getColor(PlayResources.ColorIds.color_FF4500);
            SpannableStringBuilder ss = new SpannableStringBuilder(message);
            // Each term gets its own span object, since setting the same span instance again on a
            // Spannable moves it rather than adding a second one. Only the first occurrence of
            // each term is coloured.
            for (String light : highlights) {
                int beginIndex = message.indexOf(light);
                ss.setSpan(new ForegroundColorSpan(color), beginIndex, beginIndex + light.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            tipsText.setText(ss);
        } else {
            tipsText.setText(message);
        }

        // An empty or null label hides the action text and leaves it without a click listener.
        if (TextUtils.isEmpty(actionLabel)) {
            actionText.setVisibility(GONE);
        } else {
            actionText.setVisibility(VISIBLE);
            actionText.setText(actionLabel);
            actionText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onAction();
                    }
                }
            });
        }

        // A view that is not closable hides the close button and never gives it a listener, so
        // onClose can only come from a closable view.
        if (closable) {
            closeButton.setVisibility(VISIBLE);
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onClose();
                    }
                }
            });
        } else {
            closeButton.setVisibility(GONE);
        }
    }

    /**
     * 设置内容高度
     *
     * @param height 高度
     */
    public void setContentHeight(int height) {
        // Sets the root layout's top margin, not its height; the cast requires the root layout's
        // parent to give it RelativeLayout params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
        params.topMargin = height;
        rootLayout.setLayoutParams(params);
    }

    // Slides in from above; the offset depends on the video mode
    @WithTryCatchRuntime
    public void showViewAnimation() {
        int margin;
        // Video mode 3 uses an 83dp offset and also pushes the content down 83dp. Any other mode
        // uses 53dp and leaves the margin as it is.
        if (GlobalDataStore.getInstance().getInt("KEY_VIDEO_MODE") == 3) {
            margin = -DensityUtil.dp2px(context, 83.0F);
            setContentHeight(DensityUtil.dp2px(context, 83.0F));
        } else {
            margin = -DensityUtil.dp2px(context, 53.0F);
        }
        // The third and fourth arguments run from the negative offset to 0 over 300 ms, with no
        // end listener.
        startAnimation(AnimationUtils2.translate(0.0F, 0.0F, margin, 0.0F, 300L, null));
    }

    @WithTryCatchRuntime
    public void hideViewAnimation(IFinishCallback callback) {
        // Mirrors showViewAnimation, from 0 to the negative offset, and reads the video mode
        // again. The top margin set for mode 3 is not reset here.
        startAnimation(AnimationUtils2.translate(0.0F, 0.0F, 0.0F,
                -(GlobalDataStore.getInstance().getInt("KEY_VIDEO_MODE") == 3 ? DensityUtil.dp2px(context, 83.0F)
                        : DensityUtil.dp2px(context, 53.0F)),
                300L, new AnimationEndListener(this, callback)));
    }

    /**
     * Plain setters that return this for chaining; nothing is checked until initViews runs.
     */
    public static class Builder {
        public Context context;
        public String message;
        public List<String> highlights;
        public String highlight;
        public String actionLabel;
        public boolean closable;
        public ActionCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setHighlights(List<String> highlights) {
            this.highlights = highlights;
            return this;
        }

        public Builder setHighlight(String highlight) {
            this.highlight = highlight;
            return this;
        }

        public Builder setActionLabel(String actionLabel) {
            this.actionLabel = actionLabel;
            return this;
        }

        public Builder setCallback(ActionCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setClosable(boolean closable) {
            this.closable = closable;
            return this;
        }

        public ExecuteNotifyView build() {
            return new ExecuteNotifyView(this);
        }
    }
}
