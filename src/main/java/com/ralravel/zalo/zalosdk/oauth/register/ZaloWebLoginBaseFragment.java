/*
 * Forwards login progress, result, error and navigation events from a fragment to its host, which
 * implements LoginCallback. onAttach casts the host context to LoginCallback and stores it in the
 * callback field, and onDetach clears it. Every forwarding method checks that field for null and
 * does nothing when the fragment is detached or the host does not implement the interface.
 */
package com.ralravel.zalo.zalosdk.oauth.register;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralravel.zalo.zalosdk.oauth.WebLoginActivity;

import util.DatabaseManager;

import text.ClickableLinkSpan;

import net.sydalor.RequestBuilder2;

public class ZaloWebLoginBaseFragment extends Fragment {
    /**
     * Set only in onAttach and reset to null in onDetach; it also stays null when the host context
     * is not a LoginCallback.
     */
    public LoginCallback callback;

    /**
     * The host context must implement this interface for any forwarded event to reach it.
     */
    public interface LoginCallback {
        void handleResult(RequestBuilder2 requestBuilder2);

        void startLogin(Activity activity, WebLoginActivity.LoginType webloginviewall_loginthuebao_facebook_click, String str, String str2, String str3);

        void startLoginWithParams(Activity activity, WebLoginActivity.LoginType webloginviewall_loginthuebao_facebook_click, String str, String str2, String str3, String str4, String str5);

        void showError(String str, String str2);

        void handleError(RequestBuilder2 requestBuilder2);

        void showMessage(String str);

        void hideLoading();

        void onCancel();

        void showLoading();

        void onBack();
    }

    /**
     * Like every forwarder below, this drops the event silently when no callback is attached.
     */
    public void notifyBack() {
        if (this.callback != null) {
            this.callback.onBack();
        }
    }

    public void notifyCancel() {
        if (this.callback != null) {
            this.callback.onCancel();
        }
    }

    public void handleResult(RequestBuilder2 obj) {
        if (this.callback != null) {
            this.callback.handleResult(obj);
        }
    }

    public void handleError(RequestBuilder2 obj) {
        if (this.callback != null) {
            this.callback.handleError(obj);
        }
    }

    public void showLoading() {
        if (this.callback != null) {
            this.callback.showLoading();
        }
    }

    public void hideLoading() {
        if (this.callback != null) {
            this.callback.hideLoading();
        }
    }

    public void showError(String str, String str2) {
        if (this.callback != null) {
            this.callback.showError(str, str2);
        }
    }

    public void showMessage(String str) {
        if (this.callback != null) {
            this.callback.showMessage(str);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface makes this cast throw
            // ClassCastException, which is caught and logged, so the callback stays null instead
            // of the attach failing.
            this.callback = (LoginCallback) context;
        } catch (ClassCastException unused) {
            ClickableLinkSpan.log(context.getClass().getSimpleName() + " must implement " + LoginCallback.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops events from reaching a host the fragment has left, and the
        // fragment no longer holds on to that host.
        this.callback = null;
    }

    // Hides the keyboard whenever the view with the given resource name is touched.
    public void setHideKeyboardListener(View view, String str) {
        // The resource ID is looked up by name, and only a positive result counts as found, so an
        // unknown name leaves the view without a listener.
        int l = DatabaseManager.getIdentifier(getActivity(), str, "");
        if (l > 0) {
            view.findViewById(l).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    DatabaseManager.hideKeyboard(ZaloWebLoginBaseFragment.this.getActivity());
                    // Returning false leaves the touch unconsumed, so the touched view still
                    // handles it normally after the keyboard is hidden.
                    return false;
                }
            });
        }
    }
}
