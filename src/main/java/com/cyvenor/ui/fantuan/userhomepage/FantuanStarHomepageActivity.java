/*
 * An Activity that hosts FantuanStarHomepageFragment in a container and passes it the launching
 * intent's extras. onInitializeUI builds the fragment with those extras as arguments and puts it
 * in the container. The activity also forwards touches and web-dialog closing to the fragment,
 * passes a returned content string to FantuanContentHandler after a delay, and stops the shared
 * FeedVideoManager when the user goes back. It finishes itself at once when FoldHelper reports an
 * unfolded device.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.foldscreen.FoldHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.fantuan.FantuanContentHandler;
import com.cyvenor.ui.fantuan.recommend.FeedVideoManager;
import com.cyvenor.widget.shadow.ShadowView;

/**
 * 饭团
 */
@Route(path = "/mgtv/FantuanStarHomepageActivity")
public class FantuanStarHomepageActivity extends BaseActivity {

    private FantuanStarHomepageFragment fragment;
    private ShadowView shadowView;
    /**
     * resultCode that onActivityResult must receive, along with request code 112, before it reads
     * the returned content.
     */
    public static final int RESULT_CODE_CONTENT = 4097;
    private boolean webDialogShown = false;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.layout_activity_transfer_fragment;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@Nullable Bundle instance) {
        super.onInitializeUI(instance);

        // The fragment and its arguments are built only on the first call. The extras have
        // defaults when absent: KEY_START_DABANG false, KEY_ACCOUNT_TYPE 2, KEY_FANTUAN_TAB 0.
        if (fragment == null) {
            fragment = new FantuanStarHomepageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_UUID", getIntent().getStringExtra("KEY_UUID"));
            bundle.putBoolean("KEY_START_DABANG", getIntent().getBooleanExtra("KEY_START_DABANG",false));
            bundle.putInt("KEY_ACCOUNT_TYPE", getIntent().getIntExtra("KEY_ACCOUNT_TYPE",2));
            bundle.putInt("KEY_FANTUAN_TAB", getIntent().getIntExtra("KEY_FANTUAN_TAB", 0));
            bundle.putString("KEY_FROM", getIntent().getStringExtra("KEY_FROM"));
            bundle.putParcelable("KEY_SHARE", getIntent().getParcelableExtra("KEY_SHARE"));
            fragment.setArguments(bundle);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_page_container,fragment);
        // commitAllowingStateLoss does not throw if the activity state has already been saved. The
        // cost is that this transaction may be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle bundle) {
        super.onInitializeData(bundle);
        if (FoldHelper.isInUnfoldedState(this)) {
            this.finish();
        }
    }

    @WithTryCatchRuntime
    public void closeWebDialog() {
        if (fragment != null) {
            fragment.closeWebDialog();
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; for example, a different requestCode or resultCode, or a
        // null data intent, is ignored.
        if (requestCode == 112 && resultCode == RESULT_CODE_CONTENT && data != null) {
            final String content = data.getStringExtra("content");
            if (!TextUtils.isEmpty(content)) {
                // The content is handled 1000 ms later rather than inside this callback.
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FantuanContentHandler.handle(content);
                    }
                }, 1000L);

            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The fragment sees every touch event before normal dispatch. Its return value is ignored,
        // so it cannot consume the event.
        if (fragment != null) {
            fragment.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // The shared player is stopped and released before the default back handling finishes the
        // activity.
        FeedVideoManager.getInstance(AppContext.getContext()).stopPlayback();
        FeedVideoManager.getInstance(AppContext.getContext()).release();
        super.onBackPressed();
    }
}
