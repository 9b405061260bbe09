/*
 * Runs a cover-style ad overlay over the ad player: onStart() builds its views while
 * containerLayout is null, re-adds the player view and installs the tap listener. Taps go to
 * callback.onAdClick(), large-image clicks go to onAutoClick() and free-icon clicks go to
 * AdClickHandler. The adPlaying flag ties the lifecycle together: onStart() clears it and onInit()
 * sets it, and only while it is set do taps reach the callback and onProgress() toggle the detail
 * label. Full-screen notices hide the large image and move the overlay's side margins, and
 * onAdEnd() detaches both the player view and the overlay.
 */
package com.teltenix.ads.api.container;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.mgutil.ClickEvent;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;
import app.ads.viewmodel.BaseViewModel;
import app.resource.ResourceIds.Drawable2;
import app.resource.ResourceIds.Id;
import app.resource.ResourceIds.Layout;
import app.util6.DensityUtils;
import app.util6.DeviceUtils;
import app.util6.ViewUtils3;
import ads.sdk.AdPlayer;
import freeflow.AdClickHandler;

public class CoverAdContainer extends AdContainer {
    public ImageView freeIconView = null;
    /**
     * Passed to AdClickHandler.onFreeIconClick(). onAdTags() sets it when the icon is shown and
     * resets it to null when the icon is hidden.
     */
    public String freeIconTag = null;
    public TextView detailText;
    public ContainerLayout.TapClickListener tapListener;
    public ImageView largeAdImage;
    /**
     * Records whether onProgress() last showed detailText, so its hide branch runs only after a
     * show. updateAdViews() resets it on each start.
     */
    public boolean detailVisible = false;
    /**
     * False from onStart() until onInit(). It gates both tap forwarding and the detail label
     * updates in onProgress().
     */
    public boolean adPlaying = false;

    public CoverAdContainer(Context context, BaseViewModel viewModel, AdPlayer mediaPlayer, AdsListener adsListener, ViewGroup containerView) {
        super(context, viewModel, mediaPlayer, adsListener, containerView);
    }

