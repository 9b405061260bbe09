/*
 * Fetches a promotion for a playback mode and, when the server accepts it, shows a dialog that the
 * back key and outside taps cannot cancel, holding the promotion text as a link plus stop and
 * continue buttons. show() builds the device and carrier query and starts a GET with this instance
 * as the callback. onSuccess or onFailure then clears the shared static loading flag and forwards
 * the result to the CallBack set through setReaLCallBackistener; only onSuccess, on an accepted
 * status, builds the dialog content. showError reuses the same layout with a fixed retry message.
 * Taps go to the OnButtonClickListener, the retry listener or a web page, and the show and tap
 * events are reported through FSLogUtil with mMode and mId.
 */
package com.cyvenor.live.tools.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rallerel.imgo.util.DeviceUtil;
import com.cyvenor.live.R;
import com.cyvenor.live.mglive.network.CallBack;
import com.cyvenor.live.tools.common.AppInfoManager;
import com.cyvenor.live.tools.data.ResultModel;
import com.cyvenor.live.tools.network.HttpTaskManager;
import com.cyvenor.live.tools.network.MaxException;
import com.cyvenor.live.tools.network.RespResult;
import com.cyvenor.live.tools.open.free.FSCallBack;
import com.cyvenor.live.tools.open.free.FSLogUtil;
import com.cyvenor.live.tools.open.free.FSResultModel;
import com.cyvenor.live.tools.router.RouterNavigation;
import com.cyvenor.live.tools.statistics.FreeStreamParams;
import com.cyvenor.live.tools.toolkit.utils.DeviceUtils;
import com.cyvenor.live.tools.user.UserInfoManager;
import com.cyvenor.live.tools.utils.DeviceInfoUtil;

import java.util.HashMap;
import java.util.Map;

public class FSNotifyDialog extends FSCallBack {
    private Dialog mDialog;
    private Context mContext;
    /**
     * Static, so one pending request from any instance makes show() on every instance return early
     * until onSuccess or onFailure resets it.
     */
    private static boolean sLoading = false;

    public static final String DOCUMENT_URl = "http://promotion.example/get_product_promotion";

    private OnButtonClickListener mListener;
    /**
     * Receives every server result as a ResultModel that wraps the FSResultModel; when it is null,
     * onSuccess returns before building the dialog, so nothing is shown.
     */
    private CallBack mReaLCallBackistener;

    /**
     * Values sent as the "mode" query parameter; only SHOW_TYPE_DIAN_BO is told apart in the
     * report parameters, giving ptype 3, while every other mode gives 4.
     */
    public static final String SHOW_TYPE_DIAN_BO = "1";
    public static final String SHOW_TYPE_XIA_ZAI = "2";
    public static final String SHOW_TYPE_ZHI_BO = "3";
    public static final String SHOW_TYPE_GUANG_GAO = "4";

    /**
     * Both are fixed at construction: mMode goes into the request and the reports, mId only into
     * the reports as "unid".
     */
    private final String mMode;
    private final String mId;

    /**
     * Called by the two buttons of both the promotion dialog and the error dialog, right before
     * the dialog closes.
     */
    public interface OnButtonClickListener {
        void onStopPlay();
        void onContinuePlay();
    }
    /**
     * Only reached through the span built in showError; the promotion span never has one.
     */
    public interface OnErrorRetryListener {
        void onRetry();
    }


    public FSNotifyDialog(Context context, String id, String mode) {
        mContext = context;
        mId = id;
        mMode = mode;
        // Created once per instance and reused, so a second success while the dialog is visible is
        // ignored rather than stacking a new dialog.
        mDialog = new AlertDialog.Builder(mContext).create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key, together with no cancel on outside touch, leaves the two
                // buttons and dissmiss() as the only ways to close the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    public void show() {
        // Without a context the device values cannot be read; with sLoading set, a request is
        // already in flight.
        if (mContext == null ||  sLoading) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userid", DeviceInfoUtil.getPhoneNumber(mContext));
        params.put("devid", DeviceInfoUtil.getDeviceId(mContext));
        params.put("oaid", DeviceUtil.getOaid());
        params.put("did", DeviceUtil.getDid());
        params.put("mode", mMode);
        String opt;
        // Maps the SIM operator code to the carrier parameter: "00" gives "1", "01" gives "2",
        // "03" gives "3", and anything else, for example "02", gives "0".
        switch(DeviceInfoUtil.getSimOperatorInfo(mContext)){
            case "00":
                opt = "1";
                break;
            case "01":
                opt = "2";
                break;
            case "03":
                opt = "3";
                break;
            default:
                opt = "0";
        }
        params.put("carrier", opt);
        params.put("app_version", DeviceInfoUtil.getVersionName(mContext));
        params.put("os_version", DeviceInfoUtil.getOSVersion());
        params.put("invoker", "android");
        params.put("imsi", DeviceInfoUtil.getImsi(mContext));
        // Set just before the request, so repeated show() calls made while waiting return at the
        // guard above.
        sLoading = true;
        // This instance is handed over as the callback, so the response arrives in onSuccess or
        // onFailure below.
        HttpTaskManager.get(DOCUMENT_URl, null, params, this, this, null);
    }

