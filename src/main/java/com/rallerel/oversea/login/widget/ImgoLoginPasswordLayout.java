/*
 * Shows a password field with a show/hide eye icon, a hint view and an underline. The constructor
 * sets PasswordFocusListener to restyle the underline on focus and PasswordTextWatcher to restyle
 * the text and toggle the hint on each edit. It then applies the masked input type. An eye click
 * flips passwordVisible through setPasswordVisible. Both it and togglePasswordVisibility hand
 * their work to the try-catch aspect as a closure with a join point, and the static Body methods
 * hold the actual logic. destroy detaches the click listener and text watcher and drops the view
 * references.
 */
package com.rallerel.oversea.login.widget;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.rallerel.oversea.login.util.LoginViewUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import conversion.ArgConverter;
import joinpoint.JoinPointFactory;
import com.cyvenor.ui.login.widget.content.OnContentTextChangedListener;
import login.R;
import org.aspectj.lang.JoinPoint;

public final class ImgoLoginPasswordLayout extends SkinnableRelativeLayout {

    /**
     * Join point descriptions for the two aspect-wrapped methods, built once by initStaticParts.
     */
    public static JoinPoint.StaticPart setPasswordVisibleStaticPart;

    public static JoinPoint.StaticPart togglePasswordVisibilityStaticPart;

    @Nullable
    public ImageView eyeIcon;

    /**
     * Set in the constructor and read directly by PasswordFocusListener.
     */
    public final View underline;

    @Nullable
    public EditText contentEdit;

    /**
     * Hint shown only while the field is empty; PasswordTextWatcher toggles it.
     */
    public TextView hintView;

    @Nullable
    public TextWatcher textWatcher;

    /**
     * Starts false, so the field opens masked.
     */
    public boolean passwordVisible = false;

    @Nullable
    public OnContentTextChangedListener contentTextListener;

    static {
        // Runs once when the class loads, so both static parts exist before any constructor
        // reaches togglePasswordVisibility.
        initStaticParts();
    }

    public ImgoLoginPasswordLayout(Context context) throws Throwable {
        this(context, null);
    }

    public ImgoLoginPasswordLayout(Context context, AttributeSet attrs) throws Throwable {
        this(context, attrs, 0);
    }

    public ImgoLoginPasswordLayout(Context context, AttributeSet attrs, int defStyle) throws Throwable {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.layout_imgo_login_password, this);
        View contentLayout = findViewById(R.id.contentLayout);
        eyeIcon = contentLayout.findViewById(R.id.ivEye);
        underline = contentLayout.findViewById(R.id.psw_line);
        contentEdit = contentLayout.findViewById(R.id.etContent);
        hintView = (TextView) contentLayout.findViewById(R.id.hint);

        // The cursor stays hidden until text is entered; PasswordTextWatcher shows it once the
        // field is not empty.
        contentEdit.setCursorVisible(false);
        contentEdit.setOnFocusChangeListener(new PasswordFocusListener(this));

        eyeIcon.setOnClickListener(this::onEyeClicked);

        this.textWatcher = new PasswordTextWatcher(this);
        contentEdit.addTextChangedListener(textWatcher);
        // Called directly rather than through setPasswordVisible. That method's equality check
        // would skip the call, since passwordVisible already equals false.
        togglePasswordVisibility(passwordVisible);
    }

    // Join point descriptions used by the try-catch aspect
    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("ImgoLoginPasswordLayout.java", ImgoLoginPasswordLayout.class);
        // Describes setPasswordVisible and togglePasswordVisibility by name, declaring class,
        // parameter type and name, and return type.
        setPasswordVisibleStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "setPasswordVisible", "com.rallerel.oversea.login.widget.ImgoLoginPasswordLayout", "boolean",
                "visible", "", "void"), 157);
        togglePasswordVisibilityStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "togglePasswordVisibility", "com.rallerel.oversea.login.widget.ImgoLoginPasswordLayout",
                "boolean", "visible", "", "void"), 176);
    }

    private void onEyeClicked(View v) {
        setPasswordVisible(!passwordVisible);
    }

    @WithTryCatchRuntime
    public void setPasswordVisible(boolean visible) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setPasswordVisibleStaticPart, this, this, ArgConverter.booleanObject(visible));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.booleanObject(visible), joinPoint};
            // Whatever Throwable the aspect call lets out is rethrown unchanged through
            // sneakyThrow.
            aspect.excuteWithTryCatch(new SetPasswordVisibleClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Body of setPasswordVisible, run through the aspect
    public static final void setPasswordVisibleBody(ImgoLoginPasswordLayout layout, boolean visible, JoinPoint joinPoint) throws Throwable {
        // Returns early when the state is unchanged, so repeated calls do not reset the input type
        // or cursor.
        if (layout.passwordVisible == visible) {
            return;
        }
        layout.passwordVisible = visible;
        layout.togglePasswordVisibility(visible);
    }

    @WithTryCatchRuntime
    private void togglePasswordVisibility(boolean visible) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(togglePasswordVisibilityStaticPart, this, this, ArgConverter.booleanObject(visible));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, ArgConverter.booleanObject(visible), joinPoint};
        aspect.excuteWithTryCatch(new TogglePasswordVisibilityClosure(args).linkClosureAndJoinPoint(69648));
    }

    // Body of togglePasswordVisibility, run through the aspect
    public static final void togglePasswordVisibilityBody(ImgoLoginPasswordLayout layout, boolean visible, JoinPoint joinPoint) {
        if (null == layout.eyeIcon || null == layout.contentEdit) {
            return;
        }
        // Visible uses the visible-password variation with the eye-open icon. Hidden uses the
        // masking password variation with the eye-closed icon.
        if (visible) {
            layout.eyeIcon.setImageResource(R.drawable.login_eye_open_icon);
            layout.contentEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            layout.eyeIcon.setImageResource(R.drawable.login_eye_close_icon);
            layout.contentEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // After the input type change the cursor is placed after the last character; empty text
        // skips this.
        String content = layout.getContentText();
        if (!TextUtils.isEmpty(content)) {
            layout.contentEdit.setSelection(content.length());
        }
    }

    /**
     * Nulling eyeIcon and contentEdit makes togglePasswordVisibilityBody return early afterwards.
     */
    public void destroy() {
        if (null != eyeIcon) {
            eyeIcon.setOnClickListener(null);
            eyeIcon = null;
        }
        if (null != contentEdit) {
            contentEdit.removeTextChangedListener(textWatcher);
            contentEdit = null;
        }
        contentTextListener = null;
        textWatcher = null;
    }

    @Nullable
    public String getContentText() {
        return LoginViewUtil.getText(contentEdit);
    }

    /**
     * Same effect as setContentText.
     */
    public void setContent(String content) {
        if (null != contentEdit) {
            contentEdit.setText(content);
        }
    }

    public void setContentText(@Nullable String content) {
        if (null == contentEdit) {
            return;
        }
        contentEdit.setText(content);
    }

    public void setOnContentTextChangedListener(@Nullable OnContentTextChangedListener l) {
        this.contentTextListener = l;
    }

    /**
     * T is inferred as RuntimeException at each call site and the cast is unchecked. The original
     * Throwable, checked or not, therefore propagates without being declared. The return type only
     * lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
