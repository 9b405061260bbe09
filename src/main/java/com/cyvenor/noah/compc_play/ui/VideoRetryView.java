/*
 * Overlays a retry panel and a mobile-network prompt on the player. Both are inflated once into
 * this FrameLayout and hidden until needed. The show methods act only after setListener has
 * supplied a RetryListener. A click either passes retry or continue-on-mobile to that listener or
 * turns mobile-network use off in AppSettings, and then hides the whole container.
 */
package com.cyvenor.noah.compc_play.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvenor.noah.compc_play.R;
import com.cyvenor.noah.toolslib.storage.AppSettings;

public class VideoRetryView extends FrameLayout implements View.OnClickListener {

  private ViewGroup retryActionLayout;
  private ViewGroup netActionLayout;
  private TextView playMobileNet;
  private TextView pauseMobileNet;
  private View container;

  public interface RetryListener {

    void doRetry();

    void continueNetPlay();
  }

  public VideoRetryView(Context context) {
    super(context);
    initViews(context, this);
  }

  public VideoRetryView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context, this);
  }

  private RetryListener listener;

  /*inflate view*/
  private void initViews(Context context, ViewGroup parent) {
    // With attachToRoot true, inflate returns this FrameLayout itself, so container visibility
    // shows or hides everything at once.
    container = LayoutInflater.from(context)
        .inflate(R.layout.layout_noah_retry, parent, true);
    container.setVisibility(View.GONE);
    retryActionLayout = container
        .findViewById(R.id.play_retry_action_layout);
    netActionLayout = container
        .findViewById(R.id.play_net_action_layout);
    playMobileNet = container.findViewById(R.id.play_mobile_net);
    pauseMobileNet = container.findViewById(R.id.pause_mobile_net);
    retryActionLayout.setOnClickListener(this);
    playMobileNet.setOnClickListener(this);
    pauseMobileNet.setOnClickListener(this);
  }

  public void setListener(RetryListener listener) {
    this.listener = listener;
  }

  public void showRetry() {
    if (listener != null) {
      container.setVisibility(View.VISIBLE);
      retryActionLayout.setVisibility(View.VISIBLE);
      netActionLayout.setVisibility(View.GONE);
    }
  }

  public void hideRetry() {
    // Acts only while the retry panel is showing. The container is left INVISIBLE, which keeps its
    // layout space, unlike GONE.
    if (listener != null && retryActionLayout.getVisibility() == View.VISIBLE) {
      container.setVisibility(View.INVISIBLE);
      retryActionLayout.setVisibility(View.GONE);
    }
  }

  public void showNetAction() {
    if (listener != null) {
      container.setVisibility(View.VISIBLE);
      retryActionLayout.setVisibility(View.GONE);
      netActionLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onClick(View v) {
    if (listener == null) {
      return;
    }
    // Each choice hides the container after acting. Pausing needs no listener call beyond the
    // listener check above.
    if (v == retryActionLayout) {
      listener.doRetry();
      container.setVisibility(View.GONE);
    } else if (v == playMobileNet) {
      listener.continueNetPlay();
      container.setVisibility(View.GONE);
    } else if (v == pauseMobileNet) {
      AppSettings.setUseMobileNet(false);
      container.setVisibility(View.GONE);
    }
  }

  public void collapse() {
    // With the retry panel hidden, the whole container goes. With it showing, only the network
    // prompt is hidden and the retry panel stays.
    if (retryActionLayout.getVisibility() != View.VISIBLE) {
      container.setVisibility(View.GONE);
    } else {
      netActionLayout.setVisibility(View.GONE);
    }
  }
}
