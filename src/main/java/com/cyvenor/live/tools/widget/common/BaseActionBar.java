/*
 * Custom action bar layout that, once its children are inflated, finds the back button, the right
 * text button container, the right image button container and the title, and sends their clicks
 * through one shared listener to the IActionBarClickListener the caller sets. The setter methods
 * change text, image and visibility of those children. They rely on fields bound in
 * onFinishInflate, so they must be called after inflation.
 */
package com.cyvenor.live.tools.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.cyvenor.live.R;

public class BaseActionBar extends RelativeLayout {
    private View mBackBtn;
    private FrameLayout mRightBtn;
    private Button mRightBtnText;
    private TextView mTitleView;
    private FrameLayout mRightImgBtn;
    private ImageView mRightBtnImg;
    /**
     * Receives the dispatched clicks; while it is null, every click on the bar is ignored.
     */
    private IActionBarClickListener mActionBarOnClickListener;


    /**
     * Shared by the three clickable views; it picks the callback by the clicked view's id.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mActionBarOnClickListener == null)
                return;

            int viewId = v.getId();
            // The image button's click arrives on its FrameLayout container, because that
            // container, not the inner ImageView, has the listener attached.
            if (viewId == R.id.fl_right_img_btn) {
                mActionBarOnClickListener.onRightImgBtnClick();

            } else if (viewId == R.id.right_extra_container) {
                mActionBarOnClickListener.onRightBtnClick();

            } else if (viewId == R.id.actionbar_back_btn) {
                mActionBarOnClickListener.onBackClick();
            }
        }

    };

    public BaseActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaseActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseActionBar(Context context) {
        super(context);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBackBtn = findViewById(R.id.actionbar_back_btn);
        mBackBtn.setOnClickListener(mOnClickListener);

        mRightBtn = findViewById(R.id.right_extra_container);
        mRightBtnText = findViewById(R.id.right_extra_button);
        mRightBtn.setOnClickListener(mOnClickListener);

        mRightImgBtn = findViewById(R.id.fl_right_img_btn);
        mRightBtnImg = findViewById(R.id.b_right_img_btn);
        mTitleView = findViewById(R.id.actionbar_title);
        mRightImgBtn.setOnClickListener(mOnClickListener);
    }

    public void setActionBarOnClickListener(IActionBarClickListener listener) {
        this.mActionBarOnClickListener = listener;
    }

    /*return icon*/
    public void showBackIcon(boolean isShow) {
        mBackBtn.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Sets the right image and reveals its container; nothing happens if the image view was not
     * found in the layout.
     */
    public void setRightImageBtnText(@DrawableRes int resId) {

        if (mRightBtnImg != null) {
            mRightBtnImg.setImageResource(resId);
            mRightImgBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setRightImgBtnHide(boolean hide) {
        if (hide) {
            mRightImgBtn.setVisibility(View.GONE);
        } else {
            mRightImgBtn.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Giving text also makes the right button container visible, so a bar that never gets right
     * text keeps the visibility its layout declares.
     */
    public void setRightBtnText(String text) {

        if (mRightBtnText != null) {
            mRightBtnText.setText(text);
            mRightBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }
}
