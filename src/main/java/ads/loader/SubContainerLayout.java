/*
 * Wraps an ad view parent in two nested full-size FrameLayouts and resizes the outer one so the ad
 * content follows a player's video size and screen mode. The updateLayout overloads read the
 * full-screen state and video size from an AdsListener, compute new FrameLayout.LayoutParams and
 * set them on outerLayout. The four-argument form uses computeLayoutParamsV3, and the others go
 * through computeLayoutParams with a mode. Both computations keep the last sizes in rectWidth,
 * rectHeight, parentWidth and parentHeight. They report unusual inputs through EventReporter up to
 * three times between calls to reset, which clears errorCount.
 */
package ads.loader;

import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.report3.EventReporter;
import app.util6.DeviceUtils;
import app.util6.ViewUtils3;
import com.renvivel.mgutil.SourceKitLogger;
import com.teltenix.ads.api.AdsListener;

public class SubContainerLayout {
    @NonNull
    public ViewGroup viewParent;   //当前UI容器的父容器
    public ViewGroup outerLayout;  //UI容器父容器，通过高宽比自适应保持比例的容器
    public ViewGroup innerLayout;  //UI容器

    public int parentWidth = 0;  //父容器宽度
    public int parentHeight = 0; //父容器高度
    /**
     * Written by both computations and read by isWidthMatching and by the no-change check in
     * computeLayoutParams; volatile makes each write visible to other threads.
     */
    public volatile int rectWidth = 0; //render显示的UI容器宽度
    public volatile int rectHeight = 0; //render显示的UI容器高度

    public String source;   //广告来源
    /**
     * Limits EventReporter calls: a report happens only while it is 0, 1 or 2, so there are at
     * most three until reset clears it.
     */
    public int errorCount = 0; //错误上报次数

