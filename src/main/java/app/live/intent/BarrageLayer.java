package app.live.intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleCoroutineScope;

import com.cyvenor.erlang.widget.orientation.ScreenState;
import com.rallerel.oversea.live.erlang.inter.ErlangCyveRaDraw;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveChatDataEntity;

import h9.IErlangSceneLiveDetail;

/**
 * A live room's barrage layer: the page attaches it to its views, hands it the chat messages and
 * its messages, and tells it the theme's state (it is a theme draw) and the detail's tab changes.
 */
public interface BarrageLayer extends ErlangCyveRaDraw, IErlangSceneLiveDetail.IViewPagerListener {

    /** Told when the layer starts showing and when it is dismissed. */
    interface Listener {
        void onStart();

        void onDismiss();
    }

    void attach(LifecycleCoroutineScope scope, LayerProvider provider);

    void addBarrage(ErlangLiveChatDataEntity wordNews);

    void dismiss();

    void onScreenStateChanged(ScreenState screenState);

    /** Sends the last switch state again, so that the layer re-checks whether it may show. */
    void refreshSwitch();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void clearListeners();

    void onMessage(String key, @Nullable Object msg);

    /** Clears the switch state and dismisses; a full clear also drops the listeners. */
    void reset(boolean fullClear);

    /** Puts the shown theme text in ss[0] when ss is given; returns whether the layer shows. */
    boolean captureText(@Nullable String[] ss);
}
