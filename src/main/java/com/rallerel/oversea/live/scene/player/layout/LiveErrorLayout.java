/*
 * Shows a play-error message in a tappable text view and turns a tap into a reload request.
 * showText runs doShowText through LibTryCatchRuntimeAspect with a closure over {layout, text,
 * joinPoint}. clearText reuses that path, so clearing shows the retry string rather than a blank
 * view.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;

import player.message.LiveMessage;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import resources.R;
import live.scene.storage.LiveStorage;

/**
 * 播放异常时显示的文案
 */
public class LiveErrorLayout extends BaseLayout implements View.OnClickListener {
    public static JoinPoint.StaticPart showTextPart;
    /**
     * Read once from resources in the constructor and shown whenever the requested text is empty.
     */
    public final String retryText;
    /**
     * 播放加载的异常文本
     */
    public TextView errorTextView;

    static {
        initJoinPoints();
    }

    public LiveErrorLayout(@NonNull Context context) {
        super(context);
        errorTextView = getView().findViewById(R.id.live_load_err_text);
        errorTextView.setOnClickListener(this);
        retryText = context.getResources().getString(R.string.net_err_retry);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LiveErrorLayout.java", LiveErrorLayout.class);
        showTextPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showText", "com.rallerel.oversea.live.scene.player.layout.LiveErrorLayout",
                "java.lang.String", "str", "", "void"), 55);
    }

    public static final void doShowText(LiveErrorLayout layout, String str, JoinPoint joinPoint) {
        TextView textView = layout.errorTextView;
        if (textView != null) {
            // Example: showText(null) and showText("") both display retryText; any other string is
            // shown as given. A missing text view makes this a no-op.
            textView.setText(TextUtils.isEmpty(str) ? layout.retryText : str);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_play_error;
    }

    /**
     * Declares Throwable because showText does, so callers handle whatever the aspect lets
     * through.
     */
    public void clearText() throws Throwable {
        showText("");
    }

    @WithTryCatchRuntime
    public void showText(@Nullable String str) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(showTextPart, this, this, str);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] state = {this, str, joinPoint};
        aspect.excuteWithTryCatch(new ShowErrorTextInvocation(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        // 重新请求直播源
        LiveMessage message = BeaconBuilder.builder(LiveMessage.class, "live_reload_live_source")
                .data(LiveStorage.get("key_definition"))
                .build();
        BeaconDispatcher.get(LiveMessage.class).post(message);
        // show_loading is posted after the reload request. The error text is left as is here.
        BeaconDispatcher.get(LiveMessage.class).post(BeaconBuilder.create(LiveMessage.class, "show_loading").build());
    }
}
