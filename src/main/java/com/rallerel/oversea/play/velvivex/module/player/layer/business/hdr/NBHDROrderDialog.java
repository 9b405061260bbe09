/*
 * Modal dialog that offers a VIP order for HDR, started from the static showHdrOrderDialog. That
 * entry runs showOrderDialog through LibTryCatchRuntimeAspect. showOrderDialog returns early for a
 * missing or closing Activity or a null dialog. Otherwise it stores the data and callback, calls
 * createDialog, wires the button and the dismiss listener, and ends in onDialogShow, which
 * notifies the callback and sends the show report. setupViews shows the dialog before looking up
 * its widgets, so bindButton and bindData have widgets only after it has run. All of a dialog's
 * report requests share its executor, which is cancelled when the window detaches.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.JsonVoidCallBack;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.play.vod.entity.HdrEntity;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.task.http.HttpParams;

import app.image.callback.BaseCallback;

import aspect.JoinPointFactory;

import vod.hdr.CreateDialogProceed;
import vod.hdr.DialogShowProceed;
import vod.hdr.OrderDialogListener;
import vod.hdr.ShowOrderDialogProceed;

import res.R;

import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;

import org.aspectj.lang.JoinPoint;

import app.util7.CollectionUtils;
import app.util7.ScreenUtil;

public class NBHDROrderDialog extends Dialog implements OrderDialogListener {

    /**
     * Used to convert the dp sizes in setupViews.
     */
    public final Context context;
    /**
     * Kept as a field so onDetachedFromWindow can cancel the dialog's requests when it leaves the
     * window.
     */
    public final CollectCallExecutor executor;
    /**
     * Sends this dialog's show and click reports through executor.
     */
    public final HttpClient requestClient;

    public MgFrescoImageView posterImage;
    public TextView actionButton;
    public TextView headerText;
    /**
     * Set by showOrderDialog (possibly to null) and by setEntity (only to non-null values).
     */
    public HdrEntity.Data data;
    public HDROrderDialogCallBack callBack;

    public NBHDROrderDialog(Context context) {
        // Uses the VodTicketDialog style.
        super(context, R.style.VodTicketDialog);
        this.context = context;
        executor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
        requestClient = new HttpClient(context, executor, null);
    }

    /**
     * Static accessors read by the anonymous listeners in bindButton and bindData.
     */
    public static HDROrderDialogCallBack getCallBack(NBHDROrderDialog dialog) {
        return dialog.callBack;
    }

    public static HdrEntity.Data getData(NBHDROrderDialog dialog) {
        return dialog.data;
    }

    public static HttpClient getRequestClient(NBHDROrderDialog dialog) {
        return dialog.requestClient;
    }

    public static MgFrescoImageView getPosterImage(NBHDROrderDialog dialog) {
        return dialog.posterImage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only sets the layout. The view lookups happen in setupViews after show(), since showing
        // is what runs this onCreate.
        setContentView(R.layout.nb_dialog_hdr_order_layout);
    }

    @Override
    public void setEntity(@Nullable HdrEntity.Data data, @Nullable String identification) {
        // A null entity is ignored, and the previous data and views are kept.
        if (data == null) {
            return;
        }
        this.data = data;
        // bindData dereferences headerText and posterImage, so setEntity must come after
        // setupViews has found them.
        bindData(data);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels every pending request on this dialog's executor, including reports still in
        // flight.
        if (requestClient != null) {
            executor.cancelAll();
        }
    }


    @WithTryCatchRuntime
    public void createDialog() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(createDialogJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new CreateDialogProceed(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Does nothing until setupViews has set actionButton. The label is vip_open for signed-in
     * users and hdr_vip_order_open otherwise.
     */
    public void bindButton() {
        if (actionButton != null) {
            String str = getContext().getResources().getString(R.string.vip_open);
            if (!SessionManager.isLoggedIn()) {
                //需要登录
                str = getContext().getResources().getString(R.string.hdr_vip_order_open);
            }
            actionButton.setText(str);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (getCallBack(NBHDROrderDialog.this) != null) {
                        getCallBack(NBHDROrderDialog.this).onPayVipClick();
                    }
                    // The click report needs a callback as well as a non-empty first click URL.
                    // With no callback, nothing is sent.
                    if (getCallBack(NBHDROrderDialog.this) != null && getData(NBHDROrderDialog.this) != null && !CollectionUtils.isEmpty(getData(NBHDROrderDialog.this).click_report_urls)) {
                        String clickReport = getData(NBHDROrderDialog.this).click_report_urls.get(0);
                        if (!TextUtils.isEmpty(clickReport) && getRequestClient(NBHDROrderDialog.this) != null) {
                            getRequestClient(NBHDROrderDialog.this).request(clickReport, new HttpParams(), new JsonVoidCallBack());
                        }
                    }
                }
            });
        }
    }

    /**
     * Requires non-null data and the widgets found by setupViews. An empty img leaves the poster
     * unchanged, and a failed load falls back to icon_hdr_vip_pop.
     */
    public void bindData(final HdrEntity.Data data) {
        if (!TextUtils.isEmpty(data.img)) {
            // Turns animation off for this load, on top of the loader defaults.
            ImageRequestOptions ro = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).withDontAnimate(true).build();
            ImageLoader.loadImage(posterImage, data.img, ro, new BaseCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    getPosterImage(NBHDROrderDialog.this).setImageResource(R.drawable.icon_hdr_vip_pop);
                }
            });
        }
        // The header text is shown only when non-empty; otherwise it is GONE.
        if (!TextUtils.isEmpty(data.header)) {
            headerText.setVisibility(View.VISIBLE);
            headerText.setText(data.header);
        } else {
            headerText.setVisibility(View.GONE);
        }
    }

    /**
     * onPayVipClick fires from the button after dismiss(). onDialogShow comes from
     * handleDialogShow, and onDialogDismiss from the dismiss listener.
     */
    public interface HDROrderDialogCallBack {
        void onPayVipClick();

        void onDialogShow();

        void onDialogDismiss();
    }

    /**
     * Static entry point. The JoinPoint has no this or target, and the args array matches
     * showOrderDialog's parameters.
     */
    @WithTryCatchRuntime
    public static void showHdrOrderDialog(Activity activity, HdrEntity hdrEntity, NBHDROrderDialog hdrOrderDialog, HDROrderDialogCallBack callBack) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgArray(showOrderDialogJoinPoint, null, null, new Object[]{activity, hdrEntity, hdrOrderDialog, callBack});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {activity, hdrEntity, hdrOrderDialog, callBack, joinPoint};
            aspect.excuteWithTryCatch(new ShowOrderDialogProceed(args).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void showOrderDialog(Activity activity, HdrEntity hdrEntity, NBHDROrderDialog hdrOrderDialog, HDROrderDialogCallBack callBack, JoinPoint joinPoint) throws Throwable {
        if (activity == null ||  activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (hdrOrderDialog == null) {
            return;
        }
        // A null entity gives null data, so no show report is sent later.
        final HdrEntity.Data data = hdrEntity != null ? hdrEntity.data : null;
        hdrOrderDialog.data = data;
        hdrOrderDialog.callBack = callBack;
        // Order matters here: bindButton only acts once actionButton has been found.
        hdrOrderDialog.createDialog();
        hdrOrderDialog.bindButton();
        // Replaces any earlier dismiss listener on the dialog.
        hdrOrderDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callBack != null) {
                    callBack.onDialogDismiss();
                }
            }
        });
        onDialogShow(hdrOrderDialog, callBack);
    }


    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("NBHDROrderDialog.java", NBHDROrderDialog.class);

        // Static parts for the three wrapped methods. The signature strings name each method, its
        // declaring type, parameter types and names, and return type.
        createDialogJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "createDialog",
                        "com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.NBHDROrderDialog",
                        "", "", "", "void"),
                68);

        showOrderDialogJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "showHdrOrderDialog",
                        "com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.NBHDROrderDialog",
                        "android.app.Activity:com.rallerel.oversea.play.vod.entity.HdrEntity:com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.NBHDROrderDialog:com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.NBHDROrderDialog$HDROrderDialogCallBack",
                        "activity:entity:hdrOrderDialog:callBack", "", "void"),
                147);

        onDialogShowJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("a", "onDialogShow",
                        "com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.NBHDROrderDialog",
                        "com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.NBHDROrderDialog:com.rallerel.oversea.play.velvivex.module.player.layer.business.hdr.NBHDROrderDialog$HDROrderDialogCallBack",
                        "hdrOrderDialog:callBack", "", "void"),
                167);
    }

    /**
     * show() must come before the lookups, because showing runs onCreate and sets the content
     * view; earlier lookups would find nothing. The rlDialog root is then sized to 295 by 240 dp.
     */
    public static final void setupViews(NBHDROrderDialog view, JoinPoint joinPoint) {
        Window window = view.getWindow();
        // Touching outside cancels the dialog, which dismisses it and fires the dismiss listener.
        view.setCanceledOnTouchOutside(true);
        view.show();
        RelativeLayout layoutView = window.findViewById(R.id.rlDialog);
        view.posterImage = view.findViewById(R.id.ivBg);
        view.actionButton = view.findViewById(R.id.btn);
        view.headerText = view.findViewById(R.id.bubble);
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(ScreenUtil.toPixelsFromDp(view.context, 295), ScreenUtil.toPixelsFromDp(view.context, 240));
        layoutView.setLayoutParams(linearLayout);
    }

    @WithTryCatchRuntime
    private static void onDialogShow(NBHDROrderDialog hdrOrderDialog, HDROrderDialogCallBack callBack) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithTwoArgs(onDialogShowJoinPoint, null, null, hdrOrderDialog, callBack);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {hdrOrderDialog, callBack, joinPoint};
        aspect.excuteWithTryCatch(new DialogShowProceed(args).linkClosureAndJoinPoint(65536));
    }

    /**
     * Notifies the callback first, then sends only the first show report URL when it is present
     * and non-empty.
     */
    public static final void handleDialogShow(NBHDROrderDialog hdrOrderDialog, HDROrderDialogCallBack callBack, JoinPoint joinPoint) {
        if (callBack != null) {
            callBack.onDialogShow();
        }
        HdrEntity.Data data = hdrOrderDialog.data;
        if (data != null && !CollectionUtils.isEmpty(data.show_report_urls) && !TextUtils.isEmpty(data.show_report_urls.get(0))) {
            String showReport = data.show_report_urls.get(0);
            hdrOrderDialog.requestClient.request(showReport, new HttpParams(), new JsonVoidCallBack());
        }
    }

    // 将异常原样抛出，不需要声明受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These fields have no initializer, so they keep the values the earlier static block assigns.
     */
    public static JoinPoint.StaticPart createDialogJoinPoint;
    public static JoinPoint.StaticPart showOrderDialogJoinPoint;
    public static JoinPoint.StaticPart onDialogShowJoinPoint;
}
