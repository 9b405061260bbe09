/*
 * Action bar layout whose child views come from XML and are looked up by id once inflation
 * finishes. One shared click listener sits on the back button, the right extra container and the
 * right image container, and routes each click by view id to the registered
 * ActionBarClickListener. Setters change the text, image and visibility of those views, so they
 * must only run after onFinishInflate.
 */
package com.cyvenor.noah.viewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.cyvenor.noah.viewlib.activity.ActionBarClickListener;

public class BaseActionBar extends RelativeLayout {

    private View backButton;
    private FrameLayout rightExtraContainer;
    private Button rightExtraButton;
    private FrameLayout rightImgContainer;
    private ImageView rightImage;
    private TextView titleView;

    private ActionBarClickListener actionBarListener;

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks that arrive before a listener is set, or after it is set to null, are
            // ignored.
            if (actionBarListener == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.fl_right_img_btn) {
                actionBarListener.onRightImageClick();
            } else if (id == R.id.right_extra_container) {
                actionBarListener.onRightButtonClick();
            } else if (id == R.id.actionbar_back_btn) {
                actionBarListener.onBackClick();
            }
        }
    };

    public BaseActionBar(Context context) {
        super(context);
    }

    public BaseActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout must contain actionbar_back_btn, right_extra_container and fl_right_img_btn,
        // because their click listeners are set without null checks.
        this.backButton = findViewById(R.id.actionbar_back_btn);
        this.backButton.setOnClickListener(clickListener);

        // The click listener sits on the container, so routing matches right_extra_container's id,
        // not right_extra_button's.
        this.rightExtraContainer = (FrameLayout) this.findViewById(R.id.right_extra_container);
        this.rightExtraButton = (Button) findViewById(R.id.right_extra_button);
        this.rightExtraContainer.setOnClickListener(clickListener);

        this.rightImgContainer = (FrameLayout) this.findViewById(R.id.fl_right_img_btn);
        this.rightImage = (ImageView) this.findViewById(R.id.b_right_img_btn);
        this.titleView = (TextView) findViewById(R.id.actionbar_title);

        this.rightImgContainer.setOnClickListener(clickListener);
    }

    public void setActionBarOnClickListener(ActionBarClickListener listener) {
        this.actionBarListener = listener;
    }

    public void setBackButtonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button gives up its space in the
        // RelativeLayout.
        this.backButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Sets a drawable resource and shows the image container; it does nothing while rightImage is
     * null.
     */
    public void setRightImageBtnText(@DrawableRes int resId) {
        if (this.rightImage != null) {
            this.rightImage.setImageResource(resId);
            this.rightImgContainer.setVisibility(VISIBLE);
        }
    }

    public void setRightImgBtnHide(boolean isHide){
        if(isHide){
            this.rightImgContainer.setVisibility(GONE);
        }else{
            this.rightImgContainer.setVisibility(VISIBLE);
        }

    }

    /**
     * Any text, even an empty string, also makes the container visible.
     */
    public void setRightBtnText(String title) {
        if (this.rightExtraButton != null) {
            this.rightExtraButton.setText(title);
            this.rightExtraContainer.setVisibility(VISIBLE);
        }
    }

    public void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }

}
