/*
 * Report form for either a video or a user, chosen by which starter filled the intent. Both text
 * fields are capped as the user types and drive the submit button's selected state. On submit the
 * input is validated, a loading dialog is shown and the complaint is posted through a lazily
 * created HttpClient. Success closes the screen with a toast; failure keeps it open for another
 * try. onDestroy cancels through the client if one was created.
 */
package com.mirevio.caltebex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ThreadManager;
import com.mirevio.caltebex.BaseActivity;
import com.mirevio.caltebex.databinding.CnculActComplaintBinding;
import com.mirevio.caltebex.dialog.LoadingDialog;
import com.mirevio.caltebex.dto.LikeResp;
import com.cyvenor.task.http.HttpParams;

import app.statusbar.StatusBarHelper;
import app.feed2.ViewUtils2;
import app.ugc.UgcApi;
import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import util.ActivityLauncher;
import app.util7.ToastUtils;
import caltebex.support.ResourceIds;
import permissionfactory.PermissionManagerFactory;

public class ComplaintActivity extends BaseActivity {

    /**
     * Inflated in obtainLayoutResourceId, so it is set before onInitializeUI wires its views.
     */
    public CnculActComplaintBinding binding;

    /**
     * Used both by submit validation and by the button highlight; the reason must reach 5
     * characters.
     */
    public final static int MIN_REASON_LENGTH = 5;
    public final static int MAX_REASON_LENGTH = 1000;
    public final static int MAX_CONTACT_LENGTH = 64;

    public String videoId;
    public String videoName;
    public String targetUuid;
    public String targetNickName;

    /**
     * Created on the first submit and reused; while it is showing, further submits are ignored.
     */
    public LoadingDialog loadingDialog;

    /**
     * Null until getHttpClient first runs during a submit.
     */
    public HttpClient httpClient;

    @Override
    public int obtainLayoutResourceId() {
        ViewUtils2.setNavigationBarColor(this, Color.BLACK, true);
        ((StatusBarHelper) PermissionManagerFactory.create(this, 2))
                .setLightStatusBar(this, true);
        // The content view is set directly from the binding, and -1 is returned in place of a
        // layout id.
        binding = CnculActComplaintBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        return -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (httpClient != null) {
            // Skipped when no submit ever created the client.
            httpClient.cancel(null);
        }
    }

