/*
 * Builds the login agreement line: a check box plus a sentence whose terms-of-use and
 * privacy-policy parts are tappable links that each open a web page through the router. The
 * constructor reads the protocol_gravity attribute, inflates the left- or center-aligned layout
 * for it, then binds that view. showProtocol repeats those two steps at run time, and each call
 * adds another inflated copy to this frame. Check box changes are mirrored into the static
 * ImgoLoginActivity.protocolAgreed flag, which setAgree can drive from code.
 */
package com.rallerel.oversea.login.widget;

import com.rallerel.imgo.net.PassportUrls;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.login.main.ImgoLoginActivity;

import app.util7.ScreenUtil;
import config.UrlConfig;
import app.core.AppContext;
import login.AppResources;
import route.Router;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ImgoLoginProtocolLayout extends SkinnableFrameLayout {

    /**
     * Source-retained marker for the gravity strings that createProtocolView and showProtocol
     * accept; it does no checking at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProtocolGravity {
        String START = "start";
        String CENTER = "center";
    }

    /**
     * Assigned in bindProtocolView; setAgree dereferences it with no null check.
     */
    public CheckBox checkBox;

    public ImgoLoginProtocolLayout(Context context) {
        this(context, null);
    }

    public ImgoLoginProtocolLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgoLoginProtocolLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.StyleableRes.ImgoLoginProtocolLayoutStyle);
        // Null when the attribute is not set in XML, which createProtocolView treats the same as
        // "start".
        String gravity = typedArray.getString(AppResources.StyleableRes.ImgoLoginProtocolLayoutStyle_protocol_gravity);
        View view = createProtocolView(context, gravity);
        bindProtocolView(view);
        // The TypedArray is recycled only after the gravity string has been read from it.
        typedArray.recycle();
    }

    /**
     * Any value other than "center", including null or an unknown string, inflates the
     * left-aligned layout. The view is inflated with no parent, so it stays detached until
     * bindProtocolView adds it.
     */
    public final View createProtocolView(Context context, String gravity) {
        if (TextUtils.equals(gravity, ProtocolGravity.START)) {
            return LayoutInflater.from(context).inflate(AppResources.LayoutIds.layout_imgo_login_protocol_left, null);
        } else if (TextUtils.equals(gravity, ProtocolGravity.CENTER)) {
            return LayoutInflater.from(context).inflate(AppResources.LayoutIds.layout_imgo_login_protocol_center, null);
        } else {
            return LayoutInflater.from(context).inflate(AppResources.LayoutIds.layout_imgo_login_protocol_left, null);
        }
    }

    public final void bindProtocolView(final View view) {
        if (view == null) {
            return;
        }
        addView(view);
        // findViewById searches this frame's tree, so it must run after addView or it finds
        // nothing.
        checkBox = findViewById(AppResources.IdRes2.checkBox);
        // The box is hidden, but its listener still keeps the activity flag in step when setAgree
        // checks it.
        checkBox.setVisibility(GONE);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ImgoLoginActivity.protocolAgreed = isChecked;
            }
        });
        final TextView tvProtocol = findViewById(AppResources.IdRes2.tvProtocol);
        tvProtocol.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the queued post so the width is more likely measured. Example: width
                // 1000 px at density 3 gives 1000 - 90 = 910 px; width 0 (not laid out) gives 0 -
                // 90, which is not positive, so the 200 dp fallback (600 px) is used.
                int maxWidth = getWidth() - ScreenUtil.toPixelsFromDp(getContext(), 30.0F);
                maxWidth = maxWidth <= 0 ? ScreenUtil.toPixelsFromDp(getContext(), 200.0F) : maxWidth;
                tvProtocol.setMaxWidth(maxWidth);
            }
        });
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String login_protocol = getContext().getResources().getString(AppResources.LoginStringRes.imgo_login_protocol_1);
        String terms_of_use = getContext().getResources().getString(AppResources.LoginStringRes.imgo_protocol_terms_of_use);
        String and = getContext().getResources().getString(AppResources.LoginStringRes.imgo_protocol_and);
        String privacy_policy = getContext().getResources().getString(AppResources.LoginStringRes.imgo_protocol_privacy_policy);
        ssb.append(login_protocol).append(" ").append(terms_of_use).append(" ").append(and).append(" ").append(privacy_policy);
        int startIndex1 = login_protocol.length() + 1;
        int endIndex1 = terms_of_use.length() + startIndex1;
        int startIndex2 = and.length() + endIndex1 + 2;
        int endIndex2 = privacy_policy.length() + startIndex2;

        LinkClickSpan termsSpan = new LinkClickSpan(getContext());
        termsSpan.setClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the xweb route with the user agreement address as its "url" extra,
                // starting from the application context rather than the view's own context.
                new Router.RouterBuilder()
                        .withPath("/xweb/XWebActivity")
                        .withString("url" , PassportUrls.getUserAgreementUrl())
                        .build().navigateFrom(AppContext.getContext());
            }
        });
        // With exclusive bounds on both ends, text inserted later right at a span edge does not
        // become part of the link.
        ssb.setSpan(termsSpan, startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        LinkClickSpan privacySpan = new LinkClickSpan(getContext());
        privacySpan.setClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new Router.RouterBuilder()
                        .withPath("/xweb/XWebActivity")
                        .withString("url" , PassportUrls.getPrivacyUrl())
                        .build().navigateFrom(AppContext.getContext());
            }
        });
        ssb.setSpan(privacySpan, startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setText(ssb);
        // The link movement method is what delivers taps to the clickable spans; the transparent
        // highlight removes the colored press background.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setHighlightColor(Color.TRANSPARENT);
    }

    public void showProtocol(Context context, @ProtocolGravity String gravity) {
        View view = createProtocolView(context, gravity);
        bindProtocolView(view);
    }

    /**
     * Returns true whatever the check box state.
     */
    public boolean isAgreementEnabled() {
        return true;
    }

    /**
     * CompoundButton fires its listener only when the state actually changes, so protocolAgreed
     * updates only in that case.
     */
    public void setAgree(boolean agree) {
        checkBox.setChecked(agree);
    }

}
