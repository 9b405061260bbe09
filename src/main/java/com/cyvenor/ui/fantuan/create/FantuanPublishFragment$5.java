/*
 * Handles clicks on the publish screen's controls. onClick runs the work through
 * LibTryCatchRuntimeAspect, and onClickAOP switches on the clicked view's id to publish, add
 * media, pick a topic or fantuan, open the Caogao screen or cancel. Each branch calls into the
 * owning fragment and sets an event code plus a needReport flag. Afterwards onClickAOP builds a
 * query-style reference string from PageTracker and, when the flag is set, sends one click event
 * to ClickEventReporter. Publish and cancel share fragment state: publish sets backHandled, which
 * stops a later cancel from posting FantuanEvent(3).
 */
package com.cyvenor.ui.fantuan.create;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.PageTracker;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.imgo.AppContext;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.caogao.FantuanCaogaoActivity;
import com.cyvenor.ui.fantuan.FantuanEvent;
import com.cyvenor.ui.login.compat.ImgoLoginDataProvider;
import com.cyvenor.ui.login.compat.LoginEntry;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class FantuanPublishFragment$5 implements View.OnClickListener {
    /**
     * Join point static part describing onClick's execution, built once by the static initializer
     * before any click and reused for every JoinPoint made in onClick.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Owning fragment, whose fields and methods every branch reads and changes.
     */
    final FantuanPublishFragment fragment;

    static {
        initStaticPart();
    }

    FantuanPublishFragment$5(FantuanPublishFragment publishFragment) {
        this.fragment = publishFragment;
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        // The click body runs inside the try-catch aspect as an AspectJ closure
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.excuteWithTryCatch(new PublishClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the original Throwable, checked or not, without wrapping it,
            // since onClick cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    private static void initStaticPart() {
        // Factory records the source file name and declaring class; makeSJP then describes the
        // execution of a public (modifier "1") void onClick(View v).
        Factory factory = new Factory("FantuanPublishFragment.java", FantuanPublishFragment$5.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyvenor.ui.fantuan.create.FantuanPublishFragment$5", "android.view.View", "v", "", "void"), 470);
    }

    /**
     * Click body, given the listener, the clicked view and the join point; needReport is assigned
     * on every path that reaches the report step, while eventCode stays null in branches that set
     * none.
     */
    static final void onClickAOP(FantuanPublishFragment$5 listener, View v, JoinPoint joinPoint) {
        int needReport;
        UserInfo info;
        int hasImages;
        int hasTopic;
        // from starts at 2 and keeps that value only when a video is attached; see the publish
        // reporting below.
        int from = 2;
        String eventCode = null;
        switch (v.getId()) {
            case R.id.ivPublish:
                eventCode = "34";
                // Set before publish so that a later cancel click skips posting FantuanEvent(3).
                listener.fragment.backHandled = true;
                listener.fragment.publish();
                needReport = 1;
                break;
            case R.id.ivSendTopic:
                eventCode = "67";
                listener.fragment.hideSoftInput();
                // Without a selected fantuan the hot topic list is opened with an empty uid.
                if (listener.fragment.selectedFantuan != null) {
                    listener.fragment.showHotTopicFragment(listener.fragment.selectedFantuan.uid);
                    needReport = 1;
                    break;
                } else {
                    listener.fragment.showHotTopicFragment("");
                    needReport = 1;
                    break;
                }
            case R.id.ivSendVideo:
                eventCode = "33";
                listener.fragment.addVideo();
                needReport = 1;
                break;
            case R.id.ivSendPic:
                eventCode = "32";
                listener.fragment.addPhoto();
                needReport = 1;
                break;
            case com.teltenix.R.id.tvCancel:
                // When checkEnableCaogao is true the save dialog takes over and the method returns
                // early, so nothing is cleared and no click is reported.
                if (listener.fragment.checkEnableCaogao()) {
                    listener.fragment.showSaveToCaogaoDialog();
                    return;
                }
                if (!listener.fragment.backHandled) {
                    listener.fragment.postEvent(new FantuanEvent(3));
                }
                listener.fragment.hideSoftInput();
                // Drops the picked images, the video path and any upload task before leaving the
                // screen.
                listener.fragment.imagePaths.clear();
                listener.fragment.videoPath = null;
                listener.fragment.cancelUploadTask();
                // Outside MainActivity the fragment finishes; inside it, leaving goes through
                // mainListener with 0, and nothing happens if mainListener is null.
                if (!(listener.fragment.getActivity() instanceof MainActivity)) {
                    listener.fragment.finish();
                } else if (listener.fragment.mainListener != null) {
                    listener.fragment.mainListener.navigate(0, null);
                }
                eventCode = "28";
                needReport = 1;
                break;
            // Uses mainListener with 16 when present, otherwise starts FantuanCaogaoActivity with
            // request code 97; this branch is never reported.
            case R.id.ivCaogao:
                if (listener.fragment.mainListener != null) {
                    listener.fragment.mainListener.navigate(16, null);
                    needReport = 0;
                    break;
                }
                FantuanCaogaoActivity.start(listener.fragment.getActivity(), 97);
                needReport = 0;
                break;
            case R.id.tvChoose:
                info = UserManager.getInstance().getUserInfo();
                // Logged-out users get the default login; logged-in users continue when phone
                // binding is not required or iscert is 1, and otherwise see the binding dialog.
                if (info != null && info.isLogined()) {
                    if (!ImgoLoginDataProvider.isPhoneBindingRequired() || info.iscert == 1) {
                        eventCode = "29";
                        // With no initialTopic the current text of contentInput is passed as
                        // relate_content, otherwise initialTopic is; both go through mainListener
                        // with 14 or through FantuanSelectActivity with request code 48.
                        if (TextUtils.isEmpty(listener.fragment.initialTopic)) {
                            if (listener.fragment.mainListener != null) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 1);
                                bundle.putString("relate_content", listener.fragment.contentInput.getText().toString());
                                listener.fragment.mainListener.navigate(14, bundle);
                            } else {
                                FantuanSelectActivity.startForContent(listener.fragment.getActivity(), 48, listener.fragment.contentInput.getText().toString());
                            }
                        } else if (listener.fragment.mainListener != null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 1);
                            bundle.putString("relate_content", listener.fragment.initialTopic);
                            listener.fragment.mainListener.navigate(14, bundle);
                        } else {
                            FantuanSelectActivity.startForTopic(listener.fragment.getActivity(), 48, listener.fragment.initialTopic);
                        }
                        listener.fragment.hideHotTopicFragment();
                        needReport = 1;
                        break;
                    } else {
                        CommonDialog dialog = new CommonDialog(listener.fragment.getContext());
                        // The dialog cannot be cancelled; its callback FantuanPublishFragment$5$1
                        // receives the listener and the dialog, passed twice.
                        dialog.setTitle(com.cyvenor.module.login.R.string.imgo_login_binding_phone_title).setLeftButton(com.cyvenor.module.login.R.string.imgo_login_binding_phone_left).setRightButton(com.cyvenor.module.login.R.string.imgo_login_binding_phone_right).setCancelable(false).setCallback(new FantuanPublishFragment$5$1(listener, dialog, dialog));
                        dialog.show();
                        needReport = 1;
                        break;
                    }
                } else {
                    LoginEntry.showDefaultLogin();
                    needReport = 1;
                    break;
                }
            default:
                needReport = 0;
                break;
        }
        // Every report carries the referring page name and id, read from PageTracker at click
        // time.
        String eventRef = "fpn=" + PageTracker.getInstance().fromPageName + "&fpid=" + PageTracker.getInstance().fromPageId;
        // Publish clicks add from, topic and fantuanId; for example, no video with 3 images gives
        // from=1, no video and no images gives from=0, and any non-empty videoPath leaves from=2.
        if ("34".equals(eventCode)) {
            if (listener.fragment.imagePaths.size() > 0) {
                hasImages = 1;
            } else {
                hasImages = 0;
            }
            if (TextUtils.isEmpty(listener.fragment.videoPath)) {
                from = hasImages;
            }
            eventRef = eventRef + "&from=" + from;
            // A null contentInput counts as no topic instead of failing.
            if (listener.fragment.contentInput == null || !listener.fragment.contentInput.hasTopic()) {
                hasTopic = 0;
            } else {
                hasTopic = 1;
            }
            // fantuanId is the selected fantuan's uid, or empty when none is selected.
            eventRef = eventRef + "&topic=" + hasTopic + "&fantuanId=" + (listener.fragment.selectedFantuan == null ? "" : listener.fragment.selectedFantuan.uid);
        }
        if ("67".equals(eventCode)) {
            eventRef = eventRef + "&fantuanId=" + (listener.fragment.selectedFantuan == null ? "" : listener.fragment.selectedFantuan.uid);
        }
        // Sends one click event under "fantuan" with the collected code and reference string.
        if (needReport != 0) {
            ClickEventReporter.getInstance(AppContext.getContext()).report(new EventClickData("fantuan", eventCode, eventRef));
        }
    }

    /**
     * The unchecked cast to the inferred T lets a checked Throwable escape without wrapping; the
     * RuntimeException return type is never produced and only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
