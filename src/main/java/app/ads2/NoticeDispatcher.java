/*
 * Forwards notice events to one weakly held AdController on the main thread, after first copying
 * show and dismiss events into LiveConfig's loaded flag. The visible flag is only stored and read
 * through its accessors; dispatchNotice does not use it.
 */
package app.ads2;

import com.teltenix.ads.api.NoticeControlEvent;

import java.lang.ref.WeakReference;

import ad.bidding.LiveConfig;
import ads.hot.AdController;
import app.util6.ThreadUtils;

/**
 * 通知的传递及分发，单例模式
 */
public class NoticeDispatcher {

    public boolean visible;
    public static NoticeDispatcher instance;
    public WeakReference<AdController> listenerRef;

    public NoticeDispatcher() {

    }

    public static NoticeDispatcher getInstance() {
        if (instance == null) {
            synchronized (NoticeDispatcher.class) {
                if (instance == null) {
                    instance = new NoticeDispatcher();
                }
            }
        }
        return instance;
    }

    public void dispatchNotice(final NoticeControlEvent event) {
        // LiveConfig is updated before the listener check, so the flag follows show and dismiss
        // events even when no controller is registered.
        if(NoticeControlEvent.IS_SHOW_SCHEME.equals(event)){
            LiveConfig.getInstance().loaded = true;
        }else if(NoticeControlEvent.IS_DISMISS_SCHEME.equals(event)){
            LiveConfig.getInstance().loaded = false;
        }
        if (listenerRef == null) {
            return;
        }
        try {
            // Returns early when the controller has already been collected, so nothing is posted.
            // The reference is read again inside the runnable, because it may be cleared or
            // replaced before the runnable runs.
            if (listenerRef.get() == null) {
                return;
            }
            ThreadUtils.postToMain(new Runnable() {
                @Override
                public void run() {
                    try {
                        WeakReference<AdController> ref = listenerRef;
                        AdController listener = ref == null ? null : ref.get();
                        if (listener == null) {
                            //这里必须判空 避免回调过程中listenerRef被清空
                            return;
                        }
                        listener.onNotice(event);
                    } catch (Throwable ee) {
                        ee.printStackTrace();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setListener(AdController listener) {
        // The controller is held weakly so this singleton does not keep it alive. Setting a new
        // listener replaces the previous one.
        listenerRef = new WeakReference<>(listener);
    }

    public void clearListener() {
        listenerRef = null;
    }

    public void setVisible(boolean visable){
        this.visible = visable;
    }

    public boolean isVisible(){
        return visible;
    }
}
