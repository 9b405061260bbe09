/*
 * Shows a feed's big images in a full-screen ViewPager with a description panel, and lets the user
 * save the image on screen or act on the feed. onIntentAction reads the launch extras into
 * initPos, feedBean, needAnim, showContent and the list of big-image URLs. onInitializeData then
 * builds one MagnifierPhotoFragment page per URL and wires up the pager, the description view and
 * a login listener, and it sends view reports. currentPos is updated on every page change and is
 * the index that saveImage reads. Taps in the description view go to
 * MagnifierComponentClickListener, which calls back into praiseHelper, descView, adjustNumber and
 * saveImage.
 */
package com.cyvenor.ui.fantuan.mafnifierphoto;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.PermissionUtils;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.util.DateUtil;
import com.rallerel.imgo.util.FileUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.ReportPage;
import com.rallerel.mpdt.statistics.bigdata.BigDataStatistics;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.rallerel.player.utils.ScreenshotUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.callback.ImageDownloadCallback;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.fantuan.FantuanPraiseHelper;
import com.cyvenor.ui.fantuan.entity.FeedListBean;
import com.cyvenor.ui.fantuan.mafnifierphoto.fragment.MagnifierPhotoFragment;
import com.cyvenor.ui.fantuan.mafnifierphoto.view.MagnifierPhontDescView;
import com.cyvenor.widget.transition.MGTransitionOptions;
import com.cyvenor.widget.transition.TransitionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 饭团图片大图浏览页
 */
public class FantuanMagnifierPhotoActivity extends BaseActivity {
    /**
     * Intent extra keys shared by the start methods and onIntentAction; the start position uses
     * the literal key "arg_init_pos" instead of a constant.
     */
    public static final String EXTRA_FEED_DATA = "arg_feed_data";
    public static final String EXTRA_NEED_ANIM = "arg_need_anim";
    public static final String EXTRA_NEED_SHOW_CONTENT = "arg_need_show_content";
    /**
     * adjustNumber returns this in place of a count of zero or less, and for an empty count that
     * is being decreased.
     */
    public static final String EMPTY = "";
    /**
     * Request code passed when saveImage asks for storage permission, and matched in
     * onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_CODE = 4128; //权限回调码


    /**
     * Message code that onHandleMessage handles by making MagnifierPhotoManager refresh.
     */
    private static final int MSG_REFRESH = 0x123;
    private ViewPager viewPager;
    /**
     * Big-image URLs in feed order, filled in onIntentAction; entry i is the URL of pager page i.
     */
    private List<String> imageUrls = new ArrayList<>();// 图片地址
    /**
     * One page descriptor per URL in imageUrls, handed to the pager adapter.
     */
    private List<FantuanMagnifierPhotoAdapter.PageInfo> fragmentPages = new ArrayList<>();
    private int initPos;
    private boolean needAnim;
    private boolean showContent;
    /**
     * Index of the page on screen: set to initPos after setup and to the selected page on each
     * swipe; saveImage saves the image at this index.
     */
    int currentPos;//当前图片位置
    MagnifierPhontDescView descView;
    private UserManager.UserInfoListener userInfoListener;
    FeedListBean feedBean;

