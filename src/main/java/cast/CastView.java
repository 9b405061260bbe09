/*
 * Receives cast UI and state events: DLNA panels shown horizontally or vertically, Google Cast
 * connecting, connected, progress, play-state, stop and completion updates, device-list show, hide
 * and refresh, device clicks, remote state changes, panel creation, and exit requests whose four
 * boolean flags are passed together in one call.
 */
package cast;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.oversea.lansaza.cling.cast.AbsDLNAPanel;
import com.rallerel.oversea.lansaza.cling.cast.widget.DlnaPanel;
import com.rallerel.oversea.lansaza.cling.google.cast.GoogleCastPanel;

public interface CastView {
    void onShowDLNAHorizontalPanel(AbsDLNAPanel dlnaPanel);
    void onShowDLNAVerticalPanel(AbsDLNAPanel dlnaPanel);
    void onGCProgressUpdate();
    void onGCConnected();
    void onGCConnecting();
    void onGCComplete();
    void onGCStop();
    void onGCStatueUpdate(boolean playing);
    void onExitCast(boolean clearStack, boolean resume, boolean finish, boolean popBack);
    void showDeviceList();
    void hideDeviceList();
    void refreshDevices();
    void onResult(String key);
    void onDLNAViewCreated(DlnaPanel dlnaPanel);
    void onClickDevice();
    void onGCViewCreated(GoogleCastPanel googleCastPanel);
    void onRemoteStateChanged(int state);
    void onRemoteComplete();
    void onHideDevicePanel(RootFragment fragment);
}
