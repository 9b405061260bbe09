/*
 * Drives the pairing screen that gathers players before an answer game. onCreate registers the
 * activity and its handler with the shared AnswerDataManager, binds views in initViews, and then
 * hands the animation view, the player view and the start button to AnswerPairingPresenter, so
 * initViews must run first. The start button, the back button, the back key and pairing errors
 * from the animation view all end in showDialog, which reuses one AnswerDialogFragment and sends
 * its answer to dialogListener. dialogListener tells the dialogs apart by their button text, then
 * retries, dismisses, or clears shared data and finishes. Lifecycle calls are forwarded to the
 * presenter, and a pairing failure sets a flag that onResume turns into a retry dialog and onStop
 * clears.
 */
package com.cyvenor.ui.answer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.mpdt.EventReporter;
import route.Router;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.ui.answer.activity.presenter.AnswerPairingPresenter;
import com.cyvenor.ui.answer.callback.AnswerEventCallbacks;
import com.cyvenor.ui.answer.data.AnswerDataManager;
import com.cyvenor.ui.answer.dialog.AnswerDialogFragment;
import com.cyvenor.ui.answer.view.AnswerPairingAnimationView;
import com.cyvenor.ui.answer.view.AnswerPairingPlayerView;
import com.cyvenor.ui.base.BaseActivity;

/**
 * @Description 答题配对页
 */
@FrameDetectAnnotation(reportId = "7105")
public class AnswerPairingActivity extends BaseActivity {

    /**
     * Set true in onResume and false in onStop, so it stays true while the page is only paused.
     */
    @TrackedField
    public boolean isResumed;

