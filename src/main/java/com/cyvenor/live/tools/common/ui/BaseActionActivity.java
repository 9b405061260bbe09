/*
 * Activity base that wraps each page in a shared frame: a BaseActionBar on top and a FrameLayout
 * content area below. onCreate installs that frame through the parent setContentView. After that,
 * this class's setContentView override inflates subclass layouts into the content area instead of
 * replacing the window content. The activity registers itself as the bar's click listener, so back
 * clicks reach onBackPressed. The title helpers forward to the bar, and the memory callbacks also
 * notify Glide.
 */
package com.cyvenor.live.tools.common.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.bumptech.glide.Glide;
import com.cyvenor.live.R;
import com.cyvenor.live.tools.widget.common.BaseActionBar;
import com.cyvenor.live.tools.widget.common.IActionBarClickListener;

/**
 * 此Activity集成了BaseActionBar的控件，如需自定义，请使用BaseActivity
 */
public abstract class BaseActionActivity extends BaseActivity implements IActionBarClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent setContentView is required here, because this class's override adds into
        // mLlContent, which is still null until the next lines run.
        super.setContentView(R.layout.base_activity);
        mTitleBar = findViewById(R.id.action_bar);
        mLlContent = findViewById(R.id.ll_ff_content);

        mTitleBar.setActionBarOnClickListener(this);
    }

    private FrameLayout mLlContent;
    private BaseActionBar mTitleBar;


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Subclasses must call this only after super.onCreate, while mLlContent is set. Each call
        // adds another full-size child and never removes earlier ones.
        View mContentV = getLayoutInflater().inflate(layoutResID, null);
        FrameLayout.LayoutParams mParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mLlContent.addView(mContentV, mParams);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleBar.setTitle(title);
    }

    protected void showBackIcon(boolean show) {
        mTitleBar.showBackIcon(show);
    }

    public FrameLayout getRightExtraContainer() {
        return mTitleBar.findViewById(R.id.right_extra_container);
    }

    public void onBackClick(View view) {
        this.onBackPressed();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.with(this).onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.with(this).onTrimMemory(level);
    }

    public void setRightImageBtnText(@DrawableRes int resId) {
        mTitleBar.setRightImageBtnText(resId);
    }

    public void setRightBtnText(String text) {
        mTitleBar.setRightBtnText(text);
    }

    public void setRightImgBtnHide(boolean hide) { mTitleBar.setRightImgBtnHide(hide); }

    protected void hideTitleBar() {
    	// GONE also frees the bar's layout space, so the content area moves up to fill it.
    	mTitleBar.setVisibility(View.GONE);
    }
}
