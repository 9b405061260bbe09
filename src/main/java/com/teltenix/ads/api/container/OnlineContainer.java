/*
 * Cover shown over in-video ad playback. On play start it inflates its layout once, refreshes the
 * description, hides the detail label, reattaches the ad player view and forwards taps to the
 * callback as ClickEvents. Each progress tick reads the player's own position to show a countdown
 * in seconds in full screen, and shows or hides the detail label according to the callback's click
 * setting. Fields such as containerLayout, callback, lastCount and fullScreenMode are inherited
 * from AdContainer.
 */
package com.teltenix.ads.api.container;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.mgutil.ClickEvent;
import com.renvivel.mgutil.SourceKitLogger;
import com.renvivel.viewgroup.dynamicview.ContainerLayout;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.NoticeControlEvent;

import app.resource.ResourceIds;
import ads.sdk.AdPlayer;
import app.util6.ViewUtils3;

//视频内加载的容器
public class OnlineContainer extends AdContainer {
    public static final String TAG = "OnlineContainer";

    public View coverView;

    public TextView adDetailView;
    public ViewGroup titleBar;
    public TextView countTimeView;
    public TextView adDescView;

    public boolean detailShown = false;

    public OnlineContainer(Context context, AdPlayer player, AdsListener listener, ViewGroup parent) {
        super(context, null, player, listener, parent);
    }

    private void initView(){
        // Called only while containerLayout is null, so the layout is inflated and its views
        // looked up once per container.
        containerLayout = (ContainerLayout) LayoutInflater.from(getContext()).inflate(ResourceIds.Layout2.mgmi_layout_auto_player_cover_view, null);
        initUI();
    }

