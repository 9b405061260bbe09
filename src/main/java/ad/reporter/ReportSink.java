/*
 * Six callbacks, each taking an AdInfo record: request, impression, play, overlay, play duration
 * and close.
 */
package ad.reporter;

import com.teltenix.net.bean.AdInfo;

public interface ReportSink<T extends AdInfo> {

    void reportRequest(AdInfo info);

    void reportImpression(AdInfo info);

    void reportPlay(AdInfo info);

    void reportOverlay(AdInfo adInfo);

    void reportPlayDuration(AdInfo adInfo);

    void reportClose(AdInfo info);
}
