/*
 * Splits the history screen into a host panel and a player panel, each placed in its own container
 * from the vid and activity id passed as arguments. Event code 22 opens a reply input that slides
 * in from the bottom. It opens only after checkLoginAndBindPhone confirms the user is logged in
 * and, where certification is enabled, verified. Replies typed there are forwarded to the host
 * fragment, and the input removes itself through hideFragment. Back presses reach the host panel
 * through doBackPressed.
 */
package com.cyvenor.ui.fantuan.livehistory;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.RootFragment;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.info.pop.ReplyCommentFragment;
import com.cyvenor.event.EventMessage;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.browser.WebActivity;
import com.cyvenor.ui.fantuan.livehistory.host.FantuanLiveHistoryHostFragment;
import com.cyvenor.ui.fantuan.livehistory.player.FantuanLiveHistoryPlayerFragment;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;

public class FantuanLiveHistoryFragment extends RootFragment {
    public String vid;
    public String activityId;
    public String extra;
    public FantuanLiveHistoryPlayerFragment playerFragment;
    public FantuanLiveHistoryHostFragment hostFragment;
    ReplyCommentFragment replyCommentFragment;
    private CommonDialog loginBindingDialog;

    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        if (getArguments() != null) {
            vid = getArguments().getString("fantuan_live_history_vid");
            activityId = getArguments().getString("fantuan_live_history_activityid");
        }
        // The host is attached before the player, each in its own transaction, so the two are
        // committed separately.
        initHostFragment();
        initPlayerFragment();
    }

    @WithTryCatchRuntime
    public void initPlayerFragment() {

        // requireFragmentManager throws if this fragment is not attached, so this must run after
        // attachment, as it does from onInitializeData.
        FragmentTransaction transaction = requireFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        args.putString("fantuan_live_history_vid", vid);
        // An existing instance is reused and only put back into the container; its arguments were
        // fixed when it was first created, so a changed vid does not reach it.
        if (playerFragment == null) {
            playerFragment = new FantuanLiveHistoryPlayerFragment();
            playerFragment.setArguments(args);
        }
        transaction.replace(R.id.fl_sence_live_player, playerFragment);
        transaction.commitAllowingStateLoss();
    }

    @WithTryCatchRuntime
    public void initHostFragment() {

        FragmentTransaction transaction = requireFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        args.putString("fantuan_live_history_activityid", activityId);
        if (hostFragment == null) {
            hostFragment = new FantuanLiveHistoryHostFragment();
            hostFragment.setArguments(args);
        }
        transaction.replace(R.id.fl_sence_live_detail, hostFragment);
        transaction.commitAllowingStateLoss();
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);

    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_fantuan_livehistory;
    }

    @WithTryCatchRuntime
    public boolean doBackPressed() {
        // True only when the host panel is showing and consumed the press itself; otherwise the
        // activity handles it.
        if (hostFragment != null && hostFragment.isVisible() && hostFragment.doBackPressed()) {
            return true;
        }
        return false;
    }

    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        super.onEventMessage(event);
        if (event instanceof EventMessage) {
            switch (event.getEventCode()) {
                // request to open the reply input for a comment
                case 22:
                    if (event instanceof EventMessage) {
                        EventMessage message = (EventMessage) event;
                        showInput(message.comment);
                    }
                    break;
                default:
                    break;

            }
        }
    }

    @WithTryCatchRuntime
    public void showInput(@Nullable final CommentEntity.Data.Comment comment) {
        // Stops here when checkLoginAndBindPhone has shown a login page or a binding dialog
        // instead.
        if (!checkLoginAndBindPhone()) {
            return;
        }
        FragmentTransaction transaction = requireFragmentManager().beginTransaction();
        // A new reply fragment is made for each request; replace in the comment container drops
        // any earlier one still shown.
        replyCommentFragment = new ReplyCommentFragment();
        Bundle args = new Bundle();
        // The parent comment may be null and is passed as it is under parent_comment.
        args.putSerializable("parent_comment", comment);
        replyCommentFragment.setArguments(args);
        replyCommentFragment.setReplyCallback(new ReplyCommentFragment.ReplyCallback() {
            @Override
            public void replyComment(CommentEntity.Data.Comment comment, String content) {
                // Hands the chosen comment and the typed text to the host fragment, which posts
                // them.
                hostFragment.postCommentEvent(comment, content);
            }

            @Override
            public void removeFragment() {
                hideFragment(replyCommentFragment);
                // Drops the reference after removal so the finished fragment is not held here.
                replyCommentFragment = null;
            }
        });
        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        transaction.replace(R.id.flCommentContainer, replyCommentFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returns true only for a logged-in user when certification is off, user info is null, or
     * iscert equals 1. A logged-in user with any other iscert value gets the binding dialog and
     * false. A logged-out user is sent to the login entry and also gets false.
     */
    public boolean checkLoginAndBindPhone() {
        if (UserManager.isLogin()) {
            if (ImgoLoginDataProvider.isCertificationEnabled() && UserManager.getInstance().getUserInfo() != null && UserManager.getInstance().getUserInfo().iscert != 1) {
                // Any dialog from an earlier check is dismissed before a new one is built, so at
                // most one binding dialog is showing.
                DialogUtils.dismiss(loginBindingDialog);
                loginBindingDialog = new CommonDialog(getContext());
                loginBindingDialog
                        .setContent(getString(com.cyvenor.module.login.R.string.imgo_login_binding_phone_title))
                        .setLeftButton(com.cyvenor.module.login.R.string.imgo_login_binding_phone_left)
                        .setRightButton(com.cyvenor.module.login.R.string.imgo_login_binding_phone_right)
                        .setOutsideCancelable(true)
                        .setButtonListener(new CommonDialog.DialogButtonListener(loginBindingDialog) {

                            @Override
                            public void onLeftButtonClicked() {
                                super.onLeftButtonClicked();
                                DialogUtils.dismiss(loginBindingDialog);
                            }

                            @Override
                            public void onRightButtonClicked() {
                                super.onRightButtonClicked();
                                DialogUtils.dismiss(loginBindingDialog);
                                // After dismissing, the right button opens the web page for
                                // binding a phone number.
                                WebActivity.startBindPhone(getContext());
                            }
                        });
                loginBindingDialog.showDialog();

            } else {
                return true;
            }
        } else {
            LoginEntry.showLoginFromPage(23);
        }
        return false;
    }

    @WithTryCatchRuntime
    final void hideFragment(@Nullable final RootFragment fragment) {
        // Skips removal when there is nothing visible to remove or the activity is gone or
        // finishing.
        if (fragment == null || fragment.isDestroyed() || !fragment.isVisible() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Uses the activity's support manager. When this fragment is hosted by
        // FantuanLiveHistoryActivity, that is the same manager showInput added to, so the removal
        // reaches the fragment that was added.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }
}
