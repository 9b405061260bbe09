/*
 * Reads every file in the "refresh" assets folder and sorts the files by the number in their
 * names. It turns them into FrameDrawables that a LoadingAnimationView plays in a loop. It also
 * runs two endless horizontal translation animators on a pair of background views to make a
 * scrolling strip. The started animators are kept in a list so a later start or stop can cancel
 * them. Instances come from create, which returns null below Android O or when loading fails, so
 * callers must check the result. The start and stop methods do nothing while no frames were
 * loaded.
 */
package com.mirevio.vipcommon.widget.refresh;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.refresh.FrameDrawable;
import com.cyvenor.widget.refresh.LoadingAnimationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util7.Logger2;

import app.player3.ResourceIds;

/**
 * 刷新loading的帧动画
 */
public class MgRefreshLoadingHelper {
    public static final String LOG_TAG = "MangoRefreshLoadingHelper";
    public static final String ASSET_FOLDER = "refresh";

    /**
     * Captures the text between "refresh_" and the following extension, e.g. "12" from
     * "refresh_12.png"; the lookarounds keep the prefix and suffix out of the match.
     */
    public final String framePatternRegex = String.format("(?<=%s_).*(?=.png)", ASSET_FOLDER);
    public final Pattern framePattern = Pattern.compile(framePatternRegex);

    public final LoadingAnimationView animationView;
    public List<FrameDrawable> frameDrawables;

    /**
     * Holds the running background animators so that initLoadingBg or stopLoadingBgViewAnimation
     * can cancel them later.
     */
    public final List<ObjectAnimator> animators = new ArrayList<>();

    public MgRefreshLoadingHelper(@NonNull LoadingAnimationView animationView) throws Exception {
        this.animationView = animationView;
        this.animationView.setDuration(40);
        this.animationView.setOneShot(false);
        // An IOException from listing assets or a NumberFormatException from the sort comparator
        // propagates out of here; create turns either into null.
        loadFrames(this.animationView.getContext());
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Returns null for a null view, below Android O, or when loading throws.
     */
    public static MgRefreshLoadingHelper create(LoadingAnimationView animationView) {
        if (animationView == null)
            return null;
        try {
            if (isSupported())
                return new MgRefreshLoadingHelper(animationView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final boolean isUnavailable() {
        // True when the folder held no files, in which case startAnimation and stopAnimation
        // return false without touching the view.
        return this.frameDrawables == null || this.frameDrawables.isEmpty() || this.animationView == null;
    }

    public final void loadFrames(Context context) throws Exception {
        String[] frames = context.getAssets().list(ASSET_FOLDER);
        if (frames == null)
            return;

        // Arrays.asList wraps the array without copying, so the sort reorders the listed names in
        // place.
        List<String> frameList = Arrays.asList(frames);
        // sort by frame index
        Collections.sort(frameList, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                Matcher lhsMatcher = framePattern.matcher(lhs);
                Matcher rhsMatcher = framePattern.matcher(rhs);
                // Names are ordered by numeric index, so "refresh_2.png" (2 - 10 = -8) comes
                // before "refresh_10.png", unlike plain string order; if either name has no match
                // the pair compares equal.
                if (lhsMatcher.find() && rhsMatcher.find())
                    return Integer.parseInt(lhsMatcher.group()) - Integer.parseInt(rhsMatcher.group());
                return 0;
            }
        });

        frameDrawables = new ArrayList<>();
        for (String frame : frameList) {
            // Each file becomes a drawable addressed by its path inside assets, e.g.
            // "refresh/refresh_1.png".
            FrameDrawable fd = new FrameDrawable(ASSET_FOLDER + "/" + frame);
            frameDrawables.add(fd);
        }
    }

    public void initLoadingBg(@NonNull View loadingBgView) {
        if (loadingBgView.getVisibility() != View.VISIBLE) {
            loadingBgView.setVisibility(View.VISIBLE);
        }
        View bgFrame = loadingBgView.findViewById(ResourceIds.ViewIds.ic_loading_bg);
        View bgFrame1 = loadingBgView.findViewById(ResourceIds.ViewIds.ic_loading_bg1);
        // Posted so it runs after layout, when the measured width of bgFrame is known.
        loadingBgView.post(new Runnable() {
            @Override
            public void run() {
                int frameWidth = bgFrame.getMeasuredWidth();
                // Earlier animators are cancelled and their references dropped here.
                if (!animators.isEmpty()) {
                    stopLoadingBgViewAnimation();
                }
                // Both frames move one frame width in step, one from 0 to w and the other from -w
                // to 0, so the second fills the space the first leaves and the strip appears to
                // scroll without a gap.
                startTranslationXAnimation(bgFrame, 0, frameWidth);
                startTranslationXAnimation(bgFrame1, -frameWidth, 0);
            }
        });
    }

    @WithTryCatchRuntime
    private void startTranslationXAnimation(View v, float translationStart, float translationEnd) {
        // The default background is set only when none is present, so a background set in layout
        // or code is kept.
        if (v.getBackground() == null) {
            v.setBackgroundResource(ResourceIds.DrawableIds.vipcom_icon_loading_bg);
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "translationX",
                translationStart, translationEnd);
        // Each pass takes 14000 ms at constant speed and repeats indefinitely, so only a cancel
        // stops it.
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setDuration(14 * 1000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.start();
        animators.add(objectAnimator);
    }

    @WithTryCatchRuntime
    public boolean startAnimation() {
        if (isUnavailable())
            return false;

        // Frames are attached again on every start, before the listener is set and playback
        // begins.
        this.animationView.addFrameDrawable(frameDrawables);
        this.animationView.setOnFrameListener(new LoadingAnimationView.OnFrameListener() {
            @Override
            public void onFrameStart() {
                Logger2.debug(LOG_TAG, "start");
            }

            @Override
            public void onFrameEnd() {
                Logger2.debug(LOG_TAG, "end");
            }
        });
        this.animationView.start();
        return true;
    }

    @WithTryCatchRuntime
    public boolean stopAnimation() {
        if (isUnavailable())
            return false;

        this.animationView.stop();
        // The listener is cleared after stopping so no frame callbacks stay attached to the view.
        this.animationView.setOnFrameListener(null);
        return true;
    }

    @WithTryCatchRuntime
    public void stopLoadingBgViewAnimation() {
        if (animators.isEmpty())
            return;
        // Removing through the iterator empties the list during the walk without a
        // ConcurrentModificationException.
        Iterator<ObjectAnimator> iter = animators.iterator();
        while (iter.hasNext()) {
            ObjectAnimator animator = iter.next();
            if (animator != null) {
                animator.cancel();
            }
            iter.remove();
        }
    }

}
