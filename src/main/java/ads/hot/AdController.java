/*
 * Contract for an ad view's lifecycle: attach to or detach from a parent, react to notices, and
 * pause, resume, finish or destroy.
 */
package ads.hot;

import android.view.ViewGroup;

import com.teltenix.ads.api.NoticeControlEvent;

public interface AdController {

    void addTo(ViewGroup parent);

    void removeFrom(ViewGroup parent);

    void onNotice(NoticeControlEvent event);

    void destroy();

    void pause();

    void resume();

    void finish();
}