    /**
     * 配对失败后，回到页面时显示重试弹框
     */
    @TrackedField
    private boolean showRetryDialog;
    /**
     * 主UI
     */
    private RelativeLayout backgroundLayout;
    private AnswerPairingPlayerView playersView;
    /**
     * 返回键和开始按钮
     */
    private ImageView backButton;
    /**
     * Its background switches to the focused drawable once a match has been started.
     */
    private TextView matchBeginButton;
    /**
     * 金币和生命提示的内容
     */
    public View dialogView;
    public TextView contentView;
    public TextView contentBottomView;
    public TextView okButton;
    /**
     * 动画界面
     */
    private AnswerPairingAnimationView pairingAnimationView;
    /**
     * 配对
     */
    private AnswerPairingPresenter pairingPresenter;
    /**
     * 显示退出弹框
     */
    @TrackedField
    private AnswerDialogFragment pairingDialog;
    /**
     * 回调处理
     */
    private AnswerEventCallbacks.DialogListener dialogListener = new AnswerEventCallbacks.DialogListener() {

        @Override
        public void onResult(boolean postive, String positevStr, String negativeStr) {
            // Every dialog shares this listener, so the tapped button's text picks the case:
            // positive with the re-pair text means retry, any other positive text confirms exit;
            // negative with the cancel-pairing text means leaving after a failure, any other
            // negative text just closes.
            if (postive) {
                if (TextUtils.equals(positevStr, getString(R.string.answer_dialog_again_pairing_txt))) {
                    // 配对失败重新配对
                    pairingPresenter.restartPairing();
                    // Dismissed only after the restart call, so the retry dialog stays up until
                    // pairing has been asked to begin again.
                    pairingDialog.dismiss();
                } else {
                    // 点击退出
                    AnswerDataManager.getInstance().clearData();
                    finish();//退出配对页
                }
            } else {
                if (TextUtils.equals(negativeStr, getString(R.string.answer_dialog_cancel_pairing_txt))) {
                    // 配对失败退出
                    AnswerDataManager.getInstance().clearData();
                    AnswerDataManager.getInstance().exitPairing();
                    // Leaving after a failure opens the answer web page, with the current entrance
                    // added as a query value, before this page finishes.
                    new Router.Builder().setPath("/mgtv/WebActivity").with("url", "https://app.example/answer/index.html?entrance=" + AnswerDataManager.getInstance().getEntrance()).build().navigate();
                    finish();
                } else {
                    pairingDialog.dismiss();
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the views and presenter exist, so the manager already holds
        // this page when the presenter is built.
        AnswerDataManager.getInstance().attach(this, getHandler());
        initViews();
        // Needs the views bound by initViews; building it earlier would pass null views.
        pairingPresenter = new AnswerPairingPresenter(this, pairingAnimationView, playersView, matchBeginButton);
    }

    private void initViews() {
        dialogView = findViewById(R.id.answer_dialog_view);
        contentView = (TextView) findViewById(R.id.answer_dialog_content);
        contentBottomView = (TextView) findViewById(R.id.answer_dialog_content_bottom);
        okButton = (TextView) findViewById(R.id.answer_dialog_button_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogView.setVisibility(View.GONE);
            }
        });
        backButton = (ImageView) findViewById(R.id.back);
        pairingAnimationView = (AnswerPairingAnimationView) findViewById(R.id.answer_pairing_animation_view);
        playersView = (AnswerPairingPlayerView) findViewById(R.id.answer_players);
        backgroundLayout = (RelativeLayout) findViewById(R.id.answer_pairing_bg);
        backgroundLayout.setBackgroundResource(R.drawable.answer_background_poto);

        matchBeginButton = (TextView) findViewById(R.id.match_begin);
        matchBeginButton.setBackgroundResource(R.drawable.answer_dilaog_default);
        matchBeginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A match needs at least two players: with 1 player a toast is shown, and with 2
                // the match starts and the button switches to the focused background.
                if (AnswerDataManager.getInstance().getPlayers().size() > 1) {
                    AnswerDataManager.getInstance().startMatch();
                    matchBeginButton.setBackgroundResource(R.drawable.answer_dilaog_focuse);
                } else {
                    // 人数不足显示toast
                    ToastUtils.show(getString(R.string.answer_pairing_low_player_toast));
                }
            }
        });
        // 配对错误
        pairingAnimationView.setPairingError(new AnswerEventCallbacks.PairingErrorListener() {
            @Override
            public void onPairingError(Object obj) {
                // Shared data is cleared before the retry dialog appears, so a retry starts from
                // empty player data.
                AnswerDataManager.getInstance().clearData();
                // Also lets onResume show the retry dialog again if the page comes back before
                // onStop clears this flag.
                showRetryDialog = true;
                // 配对失败
                showDialog(getString(R.string.answer_dialog_fail_content_txt), getString(R.string.answer_dialog_rety_title_txt), getString(R.string.answer_dialog_again_pairing_txt),
                        getString(R.string.answer_dialog_cancel_pairing_txt));
            }
        });
        backButton.setImageResource(R.drawable.back_icon);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogView.getVisibility() != View.VISIBLE) {
                    showExitDialog();
                }
            }
        });
    }

    @Override
    public boolean onKeyDownEvent(int keyCode, KeyEvent event) {
        // The back key first hides the score overlay. Otherwise showExitDialog always returns
        // true, so in this activity the back key never reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialogView.getVisibility() == View.VISIBLE) {
                dialogView.setVisibility(View.GONE);
                return false;
            }
            if (showExitDialog()) {
                return false;
            }
        }
        return super.onKeyDownEvent(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mgtv_answer_pairing_layout;
    }

    @Override
    protected void onResume() {
        isResumed = true;
        // 配对失败时显示重试弹框
        if (showRetryDialog) {
            showDialog(getString(R.string.answer_dialog_fail_content_txt), getString(R.string.answer_dialog_rety_title_txt), getString(R.string.answer_dialog_again_pairing_txt),
                    getString(R.string.answer_dialog_cancel_pairing_txt));
            showRetryDialog = false;
        }
        if (pairingPresenter != null) {
            pairingPresenter.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        isResumed = false;
        // Stopping drops any pending retry dialog.
        showRetryDialog = false;
        if (pairingPresenter != null) {
            pairingPresenter.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (pairingAnimationView != null) {
            pairingAnimationView.cancelCountDown();
        }
        if (pairingPresenter != null) {
            pairingPresenter.onDestroy();
        }
        // Shared data is cleared only with zero or one player and when the manager does not ask to
        // keep it; with 2 players the data survives this page.
        if (AnswerDataManager.getInstance().getPlayers().size() <= 1 && !AnswerDataManager.getInstance().shouldKeepData()) {
            AnswerDataManager.getInstance().clearData();
        }
        Log.i(getClass().getName(), "  onDestory");
        super.onDestroy();
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void reportEvent(String topicId) {
        EventReporter.report("", topicId);
    }

    /**
     * Fills the overlay with a gold line and a life line. For example, coins 0 and hp 3 hide the
     * gold line with INVISIBLE, so it keeps its space, and show the life count 3 followed by its
     * label; text is set even on hidden lines.
     */
    public void showScore(int coins, int hp) {
        dialogView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        contentBottomView.setVisibility(View.VISIBLE);
        contentView.setText(String.valueOf(coins) + getString(R.string.answer_dialog_content_gold));
        if (coins <= 0) {
            contentView.setVisibility(View.INVISIBLE);
        }
        if (hp <= 0) {
            contentBottomView.setVisibility(View.INVISIBLE);
        }
        contentBottomView.setText(String.valueOf(hp) + getString(R.string.answer_dialog_content_life));
    }

    /**
     * 退出弹框
     */
    private boolean showExitDialog() {
        String pkContent = getString(R.string.answer_dialog_pairing_pk_content_txt);
        String normalContent = getString(R.string.answer_dialog_pairing_content_txt);
        // PK mode gets its own warning text, while the title and the two buttons stay the same.
        String content = AnswerDataManager.getInstance().isPkMode() ? pkContent : normalContent;
        showDialog(getString(R.string.answer_dialog_pairing_title_txt), content, getString(R.string.answer_dialog_topic_button_ok_txt),
                getString(R.string.answer_dialog_topic_button_cancel_txt));
        // Always true, so callers treat the exit dialog as shown.
        return true;
    }

    /**
     * 展示dialog
     */
    public void showDialog(String title, String content, String postive, String negative) {
        LogUtil.info(TAG, "showDailog pairing");
        // One fragment is created lazily and reused for every dialog on this page.
        if (pairingDialog == null) {
            pairingDialog = AnswerDialogFragment.newInstance(this, getSupportFragmentManager());
        }
        //先取消Dialog
        if (pairingDialog != null && pairingDialog.getDialog() != null && pairingDialog.getDialog().isShowing()) {
            pairingDialog.dismiss();
        }
        // The listener is set again on each call, before show.
        pairingDialog.setListener(dialogListener);
        pairingDialog.show(title, content, postive, negative);
    }

}
