/*
 * Account input row that switches between an email field and a phone field with a tappable
 * area-code prefix. Typing drives one TextWatcher, which shows the clear button only for non-empty
 * text and forwards the text to the content listener. In phone mode, a caller-supplied list of
 * ImgoLoginSmsCode entries feeds a bottom choice dialog. Picking an entry goes through
 * applySelectedCode, which updates the prefix label, the remembered smsCode string and the length
 * filter. The constructor forces email mode, and setSmsCodeList is ignored outside phone mode, so
 * setMobileMode(true) has to come before it.
 */
package com.cyvenor.ui.login.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.oversea.login.util.LoginViewUtil;
import com.cyvenor.module.login.R;
import com.cyvenor.ui.login.bean.ImgoLoginSmsCode;
import com.cyvenor.ui.login.widget.content.OnContentTextChangedListener;
import com.cyvenor.widget.BottomChoiceDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 帐号输入控件
 *
 * @ 如果是手机模式，则可以点击修改短信验证码
 * @ 如果是邮箱模式，则纯粹是一个输入框
 */
public final class ImgoLoginAccountLayout extends FrameLayout {
    /**
     * 内容输入回调函数对象实例
     */
    private OnContentTextChangedListener contentListener;
    /**
     * 清空按钮接口对象实例
     */
    private View clearButton;
    /**
     * 短信码显示接口对象实例
     */
    private TextView areaCodeView;
    /**
     * 帐号输入接口对象实例
     */
    private EditText contentInput;
    /**
     * 手机号码输入的文本处理监听对象实例
     */
    private TextWatcher textWatcher;
    /**
     * 短信验证码内容列表对象实例
     */
    private List<ImgoLoginSmsCode> smsCodes;
    /**
     * 当前选择的短信验证码链接对象实例
     */
    private String smsCode;
    /**
     * 短信验证码选择对话框实例
     */
    private BottomChoiceDialog choiceDialog;
    /**
     * 当前短信透传标识
     */
    private boolean matchedCode = false;
    /**
     * 当前选择的短信区号索引
     */
    private int selectedIndex = -1;
    /**
     * 标识当前箭头状态
     */
    private boolean arrowUp;
    /**
     * 标识当前输入法模式
     *
     * @ true: 手机号码
     * @ false：邮箱
     */
    private boolean mobileMode;

    public ImgoLoginAccountLayout(@NonNull Context context) {
        this(context, null);
    }

