/*
 * Contract for an interactive video view. It covers showing sources, lists and auth data,
 * lifecycle calls (pause, resume, finish, release), share results, orientation changes, and
 * showing a dialog for an ad slot through a ShareView.
 */
package interactive.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.velroZo.bean.InteractAuthEntry;
import com.velroZo.bean.ShareResult;
import com.velroZo.bean.SourceEntry;

import java.util.List;

import ads2.AdSlotData;

import app.source.EventBinder;
import app.source.VideoInfo2;

public interface InteractiveView {
    /**
     * showSource and updateSource are marked for the UI thread, so call them on the main thread.
     */
    @UiThread
    void showSource(@NonNull SourceEntry sourceEntry);
    @UiThread
    void updateSource(@NonNull SourceEntry sourceEntry);
    void showList(@NonNull List<VideoInfo2> videoInfo2List);
    void showData(@Nullable Object data);
    void show();
    boolean isShowing();
    void showAuth(@Nullable InteractAuthEntry interactAuthEntry);
    void refresh();
    void onPause();
    void onResume();
    void finish();
    void release();
    void showDialog(AdSlotData adSlot, ShareView view2);
    void bindEvents(EventBinder binder);
    String getTitle();
    void onShareResult(ShareResult result);
    void onScreenOrientationChange(int orientation);
}
