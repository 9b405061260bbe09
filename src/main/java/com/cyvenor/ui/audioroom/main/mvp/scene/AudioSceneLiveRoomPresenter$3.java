/*
 * Handles the reply to the credits-toast request sent by AudioSceneLiveRoomPresenter. A successful
 * reply that carries a toast is shown through CreditsToastManager on the view's host activity and
 * reports an event. A reply without a toast, or a failed request, shows the fallback message given
 * at construction. Like the presenter, success runs its work through LibTryCatchRuntimeAspect,
 * using a join point whose static part is filled when the class is initialized.
 */
package com.cyvenor.ui.audioroom.main.mvp.scene;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.vod.CreditsTaskToastEntity;
import com.rallerel.player.widget.CreditsToastManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.ReportManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Objects;

class AudioSceneLiveRoomPresenter$3 extends ImgoHttpCallBack<CreditsTaskToastEntity> {
    /**
     * Set by initJoinPoints in the static initializer and only read in success.
     */
    private static JoinPoint.StaticPart successJoinPoint = null;
    final AudioSceneLiveRoomPresenter presenter;
    /**
     * Fallback text, shown with plain ToastUtils both on failure and when the reply carries no
     * credits toast.
     */
    final String toastMessage;

    AudioSceneLiveRoomPresenter$3(AudioSceneLiveRoomPresenter presenter, String toastMessage) {
        this.presenter = presenter;
        this.toastMessage = toastMessage;
    }

    @Override
    public void failed(@Nullable CreditsTaskToastEntity entity, int statusCode, int errorCode, @Nullable String errorMessage, @Nullable Throwable throwable) {
        // Failure ignores the status and error details and always shows toastMessage.
        this.onFailedToast(entity, statusCode, errorCode, errorMessage, throwable);
    }

    @Override
    public void previewCache(CreditsTaskToastEntity entity) {
        this.onPreviewToast(entity);
    }

    static final void doSuccess(AudioSceneLiveRoomPresenter$3 callback, CreditsTaskToastEntity entity, JoinPoint joinPoint) {
        // entity must be non-null here. A reply with a toast also needs the presenter's view,
        // because Objects.requireNonNull throws NullPointerException once the view is gone.
        if (entity.hasToast()) {
            CreditsToastManager.getInstance().showToast(((AudioSceneLiveRoomView) Objects.requireNonNull(callback.presenter.getView())).getHostActivity(), entity);
            ReportManager.getInstance().report("c_successtasktoast", "live_sceneLive", null);
        } else {
            ToastUtils.show(callback.toastMessage);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void success(CreditsTaskToastEntity entity) {
        try {
            JoinPoint joinPoint = Factory.makeJP(successJoinPoint, this, this, entity);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = new Object[]{this, entity, joinPoint};
            // The array follows doSuccess's parameter order: this callback, the entity, then the
            // join point.
            aspect.excuteWithTryCatch(new AudioSceneLiveRoomPresenter$3$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public void onFailedToast(@Nullable CreditsTaskToastEntity entity, int statusCode, int errorCode, @Nullable String errorMessage, @Nullable Throwable throwable) {
        ToastUtils.show(this.toastMessage);
    }

    public void onPreviewToast(CreditsTaskToastEntity entity) {
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AudioSceneLiveRoomPresenter.java", AudioSceneLiveRoomPresenter$3.class);
        successJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "success", "", "com.rallerel.imgo.vod.CreditsTaskToastEntity", "resultData", "", "void"), 329);
    }

    static {
        initJoinPoints();
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
