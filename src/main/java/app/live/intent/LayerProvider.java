package app.live.intent;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvenor.erlang.widget.orientation.ScreenState;
import com.rallerel.oversea.live.erlang.barrage.ErlangBarrageDisableKey;
import com.rallerel.oversea.live.erlang.bean.LiveRoomState;

/**
 * What a live room's barrage layer reads from its page: the views it lays itself out in and the
 * room's current state. Each call reads the page's state anew.
 */
public interface LayerProvider {

    /** The view the barrage is added to. */
    ViewGroup getContainer();

    /** The constraint root the container is laid out in. */
    ConstraintLayout getConstraintRoot();

    /** The view the container is placed under in the half screen. */
    View getAnchor();

    @Nullable
    ScreenState getScreenState();

    @Nullable
    ErlangBarrageDisableKey getDisableKey();

    @Nullable
    LiveRoomState getRoomState();

    /** Whether a view of the page covers the barrage; the barrage stays off while it does. */
    boolean isVisible();
}
