/*
 * Full-screen pager that shows a list of image URLs one per page, starting at a given index. The
 * static start methods pack the list and index into the intent. onIntentAction reads them back,
 * onInitializeUI finds the views and runs the enter animation, and onInitializeData builds a
 * PhotoPagerAdapter and keeps a "current / total" counter in step with paging. Lifecycle hooks
 * feed stay-time statistics, and storage-permission results from the adapter's save flow come back
 * here.
 */
package com.cyvenor.widget.magnifier;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.widget.ViewHolder;
import com.rallerel.mpdt.statistics.bigdata.StayTimeReporter;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.widget.transition.MGTransitionOptions;
import com.cyvenor.widget.transition.TransitionHelper;

import java.util.ArrayList;

import javax.annotation.Nonnull;

public class MagnifierPhotoActivity extends BaseActivity {
    public static final String EXTRA_URL_LIST = "arg_url_list";
    public static final String EXTRA_INIT_POS = "arg_init_pos";

    /**
     * With a holder, the transition starts from that item's rlImage view. With a null holder it
     * behaves like start: a custom scale animation when the caller is a BaseActivity, otherwise a
     * plain startActivity.
     */
    public static void startWithTransition(Activity activity, ViewHolder itemHolder, @Nonnull ArrayList<String> urlList, int initPosition) {
        Intent intent = new Intent(activity, MagnifierPhotoActivity.class);
        intent.putExtra(EXTRA_INIT_POS, initPosition);
        intent.putStringArrayListExtra(EXTRA_URL_LIST, urlList);

        if (itemHolder == null) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).startActivityWithAnim(intent, R.anim.scale_center_to_edge, R.anim.scale_edge_to_center);
            } else {
                activity.startActivity(intent);
            }
            return;
        }
        TransitionHelper.startActivity(intent, MGTransitionOptions.create(activity, (RelativeLayout) itemHolder.getView(com.rallerel.player.R.id.rlImage)));
    }

    /**
     * Same extras as startWithTransition, but there is no source view to animate from.
     */
    public static void start(Activity activity, @Nonnull ArrayList<String> urlList, int initPosition) {
        Intent intent = new Intent(activity, MagnifierPhotoActivity.class);
        intent.putExtra(EXTRA_INIT_POS, initPosition);
        intent.putStringArrayListExtra(EXTRA_URL_LIST, urlList);
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).startActivityWithAnim(intent, R.anim.scale_center_to_edge, R.anim.scale_edge_to_center);
        } else {
            activity.startActivity(intent);
        }
    }

    //ui init
    private TextView curItemText, totalText;
    private ViewPager viewPager;

    //data
    private ArrayList<String> urlList;
    /**
     * Zero-based index of the page to open first; it defaults to 0 when the extra is missing.
     */
    private int initPos;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_magnifier_photo;
    }

    @Override
    protected void onIntentAction(Intent intent, @Nullable Bundle savedInstanceState) {
        super.onIntentAction(intent, savedInstanceState);
        // A missing list leaves urlList null, which onInitializeData treats as an error and shows
        // a dialog instead of the pager.
        urlList = intent.getStringArrayListExtra(EXTRA_URL_LIST);
        initPos = intent.getIntExtra(EXTRA_INIT_POS, 0);
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        curItemText = (TextView) findViewById(R.id.fragment_player_photo_view_tv_cur_item);
        totalText = (TextView) findViewById(R.id.fragment_player_photo_view_tv_total);
        viewPager = (ViewPager) findViewById(R.id.fragment_player_photo_view_pager);

        // The end listener is empty, so nothing runs after the enter animation finishes.
        TransitionHelper.runEnterAnimation(this, new DecelerateInterpolator(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        // urlList and initPos come from onIntentAction. Only null is caught here; a non-null empty
        // list goes on to the adapter, whose constructor throws for an empty list.
        if (urlList == null) {
            onLoginRequired();
            return;
        }
        // The counter is one-based. For example, initPos 2 with 5 URLs shows "3" and "5".
        curItemText.setText(Integer.toString(initPos + 1));
        totalText.setText(Integer.toString(urlList.size()));

        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this, urlList);
        adapter.setTapListener(new PhotoPagerAdapter.OnPhotoTapListener() {
            @Override
            public void onTap() {
                // A tap anywhere on a page closes the viewer through the exit transition rather
                // than a plain finish.
                TransitionHelper.runExitAnimation(MagnifierPhotoActivity.this);
            }
        });
        viewPager.setAdapter(adapter);
        // The adapter has to be set first for this index to apply. The page listener is added only
        // afterwards, so this initial jump does not fire onPageSelected, which is why the counter
        // text is set by hand above.
        viewPager.setCurrentItem(initPos);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the one-based counter in sync when the user swipes; page 0 shows "1".
                curItemText.setText(Integer.toString(i + 1));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Despite its name, this shows the picture-URL error message. If the activity is already
     * finishing, it shows nothing.
     */
    private void onLoginRequired() {
        if (isFinishing()) return;
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.picture_url_error)
                .setPositiveButton(R.string.fantuan_check_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MagnifierPhotoActivity.this.finish();
                    }
                }).create();
        // Touches outside do not close the dialog; the OK button dismisses it and finishes the
        // activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the code used by PhotoPagerAdapter's save flow is handled. An empty result array,
        // as from a cancelled request, counts as a denial. A grant shows nothing, so the user has
        // to choose save again.
        if (requestCode == PhotoPagerAdapter.REQUEST_STORAGE_PERMISSION) {
            if (grantResults.length == 0 ||
                    grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.showToastShort(getString(com.teltenix.R.string.storage_permission_denied_toast));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //添加统计
        StayTimeReporter.getInstance().markStart();

        // pageName comes from the base class and is registered with an empty value for as long as
        // the page lives; onDestroy removes it.
        StayTimeReporter.getInstance().putParam(pageName, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stay time is reported only when the global resolution equals this exact literal.
        // Otherwise the start marked in onResume is not reported here.
        if (TextUtils.equals(GlobalState.getInstance().resolution, "7232")) {
            StayTimeReporter.getInstance().reportStay(pageName, GlobalState.getInstance().resolution, GlobalState.getInstance().country);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StayTimeReporter.getInstance().removeParam(pageName);
    }
}
