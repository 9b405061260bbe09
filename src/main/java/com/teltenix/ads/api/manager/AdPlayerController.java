/*
 * Defines the contract an ad player follows to start, prepare, pause, resume, destroy, report
 * playing state, attach a view and receive notice events.
 */
package com.teltenix.ads.api.manager;

import android.view.ViewGroup;

import com.teltenix.ads.api.NoticeControlEvent;

public interface AdPlayerController {

    boolean startPlay();

    void prepare();

    void pause();

    void resume();

    void destroy();

    boolean isAdPlaying();

    void attachView(ViewGroup container);

    void onNoticeEvent(NoticeControlEvent event, String data);

}
