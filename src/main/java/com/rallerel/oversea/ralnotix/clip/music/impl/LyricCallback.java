/*
 * Receives the outcome of a lyric request started by MusicLyricsImpl: failures retry on the next
 * domain or end in empty lyrics, and successes are decoded, shown and cached.
 */
package com.rallerel.oversea.ralnotix.clip.music.impl;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.ralnotix.clip.music.MusicManager;
import com.rallerel.oversea.ralnotix.clip.music.data.TextItem;
import com.rallerel.oversea.ralnotix.clip.music.util.LrcParseUtil;

import java.util.ArrayList;
import java.util.List;

public class LyricCallback extends ImgoHttpCallBack<String> {
    public final MusicLyricsImpl impl;

    public LyricCallback(MusicLyricsImpl impl) {
        this.impl = impl;
    }

    @Override
    public void failed(@Nullable String url, int channelId, int errCode, @Nullable String message, @Nullable Throwable cause) {
        super.failed(url, channelId, errCode, message, cause);
        // 尝试多个域名请求
        String path = MusicLyricsImpl.callRequestUrl(impl, true);
        // callRequestUrl with true skips the direct link and advances domainIndex, so repeated
        // failures walk the domain list until an empty string ends the chain in notifyEmptyLyric.
        if (!TextUtils.isEmpty(path)) {
            MusicLyricsImpl.callStartRequest(impl, path);
        } else {
            MusicLyricsImpl.callNotifyEmptyLyric(impl);
        }
    }

    @Override
    public void success(String result) {
        // A body that fails Base64 decoding leaves bytes null, so an empty list is shown and
        // cached instead of an error.
        byte[] bytes = null;
        try {
            bytes = Base64.decode(result, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<TextItem> list = new ArrayList<>();
        if (bytes != null) {
            list.addAll(LrcParseUtil.parseLrc(new String(bytes)));
        }
        if (MusicLyricsImpl.getLyricView(impl) != null) {
            MusicLyricsImpl.getLyricView(impl).setLrcData(list);
        }
        MusicManager.getInstance().getMoonBox().put("KEY_MUSIC_LYRICS", list);
        // Clearing this flag lets loadCachedLyrics treat a later empty list as no lyrics rather
        // than as a request still running.
        MusicManager.getInstance().getMoonBox().put("KEY_IS_GETTING_LYRICS", false);
    }
}
