/*
 * Native list ad view whose enterHalfscreen sends the HARLFSCREEN notice event to its widget and
 * then calls showAndStart; it does nothing when there is no widget.
 */
package ads.offline;

import android.content.Context;

import com.teltenix.ads.api.NoticeControlEvent;

import ads.floatad.AdViewController;

public class HalfScreenAdView extends NativeListAdView {

    public HalfScreenAdView(Context context, AdViewController adPlayerController) {
        super(context, adPlayerController);
    }

    @Override
    public void enterHalfscreen() {
        if (getAdWidget() != null) {
           getAdWidget().handleNoticeEvent(NoticeControlEvent.HARLFSCREEN, null);
           getAdWidget().showAndStart();
        }
    }
}
