/*
 * Shows an interactive ad image that reacts to a shake or a twist of the device, chosen by the ad
 * detail's expire-time value: 4 uses the accelerometer and 5 the rotation-vector sensor.
 * startMotionDetection registers ShakeMotionListener, which applies thresholds and, on the second
 * qualifying motion while resumed, reports an image click and sends trace pings through
 * sendTraceEvents. The triggered flag is set on a hit or on pause and cleared on resume or
 * restart, and while set it blocks sensor handling. onPrepareLayout turns on the container overlay
 * and its click callback. finish unregisters the sensor and hides the overlay and shadow.
 * onLandscape and onPortrait place and size the widget from percent values in the ad detail.
 */
package com.teltenix.platform.view.ViewGroup.widget;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.ads.api.container.AdContainer;
import com.teltenix.ads.api.render.CreativeSimpleDraweeView;
import com.teltenix.model.AdDetail;
import com.teltenix.model.VASTAd;

import ad.bidding.DeviceInfo;
import ad.landing.AdContext;
import ad.reporter.ReportForwarder;
import app.util6.AdClickHandler;
import app.util6.DensityUtils;
import app.util6.DeviceUtils;
import app.util6.ThreadUtils;
import app.util6.ViewUtils3;
import manager.NetworkClientHolder;

import java.util.List;

/**
 * 扭一扭, 摇一摇
 */
public class InteractImageWidget extends CreativeWidget<InteractWidgetConfig> {

    public ImageView contentImage;
    /**
     * When true, the next cancelTimer skips the interactive-template scan, cancels directly and
     * resets this to false. startMotionDetection and finish set it.
     */
    public boolean skipCheck = false;
    /**
     * Rotation events closer than this to the last accepted one are dropped, so each twist rate
     * covers at least 100 ms.
     */
    public static final int MIN_MOTION_INTERVAL_MS = 100;
    public AdContainer adContainer;

    public InteractImageWidget(Context context, ViewGroup parent, InteractWidgetConfig data, AdContainer adContainer) {
        super(context, parent, data);
        this.adContainer = adContainer;
    }

    /**
     * 检测结果是否触发
     */
    public boolean triggered;
    /**
     * Makes the first qualifying motion only arm detection, so the second one fires. It is set
     * back to true after each hit and by startMotionDetection.
     */
    public boolean ignoreFirstShake = true;
    /**
     * Previous rotation-vector values, starting at zero. Each accepted twist sample takes its
     * deltas from these and then stores its own values.
     */
    public float lastX, lastY, lastZ;
    /**
     * Time of the last accepted twist sample. It starts at zero, so the first sample sees a huge
     * interval and a rate near zero.
     */
    public long lastMotionTime;

    public ShakeMotionListener shakeListener;
    public SensorManager sensorManager;
    public Sensor sensor;

    /**
     * 摇一摇 监听
     */
    public class ShakeMotionListener implements SensorEventListener {

