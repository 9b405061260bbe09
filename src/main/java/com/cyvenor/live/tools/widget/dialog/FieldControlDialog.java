/*
 * Shows a dialog anchored to the bottom of the screen that acts on one chat participant: mute
 * them, make them a field controller or remove that role, or start a reply to them. The
 * six-argument show() first shows the dialog, which creates the views, then stores the target uid
 * and nickname and sets which rows are visible. A tap posts to one of three endpoints, using the
 * chat flag and key from the MqttChatHelper. Responses come back to this instance through
 * CallBack, where onSuccess tells the endpoints apart by request URL, shows a toast, notifies
 * FiledCtrlDialogListener and closes the dialog. Server-side errors toast their message, and the
 * mute code "4510" also opens a MessageNewDialog.
 */
package com.cyvenor.live.tools.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvenor.live.R;
import com.cyvenor.live.mglive.mqtt.MqttChatHelper;
import com.cyvenor.live.mglive.network.CallBack;
import com.cyvenor.live.mglive.network.MaxHttpUtils;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.imageload.transform.GlideRoundTransform;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.report.DataBridgeProxy;
import com.cyvenor.live.tools.toolkit.common.ThreadManager;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.widget.toast.MaxToast;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * <p>des:禁言观众+设置为副管理</p>
 */
public class FieldControlDialog extends BaseDialog implements View.OnClickListener, CallBack {
    private ImageView mPhoto;
    private TextView mControl;
    private TextView mName;
    private TextView mGag;

    /**
     * Target state set by show(...) and read by the no-argument setGag, setCtrl and removeCtrl; it
     * stays null or false if those run before show(...).
     */
    private boolean mIsLive;
    private String mUid;
    private String mNickName;
    /**
     * Chooses which request the control row sends: true posts the cancel endpoint, false the set
     * endpoint.
     */
    private boolean mIsCancleCtrl = false;
    private MessageNewDialog mMessageDialog;

    private TextView mReply;
    private View mLine3;
    /**
     * Built with this dialog as its CallBack, so every post made through it comes back to
     * onSuccess, onSuccessInError or onFailure here.
     */
    private MaxHttpUtils mHttp;
    /**
     * Notified only after a successful set or cancel, and for replies; a successful mute notifies
     * no one.
     */
    private FiledCtrlDialogListener mReplayListener;
    private final MqttChatHelper mMqttChatHelper;

    public interface FiledCtrlDialogListener {
        void cancleCtrl(String uid);

        void setCtrl(String uid);

        void replay(String nickName);
    }

