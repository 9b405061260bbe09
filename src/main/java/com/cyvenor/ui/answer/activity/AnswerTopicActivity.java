/*
 * Runs the answer-game question screen. onCreate registers with the shared AnswerDataManager,
 * binds views, builds AnswerTopicPresenter from the card view, the PK player view and the card
 * icon layout, and then sends statistics that depend on the game type. The back button and the
 * back key both go through showExitDialog, which asks for confirmation only while the manager
 * holds at least one player. Confirming clears shared data and finishes, and cancelling just
 * closes the dialog.
 */
package com.cyvenor.ui.answer.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.mpdt.EventReporter;
import com.rallerel.mpdt.data.AnswerData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.push.PushAlertHelper;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import com.cyvenor.ui.answer.activity.presenter.AnswerTopicPresenter;
import com.cyvenor.ui.answer.callback.AnswerEventCallbacks;
import com.cyvenor.ui.answer.data.AnswerDataManager;
import com.cyvenor.ui.answer.dialog.AnswerDialogFragment;
import com.cyvenor.ui.answer.view.AnswerPlayerPkView;
import com.cyvenor.ui.answer.view.AnswerTopicCardItemView;
import com.cyvenor.ui.base.BaseActivity;
import com.rallerel.imgo.AppContext;

/**
 * @Description 答题
 */
@FrameDetectAnnotation(reportId = "7105")
public class AnswerTopicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set true in onResume and false in onStop, so it stays true while the page is only paused.
     */
    @TrackedField
    public boolean isResumed;

    /**
     * 顶部信息
     */
    private ImageView backButton;
    private RelativeLayout backgroundLayout;
    private RelativeLayout cardIconLayout;
    private AnswerTopicCardItemView cardItemView;
    /**
     * 对战
     */
    private AnswerPlayerPkView pkPlayerView;
    private AnswerTopicPresenter topicPresenter;

    /**
     * 显示退出弹框
     */
    AnswerDialogFragment answerDialog;
    /**
     * 回调处理
     */
    private AnswerEventCallbacks.DialogListener dialogListener = new AnswerEventCallbacks.DialogListener() {

        @Override
        public void onResult(boolean postive, String positevStr, String negativeStr) {
            // 退出资源
            if (postive) {
                AnswerDataManager.getInstance().clearData();
                answerDialog.dismiss();
                finish();
            } else {
                answerDialog.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnswerDataManager.getInstance().attach(this, getHandler());
        initViews();
        // Must follow initViews, because the presenter receives the views it binds.
        topicPresenter = new AnswerTopicPresenter(this, cardItemView, pkPlayerView, cardIconLayout);

        // 大数据统计
        AnswerData data = new AnswerData();
        data.setEntrance(AnswerDataManager.getInstance().getEntrance());
        // Game types 1, 4, 2 and 3 each build an OtherPvLob with their own cpid, the current
        // session id and the push registration id, and report it under their own page name. For
        // example, type 2 sends cpid "2" as live_answerRankAnswer.
        if (AnswerDataManager.getInstance().getGameType() == 1) {
            data.setRtype("");
            EventReporter.report("", "");
            OtherPvLob otherPvLob = new OtherPvLob();
            otherPvLob.cpid = String.valueOf(4);
            otherPvLob.stid = GlobalConfig3.getInstance().sessionId;
            otherPvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
            ReportManager.getInstance().reportPv("live_answerWelfareAnswer", otherPvLob);
        } else if (AnswerDataManager.getInstance().getGameType() == 4) {
            data.setRtype("");
            EventReporter.report("", "");
            OtherPvLob otherPvLob = new OtherPvLob();
            otherPvLob.cpid = String.valueOf(8);
            otherPvLob.stid = GlobalConfig3.getInstance().sessionId;
            otherPvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
            ReportManager.getInstance().reportPv("live_answerSpecialAnswer", otherPvLob);
        } else if (AnswerDataManager.getInstance().getGameType() == 2) {
            data.setRtype("");
            EventReporter.report("", "");
            OtherPvLob otherPvLob = new OtherPvLob();
            otherPvLob.cpid = String.valueOf(2);
            otherPvLob.stid = GlobalConfig3.getInstance().sessionId;
            otherPvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
            ReportManager.getInstance().reportPv("live_answerRankAnswer", otherPvLob);
        } else if (AnswerDataManager.getInstance().getGameType() == 3) {
            data.setRtype("");
            EventReporter.report("", "");
            OtherPvLob otherPvLob = new OtherPvLob();
            otherPvLob.cpid = String.valueOf(6);
            otherPvLob.stid = GlobalConfig3.getInstance().sessionId;
            otherPvLob.spid = PushAlertHelper.getInstance().getPushRegistrationId(AppContext.getContext());
            ReportManager.getInstance().reportPv("live_answerPkAnswer", otherPvLob);
        }
        BigDataReporter.getInstance(this).report(data);
    }

    @Override
    protected void onResume() {
        isResumed = true;
        // The presenter is created in onCreate; the null check covers a resume that comes before
        // it is set.
        if (topicPresenter != null) {
            topicPresenter.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        isResumed = false;
        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mgtv_answer_topic_layout;
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        pkPlayerView = (AnswerPlayerPkView) findViewById(R.id.pk_player);
        cardItemView = (AnswerTopicCardItemView) findViewById(R.id.answer_card);
        backgroundLayout = (RelativeLayout) findViewById(R.id.answer_pairing_bg);
        cardIconLayout = (RelativeLayout) findViewById(R.id.answer_card_icon);

        backButton.setImageResource(R.drawable.back_icon);
        backButton.setOnClickListener(this);
        backgroundLayout.setBackgroundResource(R.drawable.answer_background_poto);
    }

    @Override
    public void onClick(View v) {
        // Only the back view has a case; clicks on other views fall through and do nothing.
        switch (v.getId()) {
            case R.id.back:
                // 页面返回
                if (showExitDialog()) {
                    return;
                }
                break;
        }
    }

    @Override
    public boolean onKeyDownEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed when the exit dialog is shown; with no players it passes to
            // super for the default handling.
            if (showExitDialog()) {
                return false;
            }
        }
        return super.onKeyDownEvent(keyCode, event);
    }

    /**
     * 退出弹框
     */
    private boolean showExitDialog() {
        // With an empty player list no dialog is shown and false is returned, so the back key
        // falls through to super.
        if (AnswerDataManager.getInstance().getPlayers().size() > 0) {
            showDialog(getString(R.string.answer_dialog_topic_title_txt), getString(R.string.answer_dialog_topic_content_txt),
                    getString(R.string.answer_dialog_topic_button_ok_txt),
                    getString(R.string.answer_dialog_topic_button_cancel_txt));
            return true;
        }
        return false;
    }

    /**
     * 展示dialog
     */
    public void showDialog(String title, String content, String postive, String negative) {
        // The fragment is created on first use and reused afterwards; any dialog already showing
        // is dismissed before the new text is shown.
        if (answerDialog == null) {
            answerDialog = AnswerDialogFragment.newInstance(this, getSupportFragmentManager());
        }
        // 先取消Dialog
        if (answerDialog != null && answerDialog.getDialog() != null && answerDialog.getDialog().isShowing()) {
            answerDialog.dismiss();
        }
        // The listener is set again on each call, before show.
        answerDialog.setListener(dialogListener);
        answerDialog.show(title, content, postive, negative);
    }
}