    public SubContainerLayout(@NonNull ViewGroup parent) {
        viewParent = parent;
        if (viewParent != null) {
            // The inner layout sits in the outer one and the outer one in the parent, both
            // MATCH_PARENT; with a null parent nothing is built and both stay null.
            innerLayout = new FrameLayout(viewParent.getContext());
            innerLayout.setClickable(false);
            outerLayout = new FrameLayout(parent.getContext());
            ViewUtils3.addViewWithParams(outerLayout, innerLayout,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ViewUtils3.addViewWithParams(parent, outerLayout,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void reset() {
        errorCount = 0;
        // Besides clearing errorCount so that reports can start again, reset detaches viewParent
        // from its own parent.
        ViewUtils3.removeChildView((ViewGroup) viewParent.getParent(), viewParent);
    }

    /**
     * 父容器宽度和输出宽度是否相等
     */
    public final boolean isWidthMatching() {
        if (viewParent == null) return false;
        // Counts as matching within 10 pixels, so a parent width of 1080 and a rect width of 1072
        // match.
        return Math.abs(viewParent.getWidth() - rectWidth) < 10;
    }

    /**
     * UI容器,焦点图UI放置的容器
     */
    public ViewGroup getInnerLayout() {
        return innerLayout;
    }

    public String getSource() {
        return source;
    }

    public final FrameLayout.LayoutParams getLayoutParams(boolean isCurrentScreenFull, int screenWidth, int screenHeight, boolean widthMatch, float scale, FrameLayout.LayoutParams layoutParams, String scene) {
        // Mode 0 selects the 16:9 vertical placement for sources other than game.
        return computeLayoutParams(isCurrentScreenFull, screenWidth, screenHeight, widthMatch, scale, layoutParams, scene, 0);
    }

    /**
     * 获得外部容器在父容器中的布局参数
     *
     * @param scene 适配场景
     */
    public final FrameLayout.LayoutParams computeLayoutParams(boolean isFullScreen, int screenWidth, int screenHeight,
                                                         boolean widthMatch, float scale, FrameLayout.LayoutParams layoutParams, String scene, int mode) {
        //视频按比例缩放后的宽、高
        int volume_rawscreen_width = (int) ((float) screenWidth * scale);
        int volume_rawscreen_height = (int) ((float) screenHeight * scale);

        int cw = 0;
        int ch = 0;
        int pw;
        int ph;

        boolean isFullScreenFromSelf = false;
        int orientation = -1;
        // The parent size is scaled by the same factor as the video; with no parent, both widths
        // and heights stay 0, which shouldReport treats as bad input.
        if (viewParent != null) {
            cw = viewParent.getWidth();
            ch = viewParent.getHeight();
            ph = (int) ((float) ch * scale);
            orientation = DeviceUtils.getOrientation(viewParent.getContext());
            pw = (int) ((float) cw * scale);
            // Landscape orientation is taken as the view's own full-screen state and compared with
            // the player's flag in shouldReport.
            isFullScreenFromSelf = orientation == Configuration.ORIENTATION_LANDSCAPE;
        } else {
            pw = 0;
            ph = 0;
        }

        //fix错了，或未fix手段进入非全屏
        if (errorCount <= 2 && shouldReport(scene, isFullScreen, isFullScreenFromSelf, screenWidth, screenHeight, cw, ch)) {
            errorCount++;
            EventReporter.reportConnerFix(scene, isFullScreen, orientation, widthMatch, screenWidth, screenHeight,
                    cw, ch, scale, viewParent == null, source);
        }

        // If the scaled video and parent sizes equal the stored ones and the parent is non-empty,
        // the given params come back untouched and the margins are not recomputed.
        if (volume_rawscreen_width == rectWidth && volume_rawscreen_height == rectHeight && parentWidth == pw && parentHeight == ph && pw > 0 && ph > 0) {
            //不调整，值没变化,补打log
            SourceKitLogger.v("lyzzzzz333", "nochange_scene=" + scene + ",isFullScreen=" + isFullScreen + ",isFullScreenFromSelf=" + isFullScreenFromSelf + ",viewParent != null=" + (viewParent != null) + ", parentW=" + parentWidth + ", parentH=" + parentHeight + ", scropRectWidth=" + rectWidth + ", scropRectHeight=" + rectHeight
                    + ", flwidth = " + layoutParams.width + ", flheight = " + layoutParams.height + ", leftmargin=" + layoutParams.leftMargin + ", topMargin=" + layoutParams.topMargin + ",from=" + source + ",scale=" + scale);
            return layoutParams;
        }

        // The stored sizes are updated before layoutParams is checked for null, so a call with
        // null params still changes what counts as unchanged next time.
        rectHeight = volume_rawscreen_height;
        rectWidth = volume_rawscreen_width;
        parentWidth = pw;
        parentHeight = ph;

        if (layoutParams != null) {
            layoutParams.width = rectWidth;
            layoutParams.height = rectHeight;
            // Full screen centres on both axes and clamps negative margins to 0; for example,
            // parent 1920x1080 and rect 1440x1080 give left 240 and top 0.
            if (isFullScreen) {
                //视频直接按真实比例剧中即可，无需裁剪
                layoutParams.leftMargin = Math.max((parentWidth - rectWidth) / 2, 0);
                layoutParams.topMargin = Math.max((parentHeight - rectHeight) / 2, 0);
            } else {
                // When width matching is requested and the parent is within 10 pixels of the rect,
                // the box is pinned to the top left.
                if (widthMatch && isWidthMatching()) {
                    layoutParams.leftMargin = layoutParams.topMargin = 0;
                } else {
                    // Horizontal centring is clamped at 0, but the vertical margins below are not
                    // and turn negative when the rect is taller than its target height.
                    layoutParams.leftMargin = Math.max((parentWidth - rectWidth) / 2, 0);
                    // Game sources and mode 1 centre vertically in the parent; otherwise the rect
                    // is centred in a 16:9 box of the parent's width, so width 1080 and rect
                    // height 500 give (int)(607.5 - 500) / 2 = 53.
                    if ("game".equals(source)) {
                        //上下居中
                        layoutParams.topMargin = (parentHeight - rectHeight) / 2;
                    } else if (mode == 1) {
                        //居中
                        layoutParams.topMargin = (parentHeight - rectHeight) / 2;
                    } else {
                        //整个容器按16比9居中
                        layoutParams.topMargin = (int) ((parentWidth * 9) * 1.0 / 16 - rectHeight) / 2;
                    }
                }
            }
            SourceKitLogger.v("lyzdasdjaksdjkdajk", "change_scene=" + scene + ",isFullScreen=" + isFullScreen + ",isFullScreenFromSelf=" + isFullScreenFromSelf + ",viewParent != null=" + (viewParent != null) + ", parentW=" + parentWidth + ", parentH=" + parentHeight + ", scropRectWidth=" + rectWidth + ", scropRectHeight=" + rectHeight
                    + ", flwidth = " + layoutParams.width + ", flheight = " + layoutParams.height + ", leftmargin=" + layoutParams.leftMargin + ", topMargin=" + layoutParams.topMargin + ",from=" + source + ",scale=" + scale);
        }
        return layoutParams;
    }

    /**
     * 视频适配
     */
    public final FrameLayout.LayoutParams computeLayoutParamsV3(boolean isFullScreen, int screenWidth, int screenHeight,
                                                           boolean widthMatch, float scale, FrameLayout.LayoutParams layoutParams, String scene) {
        int cw = 0;
        int ch = 0;

        // Stays 1 when either video dimension is 0, so the ratio used as a divisor below is never
        // 0.
        float widthHeightRatio = 1;
        if (screenHeight != 0 && screenWidth != 0) {
            widthHeightRatio = (float) screenWidth / (float) screenHeight;
        }
        int pw;
        int ph;
        int screenShortSide = 0;   //短边
        int screenLongSide = 0;   //长边
        float newScale = 1;
        boolean isFullScreenFromSelf = false;
        int orientation = -1;
        if (viewParent != null) {
            // In full screen the factor counts only when the screen's short side exceeds the
            // parent height by more than 200; outside full screen, when the screen width exceeds
            // the parent width by more than 100. newScale is what gets reported and logged.
            if (isFullScreen) {
                screenShortSide = DeviceUtils.getScreenShortSide(viewParent.getContext());
                int pH = viewParent.getHeight();

                // 屏幕短边大于容器短边，则不需要限制容器宽高，等比缩放即可
                if (pH < screenShortSide && screenShortSide >= pH && (screenShortSide <= pH || screenShortSide - pH > 200)) {
                    newScale = scale;
                }
            } else {
                int screenWidth1 = DeviceUtils.getScreenWidth(viewParent.getContext());
                int pW = viewParent.getWidth();
                // 屏幕宽大于容器宽，则不需要限制容器宽高，等比缩放即可
                if (pW < screenWidth1 && screenWidth1 >= pW && (screenWidth1 <= pW || screenWidth1 - pW > 100)) {
                    newScale = scale;
                }
            }
            cw = viewParent.getWidth();
            ch = viewParent.getHeight();
            orientation = DeviceUtils.getOrientation(viewParent.getContext());
            // Here the parent size is used as measured, without the factor.
            ph = ch;
            isFullScreenFromSelf = orientation == Configuration.ORIENTATION_LANDSCAPE;
            pw = cw;
        } else {
            pw = 0;
            ph = 0;
            newScale = scale;
        }

        // screenShortSide is non-zero only in full screen, so outside it the rect takes the
        // parent's own size; in full screen a parent at least as tall as the screen's short side
        // gets a 16:9 rect, so a short side of 1080 gives a long side of 1920.
        if (ph >= screenShortSide && screenShortSide > 0) {
            //以16：9 来计算长边
            screenLongSide = screenShortSide * 16 / 9;
        } else {
            screenShortSide = ph;
            screenLongSide = pw;
        }

        // In full screen the rect is then fitted to the device: a short side above the current
        // screen short side is cut to it, with the long side from the video ratio; a long side at
        // or above the screen long side is cut to it, with the short side as long divided by
        // ratio, so 1920 on a 1920 screen with a 1920x800 video gives 1920x800.
        if (isFullScreen) {
            int screenShortSideNow = DeviceUtils.getScreenShortSide(viewParent.getContext());
            //高度比screen的短边大，等比缩放
            if (screenShortSide > screenShortSideNow) {
                if (widthHeightRatio > 0) {
                    screenLongSide = (int) (screenShortSideNow * widthHeightRatio);
                    screenShortSide = screenShortSideNow;
                } else {
                    screenShortSide = screenShortSideNow;
                }
            }

            int screenLongSide1 = DeviceUtils.getScreenLongSide(viewParent.getContext());
            if (screenLongSide >= screenLongSide1) {
                //按比例缩放
                screenLongSide = screenLongSide1;
                if (widthHeightRatio != 0) {
                    screenShortSide = (int) (screenLongSide1 / widthHeightRatio);
                }
            }
        }

        //fix错了，或未fix手段进入非全屏
        if (errorCount <= 2 && shouldReport(scene, isFullScreen, isFullScreenFromSelf, screenWidth, screenHeight, cw, ch)) {
            errorCount++;
            EventReporter.reportConnerFix(scene, isFullScreen, orientation, widthMatch, screenWidth, screenHeight,
                    cw, ch, newScale, viewParent == null, source);
        }

        // Unlike computeLayoutParams there is no no-change shortcut, and the long side always
        // becomes the width and the short side the height.
        rectHeight = screenShortSide;
        rectWidth = screenLongSide;
        parentWidth = pw;
        parentHeight = ph;

        SourceKitLogger.v("lyzzzzz333", "getLayoutParamsNewV3 change_scenes cw= " + cw + " , ch=" + ch + " , scropWidth= " + rectWidth + ", scropHeight= " + rectHeight + " , videoWidth = " + screenWidth + " videoHeight = " + screenHeight + " ,scale= " + newScale);

        // Margins follow computeLayoutParams, but here the vertical ones are clamped at 0 too,
        // there is no mode 1 case, and a side equal to the parent's gets a zero margin.
        if (layoutParams != null) {
            layoutParams.width = rectWidth;
            layoutParams.height = rectHeight;
            if (isFullScreen) {
                //视频直接按真实比例剧中即可，无需裁剪
                layoutParams.leftMargin = Math.max((parentWidth - rectWidth) / 2, 0);
                layoutParams.topMargin = Math.max((parentHeight - rectHeight) / 2, 0);
            } else {
                if (widthMatch && isWidthMatching()) {
                    layoutParams.leftMargin = layoutParams.topMargin = 0;
                } else {
                    layoutParams.leftMargin = Math.max((parentWidth - rectWidth) / 2, 0);
                    if ("game".equals(source)) {
                        //上下居中
                        layoutParams.topMargin = Math.max((parentHeight - rectHeight) / 2, 0);
                    } else {
                        //整个容器按16比9居中
                        layoutParams.topMargin = Math.max((int) ((parentWidth * 9) * 1.0 / 16 - rectHeight) / 2, 0);
                    }
                }
            }

            //与父容器等宽或等高时，对应边距置0
            if (pw == rectWidth) {
                layoutParams.leftMargin = 0;
            }

            if (ph == rectHeight) {
                layoutParams.topMargin = 0;
            }

            SourceKitLogger.v("lyzzzzz333", "getLayoutParamsNewV3 change_scenes pW= " + pw + " , pH=" + ph + " , scropWidth= " + rectWidth + ", scropHeight= " + rectHeight + " , videoWidth = " + screenWidth + " videoHeight = " + screenHeight + " , top= " + layoutParams.topMargin + " left= " + layoutParams.leftMargin + " ,from= " + source + " ,scale= " + newScale);
        }
        return layoutParams;

    }

    public ViewGroup getLayoutTarget() {
        // Falls back to viewParent when the constructor got a null parent and built no outer
        // layout.
        return outerLayout == null ? viewParent : outerLayout;
    }

    public ViewGroup getViewParent() {
        return viewParent;
    }

    /**
     * True when the player's full-screen flag disagrees with the landscape check, or when any
     * video or parent dimension is 0 or less, such as a video width of -1.
     */
    public boolean shouldReport(String scene, boolean isFullScreen, boolean isFullScreenFromSelf, int videoWidth, int videoHeight, int cw, int ch) {
        //fix错了
        if (isFullScreen != isFullScreenFromSelf) return true;
        //宽、高是-1
        if (videoWidth <= 0 || videoHeight <= 0 || cw <= 0 || ch <= 0) return true;
        return false;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * 根据视频宽高，调整外部容器的高宽并居中显示
     */
    public void updateLayout(AdsListener player, boolean widthMatch, float multiScale, String scene) {
        // This overload replaces only values at or below 0 and allows scales above 1; it then uses
        // the V3 computation, and any Throwable from it is caught and ignored, leaving the layout
        // unchanged.
        if (multiScale <= 0) { //<=0走默认值兜底
            multiScale = 1f;
        }
        if (outerLayout != null && player != null) {
            try {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) outerLayout.getLayoutParams();

                layoutParams = computeLayoutParamsV3(player.isFullScreen()
                        , player.getVideoWidth(), player.getVideoHeight(), widthMatch, multiScale, layoutParams, scene);
                if (layoutParams != null) {
                    outerLayout.setLayoutParams(layoutParams);
                }
            } catch (Throwable e) {
            }
        }
    }

    public void updateLayoutDefault(AdsListener player, String scene) {
        // Default update: no width matching, scale 1 and mode 0, through the five-argument form.
        updateLayoutScaled(player, false, 1f, scene);
    }

    public void updateLayoutIndexed(AdsListener player, String scene, int mode) {
        updateLayout(player, false, 1f, scene, mode);
    }

    public void updateLayoutScaled(AdsListener player, boolean widthMatch, float multiScale, String scene) {
        updateLayout(player, widthMatch, multiScale, scene, 0);
    }

    /**
     * 根据视频宽高，调整外部容器的高宽并居中显示
     *
     * @param player
     * @param widthMatch
     * @param multiScale
     * @param scene      调整的场景
     * @param mode       为1时上下居中
     */
    public void updateLayout(AdsListener player, boolean widthMatch, float multiScale, String scene, int mode) {
        // Scales outside (0,1] fall back to 1, so this path never enlarges the video size; for
        // example, 1.5 becomes 1.
        if (multiScale <= 0 || multiScale > 1) { //超出(0,1]走默认值兜底
            multiScale = 1f;
        }
        if (outerLayout != null && player != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) outerLayout.getLayoutParams();
            layoutParams = computeLayoutParams(player.isFullScreen(), player.getVideoWidth(), player.getVideoHeight(), widthMatch, multiScale, layoutParams, scene, mode);
            if (layoutParams != null) {
                outerLayout.setLayoutParams(layoutParams);
            }
        }
    }

    public void updateLayoutFullScreen(AdsListener player, boolean widthMatch, String scene) {
        // Same as updateLayoutScaled with scale 1, keeping the caller's width-matching choice.
        updateLayoutScaled(player, widthMatch, 1.0f, scene);
    }

    @Override
    public String toString() {
        return "AdsSubContainerExt{" +
                "errorCount=" + errorCount +
                ", viewParent=" + viewParent +
                ", scropRectWidth=" + rectWidth +
                ", scropRectHeight=" + rectHeight +
                ", parentW=" + parentWidth +
                ", parentH=" + parentHeight +
                ", from='" + source + '\'' +
                '}';
    }
}
