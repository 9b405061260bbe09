package com.rallerel.oversea.play.subtitle;

import android.os.Message;

import com.rallerel.oversea.play.entity.PlayerSubtitleUrlEntity;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import com.rallerel.imgo.util.ToastUtils;
import core.app.module.player.R;
import q.d0;
import q.e_2;
import q.f_2;
import r.e.a.d_2;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Delivers downloaded subtitle bytes to the fetcher through its handler, never calling the
 * listener directly.
 */
public class SubtitleResponseCallback implements f_2 {
    public final SubtitleFetcher fetcher;
    public final PlayerSubtitleUrlEntity entity;

    public SubtitleResponseCallback(SubtitleFetcher fetcher, PlayerSubtitleUrlEntity entity) {
        this.fetcher = fetcher;
        this.entity = entity;
    }

    @Override
    public void onFailure(@d_2 e_2 call, @d_2 IOException e) {
        // The toast is posted through the handler so it runs on the handler's thread, not on the
        // callback's thread.
        if (SubtitleFetcher.getHandler(fetcher) != null) {
            SubtitleFetcher.getHandler(fetcher)
                    .post(() -> ToastUtils.show(R.string.player_subtitle_failed));
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onResponse(@d_2 e_2 call, @d_2 d0 response) throws IOException {
        PlayerUrlEntity playerUrlEntity = new PlayerUrlEntity();
        playerUrlEntity.info = entity.info;

        // If this check fails, nothing is sent and no toast is shown.
        if (response.h() == HttpURLConnection.HTTP_OK && response.d() != null) {
            final byte[] data = response.d().e();
            Message msg = Message.obtain();
            msg.obj = data;
            SubtitleFetcher.getHandler(fetcher).sendMessage(msg);
        }
    }
}
