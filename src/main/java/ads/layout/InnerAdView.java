/*
 * Contract for an ad view over data of type T: it builds or loads its view from a context and
 * display params, then takes playback, mute, progress, visibility and finish calls.
 */
package ads.layout;

import android.content.Context;
import android.view.View;

import com.teltenix.model.DisplayParams;

public interface InnerAdView<T> {

    final int VALUE = 119;

    View createView(Context context, boolean isSimulated, T data, DisplayParams displayParams, FeedItemListener itemClickListener);

    void setMuted(boolean isMuted);

    void play();

    void finish();

    void onProgress(int progress);

    void setVisible(boolean isVisible);

    void load(Context context, boolean isSimulated, T data, DisplayParams displayParams);

}
