/*
 * Handles the OkHttp result of one subtitle download. A 200 response with a body hands the raw
 * bytes to the fetcher's handler as a Message, while a network failure posts a failure toast
 * through that same handler.
 */
package com.rallerel.oversea.play.subtitle;

import android.os.Message;

import com.rallerel.oversea.play.vod.entity.PlayerSubtitleUrlEntity;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import com.rallerel.imgo.util.ToastUtils;
import core.app.module.player.R;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.net.HttpURLConnection;

public class SubtitleResponseCallback implements Callback {
    public final SubtitleFetcher fetcher;
    public final PlayerSubtitleUrlEntity entity;

    public SubtitleResponseCallback(SubtitleFetcher fetcher, PlayerSubtitleUrlEntity entity) {
        this.fetcher = fetcher;
        this.entity = entity;
    }

    @Override
    public void onFailure(@NotNull Call call, @NotNull IOException e) {
        // The toast is posted through the handler rather than shown on OkHttp's callback thread,
        // and it is skipped when the fetcher has no handler.
        if (SubtitleFetcher.getHandler(fetcher) != null) {
            SubtitleFetcher.getHandler(fetcher)
                    .post(() -> ToastUtils.show(R.string.player_subtitle_failed));
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
        PlayerUrlEntity playerUrlEntity = new PlayerUrlEntity();
        playerUrlEntity.info = entity.info;

        // Only a 200 with a body counts as success; any other status, such as 404, just closes the
        // response and shows no toast.
        if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
            // The whole body is read into memory, and the message carries it with the default what
            // of zero.
            final byte[] data = response.body().bytes();
            Message msg = Message.obtain();
            msg.obj = data;
            SubtitleFetcher.getHandler(fetcher).sendMessage(msg);
        } else {
            response.close();
        }
    }
}
