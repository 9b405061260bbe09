package dlna;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.oversea.lansaza.cling.cast.AbsDLNAPanel;
import com.rallerel.oversea.lansaza.cling.cast.widget.DlnaPanel;
import com.rallerel.oversea.lansaza.cling.google.cast.GoogleCastPanel;

import app.dlna.DlnaPanelListener;
import cast.CastView;
import kotlin.jvm.functions.Function0;

/**
 * The cast manager's view of a live room's cast layer (written from ErlangLiveDlnaLayer, which
 * hands it the container its cast views go into and its panel listener): the DLNA and Google Cast
 * views are added to the container, and the panel and device events go on to the listener. The
 * full-screen device panel is the listener's detached panel and the half-screen one its attached
 * panel, as the layer posts them (show_fullscreen / show_halfscreen_device_panel).
 */
public class DlnaHost implements CastView {
    private final Function0<ViewGroup> container;
    private final DlnaPanelListener listener;

    public DlnaHost(@NonNull Function0<ViewGroup> container, @NonNull DlnaPanelListener listener) {
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void onDLNAViewCreated(DlnaPanel dlnaPanel) {
        ViewGroup parent = container.invoke();
        if (parent != null && dlnaPanel != null && dlnaPanel.getViewRef() != null) {
            parent.addView(dlnaPanel.getViewRef());
        }
    }

    @Override
    public void onGCViewCreated(GoogleCastPanel googleCastPanel) {
        ViewGroup parent = container.invoke();
        if (parent != null && googleCastPanel != null) {
            parent.addView(googleCastPanel);
        }
    }

    @Override
    public void onShowDLNAHorizontalPanel(AbsDLNAPanel dlnaPanel) {
        listener.onPanelDetached(dlnaPanel);
    }

    @Override
    public void onShowDLNAVerticalPanel(AbsDLNAPanel dlnaPanel) {
        listener.onPanelAttached(dlnaPanel);
    }

    @Override
    public void onHideDevicePanel(RootFragment fragment) {
        listener.onFragmentDetached(fragment);
    }

    @Override
    public void showDeviceList() {
        listener.onPanelVisibilityChanged(true);
    }

    @Override
    public void hideDeviceList() {
        listener.onPanelVisibilityChanged(false);
    }

    @Override
    public void refreshDevices() {
        listener.onPanelRefresh();
    }

    @Override
    public void onClickDevice() {
        listener.onClickDevice();
    }

    @Override
    public void onGCConnected() {
        listener.onGCConnected();
    }

    @Override
    public void onGCStatueUpdate(boolean playing) {
    }

    @Override
    public void onGCProgressUpdate() {
    }

    @Override
    public void onGCConnecting() {
    }

    @Override
    public void onGCComplete() {
    }

    @Override
    public void onGCStop() {
    }

    @Override
    public void onExitCast(boolean clearStack, boolean resume, boolean finish, boolean popBack) {
    }

    @Override
    public void onResult(String key) {
    }

    @Override
    public void onRemoteStateChanged(int state) {
    }

    @Override
    public void onRemoteComplete() {
    }
}
