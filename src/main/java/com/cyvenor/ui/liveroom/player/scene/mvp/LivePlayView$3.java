/*
 * Button listener for the download dialog of a LivePlayView. Confirm (right) runs runRightAction
 * through DownloadConfirmAction: it starts an APK download through DownloaderManager when a URL
 * was given, then dismisses the view's downloadDialog. Cancel (left) runs runLeftAction through
 * DownloadCancelAction: it reports a user-cancel conversion for the APK name and dismisses the
 * same dialog. Both callbacks run inside the try-catch aspect, with join points whose static parts
 * the static initializer sets up.
 */
package com.cyvenor.ui.liveroom.player.scene.mvp;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonExceptionDialog;
import com.teltenix.reporter.AdReportManager;
import com.teltenix.reporter.ConvertionType;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.ui.ImgoApplication;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LivePlayView$3 extends CommonExceptionDialog.ExceptionDialogReleaseListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    final /* synthetic */ LivePlayView livePlayView;
    final /* synthetic */ String apkUrl;
    final /* synthetic */ String apkName;

    static final /* synthetic */ void runRightAction(LivePlayView$3 livePlayView, JoinPoint joinPoint) {
        // A null URL skips the download but still closes the dialog. Only null is checked, so an
        // empty string is passed on to the downloader.
        if (livePlayView.apkUrl != null) {
            DownloaderManager.getInstance().startApkDownload(livePlayView.livePlayView.context, livePlayView.apkName, livePlayView.apkUrl);
        }
        // This reads the view's downloadDialog field at click time rather than a dialog captured
        // at construction. If that field was reassigned, the newer dialog is the one closed.
        DialogUtils.dismissDialog(livePlayView.livePlayView.downloadDialog);
    }

    @Override
    @WithTryCatchRuntime
    public void onRightButtonClicked() {
        try {
            //准备对应方法的joinPoint
            JoinPoint rightJoinPoint = Factory.makeJP(ajc$tjp_0, this, this);

            //使用切面单例实例利用excuteWithTryCatch执行
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DownloadConfirmAction(new Object[]{this, rightJoinPoint}).linkClosureAndJoinPoint(69648));//在这里执行方法体里面的内容
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static final /* synthetic */ void runLeftAction(LivePlayView$3 livePlayView, JoinPoint joinPoint) {
        // The report uses the application context, not the view's, and passes null for its last
        // two arguments. If it throws, the dialog stays open.
        AdReportManager.getInstance().reportConversion(ImgoApplication.getContext(), livePlayView.apkName, ConvertionType.CONVERTION_TYPE_USER_CANCEL_DOWNLOAD, null, null);
        DialogUtils.dismissDialog(livePlayView.livePlayView.downloadDialog);
    }

    @Override
    @WithTryCatchRuntime
    public void onLeftButtonClicked() {
        try {
            //准备对应方法的joinPoint
            JoinPoint leftJoinPoint = Factory.makeJP(ajc$tjp_1, this, this);

            //使用切面单例实例利用excuteWithTryCatch执行
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DownloadCancelAction(new Object[]{this, leftJoinPoint}).linkClosureAndJoinPoint(69648));//在这里执行方法体里面的内容
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // 不声明受检异常地重新抛出切面执行中的异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Rethrows any Throwable unchanged without declaring it, through an unchecked cast to the
        // type parameter.
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }

    //在这个方法里面给对方法准备了joinPoint
    private static void ajc$preClinit() {
        Factory factory = new Factory("LivePlayView.java", LivePlayView$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRightButtonClicked", "com.cyvenor.ui.liveroom.player.scene.mvp.LivePlayView$3", "", "", "", "void"), 1470);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLeftButtonClicked", "com.cyvenor.ui.liveroom.player.scene.mvp.LivePlayView$3", "", "", "", "void"), 1479);
    }

    LivePlayView$3(LivePlayView this$0, CommonExceptionDialog x0, String str, String str2) {
        // str is stored as apkUrl and str2 as apkName, so a caller that swaps them would download
        // from the name.
        super(x0);
        livePlayView = this$0;
        apkUrl = str;
        apkName = str2;
    }
}
