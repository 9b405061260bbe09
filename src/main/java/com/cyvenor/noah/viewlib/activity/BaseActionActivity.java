/*
 * Wraps every subclass screen in a shared layout that holds an action bar and a content frame, and
 * sends title, back and right-button calls to that bar. onCreate installs the shared layout and
 * wires the bar's clicks back to this activity. Subclasses must therefore call setContentView only
 * after super.onCreate, once the content frame has been looked up.
 */
package com.cyvenor.noah.viewlib.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.cyvenor.noah.viewlib.BaseActionBar;
import com.cyvenor.noah.viewlib.R;

/**
 * 描述: 带actionbar的基类
 */
public abstract class BaseActionActivity extends BaseActivity implements ActionBarListener {
    private BaseActionBar actionBar;

    private FrameLayout contentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calls the parent version directly and skips this class's own override, which would try
        // to add the base layout into a frame that has not been found yet.
        super.setContentView(R.layout.activity_noah_base);

        actionBar = findViewById(R.id.action_bar);
        contentContainer = findViewById(R.id.ll_ff_content);

        actionBar.setActionBarOnClickListener(this);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflated with no parent, so the root's own layout params are dropped and replaced by the
        // MATCH_PARENT params below. Each call adds another view to the frame rather than
        // replacing the previous one.
        View view = getLayoutInflater().inflate(layoutResID, null);

        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        contentContainer.addView(view, params);
    }

    @Override
    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }

    protected void setActionBarVisible(boolean visible) {
        actionBar.setBackBtnVisible(visible);
    }

    /**
     * Back taps on the action bar behave like the system back key.
     */
    public void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    public void setRightImage(@DrawableRes int resId) {
        actionBar.setRightImageBtnText(resId);
    }

    public void setRightBtnText(String text) {
        actionBar.setRightBtnText(text);
    }

    public void setRightImgHidden(boolean isHide){
        actionBar.setRightImgBtnHide(isHide);
    }

    protected void hideActionBar() {
        actionBar.setVisibility(View.GONE);
    }
}
