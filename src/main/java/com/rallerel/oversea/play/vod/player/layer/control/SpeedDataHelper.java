/*
 * Supplies playback speed options. The list comes from the auth config inside the stored play
 * start info; if that list is absent or empty, a built-in list of five free speeds is used.
 * findLowerSpeed and findSpeedEntity both read this list and compare its parsed string values
 * against the current speed or a given speed.
 */
package com.rallerel.oversea.play.vod.player.layer.control;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.AppContext;
import res.R;
import app.util7.CollectionUtils;
import app.util7.ParseUtils;
import app.vod.VodPlayerState;

public class SpeedDataHelper {

    /**
     * Parses each entry's value, reverses the list, and returns the first value strictly below the
     * stored KEY_PLAY_SPEED. With the built-in list and a current speed of 1.5, the reversed list
     * is [2, 1.5, 1.25, 1, 0.5], so the result is 1.25. This picks the next slower speed only when
     * the source list is in ascending order.
     */
    @WithTryCatchRuntime
    public static float findLowerSpeed() throws Throwable {
        List<PlayAuthEntity.SpeedConfigEntity.SpeedEntity> speedList = getSpeedList();
        List<Float> speedFloatList = new ArrayList<>();
        for (PlayAuthEntity.SpeedConfigEntity.SpeedEntity speed : speedList) {
            if (speed == null) continue;
            float f = ParseUtils.parseFloatOrDefault(speed.value, -1);
            // -1 marks a value that could not be parsed, so an entry whose value really is "-1" is
            // skipped as well.
            if (f == -1) continue;
            speedFloatList.add(f);
        }
        if (CollectionUtils.isEmpty(speedFloatList)) return 0.0f;
        Collections.reverse(speedFloatList);
        for (Float aFloat : speedFloatList) {
            if (VodPlayerState.getMoonbox().getFloatOrZero("KEY_PLAY_SPEED") > aFloat)
                return aFloat;
        }
        // This is reached when no entry is below the current speed; for example, the current speed
        // is 0.5 with the built-in list.
        return 0.0f;
    }

    /**
     * Matches by exact float equality with the parsed value: "1.25" matches 1.25f. Returns null
     * when no entry matches, and skips null entries.
     */
    @WithTryCatchRuntime
    public static PlayAuthEntity.SpeedConfigEntity.SpeedEntity findSpeedEntity(float speed) throws Throwable {
        List<PlayAuthEntity.SpeedConfigEntity.SpeedEntity> speedList = getSpeedList();
        for (PlayAuthEntity.SpeedConfigEntity.SpeedEntity speedEntity : speedList) {
            if (speedEntity == null) continue;
            if (ParseUtils.parseFloatOrDefault(speedEntity.value, -1) == speed)
                return speedEntity;
        }
        return null;
    }

    @WithTryCatchRuntime
    public static List<PlayAuthEntity.SpeedConfigEntity.SpeedEntity> getSpeedList() {
        // A fresh PlayStartInfo stands in when the key is missing, so info itself is never null
        // here.
        PlayStartInfo info = (PlayStartInfo) VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayAuthEntity authEntity = info.mAuthEntity;
        if (authEntity != null && authEntity.config != null && !CollectionUtils.isEmpty(authEntity.config.speed)) {
            // The config's own list is returned, not a copy, so callers see and share that
            // instance.
            return authEntity.config.speed;
        }
        // The fallback is rebuilt on every call, in ascending order 0.5, 1, 1.25, 1.5, 2. Its
        // names come from string resources and every entry has needPay set to 0.
        List<PlayAuthEntity.SpeedConfigEntity.SpeedEntity> list = new ArrayList<>();
        PlayAuthEntity.SpeedConfigEntity.SpeedEntity speedEntity5 = new PlayAuthEntity.SpeedConfigEntity.SpeedEntity();
        speedEntity5.name = AppContext.getContext().getString(R.string.player_fullscreen_settings_speed_0_5);
        speedEntity5.value = "0.5";
        speedEntity5.needPay = 0;
        list.add(speedEntity5);
        PlayAuthEntity.SpeedConfigEntity.SpeedEntity speedEntity1 = new PlayAuthEntity.SpeedConfigEntity.SpeedEntity();
        speedEntity1.name = AppContext.getContext().getString(R.string.player_fullscreen_settings_speed_normal);
        speedEntity1.value = "1";
        speedEntity1.needPay = 0;
        list.add(speedEntity1);
        PlayAuthEntity.SpeedConfigEntity.SpeedEntity speedEntity2 = new PlayAuthEntity.SpeedConfigEntity.SpeedEntity();
        speedEntity2.name = AppContext.getContext().getString(R.string.player_fullscreen_settings_speed_1_25);
        speedEntity2.value = "1.25";
        speedEntity2.needPay = 0;
        list.add(speedEntity2);
        PlayAuthEntity.SpeedConfigEntity.SpeedEntity speedEntity3 = new PlayAuthEntity.SpeedConfigEntity.SpeedEntity();
        speedEntity3.name = AppContext.getContext().getString(R.string.player_fullscreen_settings_speed_1_5);
        speedEntity3.value = "1.5";
        speedEntity3.needPay = 0;
        list.add(speedEntity3);
        PlayAuthEntity.SpeedConfigEntity.SpeedEntity speedEntity4 = new PlayAuthEntity.SpeedConfigEntity.SpeedEntity();
        speedEntity4.name = AppContext.getContext().getString(R.string.player_fullscreen_settings_speed_2_0);
        speedEntity4.value = "2";
        speedEntity4.needPay = 0;
        list.add(speedEntity4);
        return list;
    }

}
