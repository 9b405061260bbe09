/*
 * Drives a three-page onboarding guide inside the splash root layout. The constructor looks up the
 * guide views, and start() fills the pager with fixed pages and attaches a PageIndicatorListener.
 * Taps on the start button or the skip area go to the callbacks registered under onFinish and
 * onSkip. The static getters give the listener the indicators, start button, indicator group,
 * items and context.
 */
package com.rallerel.oversea.starter.ui.splash;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.core.content.res.ResourcesCompat;

import com.rallerel.oversea.starter.AppResources;
import com.rallerel.oversea.starter.entity.GuideListEntity;
import com.rallerel.oversea.starter.ui.guide.GuideAdapter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.MgViewPager;

import app.launch.stats.LaunchStats;

import java.util.ArrayList;
import java.util.List;

import app.util7.PrefsKeys;
import app.util7.ViewUtils2;

class GuidanceLogic implements SplashFlow {

    public static final boolean DEBUG_MODE = false;
    public static final String SKIP_EVENT   = "onSkip";
    public static final String FINISH_EVENT = "onFinish";
    /**
     * Preference key set to true as soon as the guide is shown.
     */
    public static final String GUIDE_SHOWN_KEY = "guide_showed_700";
    public static final float ALPHA_VISIBLE = 1.0f;
    public static final float ALPHA_HIDDEN  = 0.0f;
    /**
     * Fade duration that the page listener passes to AnimUtils when showing or hiding the start
     * button.
     */
    public static final long  ANIM_DURATION = 200;

    /**
     * Static, so every instance shares it; showGuidance and resetGuidanceShown both set it to
     * false.
     */
    public static boolean guidanceShown = false;

    public final FrameLayout rootLayout;
    public final Context context;

    public FrameLayout guideContainer;
    public MgViewPager viewPager;
    public LinearLayout indicatorGroup;
    public ImageView indicator1, indicator2, indicator3;
    public FrameLayout startButton;
    public RelativeLayout skipLayout;
    public List<GuideListEntity.DataBean> guideItems;

    public Callback2 skipCallback;
    public Callback2 finishCallback;

    /**
     * Views are resolved here, so root must already contain the guide layout, and any missing id
     * leaves its field null.
     */
    public GuidanceLogic(Context context, FrameLayout root) {
        this.context = context;
        this.rootLayout = root;
        initViews();
    }

    public static ImageView getIndicator1(GuidanceLogic logic) {
        return logic.indicator1;
    }

    public static ImageView getIndicator2(GuidanceLogic logic) {
        return logic.indicator2;
    }

    public static ImageView getIndicator3(GuidanceLogic logic) {
        return logic.indicator3;
    }

    public static FrameLayout getStartButton(GuidanceLogic logic) {
        return logic.startButton;
    }

    public static LinearLayout getIndicatorGroup(GuidanceLogic logic) {
        return logic.indicatorGroup;
    }

    public static List<GuideListEntity.DataBean> getGuideItems(GuidanceLogic logic) {
        return logic.guideItems;
    }

    public static Context getContext(GuidanceLogic logic) {
        return logic.context;
    }

    //region 引导页显示
    public static void resumePlayback() {
        // The guide time is reported and the start time reset only when launch stats have started.
        if (LaunchStats.getInstance().isStarted()) {
            LaunchStats.getInstance().reportGuideTime();
            LaunchStats.getInstance().resetStartTime();
        }
    }

    public static void resetGuidanceShown() {
        guidanceShown = false;
    }