    /**
     * Inflates the layout once, from onStart(), while containerView is null.
     */
    private void initView() {
        // Inflated with a null root, so the layout has no LayoutParams until it is added to a
        // parent. handleNoticeEvent() checks for that before changing margins.
        containerLayout = (ContainerLayout) (LayoutInflater.from(getContext()).inflate(Layout.mgmi_layout_player_ad_cover_scheme, null));
        freeIconView = (ImageView) containerLayout.findViewById(Id.freeIcon);
        freeIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdClickHandler.onFreeIconClick(freeIconTag);
            }
        });
        // The button text goes into the same tvAdDetail view that detailText refers to below. With
        // no callback or an empty text, the layout's own text stays.
        if (callback != null && callback.getButtonText() != null && !TextUtils.isEmpty(callback.getButtonText())) {
            TextView text = (TextView) containerLayout.findViewById(Id.tvAdDetail);
            ViewUtils3.setAlphaSafe(text, 0.9f);
            text.setText(callback.getButtonText());
        }
        tapListener = new ContainerLayout.TapClickListener() {
            @Override
            public void onTap(View view, float downX, float downY, float upX, float upY, float xspeedInPixelPerSecond, float yspeedInPixelPerSecond) {
                // Taps before onInit() are dropped because onStart() resets adPlaying to false.
                if (callback != null && adPlaying) {
                    callback.onAdClick(view, new ClickEvent(downX, downY, upX, upY, xspeedInPixelPerSecond, yspeedInPixelPerSecond));
                }
            }
        };
        detailText = (TextView) containerLayout.findViewById(Id.tvAdDetail);
        detailText.setClickable(false);
        ViewUtils3.setAlphaSafe(detailText, 0.9f);
        largeAdImage = (ImageView) containerLayout.findViewById(Id.ivAdLarge);
        largeAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAutoClick();
            }
        });

        // Any exception from finding or setting up the play button is only printed.
        // containerLayout is already set, so initView() is not retried on later starts.
        try {
            playPauseButton = (ImageView) containerLayout.findViewById(Id.playbutton);
            setupPlayButton(playPauseButton);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on every start. It picks the large image's visibility from the current screen mode
     * and hides the detail label, which onProgress() shows again once adPlaying and click are both
     * enabled.
     */
    private void updateAdViews() {
        if (adsListener != null && adsListener.isFullScreen()) {
            largeAdImage.setVisibility(View.GONE);
        } else {
            largeAdImage.setVisibility(View.VISIBLE);
        }
        detailVisible = false;
        ViewUtils3.setVisibilitySafe(detailText, View.GONE);
    }

    @Override
    public void handleNoticeEvent(NoticeControlEvent notice, String msg) {
        super.handleNoticeEvent(notice, msg);
        if (notice.equals(NoticeControlEvent.FULLSCREEN) || notice.equals(NoticeControlEvent.HARLFSCREEN)) {
            if (adsListener.isFullScreen()) {
                // Example: a navigation bar size of 48 sets both side margins to 48. A size of 0
                // falls through to a left margin of DensityUtils.dpToPx(15.0f) and a right margin
                // of 0.
                int type = DeviceUtils.getNavigationBarSize(container);
                if (largeAdImage != null) {
                    largeAdImage.setVisibility(View.GONE);
                }
                if (type > 0 && containerLayout != null && containerLayout.getLayoutParams() != null) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)containerLayout.getLayoutParams();
                    params.leftMargin = params.rightMargin = DeviceUtils.getNavigationBarSize(container);
                } else if (containerLayout != null && containerLayout.getLayoutParams() != null) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) containerLayout.getLayoutParams();
                    params.leftMargin = DensityUtils.dpToPx(getContext(), 15.0f);
                    params.rightMargin = 0;
                }
            } else if (!adsListener.isFullScreen()) {
                if (largeAdImage != null) {
                    largeAdImage.setVisibility(View.VISIBLE);
                }
                if (containerLayout != null && containerLayout.getLayoutParams() != null) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) containerLayout.getLayoutParams();
                    params.leftMargin = DensityUtils.dpToPx(getContext(), 15.0f);
                    params.rightMargin = 0;
                }
            }
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        // Enables taps and detail updates, then reapplies the large image's visibility from the
        // current screen mode.
        adPlaying = true;
        if (largeAdImage != null) {
            if (adsListener != null && adsListener.isFullScreen()) {
                largeAdImage.setVisibility(View.GONE);
            } else {
                largeAdImage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void reattachPlayerView() {
        // Removing and re-adding the player view puts it last among the container's children,
        // where ViewGroup draws it on top. This is skipped without params or a container, but
        // resetPlayerLayout() still runs.
        if (getParams() != null && container != null) {
            ViewUtils3.removeChildView(container, getParams().getAdPlayerView());
            ViewUtils3.addViewSafely(container, getParams().getAdPlayerView());
            setOverlayVisible(true);
            getParams().setLastFrameRecovery(true);
            getParams().setZOrderMediaOverlay(true);
        }
        resetPlayerLayout();
    }

    @Override
    public void onStart() {
        if (containerLayout == null) {
            initView();
        }

        reattachPlayerView();
        updateAdViews();

        reattachPlayerView();
        if (tapListener != null) {
            containerLayout.setTapclickListener(tapListener);
        }
        // Cleared last, so no tap or progress tick between here and onInit() reaches the callback
        // or the detail label.
        adPlaying = false;
    }

    @Override
    public void onAdEnd() {
        // Detaches the player view and the overlay layout. Each removal is skipped when its view
        // or the container is null.
        if (container != null && getParams() != null && getParams().getAdPlayerView() != null) {
            container.removeView(getParams().getAdPlayerView());
        }
        if (container != null && containerLayout != null) {
            container.removeView(containerLayout);
        }
    }

    @Override
    public void onAdTags(String adTag, String operator) {
        // A null or empty operator hides the icon even when a tag is given. Before initView() the
        // icon is null and nothing changes.
        if (adTag != null && freeIconView != null && operator != null && !TextUtils.isEmpty(operator)) {
            freeIconTag = adTag;
            freeIconView.setVisibility(View.VISIBLE);
            freeIconView.setImageResource(getOperatorIconRes(operator));
            if (adsListener != null) {
                adsListener.onAdListener(AdsListener.AdsEventType.AD_PLAYER_FREE_NOTICE, null);
            }
        } else {
            if (freeIconView != null) {
                freeIconView.setVisibility(View.GONE);
                freeIconTag = null;
            }
        }
    }

    /**
     * Maps operator codes 1, 2 and 3 to their drawables, and returns -1 for empty text, 0 or any
     * other number. Text that is not an integer makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static int getOperatorIconRes(String operator) {
        if (TextUtils.isEmpty(operator)) {
            return -1;
        }
        int op = Integer.parseInt(operator);
        int icon = -1;
        if (op == 0) {
            icon = -1;
        } else if (op == 1) {
            icon = Drawable2.mobile_icon;
        } else if (op == 2) {
            icon = Drawable2.unicom_icon;
        } else if (op == 3) {
            icon = Drawable2.telecom_icon;
        }
        return icon;
    }

    @Override
    public void onProgress(int position) {
        if (getParams() == null) {
            return;
        }
        // The position argument is not used. The current position is read from the params and
        // passed to the base instead.
        int starttime = getParams().getCurrentPosition();
        super.onProgress(starttime);
        // Example: with adPlaying set and click enabled, each tick shows the label. If click
        // becomes disabled, the next tick hides it once and later ticks skip it.
        if (adPlaying) {
            if (detailText != null && callback != null && callback.isClickEnabled()) {
                if (!detailVisible) {
                    detailVisible = true;
                }
                ViewUtils3.setVisibilitySafe(detailText, View.VISIBLE);
                return;
            }
            if (detailVisible) {
                detailVisible = false;
                ViewUtils3.setVisibilitySafe(detailText, View.GONE);
            }
        }
    }
}
