/*
 * Holds the audio track list for the current video and finds the track for a given clip id. The
 * lookup returns null when the list is missing or empty, or when no track matches.
 */
package com.rallerel.oversea.play.vod.details.data;

import com.rallerel.oversea.play.report.entity.PlayerAudioEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

/**
 * 缓存多音轨数据信息
 */
public class PlayerAudioDataManager {
    /**
     * The caller's list is stored as given, so clear empties that same list instead of dropping
     * the reference.
     */
    public List<PlayerAudioEntity.AudioBean> audios;

    @WithTryCatchRuntime
    public void setData(List<PlayerAudioEntity.AudioBean> audios) {
        this.audios = audios;
    }

    @WithTryCatchRuntime
    public List<PlayerAudioEntity.AudioBean> getData() {
        return audios;
    }

    @WithTryCatchRuntime
    public PlayerAudioEntity.AudioBean getCurrentAudio(String clipId) {
        if (audios == null || audios.size() == 0) {
            return null;
        }
        for (PlayerAudioEntity.AudioBean audio : audios) {
            // If several tracks share a clipId, the first one in list order is returned.
            if (clipId.equals(audio.clipId)) {
                return audio;
            }
        }
        return null;
    }

    @WithTryCatchRuntime
    public void clear() {
        if (audios != null) {
            audios.clear();
        }
    }
}
