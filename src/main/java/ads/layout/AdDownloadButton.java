/*
 * Contract for a download button that shows text, progress, status text and a finished state, and
 * exposes its View.
 */
package ads.layout;

import android.view.View;

public interface AdDownloadButton {

    void setButtonText(CharSequence text);

    void setProgressAndText(float progress, CharSequence text);

    void setFinished(boolean finished);

    void setProgress(float progress);

    View getView();

    void setStatusText(String text);
}