    @Override
    public void onFailure(RespResult respResult, MaxException e) {
        // Cleared first, so a new show() can run even when no real callback is registered.
        sLoading = false;
        if (mReaLCallBackistener != null) {
            mReaLCallBackistener.onFailure(respResult, e);
        }
    }

    @Override
    public void onSuccess(RespResult respResult, FSResultModel resultModel) throws MaxException {
        sLoading = false;
        // The loading flag is already cleared; with no model or no callback the dialog is never
        // shown.
        if (resultModel == null || mReaLCallBackistener == null) {
            return;
        }
        ResultModel temp = new ResultModel();
        temp.setCode(resultModel.getStatus());
        temp.setMsg(resultModel.getErr_msg());
        temp.setDataModel(resultModel);
        // Only the statuses "200" and "2040352" count as accepted; for example, status "500" goes
        // to onSuccessInError and returns without showing anything.
        if (!TextUtils.equals("200", resultModel.getStatus()) && !TextUtils.equals("2040352", resultModel.getStatus())) {
            mReaLCallBackistener.onSuccessInError(respResult, temp);
            return;
        } else {
            mReaLCallBackistener.onSuccess(respResult, temp);
        }
        if (mContext == null) {
            return;
        }
        // A finishing activity gets no dialog; the callback has already been notified either way.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        // Because the dialog is reused, one that is already visible keeps its content and no
        // second show event is reported.
        if (mDialog.isShowing()) {
            return;
        }
        // For an AlertDialog, the first show() runs its creation, which installs the alert layout;
        // setting the custom content after that keeps it from being replaced.
        mDialog.show();
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.fs_dialog_layout, null, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tv);
        String menho = resultModel.getPromotion();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(menho);
        // The link span covers the whole promotion text, so tapping anywhere in it runs
        // CustomUrlSpan.onClick with the promotion URL.
        spannableStringBuilder.setSpan(new CustomUrlSpan(resultModel.getPromotion_url()), 0, menho.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //黑色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, menho.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);




        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableStringBuilder);
        // May hide this message view entirely, depending on DeviceUtils.isInterVersion, while the
        // buttons stay visible.
        checkIsTextView(textView);
        TextView tv_stop_paly = (TextView) inflate.findViewById(R.id.tv_stop_paly);
        TextView play_by_mobile_network = (TextView) inflate.findViewById(R.id.play_by_mobile_network);
        tv_stop_paly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onStopPlay();
                }
                mDialog.dismiss();
            }
        });
        play_by_mobile_network.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onContinuePlay();
                }
                mDialog.dismiss();
            }
        });
        // After the content is set, one dialog show event is reported for each dialog actually
        // displayed.
        mDialog.setContentView(inflate);
        // 上报
        FSLogUtil.reportLog(AppInfoManager.getInstance().getApp(), createDialogShowParams());
    }

    /**
     * Event for the dialog being displayed; for example, mode "1" in the mglive app gives ptype 3
     * and dname app_dialogpv_watch_buyshow_live, with unid set to mId and uvip set to "1" or "0"
     * from the user's VIP state.
     */
    private FreeStreamParams createDialogShowParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ptype", TextUtils.equals(mMode, SHOW_TYPE_DIAN_BO) ? 3 : 4);
        map.put("dname", AppInfoManager.getInstance().isMglive() ? "app_dialogpv_watch_buyshow_live" : "app_dialogpv_watch_buyshow_tv");
        map.put("act", "dialogpv");
        map.put("unid", mId);
        map.put("uvip", UserInfoManager.getInstance().isVip() ? "1" : "0");
        return new FreeStreamParams(map);
    }

    /**
     * Event for tapping a promotion link with a non-empty URL; unlike the show event, it names the
     * element under "uname".
     */
    private FreeStreamParams createDialogBuyParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ptype", TextUtils.equals(mMode, SHOW_TYPE_DIAN_BO) ? 3 : 4);
        map.put("uname", AppInfoManager.getInstance().isMglive() ? "app_touchpv_watch_daoliumovie_live" : "app_touchpv_watch_daoliumovie_tv");
        map.put("act", "touchpv");
        map.put("uvip", UserInfoManager.getInstance().isVip() ? "1" : "0");
        map.put("unid", mId);
        return new FreeStreamParams(map);
    }

    /**
     * Event for tapping the retry text, or a promotion link whose URL is empty.
     */
    private FreeStreamParams createDialogRetryParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ptype", TextUtils.equals(mMode, SHOW_TYPE_DIAN_BO) ? 3 : 4);
        map.put("uname", AppInfoManager.getInstance().isMglive() ? "app_touchpv_watch_retrymovie_live" : "app_touchpv_watch_retrymovie_tv");
        map.put("act", "touchpv");
        map.put("unid", mId);
        map.put("uvip", UserInfoManager.getInstance().isVip() ? "1" : "0");
        return new FreeStreamParams(map);
    }


    /**
     * One class serves both dialogs: the URL constructor is used for the promotion, the listener
     * constructor for the retry text, and onClick picks its branch by whether mUrl is empty.
     */
    private class CustomUrlSpan extends ClickableSpan {
        private String mUrl;
        private OnErrorRetryListener mListener;
        public CustomUrlSpan(String url) {
            mUrl = url;
        }

        public CustomUrlSpan(OnErrorRetryListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            // A null or empty URL falls to the retry branch; for a promotion span mListener is
            // null there, so only the retry event is reported.
            if (!TextUtils.isEmpty(mUrl)) {
                RouterNavigation.navigationWebActivity(mUrl, "");
                FSLogUtil.reportLog(AppInfoManager.getInstance().getApp(), createDialogBuyParams());
            }else {
                if (mListener != null) {
                    mListener.onRetry();
                }
                FSLogUtil.reportLog(AppInfoManager.getInstance().getApp(), createDialogRetryParams());
            }
        }
    }

    /**
     * Shows the error message in the same dialog without a request and without touching sLoading;
     * it skips the finishing-activity and already-visible checks that onSuccess makes, and reports
     * no show event.
     */
    public void showError(OnErrorRetryListener listener) {
        if (mContext == null) {
            return;
        }
        mDialog.show();
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.fs_dialog_layout, null, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tv);
        String temp = "免流失败,您可重试";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(temp);
        // The message is 9 characters long, so the span runs from index 7 to 9 and only the last
        // two characters, the retry word, are clickable and black.
        spannableStringBuilder.setSpan(new CustomUrlSpan(listener), temp.length() - 2, temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), temp.length() - 2, temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableStringBuilder);
        checkIsTextView(textView);
        TextView tv_stop_paly = (TextView) inflate.findViewById(R.id.tv_stop_paly);
        TextView play_by_mobile_network = (TextView) inflate.findViewById(R.id.play_by_mobile_network);
        tv_stop_paly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These buttons use the same OnButtonClickListener as the promotion dialog; the
                // retry listener is wired only to the span.
                if (mListener != null){
                    mListener.onStopPlay();
                }
                mDialog.dismiss();
            }
        });
        play_by_mobile_network.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onContinuePlay();
                }
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(inflate);
    }

    /**
     * Sets the view to GONE when DeviceUtils.isInterVersion(mContext) is true and to VISIBLE
     * otherwise; a null view is ignored.
     */
    private void checkIsTextView(TextView tv_text) {
        if (tv_text == null) {
            return;
        }
        if (DeviceUtils.isInterVersion(mContext)) {
            tv_text.setVisibility(View.GONE);
        } else {
            tv_text.setVisibility(View.VISIBLE);
        }
    }

    public CallBack getReaLCallBackistener() {
        return mReaLCallBackistener;
    }

    public void setReaLCallBackistener(CallBack reaLCallBackistener) {
        mReaLCallBackistener = reaLCallBackistener;
    }

    public OnButtonClickListener getListener() {
        return mListener;
    }

    public void setListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    /**
     * Closes the dialog without calling either button listener.
     */
    public void dissmiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog == null ? false : mDialog.isShowing();
    }
}
