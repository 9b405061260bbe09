/*
 * Shows a notification banner whose text, highlights, action label, close button and listener come
 * from a NotifyBuilder. The constructor copies the builder's fields and then calls initViews.
 * initViews inflates the layout, colors the highlighted parts of the text and sends action and
 * close clicks to the NotifyActionListener. showViewAnimation and hideViewAnimation go through a
 * try/catch aspect and move the banner by 53dp over 300 ms. The hide animation reports its end
 * through AnimationEndCallback to the given IFinishCallback.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

import app.res.ResourceIds;
import app.util7.AnimUtils;
import app.util7.ScreenUtil;

import weaving.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

/**
 * NB 弹窗提示
 */
public class NBExecuteNotifyView extends MgFrameLayout {

    public ImageView closeView;
    public RelativeLayout contentLayout;

    public TextView tipsText;
    public TextView actionView;

    /**
     * Held as a field because the show and hide animations use it to turn 53dp into pixels.
     */
    public Context context;
    public String content;
    /**
     * Used only when highlight is null; each entry is colored where it first occurs in content.
     */
    public List<String> highlights;
    public String highlight;
    public String actionText;

    public boolean closeVisible;

    public NotifyActionListener callback;

    public void initViews() {

        // Attaching to this makes the inflated layout the view's own children, so the findViewById
        // calls below search it.
        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.nb_layout_elder_notify_execute, this, true);

        tipsText = findViewById(ResourceIds.ViewIds.tvNotifyTips);
        actionView =findViewById(ResourceIds.ViewIds.tvNotifyAction);
        contentLayout = findViewById(ResourceIds.ViewIds.rlNotifyLayout);
        closeView = findViewById(ResourceIds.ViewIds.ivNotifyClose);

        // With no content, the views are still looked up, but the text, action and close button
        // keep their layout defaults and get no click listeners.
        if (content == null) {
            return;
        }

