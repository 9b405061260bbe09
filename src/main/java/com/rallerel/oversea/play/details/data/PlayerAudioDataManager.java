/*
 * Holds the player's audio list and looks up an entry by clip id. setData stores the given list
 * reference, so clear empties the caller's list too.
 */
package com.rallerel.oversea.play.details.data;

import com.rallerel.oversea.play.report.entity.PlayerAudioEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

public class PlayerAudioDataManager {
    public List<PlayerAudioEntity.AudioBean> audioList;

    @WithTryCatchRuntime
    public void setData(List<PlayerAudioEntity.AudioBean> list) {
        this.audioList = list;
    }

    @WithTryCatchRuntime
    public List<PlayerAudioEntity.AudioBean> getData() {
        return audioList;
    }

    @WithTryCatchRuntime
    public PlayerAudioEntity.AudioBean getCurrentAudio(String clipId) {
        if (audioList == null || audioList.size() == 0) {
            return null;
        }
        for (PlayerAudioEntity.AudioBean item : audioList) {
            // Returns the first match. clipId must be non-null because equals is called on it,
            // while an item with a null clipId simply fails to match.
            if (clipId.equals(item.clipId)) {
                return item;
            }
        }
        return null;
    }

    @WithTryCatchRuntime
    public void clear() {
        if (audioList != null) {
            audioList.clear();
        }
    }
}
