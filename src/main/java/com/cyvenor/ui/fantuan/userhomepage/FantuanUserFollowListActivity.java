/*
 * Hosts the follow list fragment inside a container layout and hands it the user id received
 * through the launch intent. start builds that intent and substitutes the device uuid when none is
 * given. onInitializeUI creates the fragment with the uuid as an argument and places it in the
 * container. onInitializeData finishes the activity when FoldHelper reports the unfolded state.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.foldscreen.FoldHelper;
import com.rallerel.imgo.util.DeviceUtil;
import com.cyvenor.ui.base.BaseActivity;

/**
 * 关注列表页容器activity
 */
@Route(path = "/mgtv/FantuanUserFollowListActivity")
public class FantuanUserFollowListActivity extends BaseActivity {

    /**
     * Created at most once per activity instance and reused if onInitializeUI runs again.
     */
    private FantuanUserFollowListFragment fragment;
    /**
     * Key for the uuid in both the launch intent and the fragment's argument Bundle.
     */
    public static String uuidExtraKey = "KEY_UUID";

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        if (this.fragment == null) {
            this.fragment = new FantuanUserFollowListFragment();
            //设置传参
            Bundle bundle = new Bundle();
            // Copies the extra as is. If the activity was launched without it, getStringExtra
            // returns null and the argument is null.
            bundle.putString(FantuanUserFollowListActivity.uuidExtraKey, getIntent().getStringExtra(FantuanUserFollowListActivity.uuidExtraKey));
            this.fragment.setArguments(bundle);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in fl_page_container before adding this one.
        // commitAllowingStateLoss lets the commit go through even after state has been saved, but
        // the change can be lost if the activity is then recreated.
        fragmentTransaction.replace(R.id.fl_page_container, this.fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // super.onInitializeData has already run by this point. The return skips any later code in
        // this method.
        if (FoldHelper.isInUnfoldedState(this)) {
            finish();
            return;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_transfer_fragment;
    }


    /**
     * 启动该页面
     * uuid 需要展示关注列表的用户id，为空时使用默认的uuid
     */
    public static void start(Context context, String uuid) {
        // A null or empty uuid both fall back to DeviceUtil.getUuid().
        if (TextUtils.isEmpty(uuid)) {
            uuid = DeviceUtil.getUuid();
        }
        Intent intent = new Intent(context, FantuanUserFollowListActivity.class);
        intent.putExtra(FantuanUserFollowListActivity.uuidExtraKey, uuid);
        // NEW_TASK allows starting from a context that is not an Activity. setFlags replaces any
        // other flags on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
