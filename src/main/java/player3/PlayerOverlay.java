/*
 * Describes a progress overlay bound to a common player, covering show, hide and auto-disappear
 * control, seeking by percentage, and converting progress to a given maximum. A listener reports
 * drag start, progress changes and drag end.
 */
package player3;

import com.rallerel.oversea.lansaza.MGCommonPlayer;

public interface PlayerOverlay {

    interface ProgressChangeListener {
        void onDragStart();
        void onProgressChanged(int progress);
        void onDragEnd();
    }

    void setOnVideoProgressChangeListener(ProgressChangeListener listener);
    void setPlayer(MGCommonPlayer player);
    void show();
    void hide();
    void setAutoDisappear(boolean auto);
    boolean isShowing();

    void seekToPercent(float percent, boolean immediately);
    void setVideoName(String name);
    int convertProgress(int max);
    float getProgressPercent();
}
