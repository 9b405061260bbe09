/*
 * Implements a refresh header or footer view that finds its animation child views and hands them
 * to an MgRefreshHeaderWrapper, which then does the animation work. Start, stop, background colour
 * and hiding are all routed to that wrapper. Work the wrapper schedules goes through the nested
 * WeakHandler and comes back to the wrapper through onHandler. The handler holds the view only
 * weakly, so queued messages do not keep it alive. The primary colour is stored and pushed to the
 * RefreshKernel once onInitialized has supplied one. During construction the children are not yet
 * added, so onFinishInflate runs init again to rebuild the wrapper around the inflated views.
 */
package com.mirevio.vipcommon.widget.refresh;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.refresh.LoadingAnimationView;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import java.lang.ref.WeakReference;

import app.player3.ResourceIds;

import com.scwang.smartrefresh.layout.api.RefreshKernel;

public class MgRefreshInternal extends InternalAbstract {

    /**
     * Created with this view before any constructor body runs, then given to the wrapper in init
     * so that wrapper messages come back to onHandler.
     */
    public final WeakHandler handler = new WeakHandler(this);
    public ImageView loadRingView;     //圆弧刷新动画
    public ImageView additionalHeader;     //外环
    public View loadingBgView;     //背景框动画
    public LoadingAnimationView loadingAnimationView;      //主体帧动画
    public ImageView loadingOriginRingView;        //原地转圈动画
    public MgRefreshHeaderWrapper headerWrapper;
    public int primaryColor;
    /**
     * Stays null until setPrimaryColor runs; onInitialized sends the int field instead, which is 0
     * if no colour was ever set.
     */
    public Integer boxedPrimaryColor;
    public RefreshKernel kernel;

    public MgRefreshInternal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MgRefreshInternal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // The delegated constructor has already called init, so this runs it a second time and
        // replaces the wrapper built there.
        init(context);
    }

    private void resetHeaderWrapper() {
        if (headerWrapper != null) {
            headerWrapper.clearMessages();
        }
    }

    @WithTryCatchRuntime
    private void onHandler(Message msg) {
        if (headerWrapper != null) {
            headerWrapper.onHandler(msg);
        }
    }

    @WithTryCatchRuntime
    public void hideAnimationViews() {
        // Pending wrapper messages are cleared before hiding; loadingBgView and
        // loadingAnimationView keep their current visibility.
        resetHeaderWrapper();
        loadingOriginRingView.setVisibility(INVISIBLE);
        additionalHeader.setVisibility(INVISIBLE);
        loadRingView.setVisibility(INVISIBLE);
        loadRingView.clearAnimation();

    }

    public void init(Context context) {
        loadRingView = findViewById(ResourceIds.ViewIds.load_ring);
        additionalHeader = findViewById(ResourceIds.ViewIds.additionalHeader);
        loadingOriginRingView = findViewById(ResourceIds.ViewIds.loadingOriginRing);

        loadingBgView = findViewById(ResourceIds.ViewIds.loading_bg);
        loadingAnimationView = findViewById(ResourceIds.ViewIds.load_view);

        // A new wrapper is built on every init call, so the last call (from onFinishInflate)
        // decides which views the wrapper drives.
        headerWrapper =
                new MgRefreshHeaderWrapper.Builder()
                        .setAnimImageView(loadRingView)
                        .setBgImageView(additionalHeader)
                        .setVectorImageView(loadingOriginRingView)
                        .setBgView(loadingBgView)
                        .setLoadingAnimView(loadingAnimationView)
                        .setHandler(handler)
                        .build();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        init(this.getContext());
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        // Kept so that setPrimaryColor can push later changes; the colour known at this point is
        // pushed at once.
        this.kernel = kernel;
        kernel.updatePrimaryColor(this, primaryColor);
    }

    @WithTryCatchRuntime
    public void setPrimaryColor(@ColorInt int primaryColor) {
        this.boxedPrimaryColor = primaryColor;
        this.primaryColor = primaryColor;
        // Before onInitialized the colour is only stored, and it reaches the kernel when
        // onInitialized runs.
        if (kernel != null) {
            kernel.updatePrimaryColor(this, boxedPrimaryColor);
        }
    }

    @WithTryCatchRuntime
    public void setLoadingViewBgColor(@ColorInt int backgroundColor) {
        if (headerWrapper != null) {
            headerWrapper.setLoadingViewBgColor(backgroundColor);
        }
    }

    @WithTryCatchRuntime
    public void start() {
        if (headerWrapper != null) {
            headerWrapper.start();
        }
    }

    @WithTryCatchRuntime
    public void stop() {
        if (headerWrapper != null) {
            headerWrapper.stop();
        }
    }

    /**
     * In handleMessage, messages for a view that has already been collected are dropped.
     */
    public static class WeakHandler extends Handler {

        public final WeakReference<MgRefreshInternal> internalRef;

        public WeakHandler(MgRefreshInternal header) {
            internalRef = new WeakReference<>(header);
        }

        @Override
        public void handleMessage(Message msg) {
            MgRefreshInternal internal = internalRef.get();
            if (internal != null) {
                internal.onHandler(msg);
            }
        }

    }
}