    private void initUI() {
        SourceKitLogger.log(TAG, "initUI");
        adDescView = (TextView) containerLayout.findViewById(ResourceIds.Id.mgmi_ad_dec);
        adDetailView = (TextView) containerLayout.findViewById(ResourceIds.Id.tvAdDetail);
        // The detail and skip views take no clicks themselves. skipCountView forwards its click to
        // skipTextView's click handler.
        adDetailView.setClickable(false);
        ViewUtils3.setAlphaSafe(adDetailView, 0.9f);
        skipTextView = (TextView) containerLayout.findViewById(ResourceIds.Id.adSkip);
        skipTextView.setClickable(false);
        skipCountView = (TextView) containerLayout.findViewById(ResourceIds.Id.extraSkip);
        ViewUtils3.setVisibilitySafe(skipCountView, View.GONE);
        skipCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipTextView.performClick();
            }
        });
        countTimeView = (TextView) containerLayout.findViewById(ResourceIds.Id.countTime);
        titleBar = (ViewGroup) containerLayout.findViewById(ResourceIds.Id.animate_title_bar);
        // A missing or mistyped play button is caught here so that the other views stay usable.
        try {
            playPauseButton = (ImageView) containerLayout.findViewById(ResourceIds.Id.playbutton);
            setupPlayButton(playPauseButton);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleNoticeEvent(NoticeControlEvent event, String extraInfo) {
        super.handleNoticeEvent(event, extraInfo);
    }

    public final void hideDetail() {
        detailShown = false;
        ViewUtils3.setVisibilitySafe(adDetailView, View.GONE);
    }

    @Override
    public void onAdPrepared() {
        // N_MR1 is API 25. On newer releases the player view is reattached and configured before
        // the interact calls, and attachContainer runs even without a player or container. On
        // older ones the interact calls come first, and attachContainer runs only when both exist.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            if (null != getParams() && null != container) {
                // Removing before adding keeps a single copy of the player view in container.
                ViewUtils3.removeChildView(container, getParams().getAdPlayerView());
                ViewUtils3.addViewSafely(container, getParams().getAdPlayerView());
                getParams().setLastFrameRecovery(true);
                getParams().setZOrderMediaOverlay(true);
            }
            if (null != viewModel) {
                viewModel.playInteract();
            }
            if (null != viewModel) {
                viewModel.hideInteract();
            }
            attachContainer(true);
        } else {
            if (null != viewModel) {
                viewModel.playInteract();
            }
            if (null != viewModel) {
                viewModel.hideInteract();
            }
            if (null != getParams() && null != container) {
                ViewUtils3.removeChildView(container, getParams().getAdPlayerView());
                ViewUtils3.addViewSafely(container, getParams().getAdPlayerView());
                attachContainer(true);
                getParams().setLastFrameRecovery(true);
                getParams().setZOrderMediaOverlay(true);
            }
        }
    }

    @Override
    public void refreshDescription() {
        if (null != adDescView) {
            if (null != callback) {
                // With forceTemplate, the template text shows only when the callback reports ad
                // content. Without it, the ad's own description is used with the template text as
                // fallback, so the view is always visible.
                if (forceTemplate) {
                    if (callback.hasAdContent()) {
                        adDescView.setText(getContext().getResources().getString(ResourceIds.StringRes2.mgmi_template_ad));
                        adDescView.setVisibility(View.VISIBLE);
                    } else {
                        adDescView.setVisibility(View.GONE);
                    }
                } else {
                    String adDescription = callback.getAdDescription();
                    if (null != adDescription && !TextUtils.isEmpty(adDescription)) {
                        adDescView.setText(adDescription);
                        adDescView.setVisibility(View.VISIBLE);
                    } else {
                        adDescView.setText(getContext().getResources().getString(ResourceIds.StringRes2.mgmi_template_ad));
                        adDescView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Without a callback there is nothing to describe, so the view is hidden.
                adDescView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPlayStart() {
        super.onPlayStart();
        if (containerLayout == null) {
            initView();
        }
        refreshDescription();
        hideDetail();
        onAdPrepared();
        // Taps pass their position, scale and rotation into the ClickEvent given to the callback.
        containerLayout.setTapclickListener(new ContainerLayout.TapClickListener() {
            @Override
            public void onTap(View view, float x, float y, float scale, float scaleX, float scaleY, float rotate) {
                if (null != callback) {
                    callback.onAdClick(view, new ClickEvent(x, y, scale, scaleX, scaleY, rotate));
                }
            }
        });
        if (fullScreenMode) {
            ViewUtils3.setVisibilitySafe(titleBar, View.VISIBLE);
        } else {
            ViewUtils3.setVisibilitySafe(titleBar, View.GONE);
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        detailShown = false;
    }

    @Override
    public void releaseLayout() {
        super.releaseLayout();
        // Runs the description logic again after the base class releases the layout.
        refreshDescription();
    }


    @Override
    public void onProgressTick(int newElapsed) {
        // newElapsed is ignored; the tick works from the player's own position in milliseconds.
        if (getParams() == null) {
            return;
        }
        int adCurPos = getParams().getCurrentPosition();
        super.onProgressTick(adCurPos);
        // For example, lastCount 15 and a position of 4500 ms give 4 seconds, so 11 is shown. The
        // value is clamped at 0 once the position passes lastCount.
        int currentPosition = adCurPos / 1000;
        int adCountTime = lastCount - currentPosition;
        if (adCountTime < 0) adCountTime = 0;
        // Outside full screen the label is left as it was, not hidden.
        if (countTimeView != null && fullScreenMode) {
            countTimeView.setText(String.valueOf(adCountTime) + " · ");
            ViewUtils3.setVisibilitySafe(countTimeView, View.VISIBLE);
        }

        // The detail label follows callback.isClickEnabled on every tick; hideDetail runs only
        // when the label was marked shown.
        if (null != adDetailView && null != callback && callback.isClickEnabled()) {
            if (!detailShown) {
                detailShown = true;
            }
            ViewUtils3.setVisibilitySafe(adDetailView, View.VISIBLE);
        } else {
            if (detailShown) {
                hideDetail();
            }
        }
    }

}
