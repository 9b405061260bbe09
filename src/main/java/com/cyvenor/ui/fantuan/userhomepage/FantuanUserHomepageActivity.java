/*
 * Hosts FantuanUserHomepageFragment and offers static launchers that pick a homepage screen from
 * an account type. onInitializeUI creates the fragment once, passes it the KEY_UUID and KEY_SHARE
 * extras from the launching intent as arguments, and places it in fl_page_container.
 * onInitializeData then closes the activity on a foldable device in its unfolded state. The
 * startHomepage variants send account types 2 and 3 to FantuanStarHomepageActivity and every other
 * type to PersonalHomePageActivity. A RESULT_OK returned for REQUEST_CODE makes the fragment
 * refresh its main user info.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.foldscreen.FoldHelper;
import com.rallerel.imgo.global.UserManager;
import com.cyvenor.share.bean.ShareInfo;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.fantuan.entity.FantuanFollowEntity;
import com.cyvenor.ui.personalhomepage.PersonalHomePageActivity;

/**
 * 用户粉团首页
 */
@Route(path = "/mgtv/FantuanUserHomepageActivity")
public class FantuanUserHomepageActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches before refreshing the fragment.
     */
    public static final int REQUEST_CODE = 0x1020;

    /**
     * Intent extra keys; KEY_UUID and KEY_SHARE are also reused as the fragment's argument keys.
     */
    public static final String KEY_UUID = "KEY_UUID";
    public static final String KEY_ACCOUNT_TYPE = "KEY_ACCOUNT_TYPE";
    public static final String KEY_FROM = "KEY_FROM";
    public static final String KEY_SHARE = "KEY_SHARE";
    public static final String KEY_START_DABANG = "KEY_START_DABANG";
    public static final String KEY_FANTUAN_TAB = "KEY_FANTUAN_TAB";

    public static final int DEFAULT_PAGE_LIMIT = 1000;

    private FantuanUserHomepageFragment userHomepageFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_activity_transfer_fragment;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);

        // The fragment is built only when the field is null, so a repeat call reuses the same
        // instance and its arguments.
        if (this.userHomepageFragment == null) {
            this.userHomepageFragment = new FantuanUserHomepageFragment();

            Bundle bundle = new Bundle();
            bundle.putString(FantuanUserHomepageActivity.KEY_UUID, this.getIntent().getStringExtra(FantuanUserHomepageActivity.KEY_UUID));
            bundle.putParcelable(FantuanUserHomepageActivity.KEY_SHARE, (ShareInfo) this.getIntent().getParcelableExtra(FantuanUserHomepageActivity.KEY_SHARE));
            userHomepageFragment.setArguments(bundle);
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_page_container, this.userHomepageFragment);
        // Committing while allowing state loss avoids an exception if the activity state has
        // already been saved, at the risk of losing this transaction on restore.
        ft.commitAllowingStateLoss();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // 折叠屏展开状态下直接关闭页面
        if (FoldHelper.isInUnfoldedState(this)) {
            finish();
        }
    }

    public static void startHomepage(Context context, String uuid, int accountType, String from, boolean startDabang, int fantuanTab) {
        // A null or empty uuid launches nothing and reports no error.
        if (TextUtils.isEmpty(uuid)) {
            return;
        }

        // For example, accountType 3 opens the star homepage with all extras set, while 1, 6 or
        // any other value such as 0 opens PersonalHomePageActivity.
        switch (accountType) {
            case 1:
            case 6:
                PersonalHomePageActivity.start(context, uuid, accountType, fantuanTab, from);
                break;
            case 2:
            case 3:
                UserManager.getInstance().getUserInfo();
                Intent intent = new Intent(context, FantuanStarHomepageActivity.class);
                intent.putExtra(KEY_FROM, from);
                intent.putExtra(KEY_ACCOUNT_TYPE, accountType);
                intent.putExtra(KEY_UUID, uuid);
                intent.putExtra(KEY_START_DABANG, startDabang);
                // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(KEY_FANTUAN_TAB, fantuanTab);
                context.startActivity(intent);
                break;
            default:
                PersonalHomePageActivity.start(context, uuid, accountType, fantuanTab, from);
                break;
        }
    }

    /**
     * Same routing as startHomepage, with startDabang false.
     */
    public static void startHomepageWithTab(Context context, String uuid, int accountType, String from, int fantuanTab) {
        startHomepage(context, uuid, accountType, from, false, fantuanTab);
    }

    /**
     * Same routing, with startDabang false and tab 0.
     */
    public static void startHomepageSimple(Context context, String uuid, int accountType, String from) {
        startHomepage(context, uuid, accountType, from, false, 0);
    }

    /**
     * bean must be non-null because bean.uid is read. Neither intent here adds
     * FLAG_ACTIVITY_NEW_TASK, so context needs to be an Activity.
     */
    public static void startHomepageFromShare(Context context, ShareInfo shareInfo, FantuanFollowEntity.DataBean.ListBean bean) {
        if (shareInfo != null) {
            int from = shareInfo.from;
        }

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // The logged-in user's own uid opens this activity with the share info. Any other uid
        // opens the star homepage whatever its account type, with an empty from value.
        if (UserManager.isLogin() && userInfo != null && TextUtils.equals(userInfo.uuid, bean.uid)) {
            Intent intent = new Intent(context, FantuanUserHomepageActivity.class);
            intent.putExtra(KEY_UUID, bean.uid);
            intent.putExtra(KEY_SHARE, shareInfo);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, FantuanStarHomepageActivity.class);
            intent.putExtra(KEY_FROM, "");
            intent.putExtra(KEY_ACCOUNT_TYPE, bean.accountType);
            intent.putExtra(KEY_UUID, bean.uid);
            intent.putExtra(KEY_SHARE, shareInfo);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for REQUEST_CODE triggers a refresh; other codes and results are ignored.
        if (requestCode == REQUEST_CODE) {
            switch (resultCode) {
                case RESULT_OK:
                    if (this.userHomepageFragment != null) {
                        this.userHomepageFragment.refreshUserMainInfo();
                    }
                    break;
            }
        }
    }
}
