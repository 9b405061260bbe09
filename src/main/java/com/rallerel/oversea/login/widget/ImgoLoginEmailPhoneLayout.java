/*
 * Builds a composite field for entering a phone number or an email, with an area-code label, a
 * clear button and an underline. init inflates the child views and wires the click handlers, a
 * text watcher and a focus listener. The two listener classes read the views through static
 * accessors and restyle them as the text changes. The area code is picked outside this view: a
 * click calls OnPickAreaCodeListener, and the result comes back through updateSmsCodeText. destroy
 * clears the view fields and listeners, and the public setters check for those nulls first.
 */
package com.rallerel.oversea.login.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cyvenor.ui.login.widget.content.OnContentTextChangedListener;
import listener.OnPickAreaCodeListener;
import login.AppResources;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.login.bean.ImgoLoginSmsCode;
import com.rallerel.oversea.login.util.LoginViewUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 邮箱手机号输入自定义组件
 */
public class ImgoLoginEmailPhoneLayout extends SkinnableFrameLayout {
    public TextView areaCodeView; // 区号
    public View verticalLine; // 竖线
    public View accountLine; // 账号下面的横线
    public EditText contentEditText; // 内容输入框
    public View clearView; // 输入框清空按钮
    public View leftSpace; // 左侧空间

    @Nullable
    public OnContentTextChangedListener contentTextChangedListener; // 输入内容改变监听
    /**
     * Holds the last state applied to the area-code arrow, so markAreaCodeArrowFlag can skip a
     * call that would change nothing.
     */
    public boolean arrowUp; // 箭头状态
    @Nullable
    public TextWatcher textWatcher; // 文本变化监听器 用于取消监听
    @Nullable
    public ImgoLoginSmsCode smsCode;
    @Nullable
    public OnPickAreaCodeListener pickAreaCodeListener;

    public ImgoLoginEmailPhoneLayout(@NonNull Context context) throws Throwable {
        this(context, null);
    }

    public ImgoLoginEmailPhoneLayout(@NonNull Context context, @Nullable AttributeSet attrs) throws Throwable {
        this(context, attrs, 0);
    }

    public ImgoLoginEmailPhoneLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) throws Throwable {
        super(context, attrs, defStyleAttr);
        // Runs after super so the frame layout exists before children are inflated into it.
        init(context);
    }

    /**
     * 供监听类访问账号横线
     */
    public static View getAccountLine(ImgoLoginEmailPhoneLayout layout) {
        return layout.accountLine;
    }

    /**
     * 供监听类访问输入框
     */
    public static EditText getContentEditText(ImgoLoginEmailPhoneLayout layout) {
        return layout.contentEditText;
    }

    /**
     * 供监听类访问清空按钮
     */
    public static View getClearView(ImgoLoginEmailPhoneLayout layout) {
        return layout.clearView;
    }

    /**
     * 供监听类判断是否显示清空按钮
     */
    public static boolean accessShowClear(ImgoLoginEmailPhoneLayout layout, String content) {
        return layout.showClear(content);
    }

    /**
     * 供监听类判断是否显示区号
     */
    public static boolean accessShowArea(ImgoLoginEmailPhoneLayout layout, String content) {
        return layout.showArea(content);
    }

    /**
     * 供监听类访问区号
     */
    public static TextView getAreaCodeView(ImgoLoginEmailPhoneLayout layout) {
        return layout.areaCodeView;
    }

    /**
     * 供监听类访问竖线
     */
    public static View getVerticalLine(ImgoLoginEmailPhoneLayout layout) {
        return layout.verticalLine;
    }

    /**
     * 供监听类访问左侧空间
     */
    public static View getLeftSpace(ImgoLoginEmailPhoneLayout layout) {
        return layout.leftSpace;
    }

    /**
     * 供监听类访问输入内容改变监听
     */
    public static OnContentTextChangedListener getContentTextChangedListener(ImgoLoginEmailPhoneLayout layout) {
        return layout.contentTextChangedListener;
    }

    /**
     * 初始化
     * @param context 上下文
     */
    @WithTryCatchRuntime
    private void init(Context context) throws Throwable {
        // Inflating with this as root attaches the layout's children to this frame, so the lookups
        // below search those children.
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.layout_login_email_phone, this);
        areaCodeView = view.findViewById(AppResources.IdRes.area_code);
        verticalLine = view.findViewById(AppResources.IdRes.vertical_line);
        accountLine = view.findViewById(AppResources.IdRes.account_line);
        leftSpace = view.findViewById(AppResources.IdRes.left_space);
        contentEditText = view.findViewById(AppResources.IdRes.edittext);
        // 初始隐藏光标，有内容时再显示
        contentEditText.setCursorVisible(false);
        contentEditText.setTypeface(Typeface.DEFAULT);
        // The focus listener must be set before the first focus change for the underline to react
        // to it.
        contentEditText.setOnFocusChangeListener(new EmailPhoneFocusListener(this));
        clearView = view.findViewById(AppResources.IdRes.clear);
        markAreaCodeArrowFlag(false);
        // The area code, vertical line and clear button start hidden, because the field starts
        // empty and the text watcher only shows them once text arrives.
        areaCodeView.setVisibility(GONE);
        verticalLine.setVisibility(GONE);
        clearView.setVisibility(GONE);
        // Runs last because it needs clearView, areaCodeView and contentEditText already looked
        // up.
        setListener();
    }

    /**
     * 设置监听
     */
    @WithTryCatchRuntime
    private void setListener() throws Throwable {
        clearView.setOnClickListener(this::onClearClick);
        areaCodeView.setOnClickListener(this::onAreaCodeClick);
        textWatcher = new EmailPhoneTextWatcher(this);
        contentEditText.addTextChangedListener(textWatcher);
    }

    /**
     * 清空按钮被点击
     * @param view view
     */
    public final void onClearClick(View view) {
        // Clicks count only while the button is visible. Setting empty text then fires the text
        // watcher, which hides the button again and notifies the content listener.
        if (clearView != null && clearView.getVisibility() == VISIBLE) {
            clearView.setVisibility(View.GONE);
            if (contentEditText == null) {
                return;
            }
            contentEditText.setText("");
        }
    }

    /**
     * 区号被点击
     * @param view view
     */
    public final void onAreaCodeClick(View view) {
        // The arrow is marked as selected before the picker is opened, and nothing in this class
        // resets it.
        markAreaCodeArrowFlag(true);
        if (pickAreaCodeListener != null) {
            pickAreaCodeListener.onPickAreaCode();
        }
    }

    /**
     * 显示区号
     * @param content 内容
     * @return true 显示区号 false隐藏
     */
    @WithTryCatchRuntime
    private boolean showArea(String content) {
        // Needs all digits and at least three of them. "138" gives true; "13" and "13a" give
        // false.
        return isPhoneNum(content) && content.length() > 2;
    }

    /**
     * 是否显示清空按钮
     * @param content 输入框内容
     * @return true 显示 false隐藏
     */
    @WithTryCatchRuntime
    private boolean showClear(String content) {
        return !TextUtils.isEmpty(content);
    }

    /**
     * 检查是否是手机号（非空且全为数字）
     *
     * @param number 手机号码
     * @return true是手机号
     */
    @WithTryCatchRuntime
    public static boolean isPhoneNum(String number) {
        if (TextUtils.isEmpty(number)) return false;
        // Pattern.matches must match the whole string, so any sign, space or letter, as in "+86"
        // or "138 0", makes it false.
        boolean istel = Pattern.matches("\\d+", number);
        if (!istel) return false;
        return true;
    }

    /**
     * 检查是否是电子邮箱
     *
     * @param email 邮箱
     * @return 是否电子邮箱
     */
    @WithTryCatchRuntime
    public static boolean isEmail(String email) {
        // Needs one or more of letters, digits, +, _, . or - before a single @, and letters,
        // digits, . or - after it. No dot is needed after the @, so "a@b" matches.
        String check = "^[a-zA-Z0-9+_.-]+@[a-zA-Z0-9.-]+$";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(email);
        return matcher.matches();
    }

    /**
     * 获取区号
     * @return 当前区号
     */
    public ImgoLoginSmsCode getAreaCode() {
        return smsCode;
    }

    /**
     * 获取内容
     * @return 手机号或邮箱
     */
    public String getContentText() {
        return LoginViewUtil.getText(contentEditText);
    }

    /**
     * 销毁
     */
    @WithTryCatchRuntime
    public void destroy() throws Throwable {
        // Each view has its click listener removed and its field nulled, so later calls to the
        // null-checking methods on this object do nothing.
        if (clearView != null) {
            clearView.setOnClickListener(null);
            clearView = null;
        }
        if (areaCodeView != null) {
            areaCodeView.setOnClickListener(null);
            areaCodeView = null;
        }
        if (contentEditText != null) {
            contentEditText.removeTextChangedListener(textWatcher);
            contentEditText = null;
        }
        contentTextChangedListener = null;
        textWatcher = null;
    }

    /**
     * 标记国家选择箭头状态
     * @param selected 是否选中
     */
    @WithTryCatchRuntime
    public void markAreaCodeArrowFlag(boolean selected) {
        // A repeated call with the same state returns before any drawables are loaded.
        if (arrowUp == selected) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        arrowUp = selected;
        // The chosen drawable goes into the right-hand slot of the area-code label, with the other
        // three slots left empty.
        Drawable selectedDrawable = ContextCompat.getDrawable(context, AppResources.DrawableRes.icon_imgo_arrow_down);
        Drawable unselectedDrawable = ContextCompat.getDrawable(context, AppResources.DrawableRes.icon_imgo_arrow_down);
        LoginViewUtil.setCompoundDrawablesWithBounds(areaCodeView, null, null, !selected ? unselectedDrawable : selectedDrawable, null);
    }

    /**
     * 请求焦点
     */
    @WithTryCatchRuntime
    public void requestEditTextFocus() {
        if (contentEditText != null) {
            contentEditText.setFocusable(true);
            contentEditText.setFocusableInTouchMode(true);
            contentEditText.requestFocus();
            // The keyboard is requested 200 ms later, after focus has been requested on the edit
            // text.
            contentEditText.postDelayed(this::showSoftKeyboard, 200);
        }
    }

    /**
     * 调起输入键盘
     */
    public final void showSoftKeyboard() {
        if (getContext() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(contentEditText, 0);
    }

    /**
     * 设置输入框文本大小
     * @param dpSize 文本大小 单位dp
     */
    public void setContentSize(float dpSize) {
        if (contentEditText != null) {
            contentEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dpSize);
        }
    }

    /**
     * 设置输入内容
     * @param text 文本
     */
    public void setContentText(@Nullable String text) {
        if (contentEditText == null) {
            return;
        }
        // Setting text fires the text watcher, so styling, visibility and the content listener
        // update as if the user had typed.
        contentEditText.setText(text);
    }

    /**
     * 设置输入框提示
     * @param text 文本
     */
    public void setHintText(String text) {
        if (contentEditText != null) {
            contentEditText.setHint(text);
        }
    }

    /**
     * 设置输入内容改变监听
     * @param contentTextChangedListener 监听器
     */
    public void setOnContentTextChangedListener(@Nullable OnContentTextChangedListener contentTextChangedListener) {
        this.contentTextChangedListener = contentTextChangedListener;
    }

    public void setOnPickAreaCodeListener(OnPickAreaCodeListener pickAreaCodeListener) {
        this.pickAreaCodeListener = pickAreaCodeListener;
    }

    /**
     * 更新区号
     * @param smsCode 区号code
     */
    @WithTryCatchRuntime
    public void updateSmsCodeText(ImgoLoginSmsCode smsCode) {
        // Any null argument leaves the stored code and the label unchanged. A code whose
        // getSmsCode is "44" shows as "+44".
        if (areaCodeView == null || contentEditText == null || smsCode == null) {
            return;
        }
        this.smsCode = smsCode;
        areaCodeView.setText(String.format("+%s", smsCode.getSmsCode()));
    }
}
