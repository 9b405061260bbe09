/*
 * A layout that shows a credit mission: a text, a pair of award text views, an externally supplied
 * loading view, and a progress border drawn by a draw helper. load creates a request, and the
 * request later hands missions to onMissionGet. A new mission is adopted only once the current one
 * is cleared; until then it waits in pendingMission for onCheckMission. Adopting a mission either
 * starts it at once or first plays the award show and hide animations, and their end listeners
 * then start it. The flags stopped, paused, pausedByBackground and animateOnStart gate the notify
 * methods, which are called by network changes, media playback and pause or resume.
 */
package com.rallerel.oversea.ralnotix.credit.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network.NetworkListener;
import app.network.NetworkMonitor;
import credit.CreditReporter;
import app.http.trace.HttpClient;
import app.util7.ScreenUtil;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.credit.anim.RalnotixCreditDrawHelper;
import com.rallerel.oversea.ralnotix.credit.anim.RalnotixCreditFrameAnim;
import com.rallerel.oversea.ralnotix.credit.mission.RalnotixCreditMission;
import com.rallerel.oversea.ralnotix.credit.mission.RalnotixCreditUnLogon;
import com.rallerel.oversea.ralnotix.credit.request.RalnotixCreditRequest;
import com.rallerel.oversea.ralnotix.credit.tiker.RalnotixCreditTickerMap;
import com.rallerel.oversea.lansaza.widget.LoadingAnimationView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class RalnotixCreditWidget extends SkinnableRelativeLayout {

    /**
     * Asked whether media is in effect before a mission starts, told when media stops, and fed the
     * interval by tick.
     */
    public final RalnotixCreditTickerMap tickerMap = new RalnotixCreditTickerMap();
    public RalnotixCreditDrawHelper drawHelper;
    public RalnotixCreditFrameAnim frameAnim;
    public RalnotixCreditMission mission;
    /**
     * 准备加载的任务，等待重新开始执行
     */
    public RalnotixCreditMission pendingMission;
    public RalnotixCreditRequest request;
    /**
     * Set true by notifyMissionPause and false by the start methods. Its inverse is passed to
     * misssionStart, and resumeFromPause restarts only while it is false.
     */
    public boolean animateOnStart = true;
    public boolean pausedByBackground = false;
    /**
     * Set only by notifyMissionError. Once it is set, the pause, start, stop and resume methods
     * return early.
     */
    public boolean paused;
    /**
     * Set by onNonNetWork and cleared by notifyMissionStart(). While it is true, pause, stop, the
     * three-argument start and resumeFromPause do nothing.
     */
    public boolean stopped;
    public TextView textView;
    public LoadingAnimationView loadingView;
    public TextView creditAddText;
    public TextView creditAddTextAnim;
    public CreditReporter reporter;

    public RalnotixCreditWidget(@NonNull Context context) {
        this(context, null);
    }

    public RalnotixCreditWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RalnotixCreditWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor ends here. Field initializers, including networkListener, run
     * after super returns and before init, so the listener registered in init is already set.
     */
    public RalnotixCreditWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @WithTryCatchRuntime
    private void init(Context context) {
        // A 2 dp stroke with round caps, handed to the draw helper in dispatchDraw, draw, shrink
        // and onSizeChanged.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenUtil.toPixelsFromDp(context, 2.0F));
        paint.setStrokeCap(Paint.Cap.ROUND);
        drawHelper = new RalnotixCreditDrawHelper(this);
        drawHelper.prepare();
        // With attachToRoot set to true, inflate returns this layout itself, so the lookups below
        // search its newly added children.
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes2.layout_jbp_credit_widget_layout, this, true);
        textView = view.findViewById(AppResources.IdRes2.textView);
        creditAddText = view.findViewById(AppResources.IdRes2.credit_add_text);
        creditAddTextAnim = view.findViewById(AppResources.IdRes2.credit_add_text_anim);
        NetworkMonitor.getInstance().addListener(networkListener);
    }

    public NetworkListener networkListener = new NetworkListener() {
        @Override
        public void onNetworkChanged(int i) {
            // network type 2 is handled as having no network
            if (i == 2) {
                onNonNetWork();
            } else {
                stopped = false;
                notifyMissionStart();
            }
        }
    };

    /**
     * Builds a new frame animation, with image reset, only when none is running and the mission
     * has both the track path and the credit key that startFrameAnim reads.
     */
    @WithTryCatchRuntime
    public void notifyAnim() {
        if (frameAnim != null && frameAnim.isRunning()) {
            return;
        }
        if (mission != null && !TextUtils.isEmpty(mission.getTrackPath())
                && !TextUtils.isEmpty(mission.getCreditKey())) {
            startFrameAnim(true);
        }
    }

    public void destroy() {
        NetworkMonitor.getInstance().removeListener(networkListener);
        if (mission != null) {
            mission.onMissonDestroy();
        }
    }

    /**
     * The pause must come first, because notifyMissionPause returns early once paused is true; in
     * the reverse order the mission would never be paused.
     */
    @WithTryCatchRuntime
    public void notifyMissionError() {
        notifyMissionPause();
        paused = true;
    }

    /**
     * A full pause sets animateOnStart and clears pausedByBackground, so resumeFromPause will not
     * restart the mission afterwards.
     */
    @WithTryCatchRuntime
    public void notifyMissionPause() {
        if (stopped) {
            return;
        }
        if (paused) {
            return;
        }
        animateOnStart = true;
        pausedByBackground = false;
        if (mission != null) {
            mission.notifyMissionPause();
        }
    }

    /**
     * A temporary pause: only pausedByBackground is set, so resumeFromPause can restart the
     * mission if the last start cleared animateOnStart.
     */
    @WithTryCatchRuntime
    public void notifyMissionPauseForWhile() {
        if (stopped) {
            return;
        }
        if (paused) {
            return;
        }
        pausedByBackground = true;
        if (mission != null) {
            mission.notifyMissionPause();
        }
    }

    /**
     * The flags are reset even when the ticker map reports that this page, id and type are not in
     * effect; only the call to the mission depends on that check.
     */
    @WithTryCatchRuntime
    public void notifyMissionStart(String page, String id, int type) {
        if (stopped) {
            return;
        }
        if (paused) {
            return;
        }
        animateOnStart = false;
        pausedByBackground = false;
        if (tickerMap.isEffectMedia(page, id, type)) {
            if (mission != null) {
                mission.notifyMissionStart();
            }
        }
    }

    /**
     * Unlike the three-argument start, this clears stopped instead of returning on it, and it
     * calls tryResume on the mission.
     */
    @WithTryCatchRuntime
    public void notifyMissionStart() {
        if (paused) {
            return;
        }
        stopped = false;
        animateOnStart = false;
        pausedByBackground = false;
        if (tickerMap.isEffectMedia()) {
            if (mission != null) {
                mission.tryResume();
            }
        }
    }

    @WithTryCatchRuntime
    public void notifyMissionStop(String page, String id, int type) {
        if (stopped) {
            return;
        }
        if (paused) {
            return;
        }
        // The media is stopped in the ticker map before the full pause.
        tickerMap.stopMedia(page, id, type);
        notifyMissionPause();
    }

    @WithTryCatchRuntime
    public void notifyMissionStop() {
        if (stopped) {
            return;
        }
        if (paused) {
            return;
        }
        tickerMap.stopMedia();
        notifyMissionPause();
    }

    /**
     * Uses the waiting mission if there is one; otherwise it replays the start path for the
     * current mission.
     */
    @WithTryCatchRuntime
    public void onCheckMission() {
        if (pendingMission != null) {
            onMissionGet(pendingMission);
        } else {
            startMissionWithAnim();
        }
        pendingMission = null;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Ignored when detached or given null. While the current mission is not cleared, the new one
     * replaces whatever is waiting in pendingMission; otherwise the old mission is cleared, and
     * the new one becomes current, is shown and is started.
     */
    @WithTryCatchRuntime
    public void onMissionGet(RalnotixCreditMission mission) {
        if (!isAttachedToWindow()) {
            return;
        }
        if (mission == null) {
            return;
        }
        if (this.mission != null && !this.mission.isCleared()) {
            pendingMission = mission;
        } else {
            if (this.mission != null) {
                this.mission.missionClear();
            }
            this.mission = mission;
            setVisibility(VISIBLE);
            startMissionWithAnim();
        }
    }

    /**
     * Calling notifyMissionError also sets paused, so after this the widget ignores further pause,
     * start and stop notifications.
     */
    public void onErrorAndHide() {
        stopFrameAnim();
        notifyMissionError();
        setVisibility(GONE);
    }

    /**
     * Dropping the mission here makes onMissionGet adopt the reply without clearing an old
     * mission, and makes refreshVisibility switch to the not-logged-on mission in the meantime.
     */
    @WithTryCatchRuntime
    public synchronized void load(HttpClient taskStarter) {
        setVisibility(GONE);
        mission = null;
        request = new RalnotixCreditRequest(taskStarter, this);
        request.getCreditMission();
    }

    /**
     * With no mission, the widget switches to the not-logged-on mission but is still hidden, which
     * overrides the VISIBLE set by forceSwitchMission. A not-logged-on mission is also hidden, and
     * any other mission keeps its visibility.
     */
    public void refreshVisibility() {
        if (mission == null) {
            switchToUnLogon();
            setVisibility(GONE);
        } else if (mission instanceof RalnotixCreditUnLogon) {
            setVisibility(GONE);
        }
    }

    public void reportMissionState() {
        if (reporter != null) {
            reporter.onSelectedReport();
        }
    }

    /**
     * A running mission gets its border redrawn right after its progress colour is reset.
     */
    @Override
    public void applyGrayMode() {
        super.applyGrayMode();
        resetAnimImage();
        if (mission != null) {
            mission.resetProgressColor();
            if (mission.isRunning()) {
                draw();
            }
        }
    }

    public void resetAnimImage() {
        if (mission != null) {
            mission.resetAnimImage();
        }
    }

    /**
     * 完成任务
     */
    @WithTryCatchRuntime
    public void completeMission() {
        reportCompleteMission();
        // request is null until the first load, and then nothing is sent.
        if (request != null) {
            request.missionComplete();
        }
    }

    @WithTryCatchRuntime
    private void reportCompleteMission() {
    }

    /**
     * loadingView is supplied by setImageIcon rather than found in the layout, so its visibility
     * is mirrored on every change.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (loadingView != null) {
            loadingView.setVisibility(visibility);
        }
    }

    /**
     * startMissionWithAnim plays the award animation only when creditAddText ends up non-empty.
     */
    @WithTryCatchRuntime
    public void setCreditText(String awardText) {
        if (creditAddText != null) {
            creditAddText.setText(awardText);
        }
        if (creditAddTextAnim != null) {
            creditAddTextAnim.setText(awardText);
        }
    }

    /**
     * Clears the award text of the finished round: the next mission's answer sets its own, and
     * only a non-empty award text plays the number animation when that mission starts.
     */
    public void setCreditTextPoint() {
        setCreditText("");
    }

    @WithTryCatchRuntime
    public boolean tick(int interval) {
        return tickerMap.tick(interval);
    }

    /**
     * A one-shot flag: dispatchDraw leaves out the progress border for the next pass only and then
     * resets it.
     */
    public void skipNextDraw() {
        skipDraw = true;
    }

    public boolean skipDraw;

    /**
     * Layering order: the background goes under the children, the border background over them, and
     * the progress border on top.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        if (drawHelper != null) {
            drawHelper.onDrawBg(canvas);
        }
        super.dispatchDraw(canvas);
        if (drawHelper != null) {
            drawHelper.onDrawBorderBg(canvas);
        }
        if (!skipDraw) {
            if (drawHelper != null) {
                drawHelper.onDrawBorder(canvas, paint);
            }
        }
        skipDraw = false;
    }

    public Paint paint;

    /**
     * The border is advanced from the mission's elapsed and total time. postInvalidate may be
     * called off the UI thread; shrink uses invalidate, which needs the UI thread, and shrinkForce
     * is its posting variant.
     */
    @WithTryCatchRuntime
    public void draw() {
        if (drawHelper != null && mission != null) {
            drawHelper.increase(paint, mission.getElapsed(), mission.getTotalTime());
            postInvalidate();
        }
    }

    @WithTryCatchRuntime
    public void shrink() {
        if (drawHelper != null && mission != null) {
            drawHelper.shrink(paint, mission.getElapsed(), mission.getTotalTime());
            invalidate();
        }
    }

    @WithTryCatchRuntime
    public void shrinkForce() {
        if (drawHelper != null && mission != null) {
            drawHelper.shrink(paint, mission.getElapsed(), mission.getTotalTime());
            postInvalidate();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (drawHelper != null) {
            drawHelper.onSizeChange(paint, w, h, oldw, oldh);
        }
    }

    /**
     * Holds whichever show or hide set was started last; each start overwrites it.
     */
    public AnimatorSet animatorSet;

    /**
     * Trace: after a 700 ms delay, the text and loading view fade out over 200 ms. Then four
     * animators start together, and the longest, the 400 ms alpha pulse, sets the end. The set
     * therefore ends about 700 + 200 + 400 = 1300 ms after the call, and
     * CreditWidgetSetEndListener takes over.
     */
    @WithTryCatchRuntime
    public void startNumShowAnim() {
        if (!isAttachedToWindow()) {
            stopFrameAnim();
            return;
        }
        ValueAnimator textAlphaAnimator = ValueAnimator.ofFloat(1, 0);
        textAlphaAnimator.addUpdateListener(new CreditWidgetFadeOutListener(this));
        textAlphaAnimator.setDuration(200);

        ValueAnimator addTextAlphaAnimator = ValueAnimator.ofFloat(0, 1);
        addTextAlphaAnimator.addUpdateListener(new CreditWidgetAddAlphaListener(this));
        addTextAlphaAnimator.setDuration(200);

        // Alpha goes 0, 1, 0, so the enlarged copy flashes and vanishes while the other award view
        // stays visible.
        ObjectAnimator addTextAlphaAnimator2 = ObjectAnimator.ofFloat(creditAddTextAnim, View.ALPHA, 0f, 1f, 0f);
        addTextAlphaAnimator2.setDuration(400);

        ValueAnimator addTextSizeAnimator = ValueAnimator.ofFloat(0, 24);
        addTextSizeAnimator.addUpdateListener(new CreditWidgetAddSizeListener(this));
        addTextSizeAnimator.setDuration(200);

        ValueAnimator animTextSizeAnimator = ValueAnimator.ofFloat(0, 36);
        animTextSizeAnimator.addUpdateListener(new CreditWidgetAddAnimSizeListener(this));
        animTextSizeAnimator.setDuration(300);

        animatorSet = new AnimatorSet();
        animatorSet.addListener(new CreditWidgetSetEndListener(this));
        animatorSet.play(addTextAlphaAnimator).with(addTextAlphaAnimator2)
                .with(addTextSizeAnimator).with(animTextSizeAnimator)
                .after(textAlphaAnimator);
        animatorSet.setStartDelay(700);
        animatorSet.start();
    }

    /**
     * There is no attach check here; CreditWidgetStartEndListener checks before starting the
     * mission. The set's 300 ms duration is applied to both children, so after the 200 ms delay
     * the award fades out while the text fades in, ending about 500 ms after the call.
     */
    @WithTryCatchRuntime
    public void startNumHideAnim() {
        ValueAnimator addTextAlphaAnimator = ValueAnimator.ofFloat(1, 0);
        addTextAlphaAnimator.addUpdateListener(new CreditWidgetAddFadeListener(this));

        ValueAnimator textAlphaAnimator = ValueAnimator.ofFloat(0, 1);
        textAlphaAnimator.addUpdateListener(new CreditWidgetFadeInListener(this));

        animatorSet = new AnimatorSet();
        animatorSet.addListener(new CreditWidgetStartEndListener(this));
        animatorSet.setDuration(300);
        animatorSet.play(textAlphaAnimator).with(addTextAlphaAnimator);
        animatorSet.setStartDelay(200);
        animatorSet.start();
    }

    /**
     * Both branches end with onMissionSet followed by misssionStart(!animateOnStart). With award
     * text, the animation end listeners make these calls; without it, they run at once.
     */
    @WithTryCatchRuntime
    private void startMissionWithAnim() {
        if (!isAttachedToWindow()) {
            return;
        }
        if (creditAddText != null
                && !TextUtils.isEmpty(creditAddText.getText())) {
            startNumShowAnim();
        } else {
            stopFrameAnim();
            if (mission != null) {
                mission.onMissionSet();
                mission.misssionStart(!animateOnStart);
            }
        }
    }

    /**
     * stopped is set only after the pause, because notifyMissionPause returns early once stopped
     * is true.
     */
    @WithTryCatchRuntime
    private void onNonNetWork() {
        notifyMissionPause();
        stopped = true;
    }

    public void startFrameAnim() {
        startFrameAnim(false);
    }

    /**
     * Any running animation is stopped first. A null mission throws inside the try, and the
     * exception is only logged.
     */
    public void startFrameAnim(final boolean resetImage) {
        try {
            stopFrameAnim();
            frameAnim = new RalnotixCreditFrameAnim(loadingView,
                    mission.getTrackPath(), mission.getCreditKey());
            // On API levels below Q one-shot is turned off; from Q on, the animation keeps its own
            // setting.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                frameAnim.setOneShot(false);
            }
            frameAnim.setFrameListener(new LoadingAnimationView.FrameListener() {
                @Override
                public void onFrameStart() {

                }

                @Override
                public void onFrameEnd() {
                    // notifyAnim passes true, and the parameterless overload passes false.
                    if (resetImage) {
                        resetAnimImage();
                    }
                }
            });
            frameAnim.startAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions are logged and swallowed, so callers such as the animator end listener carry on.
     */
    public void stopFrameAnim() {
        try {
            if (frameAnim != null) {
                frameAnim.stopAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void switchToUnLogon() {
        forceSwitchMission(new RalnotixCreditUnLogon(this, new RalnotixCreditMission.MissionConfig()));
    }

    /**
     * Unlike onMissionGet, this clears the current mission even if it is not yet cleared, and
     * starts the new one with true, ignoring animateOnStart and the award animation.
     */
    @WithTryCatchRuntime
    private void forceSwitchMission(RalnotixCreditMission mission) {
        if (!isAttachedToWindow()) {
            return;
        }
        stopFrameAnim();
        if (this.mission != null) {
            this.mission.missionClear();
        }
        this.mission = mission;
        mission.onMissionSet();
        setVisibility(VISIBLE);
        this.mission.misssionStart(true);
    }

    /**
     * Restarts only after notifyMissionPauseForWhile, when pausedByBackground is set and
     * animateOnStart is false. The flag is cleared even when nothing is restarted.
     */
    public void resumeFromPause() {
        if (stopped) {
            return;
        }
        if (paused) {
            return;
        }
        if (pausedByBackground) {
            pausedByBackground = false;
            if (!animateOnStart) {
                if (mission != null) {
                    mission.notifyMissionStart();
                }
            }
        }
    }

    public void setReporter(CreditReporter reporter) {
        this.reporter = reporter;
    }

    /**
     * The old view is hidden; the new view's visibility is left unchanged until the next
     * setVisibility call.
     */
    public void setImageIcon(LoadingAnimationView imageView) {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        loadingView = imageView;
    }
}
