/*
 * Shows a feed card's live-room details: room text, anchor name, a coloured status label, an
 * animated logo and an enter area whose clicks go to a listener given through setClick.
 * setFeedItem fills the texts and the label from the item's live data and keeps the item.
 * updateLiveStatus then switches between the ended and entering states, and reads the kept item to
 * decide whether the label may show again.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;

public class LiveInfoView extends SkinnableFrameLayout {
  public View enterView;
  public TextView statusText;
  public TextView statusLabel;
  public TextView infoText;
  public TextView upNameText;
  public SkinnableLottieImageView logoImage;
  public RalnotixFeedItem.FeedItem feedItem;
  /**
   * Read when the click happens, so it may be set before or after inflation; while it is null,
   * clicks do nothing.
   */
  public EnterClickListener clickListener;

  public LiveInfoView(@NonNull Context context) {
    super(context);
    init();
  }

  public LiveInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public LiveInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Any of these lookups yields null if the layout lacks that id, which is why every later use
   * checks for null first.
   */
  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.ralnotix_view_live_info, this, true);
    enterView = findViewById(R.id.v_enter);
    statusText = findViewById(R.id.tv_live_status_txt);
    statusLabel = findViewById(R.id.tv_live_status);
    infoText = findViewById(R.id.tv_live_info);
    upNameText = findViewById(R.id.tv_up_name);
    logoImage = findViewById(R.id.iv_logo);
    initListener();
  }

  private void initListener() {
    if (enterView != null) {
      enterView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {

          if (clickListener != null) {
            clickListener.onEnterClick();
          }
        }
      });
    }
  }

  public void setFeedItem(RalnotixFeedItem.FeedItem feedItem) {
    this.feedItem = feedItem;
    // The item is stored before this check, so a null item is kept too; updateLiveStatus(false)
    // then leaves the label as it is.
    if (feedItem == null || feedItem.getLiveItem() == null) {
      return;
    }
    if (infoText != null) {
      infoText.setText(feedItem.getLiveItem().getRoomInfo());
    }

    if (upNameText != null && feedItem.getLiveItem().getAnchor() != null) {
      upNameText.setText(feedItem.getLiveItem().getAnchor().getNickName2());
    }

    // The label shows only when labelFont is non-empty. Color.parseColor throws
    // IllegalArgumentException on a colour string it cannot parse.
    if (statusLabel != null) {
      String labelFont = feedItem.getLiveItem().getLabelFont();
      if (!TextUtils.isEmpty(labelFont)) {
        statusLabel.setText(labelFont);
        // The label's layout background must be a GradientDrawable, or this cast throws. It is
        // mutated first, so the fill colour set here does not reach other cards' labels.
        GradientDrawable gradientDrawable = (GradientDrawable) statusLabel.getBackground().mutate();
        String labelColor = feedItem.getLiveItem().getLabelColor();
        if (!TextUtils.isEmpty(labelColor)) {
          gradientDrawable.setColor(Color.parseColor(labelColor));
        } else {
          // Fallback fill used when the item gives no label colour.
          gradientDrawable.setColor(Color.parseColor("#E84440"));
        }

        statusLabel.setBackground(gradientDrawable);
        statusLabel.setVisibility(VISIBLE);
      } else {
        statusLabel.setVisibility(GONE);
      }
    }
  }

  public void setClick(EnterClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @WithTryCatchRuntime
  public void updateLiveStatus(boolean isEnd) {
    // In the ended state, the logo is hidden and its animation stopped, and the label is hidden
    // whatever the item says.
    if (isEnd) {
      if (logoImage != null) {
        logoImage.setVisibility(GONE);
        logoImage.stopAnimation();
      }
      if (statusText != null) {
        statusText.setText(getResources().getString(R.string.jbp_live_end));
      }

      if (statusLabel != null) {
        statusLabel.setVisibility(GONE);
      }
    } else {
      if (logoImage != null) {
        logoImage.setVisibility(VISIBLE);
        logoImage.startAnimation();
      }

      // Matches setFeedItem's rule: the label returns only when the stored item has label text.
      // This branch shows it but never hides it.
      if (statusLabel != null && feedItem != null && feedItem.getLiveItem() != null
          && !TextUtils.isEmpty(feedItem.getLiveItem().getLabelFont())) {
        statusLabel.setVisibility(VISIBLE);
      }

      if (statusText != null) {
        statusText.setText(getResources().getString(R.string.jbp_enter_live));
      }
    }
  }

  /**
   * Fired from the enter area's click handler set up in initListener.
   */
  public interface EnterClickListener {
    void onEnterClick();
  }
}
