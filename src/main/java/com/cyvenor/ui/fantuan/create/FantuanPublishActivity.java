/*
 * Hosts FantuanPublishFragment in a single container. onIntentAction copies selected extras from
 * the launching intent into a Bundle. onInitializeUI creates the fragment once, gives it that
 * Bundle as arguments and puts it into the container. The arguments reach the fragment only if
 * onIntentAction runs before onInitializeUI creates it. Back presses and activity results are
 * passed on to the fragment.
 */
package com.cyvenor.ui.fantuan.create;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.base.BaseActivity;

@Route(path = "/mgtv/FantuanPublishActivity")
public class FantuanPublishActivity extends BaseActivity {

    public static final String EXTRAS_SELECT = "extras_select";
    public static final String EXTRAS_CAMERA = "extras_camera";
    private static final String TAG = "FantuanPublishActivity";
    private FantuanPublishFragment publishFragment;

    private Bundle arguments;

    @Override
    protected void onInitializeUI(@Nullable Bundle arg0) {
        super.onInitializeUI(arg0);

        // The fragment is created only on the first call. Later calls reuse the same instance and
        // only replace it into the container again.
        if (publishFragment == null) {
            publishFragment = new FantuanPublishFragment();
            if (arguments != null)
                publishFragment.setArguments(arguments);
        }

        androidx.fragment.app.FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction ft = fManager.beginTransaction();
        ft.replace(R.id.fl_page_container, publishFragment);
        // commitAllowingStateLoss lets the transaction commit even after state has been saved. The
        // change may then be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // The fragment decides first: onBack returning false consumes the press. This needs
        // publishFragment to have been created by onInitializeUI.
        if (!publishFragment.onBack())
            return;
        super.onBackPressed();
    }

    @Override
    protected void onIntentAction(Intent intent, @Nullable Bundle arg1) {
        super.onIntentAction(intent, arg1);
        arguments = new Bundle();
        // 来源
        int activityType = intent.getIntExtra("activity_type", 16);
        arguments.putInt("activity_type", activityType);
        // 跟随话题
        String extra_fantuan_topic = intent.getStringExtra("extra_fantuan_topic");
        arguments.putString("extra_fantuan_topic", extra_fantuan_topic);
        // 图片路径
        String path = intent.getStringExtra("extra_image_path");
        arguments.putString("extra_image_path", path);
        // 跟随id
        String extra_fantuan_id = intent.getStringExtra("extra_fantuan_id");
        arguments.putString("extra_fantuan_id", extra_fantuan_id);
        String extra_name = intent.getStringExtra("extra_name");
        arguments.putString("extra_name", extra_name);
        // FROM
        arguments.putInt("from", intent.getIntExtra("from", 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only once the fragment exists.
        if (publishFragment != null)
            publishFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_activity_transfer_fragment;
    }

}