    public FieldControlDialog(Context context, FiledCtrlDialogListener replay, MqttChatHelper ipt) {
        super(context, R.style.dialog);
        mHttp = new MaxHttpUtils(context, this);
        mReplayListener = replay;
        mMqttChatHelper = ipt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale is applied to the resources before setContentView, so the inflated layout's
        // strings use the locale from DataBridgeProxy; any failure, Errors included, is printed
        // and the dialog is still built.
        try {
            Resources res = getContext().getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();

            Locale lang = DataBridgeProxy.getInstance().getCurrentLocale();
            conf.locale = lang;
            res.updateConfiguration(conf, dm);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_live_field_control_dialog);
        setCanceledOnTouchOutside(true);
        initUI();
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.select_dialog_window_anim);
        dialogWindow.setBackgroundDrawableResource(R.drawable.field_control_dialog_bg_shape);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The factor 1 makes the window exactly the screen width in pixels, for example 1080 on a
        // screen 1080 pixels wide.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 1);
        dialogWindow.setAttributes(lp);
    }

    public void initUI() {
        mPhoto = (ImageView) findViewById(R.id.iv_photo);
        mName = (TextView) findViewById(R.id.tv_name);
        mGag = (TextView) findViewById(R.id.tv_gag);
        mGag.setOnClickListener(this);
        mControl = (TextView) findViewById(R.id.tv_set_control);
        mLine3 = findViewById(R.id.v_line3);
        mControl.setOnClickListener(this);
        mReply = (TextView) findViewById(R.id.tv_reply);
        mReply.setOnClickListener(this);
        // One MessageNewDialog is kept per dialog, so repeated 4510 errors can check isShowing
        // instead of opening duplicates.
        mMessageDialog = new MessageNewDialog(getContext());
    }

    /**
     * show() comes first because a Dialog creates its views on the first show, and the lines below
     * use mControl, mName and the other views found in initUI.
     */
    public void show(boolean isLive, String nickName, String url, String uid, boolean isCancleCtrl, boolean isReplay) {
        show();
        mIsLive = isLive;
        mUid = uid;
        mNickName = nickName;
        mIsCancleCtrl = isCancleCtrl;
        Glide.with(getContext()).load(url).placeholder(R.drawable.default_icon_preload).error(R.drawable.actor_defualt_icon).transform(new GlideRoundTransform(getContext(), R.dimen.height_30dp)).into(mPhoto);
        mName.setText(nickName);
        // The control row and its divider appear only when isLive is true, and the row's text
        // follows isCancleCtrl; the reply row depends only on isReplay.
        if (isLive) {
            mControl.setVisibility(View.VISIBLE);
            mLine3.setVisibility(View.VISIBLE);
            if (mIsCancleCtrl) {
                mControl.setText(R.string.cancle_ctrl);
            } else {
                mControl.setText(R.string.set_ctrl);
            }
        } else {
            mControl.setVisibility(View.GONE);
            mLine3.setVisibility(View.GONE);
        }
        if (isReplay) {
            mReply.setVisibility(View.VISIBLE);
        } else {
            mReply.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.tv_gag) {//禁言
            setGag();
        } else if (id == R.id.tv_set_control) {
            if (mIsCancleCtrl) {
                removeCtrl();
            } else {
                setCtrl();
            }
        } else if (id == R.id.tv_reply) {
            // The dialog closes first, and the listener gets the displayed nickname 400 ms later
            // on the UI handler.
            this.dismiss();
            ThreadManager.getInstance().postOnUIHandlerDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mReplayListener != null) {
                        mReplayListener.replay(mName.getText().toString());
                    }
                }
            }, 400);

        }
    }

    /**
     * Each of the three request builders sends the current user's uid, token and nickname together
     * with the chat flag and key; here the target goes under fieldCtrlUid, while a mute sends it
     * under fansId.
     */
    public void setCtrl(String chatFlag, String chatKey, String mgfUid, String nickName) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", UserInfoManager.getInstance().getUid());
        param.put("token", UserInfoManager.getInstance().getToken());
        param.put("nickName", UserInfoManager.getInstance().getNickName());
        param.put("chatFlag", chatFlag);
        param.put("chatKey", chatKey);
        param.put("fieldCtrlUid", mgfUid);
        param.put("viceNickName", nickName);
        mHttp.post("https://user-api.example/fieldctrl/v30/setFieldCtrl", param);
    }

    public void removeCtrl(String chatFlag, String chatKey, String mgfUid, String viceNickName) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", UserInfoManager.getInstance().getUid());
        param.put("token", UserInfoManager.getInstance().getToken());
        param.put("nickName", UserInfoManager.getInstance().getNickName());
        param.put("chatFlag", chatFlag);
        param.put("chatKey", chatKey);
        param.put("fieldCtrlUid", mgfUid);
        param.put("viceNickName", viceNickName);
        mHttp.post("https://user-api.example/fieldctrl/v30/cancelFieldCtrl", param);
    }

    /**
     * isControl is "1" when the dialog was shown for a live room and "0" otherwise; here the
     * nickname is read through getUserInfo() rather than straight from the manager.
     */
    public void setGag(boolean isLive, String chatFlag, String chatKey, String fansId, String viceNickName) {
        Map<String, Object> param = new HashMap<>();
        param.put("uid", UserInfoManager.getInstance().getUid());
        param.put("token", UserInfoManager.getInstance().getToken());
        param.put("nickName", UserInfoManager.getInstance().getUserInfo().getNickName());
        param.put("isControl", isLive ? "1" : "0");
        param.put("chatFlag", chatFlag);
        param.put("chatKey", chatKey);
        param.put("fansId", fansId);
        param.put("viceNickName", viceNickName);
        mHttp.post("https://user-api.example/fieldctrl/v30/setProhibitSpeak", param);
    }

    /**
     * The no-argument forms read the chat flag and key from MqttChatHelper at tap time, not when
     * show(...) ran.
     */
    public void setGag() {
        setGag(mIsLive, mMqttChatHelper.getFlag(), mMqttChatHelper.getKey(), mUid, mNickName);
    }

    public void removeCtrl() {
        removeCtrl(mMqttChatHelper.getFlag(), mMqttChatHelper.getKey(), mUid, mNickName);
    }

    public void setCtrl() {
        setCtrl(mMqttChatHelper.getFlag(), mMqttChatHelper.getKey(), mUid, mNickName);
    }

    /**
     * Requests are told apart only by the URL in respResult, so these strings must match the
     * posted ones exactly; a URL matching none of them does nothing.
     */
    @Override
    public void onSuccess(RespResult respResult, ResultModel resultModel) throws MaxException {
        String url = respResult.getUrl();
        if ("https://user-api.example/fieldctrl/v30/setProhibitSpeak".equals(url)) {
            MaxToast.makeShortText("操作成功");
            this.dismiss();
        } else if ("https://user-api.example/fieldctrl/v30/setFieldCtrl".equals(url)) {
            MaxToast.makeShortText("操作成功");
            if (mReplayListener != null) {
                mReplayListener.setCtrl(mUid);
            }
            this.dismiss();
        } else if ("https://user-api.example/fieldctrl/v30/cancelFieldCtrl".equals(url)) {
            MaxToast.makeShortText("操作成功");
            if (mReplayListener != null) {
                mReplayListener.cancleCtrl(mUid);
            }
            this.dismiss();
        }
    }

    /**
     * Returns without a toast when the context is gone or its activity is finishing; otherwise the
     * server message is always toasted, also after the 4510 dialog opens.
     */
    @Override
    public void onSuccessInError(RespResult respResult, ResultModel resultModel) throws MaxException {
        if (getContext() == null) {
            return;
        }
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        final String url = respResult.getUrl();
        if ("https://user-api.example/fieldctrl/v30/setProhibitSpeak".equals(url)) {
            // Only on the mute endpoint does code "4510" open a MessageNewDialog with the server
            // message, and only when that dialog is not already visible.
            if ("4510".equals(resultModel.getCode())) {
                if (!mMessageDialog.isShowing()) {
                    mMessageDialog.show(getContext().getString(R.string.ctrl_dialog_title), resultModel.getMsg(), getContext().getString(R.string.ctrl_dialog_ok));
                }
            }
        }
        MaxToast.makeShortText(resultModel.getMsg());
    }

    /**
     * Network failures are ignored here: no toast is shown, and the dialog stays open.
     */
    @Override
    public void onFailure(RespResult respResult, MaxException e) {

    }

    @Override
    public Object parser(String s, ResultModel resultModel) throws MaxException {
        return null;
    }
}