    public ImgoLoginAccountLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgoLoginAccountLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int def) {
        super(context, attrs, def);
        LayoutInflater.from(context).inflate(R.layout.layout_imgo_login_account, this);

        View contentLayout = findViewById(R.id.contentLayout);
        clearButton = contentLayout.findViewById(R.id.ivClear);
        areaCodeView = contentLayout.findViewById(R.id.tvAreaCode);
        contentInput = contentLayout.findViewById(R.id.etContent);
        /* 设置点击事件响应处理 */
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visibility check makes a tap on the hidden button a no-op. Hiding first and
                // then clearing is harmless, because the watcher then sees empty text and keeps
                // the button hidden.
                if (null == clearButton || VISIBLE != clearButton.getVisibility()) {
                    return;
                }
                clearButton.setVisibility(INVISIBLE);

                if (null == contentInput) {
                    return;
                }
                contentInput.setText("");
            }
        });
        // Hidden until the watcher reports non-empty text.
        clearButton.setVisibility(INVISIBLE);

        areaCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing unless the layout is in phone mode with a non-empty code list.
                showSmsCodeChooser();
            }
        });
        /* 初始化文本监听 */
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Reads through getContentText, so the listener gets the same String form that
                // callers of getContentText receive.
                String content = getContentText();
                DialogUtils.setViewVisibility(clearButton, TextUtils.isEmpty(content) ? INVISIBLE : VISIBLE);
                if (null != contentListener) {
                    contentListener.onContentTextChanged(content);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        // Registered before the forced email-mode setup below. The force flag is needed because
        // mobileMode already defaults to false, and an unforced call would return without setting
        // the input type and hint.
        contentInput.addTextChangedListener(textWatcher);
        /* 设置默认模式 */
        applyInputMode(false, true);
    }

    /**
     * 设置输入内容文本变化后的回调
     */
    public void setOnContentTextChangedListener(@Nullable OnContentTextChangedListener listener) {
        this.contentListener = listener;
    }

    /**
     * 设置内容文本
     */
    public void setContentText(@Nullable String text) {
        if (null == contentInput) {
            return;
        }
        // setText fires the watcher, so text set from code also toggles the clear button and
        // notifies the content listener.
        contentInput.setText(text);
    }

    /**
     * 获取内容文本
     *
     * @return 返回输入内容
     */
    @Nullable
    public String getContentText() {
        return LoginViewUtil.getText(contentInput);
    }

    /**
     * 释放控件内容
     */
    public void release() {
        // Unhooks the listeners and drops the view references so later calls stop at the null
        // guards. The watcher is removed while textWatcher still points to the registered
        // instance.
        if (null != clearButton) {
            clearButton.setOnClickListener(null);
            clearButton = null;
        }

        if (null != areaCodeView) {
            areaCodeView.setOnClickListener(null);
            areaCodeView = null;
        }

        if (null != contentInput) {
            contentInput.removeTextChangedListener(textWatcher);
            contentInput = null;
        }

        contentListener = null;
        textWatcher = null;

        if (null != smsCodes) {
            smsCodes.clear();
            smsCodes = null;
        }

        // With smsCode cleared, no entry of a later list can count as already selected.
        selectedIndex = -1;
        smsCode = null;

        if (null != choiceDialog) {
            choiceDialog.dismiss();
            choiceDialog = null;
        }
    }

    /**
     * 设置短信验证码连接
     */
    public void setSmsCodeList(@Nullable List<ImgoLoginSmsCode> smsCodeList) {
        // Email mode ignores the call entirely, leaving any earlier list and selection in place.
        if (!mobileMode) {
            return;
        }
        /* 首先关闭对话框，并处理对话框关联的数据 */
        if (null != choiceDialog) {
            // An open dialog was built from the old list, so it is dismissed before that list is
            // replaced.
            choiceDialog.dismiss();
            choiceDialog = null;
        }
        selectedIndex = -1;

        if (null != smsCodes) {
            smsCodes.clear();
            smsCodes = null;
        }
        /* 判断内容，设置内容 */
        if (null == smsCodeList || smsCodeList.isEmpty()) {
            // A null or empty list leaves no selection, so getSmsCode returns null afterwards.
            return;
        }

        smsCodes = new ArrayList<>();
        // Null entries are dropped, and indexes refer to this filtered copy rather than the
        // caller's list.
        for (ImgoLoginSmsCode item : smsCodeList) {
            if (null == item) {
                continue;
            }
            smsCodes.add(item);
        }
        if (smsCodes.isEmpty()) {
            // A list holding only nulls is treated like an empty one.
            smsCodes = null;
            return;
        }
        /* 查询当前是否是透传 */
        matchedCode = false;
        // Looks for the entry whose code equals the previously applied smsCode. For example, with
        // smsCode "b" and a new list with codes "a", "b", "c", the index becomes 1 and matchedCode
        // stays true, so the typed number is kept. If nothing matches, index 0 is used with
        // matchedCode false, and the input is cleared.
        for (int index = 0; index < smsCodes.size(); index++) {
            if (TextUtils.equals(smsCode, smsCodes.get(index).getSmsCode())) {
                matchedCode = true;
                selectedIndex = index;
                break;
            }
        }
        selectedIndex = (-1 == selectedIndex) ? 0 : selectedIndex;
        /* 处理数据 */
        applySelectedCode();
    }

    /**
     * 获取随验证码，如果不是手机模式，则返回null对象
     */
    @Nullable
    public String getSmsCode() {
        // Returns the code of the entry at selectedIndex. It returns null in email mode, with no
        // list, or when the index is outside the list, such as -1 after a reset.
        if (!mobileMode) {
            return null;
        }
        if (null == smsCodes || smsCodes.isEmpty()) {
            return null;
        }
        int size = smsCodes.size();
        if (selectedIndex < 0 || selectedIndex >= size) {
            return null;
        }
        ImgoLoginSmsCode smsCode = smsCodes.get(selectedIndex);
        if (null == smsCode) {
            return null;
        }
        return smsCode.getSmsCode();
    }

    /**
     * 展示短信区号选择
     */
    private void showSmsCodeChooser() {
        if (!mobileMode) {
            return;
        }
        if (null == smsCodes || smsCodes.isEmpty()) {
            return;
        }
        Context context = getContext();
        if (null == context) {
            return;
        }
        /* 如果上下文是Activity，判断是否已经结束 */
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        /* 关闭对话框 */
        if (null != choiceDialog) {
            // Only one chooser exists at a time; a second tap replaces the first.
            choiceDialog.dismiss();
            choiceDialog = null;
        }
        /* 开始获取对话框选择条目 */
        String[] names = new String[smsCodes.size()];

        // Dialog positions equal list indexes, which lets the callback use the position directly
        // as selectedIndex.
        for (int index = 0; index < names.length; index++) {
            names[index] = smsCodes.get(index).getName();
        }
        /* 初始化列表数据 */
        BottomChoiceDialog choice = choiceDialog = new BottomChoiceDialog(getContext());
        choice.setCancelable(true);
        choice.setCanceledOnTouchOutside(true);
        choice.showItems(names);
        choice.setChoiceListener(new BottomChoiceDialog.ChoiceListener() {
            @Override
            public void onSingleChoiceClicked(View view, int position) {
                // A position of -1 means no item was chosen. Re-picking the current entry is
                // ignored so the typed number is not wiped.
                if (-1 == position) {
                    return;
                }
                /* 如果是当前模式，不执行任何操作 */
                if (selectedIndex == position) {
                    return;
                }
                selectedIndex = position;
                // A manual change of area code never counts as a match, so applySelectedCode
                // clears the number.
                matchedCode = false;
                /* 处理数据 */
                applySelectedCode();
            }
        });
        choice.show();
    }

    /**
     * 应用当前选择的短信区号
     */
    private void applySelectedCode() {
        if (!mobileMode) {
            return;
        }
        // After release the views are null, and nothing is applied.
        if (null == areaCodeView || null == contentInput) {
            return;
        }
        if (null == smsCodes || smsCodes.isEmpty()) {
            return;
        }
        int size = smsCodes.size();
        if (selectedIndex < 0 || selectedIndex >= size) {
            return;
        }
        ImgoLoginSmsCode smsCode = smsCodes.get(selectedIndex);
        if (null == smsCode) {
            return;
        }
        // Remembering the code string lets a later setSmsCodeList find this entry again in a new
        // list.
        this.smsCode = smsCode.getSmsCode();
        /* 设置文本 */
        areaCodeView.setText(smsCode.getShortName());
        /* 非透传时清空输入内容 */
        if (!matchedCode) {
            contentInput.setText("");
        }

        /* 设置长度过滤 */
        int maxLength = smsCode.getMaxLength();
        // setFilters replaces every filter on the field. A non-positive maxLength installs an
        // empty array, which removes the limit left by a previous entry. A maxLength of 11, for
        // example, caps the field at 11 characters.
        if (maxLength <= 0) {
            contentInput.setFilters(new InputFilter[]{});
        } else {
            contentInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    /**
     * 设置输入法模式
     *
     * @param mobile true：手机模式；false：邮箱模式
     */
    public void setMobileMode(boolean mobile) {
        // Unforced, so calling with the current mode changes nothing.
        applyInputMode(mobile, false);
    }

    /**
     * 设置输入法模式
     *
     * @ 设置模式之后，同时需要设置箭头方向
     */
    private void applyInputMode(boolean mobile, boolean force) {
        // After release the views are null, and the mode stays as it was.
        if (null == areaCodeView || null == contentInput) {
            return;
        }
        if (!force && mobileMode == mobile) {
            return;
        }
        mobileMode = mobile;
        /* 设置显示的内容 */
        int hintId;
        // Phone mode shows the prefix and forces the arrow to point down. Email mode takes the
        // prefix out of the layout with GONE. Any code list set earlier is kept across the switch.
        if (mobileMode) {
            areaCodeView.setVisibility(VISIBLE);
            /* 设置手机输入法模式 */
            contentInput.setInputType(InputType.TYPE_CLASS_PHONE);
            hintId = R.string.imgo_login_input_hint_mobile;
            /* 设置箭头向下 */
            applyArrowState(false, true);
        } else {
            areaCodeView.setVisibility(GONE);
            /* 设置邮箱输入法模式 */
            contentInput.setInputType(InputType.TYPE_CLASS_TEXT);
            hintId = R.string.imgo_login_input_hint_mail;
        }
        // The hint is rebuilt as a span sized 16 (the true flag makes the unit dp) in normal
        // style, so its look does not depend on the field's own text size or bold setting.
        SpannableString hintSpan = new SpannableString(AppContextHolder.getContext().getString(hintId));
        hintSpan.setSpan(new AbsoluteSizeSpan(16, true), 0, hintSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintSpan.setSpan(new StyleSpan(Typeface.NORMAL), 0, hintSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentInput.setHint(hintSpan);
        /* 重置字体 */
        TextPaint paint = contentInput.getPaint();
        // Set after setInputType, so these are the last changes to the field's font: the default
        // typeface with fake bold.
        paint.setTypeface(Typeface.DEFAULT);
        paint.setFakeBoldText(true);
    }

    /**
     * 设置箭头状态
     *
     * @param up true：表示箭头向上；false：表示箭头向下
     */
    private void applyArrowState(boolean up, boolean force) {
        // The arrow sits on the prefix label, so it is only drawn in phone mode.
        if (!mobileMode || null == areaCodeView) {
            return;
        }
        // The force flag lets applyInputMode draw the down arrow even when arrowUp already reads
        // false, as it does on the first switch into phone mode.
        if (!force && arrowUp == up) {
            return;
        }
        Context context = getContext();
        if (null == context) {
            return;
        }
        arrowUp = up;
        /* 设置箭头方向 */
        Drawable iconUp = ContextCompat.getDrawable(context, R.drawable.icon_imgo_arrow_up);
        Drawable iconDown = ContextCompat.getDrawable(context, R.drawable.icon_imgo_arrow_down);
        // Both icons are loaded, and the one matching arrowUp goes into the third
        // compound-drawable slot of the label.
        LoginViewUtil.setCompoundDrawablesWithBounds(areaCodeView, null, null, arrowUp ? iconUp : iconDown, null);
    }
}
