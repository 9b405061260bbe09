/*
 * Hosts FantuanSquareStarFragment in a single container and closes itself when FoldHelper reports
 * the device unfolded. start launches it with FLAG_ACTIVITY_NEW_TASK, onInitializeUI creates the
 * fragment once and swaps it into the container, and onInitializeData runs the fold check.
 */
package com.cyvenor.ui.fantuan.square.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.foldscreen.FoldHelper;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.ui.base.BaseActivity;

@FrameDetectAnnotation(reportId = "7248")
public class FantuanSquareStarActivity extends BaseActivity {

    private String className = getClass().getName();
    private FantuanSquareStarFragment starFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, FantuanSquareStarActivity.class);
        // setFlags replaces any existing flags; NEW_TASK lets a non-Activity context such as the
        // application start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.layout_activity_transfer_fragment;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        if (starFragment == null){
            starFragment = new FantuanSquareStarFragment();
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_page_container, starFragment);
        // Commits even if the activity state is already saved, accepting that the swap may be lost
        // on restore instead of throwing.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        if (FoldHelper.isInUnfoldedState(this)) {
            finish();
        }
    }

}
