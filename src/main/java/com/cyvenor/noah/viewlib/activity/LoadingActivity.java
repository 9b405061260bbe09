/*
 * Activity whose page content sits beneath overlay views for a loading spinner, a result tip with
 * an icon, and an empty or error message, all shown and hidden through the LoadingView2 methods.
 * setContentView builds the overlay container, looks up its views and places the page layout below
 * them. Every show and hide method uses those looked-up views, so none of them may be called
 * before setContentView.
 */
package com.cyvenor.noah.viewlib.activity;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.cyvenor.noah.viewlib.R;
import com.cyvenor.noah.viewlib.loading.LoadingView2;
import com.cyvenor.noah.viewlib.loading.RetryListener;

/**
 * 描述: 具有加载状态的activity
 */
public abstract class LoadingActivity extends BaseActivity implements LoadingView2 {
    private View loadingLayout;
    private View messageLayout;

    private ImageView loadingImage;
    private TextView loadingTip;

    private TextView emptyTip;
    private TextView errorTip;

    /**
     * Invoked when the error text is tapped. If it is null, taps on the error text do nothing.
     */
    public RetryListener retryListener;

    private View loadingBg;

    @Override
    public void setContentView(int layoutResID) {
        // The decor view is passed only so the root gets proper layout params. Passing false keeps
        // the root unattached until super.setContentView adds it.
        ConstraintLayout container = (ConstraintLayout) LayoutInflater.from(this)
                .inflate(R.layout.activity_noah_loading_layout, (ViewGroup) getWindow().getDecorView(), false);

        super.setContentView(container);

        loadingLayout = container.findViewById(R.id.loading_layout);
        loadingBg = container.findViewById(R.id.loading_bg);
        loadingImage = container.findViewById(R.id.loading_img);
        loadingTip = container.findViewById(R.id.loading_tip);
        messageLayout = container.findViewById(R.id.message_layout);
        emptyTip = container.findViewById(R.id.empty_tip);
        errorTip = container.findViewById(R.id.error_tip);

        //拦截点击事件
        loadingBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //设置重试按钮
        errorTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });

        // Only the loading background and spinner layout start hidden here.
        loadingBg.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);

        ContentLoadingProgressBar loadingBar = container.findViewById(R.id.loading_bar);
        // Tints the spinner by multiplying its drawable with the pink colour.
        loadingBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.commen_pink), PorterDuff.Mode.MULTIPLY);

        // Index 0 puts the page first among the container's children, so the overlay views, which
        // come after it, draw on top.
        container.addView(LayoutInflater.from(this)
                .inflate(layoutResID, container, false), 0);
    }

    @Override
    public void showLoading() {
        loadingTip.setText(R.string.noah_view_loading);
        loadingImage.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuccessTip(String msg) {
        // The tip variants hide the spinner layout but keep the background, icon and text visible.
        // They stay up until hideLoading is called, since nothing here hides them on its own.
        loadingTip.setText(msg);
        loadingImage.setVisibility(View.VISIBLE);
        loadingImage.setImageResource(R.mipmap.ic_noah_success);
        loadingLayout.setVisibility(View.GONE);
        loadingBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorTip(String msg) {
        loadingTip.setText(msg);
        loadingImage.setVisibility(View.VISIBLE);
        loadingImage.setImageResource(R.mipmap.ic_noah_error);
        loadingLayout.setVisibility(View.GONE);
        loadingBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWarningTip(String msg) {
        loadingTip.setText(msg);
        loadingImage.setVisibility(View.VISIBLE);
        loadingImage.setImageResource(R.mipmap.ic_noah_warning);
        loadingLayout.setVisibility(View.GONE);
        loadingBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressLoading() {
        // Starts the text at 0%. Callers then report progress through updateLoadingTip, for
        // example with "45%".
        loadingTip.setText("0%");
        loadingImage.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateLoadingTip(String msg) {
        loadingTip.setText(msg);
    }

    @Override
    public void hideLoading() {
        loadingTip.setText("");
        loadingImage.setImageBitmap(null);
        loadingImage.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loadingBg.setVisibility(View.GONE);
    }

    protected void showEmpty(String tip) {
        emptyTip.setText(tip);
        messageLayout.setVisibility(View.VISIBLE);
        errorTip.setVisibility(View.INVISIBLE);
        emptyTip.setVisibility(View.VISIBLE);
    }

    protected void hideEmpty() {
        // Acts only while the empty text is visible, so it does not hide the message layout that
        // showError put up. Empty and error share messageLayout, and showing one makes the other's
        // text INVISIBLE.
        if (emptyTip.getVisibility() == View.VISIBLE) {
            emptyTip.setText("");
            emptyTip.setVisibility(View.INVISIBLE);
            messageLayout.setVisibility(View.GONE);
        }
    }

    protected void showError() {
        messageLayout.setVisibility(View.VISIBLE);
        errorTip.setVisibility(View.VISIBLE);
        emptyTip.setVisibility(View.INVISIBLE);
    }

    protected void hideError() {
        if (errorTip.getVisibility() == View.VISIBLE) {
            errorTip.setVisibility(View.INVISIBLE);
            messageLayout.setVisibility(View.GONE);
        }
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }
}
