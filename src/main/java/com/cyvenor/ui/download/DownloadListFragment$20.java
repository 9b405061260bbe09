/*
 * Click handler for one entry of the definition picker. onClick routes the work through
 * LibTryCatchRuntimeAspect with a join point whose static part is made at class load. The work has
 * three outcomes. An invalid page only closes the picker. A paid entry for a user who is not a
 * logged-in VIP closes the picker, reports statistics and builds a VIP dialog with
 * DownloadListFragment$20$1 and $20$2 as its buttons. Otherwise the choice is saved and the picker
 * animates out, and DownloadListFragment$20$3 completes the close.
 */
package com.cyvenor.ui.download;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.AppConstants;
import com.rallerel.imgo.util.AnimationUtils2;
import com.rallerel.imgo.util.AppSettings;
import com.rallerel.imgo.util.CollectionUtils;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.MgtvAlertDialog;
import com.rallerel.mpdt.statistics.vip2.VipDialogStatistics;
import com.rallerel.mpdt.statistics.vip2.VipStatistics;
import com.teltenix.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.DownloadListEntity;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.download.bean.DownloadItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Iterator;

class DownloadListFragment$20 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final DownloadListFragment fragment;
    /**
     * The picker entry this click selects; its needPay, tips, definition and name are read below.
     */
    final DownloadListEntity.DataBean.DefinitionListBean val$mData;
    /**
     * May be null; null is treated like a logged-out, non-VIP user.
     */
    final UserInfo val$userInfo;
    final View val$dialogView;
    final Context val$mContext;
    final LinearLayout val$mLayout;

    DownloadListFragment$20(DownloadListFragment fragment, DownloadListEntity.DataBean.DefinitionListBean mData,
            UserInfo userInfo, View dialogView, Context mContext, LinearLayout mLayout) {
        this.fragment = fragment;
        this.val$mData = mData;
        this.val$userInfo = userInfo;
        this.val$dialogView = dialogView;
        this.val$mContext = mContext;
        this.val$mLayout = mLayout;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = new DownloadListFragment20Invocation(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
            aspectOf.excuteWithTryCatch(linkClosureAndJoinPoint);
        } catch (Throwable thrown) {
            // Throwables from the aspect leave onClick unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    static {
        DownloadListFragment$20.ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("DownloadListFragment.java", DownloadListFragment$20.class);
        DownloadListFragment$20.ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyvenor.ui.download.DownloadListFragment$20", "android.view.View", "v", "", "void"), 2456);
    }

    static final void ajc$inlineAccessMethod$com_cyvenor_ui_download_DownloadListFragment$20$com_cyvenor_ui_download_DownloadListFragment_lambda$4(DownloadListFragment$20 listener, View view, JoinPoint joinPoint) {
        // An invalid page skips everything else, including statistics and saving the choice.
        if (listener.fragment.isPageInvalid()) {
            DialogUtils.dismiss(listener.fragment.definitionDialog);
            return;
        }
        // A paid entry goes to the VIP path unless userInfo is non-null, logged in and VIP;
        // failing any one of these is enough.
        if (listener.val$mData.needPay == 1 && (listener.val$userInfo == null || !listener.val$userInfo.isLogined() || !listener.val$userInfo.isVIP())) {
            String definition;
            DownloadListEntity.DataBean.ListBean listBean = null;
            // Takes the first item with a non-null listBean; null items and items without a bean
            // are skipped. Its clipId goes to the statistics report and to the confirm button.
            if (!CollectionUtils.isEmpty(listener.fragment.dataList)) {
                Iterator<DownloadItem> iterator = listener.fragment.dataList.iterator();
                while (iterator.hasNext()) {
                    DownloadItem item = iterator.next();
                    if (item != null && item.listBean != null) {
                        listBean = item.listBean;
                        break;
                    }
                }
            }
            definition = listBean != null ? listBean.clipId : null;
            VipStatistics.setClocation("1080");
            VipStatistics.getInstance(ImgoApplication.getContext()).report(AppConstants.USE_TEST_ENV, DeviceInfo.getVersionName(), DeviceInfo.getDeviceId(), "D_P", listener.fragment.videoId, "", definition, listener.fragment.plId, "", listener.fragment.fstlvlId, "", "show", "0", "", "");
            DialogUtils.dismiss(listener.fragment.definitionDialog);
            // The dialog key is plId when the fragment's clipId is empty, otherwise clipId + "_" +
            // videoId; for example, c1 and v9 give c1_v9.
            VipDialogStatistics.sendDialogPv(listener.fragment.getActivity(), TextUtils.isEmpty(listener.fragment.clipId) ? listener.fragment.plId : listener.fragment.clipId + "_" + listener.fragment.videoId, 6, "app_dialogpv_play_downloadblue");
            // The previous VIP dialog is dismissed before the field is replaced, so the old one
            // does not stay open without a reference.
            DialogUtils.dismiss(listener.fragment.vipDialog);
            listener.fragment.vipDialog = new MgtvAlertDialog(listener.fragment.getActivity());
            listener.fragment.vipDialog.setContentText(listener.val$mData.tips);
            listener.fragment.vipDialog.setLeftButton(R.string.cancel, new DownloadListFragment$20$1(listener));
            // The confirm button gets the clip id found above, so its pay URL can include it.
            listener.fragment.vipDialog.setRightButton(com.cyvenor.personalcenter.R.string.sure, new DownloadListFragment$20$2(listener, definition));
            return;
        }
        // The chosen definition is stored only on the free or entitled path.
        listener.fragment.currentDefinition = listener.val$mData.definition;
        // The saved resolution is capped at 3 while currentDefinition keeps the raw value: a
        // definition of 4 saves 3, and 2 saves 2.
        AppSettings.setDownloadResolution(Math.min(listener.fragment.currentDefinition, 3));
        // The label is optional; without it only the stored values change.
        if (listener.fragment.txtSelectDefinition != null) {
            listener.fragment.txtSelectDefinition.setText(listener.val$mData.name);
        }
        listener.val$dialogView.startAnimation(AnimationUtils.loadAnimation(listener.val$mContext, R.anim.fade_out));
        // Slides the layout down by its own height over 200 ms. The picker is not dismissed here;
        // $20$3 does that when the animation ends.
        listener.val$mLayout.startAnimation(AnimationUtils2.translate(0.0f, 0.0f, 0.0f, listener.val$mLayout.getHeight(), 200L, new DownloadListFragment$20$3(listener)));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