        /**
         * Needs two qualifying motions, because the first only clears ignoreFirstShake. On the
         * second, while resumed, it sets triggered so later events are ignored, re-arms
         * ignoreFirstShake, notifies an image click and sends traces with type 3. If the widget is
         * not resumed, the flag stays cleared and nothing is reported.
         */
        public final void onMotionDetected(String event) {
            if (!ignoreFirstShake) {
                if (isResumed()) {
                    // 只执行一次。。。。。
                    triggered = true;
                    ignoreFirstShake = true;
                    notifyImageClick();
                    sendTraceEvents(event,3,vastAd);
                }
            } else {
                ignoreFirstShake = false;
            }
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Events are dropped when there is no model, while the widget is paused, and once a
            // motion has fired.
            if (null == model || !isResumed()) {
                return;
            }
            if (triggered) {
                return;
            }
            try {
                int sensorType = event.sensor.getType();
                float[] values = event.values;
                // 进入摇一摇流程
                if (sensorType == Sensor.TYPE_ACCELEROMETER && model.getExpireTime() == 4) {
                    // A shake fires when any single accelerometer axis exceeds 12 in absolute
                    // value. For example, x = -13.5 alone is enough.
                    if (Math.abs(values[0]) > 12 || Math.abs(values[1]) > 12 || Math.abs(values[2]) > 12) {
                        onMotionDetected("shake");
                    }
                }// 进入扭一扭流程
                else if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR && model.getExpireTime() == 5) {
                    long now = System.currentTimeMillis();
                    long interval = now - lastMotionTime;
                    // A sample arriving too soon returns before the stored values and time are
                    // updated.
                    if (interval < MIN_MOTION_INTERVAL_MS) {
                        return;
                    }
                    lastMotionTime = now;
                    float x = event.values[0];
                    float y = event.values[1];
                    float z = event.values[2];
                    float deltaX = x - lastX;
                    float deltaY = y - lastY;
                    float deltaZ = z - lastZ;
                    lastX = x;
                    lastY = y;
                    lastZ = z;
                    // The rate is the length of the change vector per millisecond, times 10000.
                    // Example: deltas (-0.1, -0.1, 0.05) over 100 ms give a length of 0.15 and a
                    // rate of 15.
                    double motionRate = (Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / interval) * 10000;
                    // 值越大, 扭动范围越大。
                    if (deltaY < 0 && deltaX < 0 && deltaZ > 0) {
                        // When x and y fall and z rises, a rate of 10 or more fires, so the
                        // example rate of 15 triggers. Any other direction needs a rate from 25 up
                        // to but not including 40, where both 15 and 45 fail.
                        if (Math.abs(motionRate) >= 10) {
                            onMotionDetected("motion");
                        }
                    } else if ((Math.abs(motionRate)>=25) && (Math.abs(motionRate)<40)) {
                        onMotionDetected("motion");
                    }
                }
            } catch (Throwable e) {
                // An exception while reading the event is printed and swallowed, so later
                // callbacks still run.
                e.printStackTrace();
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    private void unregisterSensor() {
        // Does nothing until both the manager and the listener exist. Clearing sensor afterwards
        // lets startMotionDetection pick a fresh one.
        if (null != sensorManager && null != shakeListener) {
            try {
                sensorManager.unregisterListener(shakeListener, sensor);
                sensor = null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void pauseCreative() {
        super.pauseCreative();
        // Setting triggered makes onSensorChanged ignore events while paused. resumeCreative
        // clears it.
        triggered = true;
        sendRemoveViewMessage();
    }

    @Override
    public void removeView() {
        super.removeView();
        onHide();
    }

    public void onHide() {
        // Posted to the main thread because it changes the overlay and shadow views. Both
        // removeView and finish call it.
        ThreadUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                if (adContainer != null) {
                    adContainer.setOverlayVisible(false);
                }
                ViewUtils3.setVisibilitySafe(shadow, View.GONE);
            }
        });
    }

    @Override
    public void resumeCreative() {
        super.resumeCreative();
        // Clearing triggered re-enables detection, but ignoreFirstShake keeps its value, so after
        // a hit the next motion only arms again.
        triggered = false;
        showCreative();
    }

    @Override
    public synchronized void cancelTimer() {
       try {
            // 存在对应的 h5 模板交互项时不取消计时
            if (!skipCheck) {
                // The timer keeps running when the vast ad lists an interact item whose interval
                // equals this ad's monitor value, with landing page "interact", summary
                // "file/h5_zip" and image value "int_tmpl". Every other case falls through to the
                // base cancel.
                if (data != null && data.getAdInfo() != null && null != vastAd) {
                    AdDetail adInfo = data.getAdInfo();
                    List<AdDetail> models = vastAd.getInteractItemInfos();
                    for (AdDetail detail : models) {
                        if (null != detail) {
                            if (adInfo.getMonitorUrl() == detail.getInterval()) {
                                if ("interact".equals(detail.getLandingPage())) {
                                    if ("file/h5_zip".equals(detail.getSummary())) {
                                        if ("int_tmpl".equals(detail.getImageUrl())) {
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // A set skipCheck bypasses the scan for this one call and is then reset, so the
                // following call checks again.
                skipCheck = false;
            }
            super.cancelTimer();
        } catch (Throwable e) {
            // Exceptions, such as a null item list, are printed, and the base cancel is then not
            // reached.
            e.printStackTrace();
        }

    }

    @Override
    public void onPrepareLayout() {
        // Without data, ad info or a container nothing is prepared, and the shadow keeps its
        // current state.
        if (null != data && data.getAdInfo() != null && adContainer != null) {
            AdDetail adInfo = data.getAdInfo();
            if (adInfo == null) {
                return;
            }
            adContainer.setOverlayVisible(true);
            // The container receives the expire-time value as its click type, the same value that
            // picks shake or twist here.
            adContainer.setContainerClickType(adInfo.getExpireTime());
            // 遮罩层
            adContainer.setContainerClickCallback(new ContainerLayout.ClickCallback() {
                @Override
                public void onEvent(String event) {
                    // Container events count as image clicks only while the widget is resumed.
                    // Plain clicks go to notifyClick with no extra data.
                    if (isResumed()) {
                        notifyImageClick();
                        sendTraceEvents(event, 3, vastAd);
                    }
                }

                @Override
                public void onClickEvent(View view, ClickEvent click, String path) {
                    notifyClick(view, click, null, path);
                }
            });
            // 加载背景图
            if (adInfo.getLoadTime() == 1) {
                // A load-time value of 1 takes the shadow view from the container and shows it. If
                // the container has none, the field becomes null and the method returns.
                shadow = adContainer.getWidgetShadow();
                if (shadow == null) {
                    return;
                }
                adContainer.showShadow();
                ViewUtils3.setVisibilitySafe(shadow, View.VISIBLE);
            } else {
                // Any other load-time value hides the shadow the widget already holds.
                ViewUtils3.setVisibilitySafe(shadow, View.GONE);
            }
        }
    }

    @Override
    public void finish() {
        // Stops sensor callbacks and hides the overlay and shadow. It also sets skipCheck, so a
        // later cancelTimer cancels without the template scan.
        super.finish();
        unregisterSensor();
        onHide();
        skipCheck = true;
    }



    /**
     * get the layout height / layout width
     */
    public final float getScreenRatio(Context context) {
        // Gives the short screen side over the long one, at most 1 in either orientation. Example:
        // 1080 by 1920 gives 0.5625.
        int width = DeviceUtils.getScreenWidth(context);
        int height = DeviceUtils.getScreenHeight(context);
        float ratio;
        if (width > height) {
            ratio = height * 1.0f / width;
        } else {
            ratio = width * 1.0f / height;
        }
        return ratio;
    }


    /**
     * if screen is landscape
     * we need adjust the width and height
     */
    public final float getSizeRatio(Context context) {
        // Returns the long side over the short side, at least 1. Example: a 1920 x 1080 mutual
        // view gives about 1.78. Without a mutual view the screen sides are used.
        return getLargeSide() * 1.0f / getSmallSide();
    }

    @Override
    public ImageView getImageView() {
        return contentImage;
    }

    /**
     * get the large side width and height
     */
    public final int getLargeSide() {
        // The fallback is the larger screen side. getMutual supplies the render view's long side
        // when present.
        int width = Math.max(DeviceInfo.getScreenWidth(context), DeviceInfo.getScreenHeight(context));
        if (adContainer != null && adContainer.getMutual() != null) {
            width = Math.max(adContainer.getMutual().getRenderViewWidth(), adContainer.getMutual().getRenderViewHeight());
        }
        return width;
    }

    /**
     * get the small side width or height
     */
    public final int getSmallSide() {
        // The render view's shorter side replaces the screen's when a mutual view exists. A zero
        // here makes getSizeRatio's float division return infinity, or NaN when both sides are
        // zero.
        int width = Math.min(DeviceInfo.getScreenWidth(context), DeviceInfo.getScreenHeight(context));
        if (adContainer != null && adContainer.getMutual() != null) {
            width = Math.min(adContainer.getMutual().getRenderViewWidth(), adContainer.getMutual().getRenderViewHeight());
        }
        return width;
    }

    /**
     * 点击上报
     */
    public final void trackClick(ClickEvent click, View v) {
        if (vastAd == null) {
            return;
        }
        // The ad is read once into a local, so the id and the static resource passed on come from
        // the same object.
        VASTAd currentVast = vastAd;
        AdClickHandler<VASTAd, AdContainer> clickHandler = new AdClickHandler<>(AdContext.getContext(), String.valueOf(currentVast.getVastAid()), currentVast);
        clickHandler.onAdClick(v, adContainer, click, currentVast.getCurrentStaticResource());
    }

    public void startMotionDetection() {
        if (null == data || data.getAdInfo() == null) {
            return;
        }
        // Re-arms detection: triggered is cleared, and the first qualifying motion after this only
        // arms.
        ignoreFirstShake = true;
        triggered = false;

        AdDetail adInfo = data.getAdInfo();
        if (adInfo == null) {
            return;
        }
        // The model is stored even for types other than 4 and 5, which then return without
        // registering a sensor.
        model = adInfo;
        if (4 != adInfo.getExpireTime() && 5 != adInfo.getExpireTime()) {
            return;
        }
        try {
            // Any earlier registration is removed first so repeated calls do not stack listeners.
            // The manager and the listener are created once and reused.
            unregisterSensor();
            if (null == sensorManager) {
                sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            }
            if (null == shakeListener) {
                shakeListener = new ShakeMotionListener();
            }
            // 进入摇一摇流程
            if (4 == adInfo.getExpireTime()) {
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            } else {
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            }
            sensorManager.registerListener(shakeListener, sensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
           // skipCheck is set only after registration returns. A failure is logged and leaves
           // skipCheck unchanged.
           skipCheck = true;
        } catch (Throwable e) {
            SourceKitLogger.log("TAG","regitster conner sensor exception");
        }
    }


    @Override
    public View createView(InteractWidgetConfig data) {
        // A null config or context gives no view. The drawee is built once and reused, and its
        // click type requires non-null ad info.
        if (null != data && context != null) {
            if (contentImage == null) {
                CreativeSimpleDraweeView drawee = new CreativeSimpleDraweeView(context);
                contentImage = drawee;
                drawee.setClickType(data.getAdInfo().getExpireTime());
                drawee.setTouch(new CreativeSimpleDraweeView.TouchListener() {
                    @Override
                    public void onClick(View v, ClickEvent clickEvent, String url) {
                        trackClick(clickEvent, v);
                    }

                    @Override
                    public void onReport(VASTAd vast, String url) {
                        // Reports only while resumed, and the trace uses the widget's vastAd
                        // rather than the vast passed in.
                        if (isResumed()) {
                            notifyImageClick();
                            sendTraceEvents(url, 3, vastAd);
                        }
                    }
                });
            }
            if (null != contentImage) {
                // With a video path set and no drawable loaded yet, the scale type becomes
                // CENTER_INSIDE. An image already shown keeps its scale type.
                if (data.getVideoPath() != null && !TextUtils.isEmpty(data.getVideoPath())
                        && contentImage.getDrawable() == null) {
                    contentImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            }
            return contentImage;
        }
        return null;
    }

    public void sendTraceEvents(String event, int requestTrackerType, VASTAd ad) {
        // Each trace template gets its placeholders filled and is sent on its own. Example:
        // "k=[EV_KEY]&a=[EV_V1]&s=[EV_V2]&t=[EV_V4]" with event "shake", slot 2 and type 3 becomes
        // "k=interact_ad&a=shake&s=2&t=3". Without data, [EV_V2] stays in the text. No ad, no
        // forwarder or no traces means nothing is sent.
        ReportForwarder reportForwarder = NetworkClientHolder.getInstance().getService();
        if (ad != null && reportForwarder != null) {
            List<String> traces = ad.getTraceCheck();
            if (traces == null || traces.size() <= 0) {
                return;
            }
            for (String trace : traces) {
                String loacalStaticStr = trace.replace("[EV_KEY]", "interact_ad")
                        .replace("[EV_V1]", event);
                if (data != null) {
                    loacalStaticStr = loacalStaticStr.replace("[EV_V2]", "" + data.getSlot());
                }
                loacalStaticStr = loacalStaticStr.replace("[EV_V4]", String.valueOf(requestTrackerType));
                reportForwarder.report(loacalStaticStr);
            }
        }
    }

    public void setSkipCheck(boolean skipCheck) {
        this.skipCheck = skipCheck;
    }

    @Override
    public void onLandscape() {
        super.onLandscape();
        if (null == data || data.getAdInfo() == null) {
            return;
        }
        // The stored layout params must be FrameLayout params, or the cast throws.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) data.getLayoutParams();
        if (params == null || null == parent) {
            return;
        }
        // Landscape uses the long side as width and the short side as height, taken from the
        // render view when there is one.
        int screenWidth = getLargeSide();
        int screenHeight = getSmallSide();
        int screenRealWidth = parent.getWidth();
        int screenRealHeight = parent.getHeight();

        // 调整位置
        float offsetX = data.getAdInfo().getClickType() * 1.0f * screenWidth / 100.0f + (screenRealWidth - screenWidth) * 1.0f / 2;
        // Offsets are percentages of those sides, and x also adds half the gap between the parent
        // width and the long side. Example: long side 1920, parent width 2000 and click-type 10
        // give 192 + 40 = 232. Show-type 5 with a short side of 1080 gives 54.
        float offsetY = data.getAdInfo().getShowType() * 1.0f * screenHeight / 100.0f;
        // 调整大小
        params.leftMargin = (int) offsetX;
        params.topMargin = (int) offsetY;
        // Width and height are the current params times the long-over-short ratio. For example,
        // 200 times 1920/1080 gives 355.
        params.width = (int) (params.width * getSizeRatio(context));
        params.height = (int) (params.height * getSizeRatio(context));
        // Gravity is pinned to top-left so the margins are measured from that corner.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        if (isResumed() && null != contentImage) {
            showCreative();
        }
    }

    @Override
    public void onPortrait() {
        super.onPortrait();
        if (null == data || data.getAdInfo() == null) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) data.getLayoutParams();
        if (params == null) {
            return;
        }
        int screenWidth = DeviceInfo.getScreenWidth(context);
        int screenHeight = DeviceInfo.getScreenHeight(context);
        if (screenWidth > screenHeight) {
            screenWidth = screenHeight;
        }
        // Portrait works from the short screen side and a 16:9 player height. Example: a width of
        // 1080 gives 1080 * 9 / 16 = 607 in integer math. Click-type 10 then gives x = 108, and
        // show-type 20 gives y = 121.
        int widgetHeight = screenWidth * 9 / 16;
        // 调整位置
        float offsetX = data.getAdInfo().getClickType() * 1.0f * screenWidth / 100.0f;
        float offsetY = data.getAdInfo().getShowType() * 1.0f * widgetHeight / 100.0f;
        // 调整大小
        params.leftMargin = (int) offsetX;
        params.topMargin = (int) offsetY;
        // Size comes from the detail's click-area and duration values, halved, converted from dp
        // and scaled by getScreenRatio, for example 0.5625 on a 1080 by 1920 screen. Gravity is
        // not changed here.
        params.width = (int) (DensityUtils.dp2px(context, data.getAdInfo().getClickArea() / 2) * getScreenRatio(context));
        params.height = (int) (DensityUtils.dp2px(context, data.getAdInfo().getDuration() / 2) * getScreenRatio(context));
        if (isResumed() && null != contentImage) {
            showCreative();
        }
    }

}
