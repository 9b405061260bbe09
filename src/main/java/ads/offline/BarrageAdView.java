/*
 * A barrage ad view over a VASTBarrageAd that forwards orientation changes, pause and resume, and
 * clearing to its widget. The suppressed flag gates impressions through allowsImpression.
 * resetImpression clears the ad's fired flag before reporting the impression again. Pause and
 * resume act only on scheme content widgets whose scheme is visible.
 */
package ads.offline;

import android.content.Context;

import com.teltenix.ads.api.adview.BaseAdView;
import com.teltenix.ads.api.render.BarrageWidgetView;
import com.teltenix.ads.api.render.BaseWidgetView;
import com.teltenix.ads.api.render.SchemeContentWidgetView;
import com.teltenix.model.VASTBarrageAd;

import ads.floatad.AdViewController;
import app.ads2.AdHelper;

public class BarrageAdView extends BaseAdView<VASTBarrageAd, AdViewController> {
    /**
     * While true, allowsImpression returns false.
     */
    public boolean suppressed = false; // 抑制广告播放

    public BarrageAdView(Context context, AdViewController controller) {
        super(context, controller);
    }

    /**
     * Content counts as valid only when AdHelper reports show type 11 for the current ad.
     */
    public boolean hasValidContent() {
        return AdHelper.isShowType11(currentAd);
    }

    public int getDuration3() {
        // Returns 0 when no ad is loaded.
        return currentAd != null ? currentAd.getDuration() : 0;
    }

    @Override
    public void enterFullscreen() {
        if (getAdWidget() != null) {
            getAdWidget().switchToLandscape();
        }
    }

    @Override
    public void enterHalfscreen() {
        if (getAdWidget() != null) {
            getAdWidget().switchToPortrait();
        }
    }

    @Override
    public boolean allowsImpression() {
        return !suppressed;
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    public void clearBarrage() {
        // Clearing applies only to barrage widgets, and it works by invoking the widget's
        // content-click handler.
        if ((getAdWidget() != null) && getAdWidget().getWidget() instanceof BarrageWidgetView) {
            ((BarrageWidgetView) getAdWidget().getWidget()).onContentClick();
        }
    }

    public void resetImpression() {
        // The fired flag is cleared before the report call. With no current ad, that step is
        // skipped but reportAdImpression is still called with null.
        if (currentAd != null) {
            currentAd.setHasFireImpressions(false);
        }
        reportAdImpression(currentAd);
    }

    @Override
    public void clearView() {
        // Base clearing runs first, then the widget's view is detached from its parent.
        super.clearView();
        if (getAdWidget() != null) {
            getAdWidget().getWidget().removeFromParent();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 广告的资源视图加载
    ///////////////////////////////////////////////////////////////////////////

    /**
     * bind流程
     */
    @Override
    public void bind() {
        super.bind();
        if (getAdWidget() != null) {
            // After base binding, an existing widget is destroyed through destroyWidget.
            getAdWidget().destroyWidget();
        }
    }

    @Override
    public void onViewPaused() {
        if (getAdWidget() != null) {
            BaseWidgetView widget = getAdWidget().getWidget();
            if (widget instanceof SchemeContentWidgetView) {
                SchemeContentWidgetView schemeWidget = (SchemeContentWidgetView) widget;
                // A hidden scheme is left untouched; only a visible one has its multi-choose
                // paused.
                if (schemeWidget.getSchemeVisible()) {
                    schemeWidget.pauseMultiChoose();
                }
            }
        }
    }

    @Override
    public void onViewResumed() {
        if (getAdWidget() != null) {
            BaseWidgetView widget = getAdWidget().getWidget();
            if (widget instanceof SchemeContentWidgetView) {
                SchemeContentWidgetView schemeWidget = (SchemeContentWidgetView) widget;
                // Resume has the same guards as pause but calls stopMultiChoose on the visible
                // scheme.
                if (schemeWidget.getSchemeVisible()) {
                    schemeWidget.stopMultiChoose();
                }
            }
        }
    }

}
