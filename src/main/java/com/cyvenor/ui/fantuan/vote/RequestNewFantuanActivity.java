/*
 * Hosts the screen for requesting a new fantuan by placing one RequestNewFantuanFragment into a
 * container layout. It closes itself on an unfolded fold screen, and it can only be started
 * through launch, which sends users who are not logged in to the login flow. It also passes
 * activity results to the fragment. A successful result for request 0x54 delivers a description
 * string. Every result, including that one, also goes to the fragment's photo helper unless
 * request 1007 came back OK while storage read permission is missing.
 */
package com.cyvenor.ui.fantuan.vote;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.foldscreen.FoldHelper;
import com.rallerel.imgo.global.UserManager;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.login.compat.LoginEntry;

/**
 * 申请建立新的粉团activity
 */
public class RequestNewFantuanActivity extends BaseActivity {

    /**
     * Created once in onInitializeUI and kept so that onActivityResult reaches the same instance
     * that is on screen; it is null until UI setup runs, which is why the result paths check it.
     */
    private RequestNewFantuanFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_transfer_fragment;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        // Reusing the existing instance when setup runs again keeps results flowing to the
        // fragment that replace puts in the container.
        if (fragment == null) {
            fragment = new RequestNewFantuanFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_page_container, fragment);
        // Committing with possible state loss lets the replace go through even after the
        // activity's state has been saved, at the cost of the change not being restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // This check runs after onInitializeUI, so the fragment is already committed when finish
        // closes the activity on an unfolded screen.
        if (FoldHelper.isInUnfoldedState(this)) {
            finish();
        }
    }

    public static void launch(Context context) {
        // The login check comes before the context check, so a null context still shows login, and
        // a logged-out user never reaches startActivity.
        if (!UserManager.isLogin()) {
            // 没有登录
            LoginEntry.showDefaultLogin();
        } else {
            if (context == null) {
                return;
            }
            Intent intent = new Intent(context, RequestNewFantuanActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for 0x54 with a non-null Intent reaches the fragment; a missing
        // "extra_desc" extra is passed on as a null description.
        if (requestCode == 0x54 && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                String desc = data.getStringExtra("extra_desc");
                if (fragment != null) {
                    fragment.processOnActivityResult(desc);
                }
            }
        }
        // This is not an else branch, so 0x54 results also reach the photo helper after the
        // description has been handled.
        if (isStoragePermissionGranted(requestCode, resultCode, data)) {
            try {
                if (fragment != null){
                    fragment.getTakePhoto().onActivityResult(requestCode, resultCode, data);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns false only when the result is OK, the request is 1007 and READ_EXTERNAL_STORAGE is
     * not granted; for example, request 1007 with RESULT_CANCELED, or any other request code,
     * returns true.
     */
    boolean isStoragePermissionGranted(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode && 1007 == requestCode) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