        if (highlight != null) {
            ForegroundColorSpan span = new ForegroundColorSpan(tipsText.getContext().getResources().getColor(ResourceIds.ColorIds.color_FF4500));
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            // Only the first occurrence is colored, and highlight must occur in content, because
            // indexOf returns -1 otherwise. Example: content "Tap to save" with highlight "save"
            // gives start 7 and end 11.
            int startIndex = content.indexOf(highlight);
            builder.setSpan(span, startIndex, startIndex + highlight.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tipsText.setText(builder);
        } else if (highlights != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            for (String str : highlights) {
                // 每段高亮需要单独的 span，同一个 span 再次 setSpan 只会被移动
                ForegroundColorSpan span = new ForegroundColorSpan(tipsText.getContext().getResources().getColor(ResourceIds.ColorIds.color_FF4500));
                // Same rule as above: each entry must occur in content, and repeated entries color
                // the same first occurrence.
                int startIndex = content.indexOf(str);
                builder.setSpan(span, startIndex, startIndex + str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            tipsText.setText(builder);
        } else {
            tipsText.setText(content);
        }

        // Null or empty action text hides the button. Otherwise the button shows the text and
        // forwards clicks to the listener, which may be null.
        if (TextUtils.isEmpty(actionText)) {
            actionView.setVisibility(GONE);
        } else {
            actionView.setVisibility(VISIBLE);
            actionView.setText(actionText);
            actionView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onAction();
                    }
                }
            });
        }

        // The close button shows only when the builder asked for it, and its clicks go to onClose.
        if (closeVisible) {
            closeView.setVisibility(VISIBLE);
            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onClose();
                    }
                }
            });
        } else {
            closeView.setVisibility(GONE);
        }
    }

    /**
     * Sets the content layout's top margin in pixels; the cast requires that layout to carry
     * RelativeLayout params.
     */
    public void setContentHeight(int top) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        params.topMargin = top;
        contentLayout.setLayoutParams(params);
    }

    @WithTryCatchRuntime
    public void showViewAnimation() {
        // 通过切面以 try/catch 方式执行 runShowAnimation
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showViewAnimationJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ShowViewAnimationClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the aspect are passed on unchanged, checked ones too.
            throw rethrow(throwable);
        }
    }

    /**
     * Unlike showViewAnimation, this declares throws Throwable rather than going through rethrow,
     * so callers must handle it. callback may be null, and the banner then animates out with no
     * notification.
     */
    @WithTryCatchRuntime
    public void hideViewAnimation( IFinishCallback callback) throws Throwable {
        // 通过切面以 try/catch 方式执行 runHideAnimation
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(hideViewAnimationJoinPoint, this, this, callback);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, callback, joinPoint};
        aspect.excuteWithTryCatch(new HideViewAnimationClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Called once the hide animation ends, through AnimationEndCallback.
     */
    public interface IFinishCallback {
        void onFinish();
    }

    public static JoinPoint.StaticPart showViewAnimationJoinPoint;

    public static JoinPoint.StaticPart hideViewAnimationJoinPoint;

    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("NBExecuteNotifyView.java", NBExecuteNotifyView.class);
        // Each static part describes one animation method's signature for the join points built on
        // every call.
        showViewAnimationJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "showViewAnimation", "com.rallerel.oversea.play.velvivex.module.player.layer.widget.NBExecuteNotifyView", "", "", "", "void"), 176);
        hideViewAnimationJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "hideViewAnimation", "com.rallerel.oversea.play.velvivex.module.player.layer.widget.NBExecuteNotifyView", "com.rallerel.oversea.play.velvivex.module.player.layer.widget.NBExecuteNotifyView$IFinishCallback", "callback", "", "void"), 190);
    }

    public static final void runShowAnimation(NBExecuteNotifyView view, JoinPoint joinPoint) {
        // Animates from an offset of -53dp to 0 over 300 ms with no end callback; runHideAnimation
        // runs the reverse path.
        view.startAnimation(AnimUtils.translateAnimation(0.0f, 0.0f, -ScreenUtil.toPixelsFromDp(view.context, 53.0f),
                0.0f, 300L, null));
    }

    public static final void runHideAnimation(NBExecuteNotifyView view, IFinishCallback callback, JoinPoint joinPoint) {
        // Moves from 0 to -53dp, the reverse of runShowAnimation, and hands callback to
        // AnimationEndCallback so that it fires when the animation ends.
        view.startAnimation(AnimUtils.translateAnimation(0.0f, 0.0f, 0.0f,
                -ScreenUtil.toPixelsFromDp(view.context, 53.0f), 300L,
                new AnimationEndCallback(view, callback)
        ));
    }

    /**
     * Receives clicks on the banner's action and close buttons; clicks go unhandled if no listener
     * was set.
     */
    public interface NotifyActionListener {
        void onAction();

        void onClose();
    }

    /**
     * Collects banner settings through chainable setters, and each build() call creates a new view
     * from the current values.
     */
    public static class NotifyBuilder {
        public String actionText;
        public Context context;
        public String content;
        public List<String> highlights;
        public String highlight;
        public boolean closeVisible;
        public NotifyActionListener callback;

        public NotifyBuilder(Context context) {
            this.context = context;
        }

        /**
         * These static accessors let the view's constructor read the builder's fields.
         */
        public static Context getContext(NotifyBuilder builder) {
            return builder.context;
        }

        public static String getContent(NotifyBuilder builder) {
            return builder.content;
        }

        public static List<String> getHighlights(NotifyBuilder builder) {
            return builder.highlights;
        }

        public static String getHighlight(NotifyBuilder builder) {
            return builder.highlight;
        }

        public static String getActionText(NotifyBuilder builder) {
            return builder.actionText;
        }

        public static boolean isCloseVisible(NotifyBuilder builder) {
            return builder.closeVisible;
        }

        public static NotifyActionListener getCallback(NotifyBuilder builder) {
            return builder.callback;
        }

        public NotifyBuilder setActionText(String actionText) {
            this.actionText = actionText;
            return this;
        }

        public NotifyBuilder setCallback(NotifyActionListener callback) {
            this.callback = callback;
            return this;
        }

        public NotifyBuilder setCloseVisible(boolean closeVisible) {
            this.closeVisible = closeVisible;
            return this;
        }

        public NotifyBuilder setHighlight(String highlight) {
            this.highlight = highlight;
            return this;
        }

        public NotifyBuilder setHighlights(List<String> highlights) {
            this.highlights = highlights;
            return this;
        }

        public NotifyBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public NBExecuteNotifyView build() {
            return new NBExecuteNotifyView(this);
        }
    }


    public NBExecuteNotifyView(NotifyBuilder builder) {
        super(NotifyBuilder.getContext(builder));
        context = NotifyBuilder.getContext(builder);
        content = NotifyBuilder.getContent(builder);
        highlights = NotifyBuilder.getHighlights(builder);
        highlight = NotifyBuilder.getHighlight(builder);
        actionText = NotifyBuilder.getActionText(builder);
        closeVisible = NotifyBuilder.isCloseVisible(builder);
        callback = NotifyBuilder.getCallback(builder);
        // The fields must be copied before initViews, which reads content, highlight, highlights,
        // actionText, closeVisible and callback.
        initViews();
    }

    // 不声明即抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
