/*
 * Shows a full-width menu anchored to the bottom of the screen, with refresh, copy and
 * open-in-browser rows, for the JSON string passed to gotoMore. gotoMore stores the string in a
 * Bundle field, sets the callback, and shows the dialog only on a live FragmentActivity. onCreate
 * then parses that string into parameter. onCreateView styles the window and shows the copy and
 * browser rows only when the parsed title is not empty. A click on any row calls the matching
 * callback method, if one is set, and then dismisses the dialog.
 */
package com.rallerel.oversea.xweb.widget;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.oversea.xweb.R;
import com.rallerel.oversea.xweb.entity.JsParameterMore;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import json.JsonUtils;

public class MoreHalfScreenDialog extends DialogFragment implements View.OnClickListener {
    public static final String DATA_KEY = "data";

    public JsParameterMore parameter;
    public Bundle bundle;
    public LinearLayout refreshLayout;
    public LinearLayout copyLayout;
    public LinearLayout browserLayout;
    public IMoreDialogCallback callback;

    /**
     * Activities that are not FragmentActivity, or that are finishing or destroyed, silently get
     * no dialog. The dialog then stays unattached.
     */
    @WithTryCatchRuntime
    public static void gotoMore(Activity activity,String data, IMoreDialogCallback callback){
        Bundle bundle = new Bundle();
        bundle.putString(DATA_KEY,data);
        MoreHalfScreenDialog dialog = new MoreHalfScreenDialog();
        dialog.setCallback(callback);
        dialog.setBundle(bundle);
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            boolean isDestroy = fragmentActivity.isDestroyed() || fragmentActivity.isFinishing();
            if (!isDestroy) {
                dialog.show(fragmentActivity.getSupportFragmentManager(), "more");
            }
        }
    }

    /**
     * onCreate reads this field, so it must be set before show adds the fragment. The fragment's
     * own arguments are not used.
     */
    private void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public final void setCallback(IMoreDialogCallback callback) {
        this.callback = callback;
    }

    @WithTryCatchRuntime
    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits with state loss allowed, so showing after the activity saved its state does not
        // throw. No back stack entry is added.
        FragmentTransaction ft = manager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // All three rows work the same way: an optional callback, then a dismiss that tolerates
        // state loss. Clicks on other views do nothing.
        if (v.getId() == R.id.ll_refresh) {
            if (this.callback != null) {
                this.callback.onRefresh();
            }
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.ll_copy) {
            if (this.callback != null) {
                this.callback.onCopy();
            }
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.ll_browser) {
            if (this.callback != null) {
                this.callback.onOpenInBrowser();
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing bundle, missing key or empty string leaves parameter null. A parse exception
        // is printed and also leaves it null.
        if (bundle!=null&&bundle.containsKey(DATA_KEY)) {
            String data = bundle.getString(DATA_KEY);
            if (!TextUtils.isEmpty(data) )
            try {
                parameter = JsonUtils.fromJson(data, JsParameterMore.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @WithTryCatchRuntime
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The transparent background, zero decor padding, bottom gravity, full width and wrapped
        // height make the panel sit flush against the bottom edge.
        Window win = this.getDialog().getWindow();
        if (win != null) {
            win.setBackgroundDrawableResource(R.color.transparent);
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            win.setAttributes(lp);
        }

        // The view is inflated without a parent, so the window attributes set above decide its
        // size.
        View view = inflater.inflate(R.layout.dialog_more_halfscreen, null);

        refreshLayout = view.findViewById(R.id.ll_refresh);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.setOnClickListener(this);

        copyLayout = view.findViewById(R.id.ll_copy);
        copyLayout.setOnClickListener(this);

        browserLayout = view.findViewById(R.id.ll_browser);
        browserLayout.setOnClickListener(this);

        // Without a parsed, non-empty title, the copy and browser rows keep whatever visibility
        // the layout gives them.
        if (parameter != null && !TextUtils.isEmpty(parameter.title)) {
            copyLayout.setVisibility(View.VISIBLE);
            browserLayout.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface IMoreDialogCallback {

        void onRefresh();

        void onCopy();

        void onOpenInBrowser();
    }
}
