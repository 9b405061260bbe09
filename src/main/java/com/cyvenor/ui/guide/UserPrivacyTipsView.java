/*
 * Shows a privacy notice built from a layout with a title, a content text, and either a two-button
 * row or a one-button row. Callers configure it with chained setters that each return this. Text,
 * size and style setters act on the views at once. Button texts and the listener are only stored,
 * and they reach the buttons when show() calls bindButtons. Button texts set after show()
 * therefore stay hidden until show() runs again. Clicks are forwarded to the ButtonClickListener
 * together with this view.
 */
package com.cyvenor.ui.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.rallerel.imgo.activity.R;

/**
 * desc :  用户隐私声明提示
 */
public final class UserPrivacyTipsView extends FrameLayout {

    /**
     * 标题
     */
    public TextView titleView;
    /**
     * 内容
     */
    public TextView contentView;
    /**
     * Stored before initView runs, because initView inflates with it; the same context is also
     * available through getContext().
     */
    public Context context;
    /**
     * 左右两个按钮
     */
    public TextView leftButton, rightButton;
    /**
     * 两个按钮容器
     */
    public LinearLayout twoButtonsLayout;
    /**
     * 单个按钮容器
     */
    public LinearLayout oneButtonLayout;

    /**
     * 单个按钮
     */
    public TextView singleButton;
    /**
     * 左侧按钮文字
     */
    @Nullable
    private CharSequence leftText;
    /**
     * 右侧按钮文字
     */
    @Nullable
    private CharSequence rightText;

    /**
     * 按钮点击事件监听
     */
    @Nullable
    private ButtonClickListener buttonListener;

    /**
     * constructor
     *
     * @param context context
     */
    public UserPrivacyTipsView(Context context) {
        super(context);
        this.context = context;
        // initView must run before any setter, since every setter works on the fields it fills.
        initView();
    }

    /**
     * 初始化视图
     */
    public void initView() {
        //加载布局
        LayoutInflater.from(context).inflate(R.layout.layout_user_privacy, this);
        leftButton = (TextView) findViewById(R.id.tvLeftBtn);
        rightButton = (TextView) findViewById(R.id.tvRightBtn);
        titleView = (TextView) findViewById(R.id.tvTitle);
        contentView = (TextView) findViewById(R.id.tvContent);
        twoButtonsLayout = (LinearLayout) findViewById(R.id.ll_two_buttons);
        oneButtonLayout = (LinearLayout) findViewById(R.id.ll_one_button);
        // findViewById returns null for an id the layout lacks, which is why most setters check
        // their view first.
        singleButton = (TextView) findViewById(R.id.button_only_one);
    }

    @Deprecated
    public UserPrivacyTipsView setTitleRes(@StringRes int res) {
        // Resolves the string through getContext(), then delegates to setTitle.
        return setTitle(getString(res));
    }