    FantuanPraiseHelper praiseHelper;


    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // The base handler sees every message, and only MSG_REFRESH gets extra handling here.
        if (msg.what == MSG_REFRESH) {
            MagnifierPhotoManager.getInstance().refresh();
        }
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        // onDestroy undoes this registration with the shared manager, so keep the two calls
        // paired.
        MagnifierPhotoManager.getInstance().register(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        viewPager = (ViewPager) findViewById(R.id.fragment_player_photo_view_pager);
        descView = (MagnifierPhontDescView) findViewById(R.id.desc_view);
        // The enter transition uses a decelerating curve; its end callback is empty, so no step
        // waits for the animation to finish.
        TransitionHelper.runEnterTransition(this, new DecelerateInterpolator(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
    }

    @SuppressLint("")
    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        // Relies on feedBean and imageUrls filled by onIntentAction. Without a feed, the error
        // dialog is shown instead; a feed with no images gives a pager with no pages.
        if (imageUrls != null && feedBean != null) {
            if (fragmentPages != null) {
                for (String url : imageUrls) {
                    Bundle args = new Bundle();
                    // Each page gets its URL and the needAnim flag, which is true only when
                    // startWithTransition opened the activity with a view holder.
                    args.putString("url", url);
                    args.putBoolean("need_anim", needAnim);
                    fragmentPages.add(new FantuanMagnifierPhotoAdapter.PageInfo(MagnifierPhotoFragment.class, args));
                }
            }
            praiseHelper = new FantuanPraiseHelper(getActivityContext());
            //登录状态变化后刷新点赞状态
            userInfoListener = new UserManager.UserInfoListener() {
                @Override
                public void onUserInfoChanged(@Nullable UserInfo userInfo) {
                    if (praiseHelper != null) {
                        praiseHelper.clear();
                        praiseHelper.reload();
                        feedBean.mPraise = praiseHelper.isPraised(String.valueOf(feedBean.feedId));
                    }
                }
            };
            UserManager.getInstance().registerListener(userInfoListener);
            FantuanMagnifierPhotoAdapter adapter = new FantuanMagnifierPhotoAdapter(getSupportFragmentManager(), fragmentPages);
            viewPager.setAdapter(adapter);
            // Opens on the tapped image; initPos comes from the caller's position extra and
            // defaults to 0.
            viewPager.setCurrentItem(initPos);
            // The exposure report is "smod=14&mtype=6&stype=2&" plus the feed params plus "&pos="
            // and currentPos, sent as event 105 for the current page id.
            StringBuilder builder = new StringBuilder();
            if (feedBean != null) {
                builder.append("smod=14&mtype=6&stype=2&");
                builder.append(feedBean.params);
                builder.append("&pos=");
                builder.append(currentPos);
            }
            if (builder.length() != 0) {
                BigDataReporter3.getInstance(AppContext.getContext()).reportEvent(GlobalConfig3.getInstance().currentPageId, "", "", "105", builder.toString());
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Each swipe makes the description visible again, moves it to the new index,
                    // updates currentPos for saveImage and sends the same event 105 report. For
                    // example, swiping to the third image reports pos=2.
                    descView.setVisibility(View.VISIBLE);
                    descView.setCurrentPosition(position);
                    currentPos = position;
                    StringBuilder pageBuilder = new StringBuilder();
                    pageBuilder.append("smod=14&mtype=6&stype=2&");
                    pageBuilder.append(feedBean.params);
                    pageBuilder.append("&pos=");
                    pageBuilder.append(currentPos);
                    if (pageBuilder.length() != 0) {
                        BigDataReporter3.getInstance(AppContext.getContext()).reportEvent(GlobalConfig3.getInstance().currentPageId, "", "", "105", pageBuilder.toString());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // descView receives the start index and the image count, for example 1 and 4 when the
            // second of four images was tapped.
            currentPos = initPos;
            descView.setData(feedBean, initPos, imageUrls.size(), showContent);
            descView.setOnComponentItemClick(new MagnifierComponentClickListener(this));
            return;
        }
        showUrlError();
    }

    //保存当前显示的图片
    public void saveImage() {
        // Stops when currentPos is past the end of the list, which includes an empty list (size 0,
        // limit -1), or when the URL at that index is empty.
        if (currentPos > (imageUrls.size() - 1)) {
            return;
        }

        if (TextUtils.isEmpty(imageUrls.get(currentPos))) {
            return;
        }

        String imageUrl = imageUrls.get(currentPos);
        Uri imageUri = Uri.parse(imageUrl);
        String path = imageUri.getPath();
        // The extension comes from the URL path: "/img/a.jpg" gives "jpg", while a path ending in
        // "gif" or containing no dot, such as "/img/a", gives "gif".
        final String fileExtension;
        if (path.endsWith("gif") || path.lastIndexOf(".") == -1) {
            fileExtension = "gif";
        } else {
            fileExtension = path.substring(path.lastIndexOf(".") + 1);
        }
        // Without storage permission nothing is saved; the permission is requested, and the user
        // must tap save again, because onRequestPermissionsResult only reports a denial.
        if (PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The download is started from the shared executor, and its callback copies the
            // downloaded file into the screenshot save directory.
            ThreadManager.getCommonExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    ImageLoader.download(FantuanMagnifierPhotoActivity.this, imageUrls.get(currentPos), new ImageDownloadCallback() {
                        @Override
                        public void onSuccess(File file) {
                            // The file name is filled into the save-path format string from the
                            // current time and the extension chosen above.
                            String fileName = String.format(getString(com.rallerel.player.R.string.player_screen_record_save_path), DateUtil.getCurrentTime(DateUtil.FILE_NAME_FORMAT), fileExtension);
                            String path = ScreenshotUtil.getSaveDir(FantuanMagnifierPhotoActivity.this) + "" + fileName;
                            boolean isSaved = FileUtil.copyFile(file.getAbsolutePath(), path);
                            // The gallery is told about the copied file only when the copy
                            // succeeds; a failed copy and a failed download show the same failure
                            // tip.
                            if (isSaved) {
                                //更新相册
                                ScreenshotUtil.notifyGallery(FantuanMagnifierPhotoActivity.this, path, System.currentTimeMillis());
                                ToastUtils.showSuccess(R.string.screenshot_save_success);
                            } else {
                                ToastUtils.showTip(R.string.player_screen_record_tips_save_failed);
                            }
                        }

                        @Override
                        public void onFailure() {
                            ToastUtils.showTip(R.string.player_screen_record_tips_save_failed);
                        }
                    });
                }
            });
        } else {
            PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Steps a count string up or down by one. An empty value gives "1" when increasing and EMPTY
     * when decreasing. A result of zero or less becomes EMPTY, so "1" decreased gives EMPTY, while
     * "5" increased gives "6". Text that is not an integer comes back unchanged.
     */
    String adjustNumber(String number, boolean inc) {
        if (TextUtils.isEmpty(number)) {
            return inc ? "1" : EMPTY;
        }
        try {
            int tempNum = Integer.parseInt(number);
            if (inc) {
                tempNum += 1;
            } else {
                tempNum -= 1;
            }
            return tempNum > 0 ? String.valueOf(tempNum) : EMPTY;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return number;
        }
    }

    /**
     * Without a view holder this works like start. With one, it sets EXTRA_NEED_ANIM and runs a
     * shared-element transition from the holder's rlImage layout; onInitializeData passes that
     * flag to every page.
     */
    public static void startWithTransition(Activity activity, CommonViewHolder commonViewHolder, FeedListBean feedBean, int position, boolean showContent) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, FantuanMagnifierPhotoActivity.class);
        intent.putExtra("arg_init_pos", position);
        intent.putExtra(FantuanMagnifierPhotoActivity.EXTRA_FEED_DATA, feedBean);
        intent.putExtra(FantuanMagnifierPhotoActivity.EXTRA_NEED_SHOW_CONTENT, showContent);

        if (commonViewHolder == null) {
            // Only a BaseActivity can apply the scale animations; any other activity is started
            // without them.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).startActivityWithAnim(intent, R.anim.scale_center_to_edge, R.anim.scale_edge_to_center);
            } else {
                activity.startActivity(intent);
            }
            return;
        }

