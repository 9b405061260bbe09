/*
 * Contract for an ad player: start, pause, resume and stop, attaching to a container view, control
 * notices and unbinding.
 */
package app.ads2;

import android.view.ViewGroup;

import com.teltenix.ads.api.NoticeControlEvent;

public interface AdPlayer {

    void stop();

    boolean isPlaying();

    boolean start();

    void attachTo(ViewGroup wrapper);

    void pause();

    void resume();

    void onNotice(NoticeControlEvent event, String tag);

    void unbind();


}