    /**
     * 标题不赋值就是不显示
     *
     * @param title 标题
     */
    public UserPrivacyTipsView setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
            // Made visible on every call, even when the text is empty or null.
            titleView.setVisibility(VISIBLE);
        }
        return this;
    }

    /**
     * Set the default text size to a given unit and value. See {@link
     * TypedValue} for the possible dimension units.
     *
     * @param unit The desired dimension unit.
     * @param size The desired size in the given units.
     */
    public UserPrivacyTipsView setTitleSize(int unit, float size) {
        if (titleView != null) {
            titleView.setTextSize(unit, size);
        }
        return this;
    }

    /**
     * 设置内容区域文字大小
     * @param unit
     * @param size
     * @return
     */
    public UserPrivacyTipsView setContentSize(int unit, float size) {
        if (contentView != null) {
            contentView.setTextSize(unit, size);
        }
        return this;
    }

    /**
     * 设置内容区域文字的对齐方式
     *
     * @param gravity gravity
     * @see Gravity#LEFT
     * @see Gravity#RIGHT
     * @see Gravity#CENTER
     * @see Gravity#START
     * @see Gravity#END
     */
    public UserPrivacyTipsView setContentGravity(int gravity) {
        if (contentView != null) {
            contentView.setGravity(gravity);
        }
        return this;
    }

    /**
     * 对于包含可点击元素的文本，设置它生效
     * setMovementMethod
     */
    public UserPrivacyTipsView enableLinkMovement() {
        if (contentView != null) {
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight hides the colored box that would otherwise flash over a
            // tapped span.
            contentView.setHighlightColor(Color.TRANSPARENT);
        }
        return this;
    }

    /**
     * 使内容区可滚动
     * @return
     */
    public UserPrivacyTipsView enableContentScroll() {
        if (contentView != null) {
            contentView.setVerticalScrollBarEnabled(true);
            contentView.setVerticalFadingEdgeEnabled(true);
            // This replaces any movement method set before. LinkMovementMethod extends
            // ScrollingMovementMethod, so calling enableLinkMovement last keeps both link taps and
            // scrolling.
            contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        return this;
    }

    /**
     * 标题加粗
     *
     * @return
     */
    public UserPrivacyTipsView boldTitle() {
        if (titleView != null) {
            // Fake bold thickens the strokes in the paint and leaves the typeface unchanged.
            titleView.getPaint().setFakeBoldText(true);
        }
        return this;
    }


    /**
     * 内容
     *
     * @param content 内容
     */
    public UserPrivacyTipsView setContent(CharSequence content) {
        // Non-empty content is shown. Null or "" hides the content area, so setContent("") sets it
        // to GONE.
        if (contentView != null && !TextUtils.isEmpty(content)) {
            contentView.setText(content);
            contentView.setVisibility(VISIBLE);
        } else if(TextUtils.isEmpty(content)){
            contentView.setVisibility(GONE);
        }
        return this;
    }

    /**
     * 用字符串资源设置左侧按钮文字
     *
     * @param res
     * @return
     */
    public UserPrivacyTipsView setTitleResource(@StringRes int res) {
        // Resolves the resource and stores it as the left button's text, which only takes effect
        // in show().
        return setLeftText(getString(res));
    }

    /**
     * 显示左边按钮文字
     *
     * @param leftButtonText 左侧按钮文字
     */
    public UserPrivacyTipsView setLeftText(String leftButtonText) {
        // Only stored here; bindButtons applies it, and it decides whether two buttons appear.
        this.leftText = leftButtonText;
        return this;
    }

    /**
     * 设置按钮文字大小
     *
     * @param textSize textSize
     */
    public UserPrivacyTipsView setButtonSize(int unit, float textSize) {
        //两个按钮和单个按钮都设置
        if (leftButton != null && rightButton != null) {
            leftButton.setTextSize(unit, textSize);
            rightButton.setTextSize(unit, textSize);
        }
        // The single button gets the same size, so the size holds whichever row bindButtons shows.
        if (singleButton != null) {
            singleButton.setTextSize(unit, textSize);
        }
        return this;
    }

    /**
     * 设置右边按钮颜色
     *
     * @param color 颜色
     * @return this
     */
    public UserPrivacyTipsView setRightButtonColor(@ColorRes int color) {
        // The argument is a color resource id and is resolved through Resources.getColor, not a
        // packed color value.
        rightButton.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    /**
     * 用字符串资源设置右侧按钮文字
     *
     * @param content 字符串资源
     * @return this
     */
    public UserPrivacyTipsView setContentRes(@StringRes int content) {
        // Resolves the resource and stores it as the right button's text for bindButtons.
        return setRightText(getString(content));
    }

    /**
     * 显示右侧按钮文字
     *
     * @param rightButtonText 右侧按钮文字
     */
    public UserPrivacyTipsView setRightText(String rightButtonText) {
        this.rightText = rightButtonText;
        return this;
    }

    /**
     * 按钮点击事件监听
     *
     * @param listener 按钮点击事件监听
     */
    public UserPrivacyTipsView setButtonListener(ButtonClickListener listener) {
        this.buttonListener = listener;
        return this;
    }


    /**
     * 绑定按钮，Activity 已结束时不处理
     *
     * @return 是否成功
     */
    public boolean show() {
        // A finishing Activity gets no binding. Contexts that are not an Activity skip this check.
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return false;
        }

        // bindButtons returns true in every branch, so show() returns false only in the finishing
        // case above.
        if (!bindButtons()) {
            return false;
        }
        return true;
    }

    /**
     * 绑定按钮
     *
     * @return success?
     */
    private boolean bindButtons() {
        //2个按钮
        if (!TextUtils.isEmpty(leftText) && !TextUtils.isEmpty(rightText)) {
            // Example: left "A" and right "B" show both buttons. Left null with right "B" falls to
            // the single button. An empty right text matches neither branch, and the rows keep
            // their layout visibility.
            twoButtonsLayout.setVisibility(View.VISIBLE);
            oneButtonLayout.setVisibility(View.GONE);

            leftButton.setText(leftText);
            // The listener field is read at click time, so a listener set after show() still
            // receives clicks.
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonListener != null) {
                        buttonListener.onLeftClick(UserPrivacyTipsView.this);
                    }
                }
            });
            rightButton.setText(rightText);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonListener != null) {
                        buttonListener.onRightClick(UserPrivacyTipsView.this);
                    }
                }
            });
        }else if(!TextUtils.isEmpty(rightText)){
            // A left text without a right text is ignored here; only the right text can produce a
            // single button.
            twoButtonsLayout.setVisibility(View.GONE);
            oneButtonLayout.setVisibility(View.VISIBLE);
            singleButton.setText(rightText);
            // The single button reports as a right click, so the listener treats it as the right
            // action.
            singleButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonListener != null) {
                        buttonListener.onRightClick(UserPrivacyTipsView.this);
                    }
                }
            });
        }
        return true;
    }

    @NonNull
    private String getString(@StringRes int res) {
        // An unknown resource id makes getString throw Resources.NotFoundException.
        return getContext().getString(res);
    }


    /**
     * desc :  按钮被点击的监听
     */
    public interface ButtonClickListener {
        /**
         * 左侧按钮被点击
         */
        void onLeftClick(UserPrivacyTipsView v);

        /**
         * 右侧按钮被点击
         */
        void onRightClick(UserPrivacyTipsView v);
    }

}
