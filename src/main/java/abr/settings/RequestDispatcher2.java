/*
 * Declares a dispatcher contract: one video-URL request yields a VideoUrlRespData, and a batch
 * built from a ValueProvider yields a VideoAuthRespData. Each result arrives through a
 * ResultCallback, and each call takes an optional Handler.
 */
package abr.settings;

import android.os.Handler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.model.ValueProvider;
import app.model.VideoUrlRequestData;

import app.model2.VideoAuthRespData;
import app.model2.VideoUrlRespData;

import net.elrarix.ResultCallback;

public interface RequestDispatcher2 {

    void sendRequest(@NotNull VideoUrlRequestData req, @Nullable Handler h,
        @NotNull ResultCallback<VideoUrlRespData> callback);

    void sendBatch(@NotNull ValueProvider pvdr, @Nullable Handler h,
        @NotNull ResultCallback<VideoAuthRespData> callback);

}