        intent.putExtra(FantuanMagnifierPhotoActivity.EXTRA_NEED_ANIM, true);
        TransitionHelper.startTransition(intent, MGTransitionOptions.create(activity, (RelativeLayout) commonViewHolder.getView(com.rallerel.player.R.id.rlImage)));
    }

    public static void start(Activity activity, FeedListBean feedBean, int position, boolean showContent) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, FantuanMagnifierPhotoActivity.class);
        intent.putExtra("arg_init_pos", position);
        intent.putExtra(FantuanMagnifierPhotoActivity.EXTRA_FEED_DATA, feedBean);
        intent.putExtra(FantuanMagnifierPhotoActivity.EXTRA_NEED_SHOW_CONTENT, showContent);
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).startActivityWithAnim(intent, R.anim.scale_center_to_edge, R.anim.scale_edge_to_center);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onIntentAction(Intent intent, @Nullable Bundle savedInstanceState) {
        super.onIntentAction(intent, savedInstanceState);
        // When the caller did not set them, initPos defaults to 0 and both flags default to false.
        initPos = intent.getIntExtra("arg_init_pos", 0);
        feedBean = (FeedListBean) intent.getSerializableExtra(EXTRA_FEED_DATA);
        needAnim = intent.getBooleanExtra(EXTRA_NEED_ANIM, false);
        showContent = intent.getBooleanExtra(EXTRA_NEED_SHOW_CONTENT, false);

        // Null image entries are skipped, so imageUrls can be shorter than feedBean.images; a null
        // feed or an empty image list leaves it empty.
        if (feedBean != null && feedBean.images != null && feedBean.images.size() > 0) {
            for (FeedListBean.ImagesBean bean : feedBean.images) {
                if (bean == null) continue;
                imageUrls.add(bean.getBig());
            }
        }
    }


    /**
     * Shown when no feed was passed. Touching outside does not close it, and its only button
     * dismisses it and finishes the activity.
     */
    private void showUrlError() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.picture_url_error)
                .setPositiveButton(R.string.fantuan_check_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty result array, as happens when the request is interrupted, counts as a
            // denial; a grant needs no handling here.
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtils.showText(getString(com.teltenix.R.string.storage_permission_denied_toast));
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page reporting identifies this screen by feed id. onPageStart runs even without a feed,
        // but the matching onPageEnd in onPause needs one.
        if (feedBean != null) {
            ReportPage.setPage("fantuan_bigsizeimg", String.valueOf(feedBean.feedId));
            ReportPage.setFromPage("",
                    String.valueOf(feedBean.feedId));
        }
        BigDataStatistics.getInstance().onPageStart();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (feedBean != null) {
            BigDataStatistics.getInstance().onPageEnd(
                    pageStat,
                    "7250",
                    String.valueOf(feedBean.feedId));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener exists only if setup got past the feed check, hence the null test;
        // unregistering stops login changes from reaching this finished activity.
        if (userInfoListener != null) {
            UserManager.getInstance().unregisterListener(userInfoListener);
        }
        MagnifierPhotoManager.getInstance().unregister(this);
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.activity_fantuan_magnifier_photo;
    }
}
