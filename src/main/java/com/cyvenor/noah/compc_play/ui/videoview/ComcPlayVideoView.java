/*
 * Video player view on MgtvVideoPlayerRef that, whichever constructor runs, sets caching from the
 * app config, passes extra reporting to the registered player provider, and uses a PlayUrlSource
 * as its player adapter. setOnVideoActionListener installs one TouchListener that handles three
 * gestures: a single tap fires a delayed click, a double tap fires a like at the press point, and
 * a long press fires a dislike. The long-click switch lives on the view, so it reaches listeners
 * set before or after it.
 */
package com.cyvenor.noah.compc_play.ui.videoview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.cyvenor.noah.compc_play.controller.PlayUrlSource;
import com.cyvenor.noah.compc_play.module.protocol.ProtocolHelper;
import com.cyvenor.noah.compc_play.module.provider.PlayerModuleManager;
import com.cyvenor.noah.compc_play.provider.PlayerProvider;
import com.cyvenor.noah.extend.mgtvplayer.MgtvVideoPlayerRef;
import com.cyvenor.noah.extend.mgtvplayer.api.DownloadController;
import com.cyvenor.noah.pro_framework.service.config.ConfigManager;
import com.cyvenor.noah.toolslib.thread.HandlerManager;

import java.lang.ref.WeakReference;

public class ComcPlayVideoView extends MgtvVideoPlayerRef {

    private TouchListener touchListener;

    /**
     * Defaults to false while TouchListener defaults to true, so long presses stay off until
     * setLongClickEnabled(true) is called, whether before or after the listener is set.
     */
    private boolean longClickEnabled = false;

    public ComcPlayVideoView(@NonNull Context context) {
        super(context);
        initCache();
        initReportProxy();
    }

    public ComcPlayVideoView(@NonNull Context context, int orientation) {
        super(context, orientation);
        initCache();
        initReportProxy();
    }

    public ComcPlayVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initCache();
        initReportProxy();
    }

    public ComcPlayVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCache();
        initReportProxy();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ComcPlayVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initCache();
        initReportProxy();
    }

    /**
     * ProtocolHelper.canInit() picks which config value applies; any nonzero value turns the cache
     * on and 0 turns it off.
     */
    private void initCache() {
        boolean isYouliao = ProtocolHelper.canInit();
        if (isYouliao) {
            setUseCache(ConfigManager.getInstance().getConfig().getEnableCacheYouliao() != 0);
        } else {
            setUseCache(ConfigManager.getInstance().getConfig().getEnableCacheNoah() != 0);
        }
    }

    /**
     * Read once at construction: with no provider registered, no extra report proxy is set, and a
     * provider registered later is not picked up here.
     */
    private void initReportProxy() {
        PlayerProvider provider=PlayerModuleManager.getInstance().getPlayerProvider();
        if(provider!=null){
            setExtraReportProxy(provider.getPlayer());
        }
    }

    @Override
    protected DownloadController createPlayerAdapter() {
        return new PlayUrlSource();
    }

    /**
     * One object serves as click, long-click and touch listener, so the ACTION_DOWN point that
     * onTouch records is there for onClick's like. Each call replaces the previous listeners and
     * copies the view's long-click flag.
     */
    public void setOnVideoActionListener(VideoActionListener listener) {
        touchListener = new TouchListener(listener);
        touchListener.setLongClickEnabled(longClickEnabled);
        setOnClickListener(touchListener);
        setOnLongClickListener(touchListener);
        setOnTouchListener(touchListener);
    }

    public void setLongClickEnabled(boolean enabled) {
        this.longClickEnabled = enabled;
        if (touchListener != null) {
            touchListener.setLongClickEnabled(enabled);
        }
    }

    private static class TouchListener implements OnClickListener, OnLongClickListener, OnTouchListener {

        /**
         * Position of the latest ACTION_DOWN, handed to onLike when a double tap is detected.
         */
        private float downX;
        private float downY;

        /**
         * Weak reference; the strong reference below keeps the VideoActionListener reachable
         * for as long as this listener is in use.
         */
        private final WeakReference<VideoActionListener> listenerRef;
        private final VideoActionListener listener;
        /**
         * Milliseconds of the previous click; starting at 0 makes the first click's gap exceed
         * 300, so it counts as a single tap.
         */
        private long lastClickTime = 0;
        /**
         * Set by a first tap and cleared by a second within 300 ms; the delayed runnable fires the
         * single click only if it is still set.
         */
        private boolean pendingClick = false;
        private boolean longClickEnabled = true;

        public TouchListener(VideoActionListener listener) {
            this.listenerRef = new WeakReference<>(listener);
            this.listener = listener;
        }

        private void notifyLike(float x, float y) {
            VideoActionListener listener = listenerRef.get();
            if (listener != null) {
                listener.onLike(x, y);
            }
        }

        private boolean notifyDisLike() {
            VideoActionListener listener = listenerRef.get();
            return listener != null && listener.onDisLike();
        }

        private void notifyPlayerClick() {
            VideoActionListener listener = listenerRef.get();
            if (listener != null) {
                listener.onPlayerClick();
            }
        }

        @Override
        public void onClick(View view) {
            if (listenerRef == null) {
                return;
            }

            long currentTime = System.currentTimeMillis();

            // Example: taps at 1000 and 1200 ms. The first sets pendingClick and schedules a check
            // at 1300. The second, 200 ms later, clears it and fires onLike, so the check does
            // nothing. A third tap at 1400 is measured from 1200 and fires another like.
            if (currentTime - lastClickTime > 300) {
                pendingClick = true;
                // 单击
                HandlerManager.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pendingClick) {
                            notifyPlayerClick();
                        }
                    }
                }, 300);
            } else {
                pendingClick = false;
                // 双击, 拦截单击
                notifyLike(downX, downY);
            }

            lastClickTime = currentTime;
        }

        @Override
        public boolean onLongClick(View view) {
            // When this returns false, Android still performs the click on release, so a disabled
            // or declined long press also counts as a tap.
            return longClickEnabled && notifyDisLike();
        }

        public void setLongClickEnabled(boolean enabled) {
            this.longClickEnabled = enabled;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = motionEvent.getX();
                    downY = motionEvent.getY();
                    break;
            }

            // Returning false leaves the view's own touch handling running, which is what produces
            // the click and long-click callbacks.
            return false;
        }
    }
}
