/*
 * Activity that shows the activity-centre page by placing a FantuanSquareActCenterFragment in a
 * generic container layout. During data initialisation it closes itself if FoldHelper reports the
 * device as unfolded. start lets any Context open it as a new task.
 */
package com.cyvenor.ui.fantuan.square.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.foldscreen.FoldHelper;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.ui.base.BaseActivity;

/**
 * 泛圈活动中心Activity
 */
@FrameDetectAnnotation(reportId = "7249")
public class FantuanSquareActCenterActivity extends BaseActivity {
    private FantuanSquareActCenterFragment fragment;

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        // The fragment is created only when the field is still null, so a repeated onInitializeUI
        // reuses the same instance.
        if (fragment == null)
            fragment = new FantuanSquareActCenterFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.replace(R.id.fl_page_container, fragment);
        // commitAllowingStateLoss commits even after state has been saved, at the cost of possibly
        // losing this transaction on restore.
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        //处于展开状态则销毁
        if (FoldHelper.isInUnfoldedState(this)){
            // In the unfolded state the activity finishes instead of staying open.
            this.finish();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FantuanSquareActCenterActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity, such as an application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_transfer_fragment;
    }
}
