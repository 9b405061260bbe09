/*
 * Puts a loading overlay and a message area over a subclass's content view. onCreateView takes the
 * ConstraintLayout built by the parent classes, looks up the overlay views, and inserts the
 * subclass content at index 0 so the overlay children are drawn above it. The LoadingStateListener
 * methods switch the overlay between a spinner with tip text, an icon with tip text, and hidden.
 * The protected methods swap an empty message and a retry-able error message in the message area.
 * All of these use view fields that are set only in onCreateView, so they can be called only after
 * the view has been created.
 */
package com.cyvenor.noah.viewlib.c;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.cyvenor.noah.viewlib.R;
import com.cyvenor.noah.viewlib.b.LoadingStateListener;
import com.cyvenor.noah.viewlib.b.RetryListener;

public abstract class LoadingFragment extends VisibilityAwareFragment implements LoadingStateListener {

    private View loadingBackground;
    private ImageView loadingImageView;
    private TextView loadingTipView;
    private View loadingLayout;

    private View messageLayout;
    private TextView emptyTipView;
    private TextView errorTipView;

    /**
     * Supplies the layout that contains the overlay and message views looked up in initViews.
     */
    @Override
    protected int obtainLayoutResourceId() {

        return R.layout.activity_noah_loading_layout;
    }

    private void initViews(ConstraintLayout parent) {

        loadingLayout = parent.findViewById(R.id.loading_layout);
        loadingBackground = parent.findViewById(R.id.loading_bg);
        loadingImageView = parent.findViewById(R.id.loading_img);
        loadingTipView = parent.findViewById(R.id.loading_tip);

        messageLayout = parent.findViewById(R.id.message_layout);
        emptyTipView = parent.findViewById(R.id.empty_tip);
        errorTipView = parent.findViewById(R.id.error_tip);

        // The empty listener makes the visible background consume taps so they do not reach the
        // content beneath it.
        loadingBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Tapping the error text calls the registered RetryListener, if there is one.
        errorTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });

        // The overlay starts hidden until a show method is called.
        loadingBackground.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);

        ContentLoadingProgressBar loadingBar = parent.findViewById(R.id.loading_bar);
        // Tints the spinner's indeterminate drawable by multiplying it with the pink color
        // resource. getContext() returns the host Activity here.
        loadingBar.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(getContext(), R.color.commen_pink),
                PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cast requires the root from the parent classes to be a ConstraintLayout. A null root
        // skips setup and leaves every overlay field null.
        final ConstraintLayout rootView = (ConstraintLayout) super.onCreateView(inflater, container, savedInstanceState);

        if (rootView != null) {
            initViews(rootView);

            View contentView = createContentView(inflater, container, savedInstanceState);
            rootView.addView(contentView, 0);
        }

        return rootView;
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void showLoading() {
        // Loading and progress show the spinner layout with no icon. The success, error and
        // warning methods below hide the spinner and show an icon instead, all over the visible
        // background.
        loadingTipView.setText(R.string.noah_view_loading);
        loadingImageView.setVisibility(View.GONE);

        loadingLayout.setVisibility(View.VISIBLE);
        loadingBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSuccess(String tip) {
        loadingTipView.setText(tip);
        loadingImageView.setVisibility(View.VISIBLE);
        loadingImageView.setImageResource(R.mipmap.ic_noah_success);

        loadingLayout.setVisibility(View.GONE);
        loadingBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String tip) {
        loadingTipView.setText(tip);
        loadingImageView.setVisibility(View.VISIBLE);
        loadingImageView.setImageResource(R.mipmap.ic_noah_error);

        loadingLayout.setVisibility(View.GONE);
        loadingBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWarning(String tip) {
        loadingTipView.setText(tip);
        loadingImageView.setVisibility(View.VISIBLE);
        loadingImageView.setImageResource(R.mipmap.ic_noah_warning);
        loadingLayout.setVisibility(View.GONE);
        loadingBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        // Starts the tip at 0%, and callers advance it through updateTip.
        loadingTipView.setText("0%");
        loadingImageView.setVisibility(View.GONE);

        loadingLayout.setVisibility(View.VISIBLE);
        loadingBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateTip(String tip) {

        loadingTipView.setText(tip);
    }

    @Override
    public void hideAll() {

        // Clears the icon and the tip so no old content remains when the overlay is shown again.
        loadingTipView.setText("");
        loadingImageView.setImageBitmap(null);
        loadingImageView.setVisibility(View.GONE);

        loadingLayout.setVisibility(View.GONE);
        loadingBackground.setVisibility(View.GONE);
    }

    protected void showEmptyMessage(String message) {
        emptyTipView.setText(message);
        messageLayout.setVisibility(View.VISIBLE);
        // The empty and error texts share messageLayout, and the inactive one is set to INVISIBLE
        // rather than GONE.
        errorTipView.setVisibility(View.INVISIBLE);
        emptyTipView.setVisibility(View.VISIBLE);
    }

    protected void hideEmptyMessage() {
        // Acts only while the empty text is showing, so it does not collapse messageLayout while
        // the error text occupies it.
        if (emptyTipView.getVisibility() == View.VISIBLE) {
            emptyTipView.setText("");
            emptyTipView.setVisibility(View.INVISIBLE);
            messageLayout.setVisibility(View.GONE);
        }
    }

    protected void showErrorMessage() {
        messageLayout.setVisibility(View.VISIBLE);
        errorTipView.setVisibility(View.VISIBLE);
        emptyTipView.setVisibility(View.INVISIBLE);
    }

    protected void hideErrorMessage() {
        // Likewise acts only while the error text is showing, so an empty message stays in place.
        if (errorTipView.getVisibility() == View.VISIBLE) {
            errorTipView.setVisibility(View.INVISIBLE);
            messageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Set through registerCompleteCallback; while it is null, tapping the error text does nothing.
     */
    public RetryListener retryListener;

    public void registerCompleteCallback(RetryListener retryListener) {

        this.retryListener = retryListener;
    }
}