    @WithTryCatchRuntime
    private void showGuidance() {
        // Stored before any view work, so it is written even when a later step throws.
        PrefsKeys.putBoolean(GUIDE_SHOWN_KEY, true);
        guideContainer.setVisibility(View.VISIBLE);

        guideItems = new ArrayList<>();
        Resources resources = context.getResources();

        // The three pages share one background image and title color and differ only in their
        // title and description strings; the listener's indicator array also has exactly three
        // entries.
        GuideListEntity.DataBean firstItem = new GuideListEntity.DataBean();
        firstItem.imageId = AppResources.drawable.bg_appstart;
        firstItem.title = resources.getString(AppResources.string.splash_guide_recommend_title);
        firstItem.desc = resources.getString(AppResources.string.splash_guide_recommend_desc);
        firstItem.titleColorId = AppResources.color.color_000000;
        guideItems.add(firstItem);

        GuideListEntity.DataBean secondItem = new GuideListEntity.DataBean();
        secondItem.imageId = AppResources.drawable.bg_appstart;
        secondItem.title = resources.getString(AppResources.string.splash_guide_meet_title);
        secondItem.desc = resources.getString(AppResources.string.splash_guide_meet_desc);
        secondItem.titleColorId = AppResources.color.color_000000;
        guideItems.add(secondItem);

        GuideListEntity.DataBean thirdItem = new GuideListEntity.DataBean();
        thirdItem.imageId = AppResources.drawable.bg_appstart;
        thirdItem.title = resources.getString(AppResources.string.splash_guide_interact_title);
        thirdItem.desc = resources.getString(AppResources.string.splash_guide_interact_desc);
        thirdItem.titleColorId = AppResources.color.color_000000;
        guideItems.add(thirdItem);

        viewPager.setAdapter(new GuideAdapter(context, guideItems));
        viewPager.setCurrentItem(0);

        // Posted, so the stats call runs on the UI thread after the work already queued on the
        // pager.
        viewPager.post(GuidanceLogic::resumePlayback);

        // Hidden at first; the listener shows it when the last page, index size() - 1 = 2, is
        // selected and hides it again on earlier pages.
        startButton.setVisibility(View.GONE);
        viewPager.addOnPageChangeListener(new PageIndicatorListener(this));

        // Sets the initial state for page 0: the first dot gets the cf drawable and the others get
        // the oval one, the same scheme the listener applies later.
        ViewUtils2.setBackground(indicator1, ResourcesCompat.getDrawable(context.getResources(), AppResources.drawable.bg_guide_indicator_cf, null));
        ViewUtils2.setBackground(indicator2, ResourcesCompat.getDrawable(context.getResources(), AppResources.drawable.bg_guide_indicator_oval, null));
        ViewUtils2.setBackground(indicator3, ResourcesCompat.getDrawable(context.getResources(), AppResources.drawable.bg_guide_indicator_oval, null));

        // Both views share one handler, which tells them apart by view id.
        startButton.setOnClickListener(this::onButtonClick);
        skipLayout.setOnClickListener(this::onButtonClick);

        guidanceShown = false;
    }
    //endregion

    //region SplashFlow 接口实现

    @Override
    public void registerCallback(String key, Callback2 callback) {
        // Keys other than onSkip and onFinish are ignored, and registering a key again replaces
        // the earlier callback.
        if (TextUtils.equals(key, SKIP_EVENT)) {
            skipCallback = callback;
        }
        else if (TextUtils.equals(key, FINISH_EVENT)) {
            finishCallback = callback;
        }
    }

    /**
     * Searches only inside rootLayout, returns null when the id is absent, and casts to whatever
     * type the caller assigns.
     */
    public <T extends View> T findView(@IdRes int id) {
        return rootLayout.findViewById(id);
    }
    //endregion

    public final void initViews() {
        guideContainer  = findView(AppResources.id.flGuide);
        viewPager       = findView(AppResources.id.vpGuide);
        indicatorGroup  = findView(AppResources.id.rgGuide);
        indicator1      = findView(AppResources.id.ivL1);
        indicator2      = findView(AppResources.id.ivL2);
        indicator3      = findView(AppResources.id.ivL3);
        startButton     = findView(AppResources.id.btnStart);
        skipLayout      = findView(AppResources.id.rlSkipGuide);
    }

    public final void onButtonClick(View v) {
        int id = v.getId();
        if (id == AppResources.id.btnStart) {
            // A click with no callback registered for that event does nothing.
            if (finishCallback != null) {
                finishCallback.call();
            }
        }
        else if (id == AppResources.id.rlSkipGuide) {
            if (skipCallback != null) {
                skipCallback.call();
            }
        }
    }

    @Override
    public void start() {
        // Each call rebuilds the items and adapter and adds another page listener to the pager.
        showGuidance();
    }
}
