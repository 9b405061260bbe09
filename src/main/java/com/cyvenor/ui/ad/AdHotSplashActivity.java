/*
 * Shows a full-screen splash ad when the app comes back from the background, then closes itself.
 * onResume sets the background and calls tryRenderAd, which waits for portrait orientation before
 * renderAd asks the shared AdsManagerHolder.adsManager to fill the container. Ad events come back
 * through InnerAdsListener to onAdListener, which finishes the page on failure, completion or
 * close, or after routing a jump. onStop finishes the page, and onDestroy stops, releases and
 * nulls the shared manager and clears the hot-splash flag that renderAd set. In landscape the
 * background is rebuilt from rotated layers of bg_appstart.
 */
package com.cyvenor.ui.ad;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConstants;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.BitmapUtils2;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.AwayAppType;
import com.teltenix.net.bean.CustomCalleLiaBean;
import com.cyvenor.common.jump.JumpKind;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.base.AdsManagerHolder;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class AdHotSplashActivity extends AppCompatActivity {
    public static final String TAG = "AdHotSplashActivity";

    private static final int MAX_RETRY_COUNT = 5;

    private ViewGroup adContainer;
    /**
     * Counts delayed retries while not in portrait; it is never reset, so retries spent on one
     * resume still count on later resumes.
     */
    private int retryCount;
    private LayerDrawable backgroundDrawable;
    /**
     * The same instance is always posted, so removeCallbacks can cancel a pending retry; the count
     * is raised before each retry.
     */
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            retryCount++;
            tryRenderAd();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_hot_splash);

        adContainer = findViewById(R.id.mgmi_boot_ad);

        changeFullScreen();

    }

    /**
     * Leaving the screen ends the splash for good, which leads on to onDestroy and destroyAd.
     */
    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }

    @WithTryCatchRuntime
    private void renderAd() {
        // Stays true until destroyAd resets it.
        GlobalConstants.isHotSplashShowing = true;
        MLog.i("0", TAG, StringUtil2.concat("renderAd ", "requestAds ", "in"));
        // 请求广告开屏，并加载到开屏容器中
        if (AdsManagerHolder.adsManager != null) {
            // The manager gets only a listener that weakly references this page; with no manager
            // there is no ad to show, so the page closes.
            AdsManagerHolder.adsManager.requestAds(adContainer, new InnerAdsListener(this));
        } else {
            finish();
        }
        MLog.i("0", TAG, StringUtil2.concat("renderAd ", "requestAds ", "out"));
    }

    @WithTryCatchRuntime
    public void onAdListener(AdsListener.AdsEventType type, CustomCalleLiaBean bean) {
        // Events that arrive after the page is closing or destroyed are dropped, so no navigation
        // starts from a dead page.
        if (isFinishing()) return;
        if (isDestroyed()) return;
        MLog.i("0", TAG, StringUtil2.concat("renderAd ", "onAdListener " + type.toString()));

        //标准广告回调
        if (type.equals(AdsListener.AdsEventType.AD_REQUEST_FAIL)) {
            // 请求广告失败，关闭页面
            finish();
        } else if (type.equals(AdsListener.AdsEventType.JUMP_SCHEMA)) {  // 跳转广告事件
            // A first-level channel jump needs kind channel, a non-empty jumpid and a childId that
            // is empty or parses to 0 (for example "0"); it goes through MainActivity with a
            // delayed-jump flag instead of jumping directly.
            if (bean != null
                    && !TextUtils.isEmpty(bean.jumpkind)
                    && JumpKind.from(bean.jumpkind).equals(JumpKind.KIND_CHANNEL)
                    && !TextUtils.isEmpty(bean.jumpid)
                    && (TextUtils.isEmpty(bean.childId) || NumberUtil.parseInt(bean.childId) == 0)) {
                LogUtil.log(TAG, "enterMain - jump to 1st level channel");
                Bundle bundle = new Bundle();
                bundle.putBoolean("extra_delay_jump", true);
                bundle.putString("jump_kind", bean.jumpkind);
                bundle.putString("jump_id", bean.jumpid);
                enterMain(bundle);
            } else {
                jumpFromMgmiAd(bean);
            }
            // The page closes after either jump path, even when jumpFromMgmiAd returned without
            // jumping; event types not listed here are ignored.
            finish();
        } else if (type.equals(AdsListener.AdsEventType.AD_FINISH)) {  // 播放完成
            finish();
        } else if (type.equals(AdsListener.AdsEventType.CLOSE_AD)) {
            finish();
        }

    }

    /**
     * Trace: not portrait and retryCount 0 posts a retry; each retry adds one, and at retryCount 6
     * (above 5) the ad renders anyway, about 600 ms later.
     */
    private void tryRenderAd() {
        try {
            // Reads orientation from the application context's configuration, not from this
            // activity.
            if (AppContext.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                renderAd();
            // 非竖屏时，延迟重试一段时间
            } else if (retryCount > MAX_RETRY_COUNT) {
                renderAd();
            } else {
                // Removing first keeps at most one retry pending when tryRenderAd runs from both
                // onResume and the runnable.
                adContainer.removeCallbacks(retryRunnable);
                adContainer.postDelayed(retryRunnable, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @WithTryCatchRuntime
    private void jumpFromMgmiAd(@Nullable CustomCalleLiaBean mgmiOnclickBean) {
        LogUtil.log(TAG, "jumpFromAd");
        if (mgmiOnclickBean == null) {
            return;
        }
        if (TextUtils.isEmpty(mgmiOnclickBean.jumpkind)) {
            LogUtil.log(TAG, "jumpFromAd - no jump kind");
            Log.d("mgmisdk","jumpFromMgmiAd000");
            return;
        }
        // Reached for a channel kind only when onAdListener did not route to MainActivity, such as
        // a channel with empty childId and empty jumpid; that case is dropped.
        if (JumpKind.from(mgmiOnclickBean.jumpkind).equals(JumpKind.KIND_CHANNEL)
                && TextUtils.isEmpty(mgmiOnclickBean.childId)) {
            Log.d("mgmisdk","jumpFromMgmiAd111");
            LogUtil.log(TAG, "jumpFromAd - jump to 2nd level channel but no channel id");
            return;
        } else {
            Log.d("mgmisdk","jumpFromMgmiAd111 jumpkind="+mgmiOnclickBean.jumpkind);
            ChannelIndexEntity.DataBean.ModuleDataBean data = new ChannelIndexEntity.DataBean.ModuleDataBean();
            data.jumpId = mgmiOnclickBean.jumpid;
            data.jumpKind = mgmiOnclickBean.jumpkind;
            data.childId = mgmiOnclickBean.childId;
            data.pageUrl = mgmiOnclickBean.pageUrl;
            // Stored as 1 when the away type is AWAY_APP_TYPE_NO, otherwise 0.
            data.adAwayAppType = mgmiOnclickBean.getAwayAppType() == AwayAppType.AWAY_APP_TYPE_NO ? 1 : 0;
            HashMap dataMap = new HashMap<>();
            // Marks the jump as coming from an ad for the Jumper.
            dataMap.put("is_ad", "is_ad");
            Jumper.getInstance().jumpFromChannel(this, data, dataMap);
        }
    }

    @WithTryCatchRuntime
    private void enterMain(@Nullable Bundle bundle) {
        // Reuses the launching intent so its extras carry over to MainActivity; the jump data is
        // nested under "extra_outside_jump_data".
        Intent intent = getIntent();
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(AdHotSplashActivity.this, MainActivity.class);
        if (bundle != null) {
            intent.putExtra("extra_outside_jump_data", bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setBackground();
        tryRenderAd();
        MLog.i("0", TAG, "ON_RESUME");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MLog.i("0", TAG, "ON_PAUSE");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rebuilds the background so the landscape or portrait version matches the new
        // orientation.
        setBackground();
        super.onConfigurationChanged(newConfig);
    }

    @WithTryCatchRuntime
    private void setBackground() {
        // Portrait uses the resource as is; only landscape gets the rotated layers.
        if (AppContext.getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            try {
                Drawable drawable = AppContext.getContext().getResources().getDrawable(R.drawable.bg_appstart);
                // Built once and cached, so later landscape calls reuse it until destroyAd drops
                // it; a non-layer drawable is used directly.
                if (backgroundDrawable == null && (drawable instanceof LayerDrawable)) {
                    LayerDrawable layerDrawable = (LayerDrawable) drawable;
                    // Layer 0 fills the view, layer 1 sits centered on the left and layer 2
                    // centered on the right.
                    backgroundDrawable = new LayerDrawable(
                            new Drawable[]{createLayerDrawable(getLayerDrawable(layerDrawable, 0), 0),
                                    createLayerDrawable(getLayerDrawable(layerDrawable, 1), Gravity.CENTER_VERTICAL | Gravity.LEFT),
                                    createLayerDrawable(getLayerDrawable(layerDrawable, 2), Gravity.CENTER_VERTICAL | Gravity.RIGHT)}
                    );
                    // Moves the right-hand layer 30 dp in from the right edge.
                    backgroundDrawable.setLayerInset(2, 0, 0, ScreenUtil.dip2px((Context) this, 30.0F), 0);
                }
                adContainer.setBackground(backgroundDrawable != null ? backgroundDrawable : drawable);
            } catch (Exception e) {
                // Any failure while building falls back to the plain resource.
                adContainer.setBackgroundResource(R.drawable.bg_appstart);
            }
        } else {
            adContainer.setBackgroundResource(R.drawable.bg_appstart);
        }
    }

    @Nullable
    @WithTryCatchRuntime
    private BitmapDrawable createLayerDrawable(@Nullable Drawable sourceDrawable, int gravity) {
        // Anything other than a bitmap drawable gives null.
        if (!(sourceDrawable instanceof BitmapDrawable)) {
            return null;
        }
        // 逆时针旋转90度
        Bitmap bitmap = ((BitmapDrawable) sourceDrawable).getBitmap();
        Matrix matrix = new Matrix();
        matrix.setRotate(-90);
        // Rotating by -90 degrees swaps the sides, so a 100x200 source becomes 200x100; the final
        // true turns on filtering.
        Bitmap rotateBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, sourceDrawable.getIntrinsicWidth(), sourceDrawable.getIntrinsicHeight(), matrix, true);
        BitmapDrawable layerDrawable = new BitmapDrawable(getResources(), rotateBitmap);
        // A gravity of 0 leaves the drawable with its default gravity.
        if (gravity != 0) {
            layerDrawable.setGravity(gravity);
        }
        return layerDrawable;
    }

    @Nullable
    @WithTryCatchRuntime
    private BitmapDrawable getLayerDrawable(@Nullable LayerDrawable layerDrawable, int index) {
        try {
            // A wrong layer type or an index past the last layer is caught and gives null.
            return layerDrawable == null ? null : (BitmapDrawable) layerDrawable.getDrawable(index);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        destroyAd();
        super.onDestroy();
    }

    @WithTryCatchRuntime
    private void destroyAd() {
        GlobalConstants.isHotSplashShowing = false;
        destoryLandBackground();
        try {
            if (AdsManagerHolder.adsManager != null) {
                // Stopped, then released, then nulled, so the next hot start needs a new manager
                // in the holder.
                AdsManagerHolder.adsManager.stop();
                AdsManagerHolder.adsManager.release();
                AdsManagerHolder.adsManager = null;
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        try {
            if (adContainer != null) {
                // Cancels any pending orientation retry so it cannot run after destroy.
                adContainer.removeCallbacks(retryRunnable);
                adContainer.removeAllViews();
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    @WithTryCatchRuntime
    private void destoryLandBackground() {
        // Only drops the cached reference; the rotated bitmaps are not recycled here.
        backgroundDrawable = null;
    }

    @WithTryCatchRuntime
    private void destoryLayerItem(int index) {
        BitmapDrawable drawable = getLayerDrawable(backgroundDrawable, index);
        if (drawable != null) {
            BitmapUtils2.recycle(drawable.getBitmap());
        }
    }

    /**
     * 全屏沉浸式
     */
    @WithTryCatchRuntime
    private void changeFullScreen() {
        View decorView = getWindow().getDecorView();
        // ORs onto the current flags so those already set are kept.
        int uiOptions = decorView.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // 全屏
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY //沉浸式粘着
                ;
        // Lets the window extend past the screen decor areas.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        decorView.setSystemUiVisibility(uiOptions);

    }

    /**
     * 通过弱引用将广告回调转发给页面
     */
    static class InnerAdsListener extends AdsListener {
        /**
         * Weak, so the ad manager holding this listener does not keep a finished page in memory.
         */
        final WeakReference<AdHotSplashActivity> activityRef;

        InnerAdsListener(AdHotSplashActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        @WithTryCatchRuntime
        public void onAdListener(AdsEventType type, @Nullable CustomCalleLiaBean bean) {
            // Events are forwarded only while the page is still reachable; otherwise they are
            // dropped.
            if (activityRef.get() != null) {
                activityRef.get().onAdListener(type, bean);
            }
        }
    }
}
