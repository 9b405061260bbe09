/*
 * Contract for a web-backed share view: loading a URL, state, showing a share, and sending named
 * events.
 */
package interactive.model;

import android.view.View;

import com.velroZo.bean.ShareParam;

public interface ShareView {

    boolean isLoaded();
    View loadUrlByImgoWeb(int widthPixels, String url);
    boolean isSharing();
    void setState(String state, String stateName);
    void showShare(ShareParam shareParam);
    void sendEvent(String event, InteractiveParam params);
    void dismiss();
    void hide();
}