    private HttpClient getHttpClient() {
        if (httpClient == null) {
            Context context = AppContext.getContext();
            // Requests run on the shared network executor from ThreadManager.
            CollectCallExecutor executor = new CollectCallExecutor(
                    ThreadManager.getNetWorkExecutorService(), false);
            httpClient = new HttpClient(context, executor, null);
        }
        return httpClient;
    }

    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        binding.backIv.setOnClickListener(this::onBackClicked);
        binding.submitBtn.setOnClickListener(this::onSubmitClicked);
        binding.editReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed or pasted text past 1000 characters is removed in place; the delete fires
                // this watcher again, which then sees a legal length.
                if (s.length() > MAX_REASON_LENGTH) {
                    s.delete(MAX_REASON_LENGTH, s.length());
                }
                // For example five typed characters show "(5/1000)".
                binding.labelReasonCount.setText(String.format("(%d/%d)", s.length(), MAX_REASON_LENGTH));
                // The button state is recomputed from both fields whenever either changes.
                updateSubmitButton(s, binding.editContact.getText());
            }
        });
        binding.editContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The contact is capped at 64 characters the same way.
                if (s.length() > MAX_CONTACT_LENGTH) {
                    s.delete(MAX_CONTACT_LENGTH, s.length());
                }
                updateSubmitButton(binding.editReason.getText(), s);
            }
        });
    }

    @Override
    public void onIntentAction(Intent intent, @Nullable Bundle savedInstanceState) {
        super.onIntentAction(intent, savedInstanceState);
        // Only one pair is filled, by startForVideo or startForUser; the other pair stays null.
        videoId = intent.getStringExtra("videoId");
        videoName = intent.getStringExtra("videoName");
        targetUuid = intent.getStringExtra("targetUuid");
        targetNickName = intent.getStringExtra("targetNickName");
    }

    private void onBackClicked(View view) {
        this.finish();
    }

    private void onSubmitClicked(View view) {
        submitComplaint();
    }

    public static void startForVideo(Context context, String videoId, String videoName) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, ComplaintActivity.class);
            intent.putExtra("videoId", videoId);
            intent.putExtra("videoName", videoName);
            ActivityLauncher.startActivity(context, intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void startForUser(Context context, String targetUuid, String targetNickName) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, ComplaintActivity.class);
            intent.putExtra("targetUuid", targetUuid);
            intent.putExtra("targetNickName", targetNickName);
            ActivityLauncher.startActivity(context, intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void putTargetParams(HttpParams httpParams){
        // A non-empty videoId wins: type 1 sends the video id and name, otherwise type 2 sends the
        // target user's uuid and nickname. startForUser leaves videoId null, so its reports are
        // type 2.
        int type;
        if (TextUtils.isEmpty(videoId)) {
            httpParams.put("targetUuid", targetUuid);
            httpParams.put("targetNickName", targetNickName);
            type = 2;
        } else {
            httpParams.put("videoId", videoId);
            httpParams.put("videoName", videoName);
            type = 1;
        }
        httpParams.put("type", type);
    }

    public final void submitComplaint() {
        // Ignores taps while a request is still in flight.
        if (loadingDialog!=null && loadingDialog.isShowing()){
            return;
        }
        String reason = binding.editReason.getText().toString();
        String contact = binding.editContact.getText().toString();
        // Rejects fewer than 5 characters or whitespace only; five spaces pass the length test but
        // fail the trim test.
        if (reason.length() < MIN_REASON_LENGTH || TextUtils.equals(reason.trim(), "")) {
            ToastUtils.showBottomResourceToast(ResourceIds.CncultStringIds.cncul_input_details);
            return;
        }
        if (contact.isEmpty() || TextUtils.equals(contact.trim(), "")) {
            ToastUtils.showBottomResourceToast(ResourceIds.CncultStringIds.cncul_input_email);
            return;
        }
        // The address pattern is matched against the trimmed contact.
        if (!Patterns.EMAIL_ADDRESS.matcher(contact.trim()).matches()) {
            ToastUtils.showBottomResourceToast(ResourceIds.CncultStringIds.cncul_input_right_email);
            return;
        }
        // Starts from the API's default parameters, then adds the target, the reason and the
        // email.
        HttpParams httpParams = UgcApi.defaultParams();
        putTargetParams(httpParams);
        httpParams.put("content", reason);
        httpParams.put("email", contact);
        String url = "https://api.example/culture/ugc/feed/v1/user/support";

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, this);
        }
        // Outside touches cannot close the dialog, so the user waits for the result.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

        // Both outcomes dismiss the dialog; only success finishes the activity, so after a failure
        // the form stays filled for a retry.
        getHttpClient().post(url, httpParams, new ImgoHttpCallBack<LikeResp>() {

            @Override
            public void failed(@Nullable LikeResp likeResp, int errCode, int httpCode, @Nullable String errMsg, @Nullable Throwable t) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showBottomResourceToast(ResourceIds.CncultStringIds.cncul_report_action_fail);
            }

            @Override
            public void success(LikeResp likeResp) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastUtils.showBottomResourceToast(ResourceIds.CncultStringIds.cncul_report_action_succ);
                ComplaintActivity.this.finish();
            }
        });
    }

    public final void updateSubmitButton(Editable reason, Editable contact) {
        // setSelected only changes the look; taps still reach submitComplaint, which repeats the
        // full checks.
        boolean enable = reason.length() >= MIN_REASON_LENGTH && contact.length() > 0;
        binding.submitBtn.setSelected(enable);
    }
}
