/*
 * Supplies playback speed options and lookups for the player controls. getSpeedList takes the
 * speed list from the PlayAuthEntity stored in GlobalDataStore under KEY_PLAY_START_INFO. When
 * that list is missing or empty, it builds a fixed list of five free speeds from 0.5 to 2.
 * findLowerSpeed and findSpeedEntity each call it again on every use and compare the parsed values
 * with a speed: the stored KEY_PLAY_SPEED in one case and the given argument in the other.
 */
package com.rallerel.oversea.play.player.layer.control;

import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import datastore.GlobalDataStore;
import com.rallerel.imgo.AppContextHolder;
import common.KeyFrameFileNamer;
import common.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 倍速相关数据获取
 */
public class SpeedDataHelper {

    /**
     * 获取倍速列表
     */
    @WithTryCatchRuntime
    public static List<PlayAuthEntity.SpeedConfigEntity.SpeedEntity> getSpeedList() {
        List<PlayAuthEntity.SpeedConfigEntity.SpeedEntity> speedList = new ArrayList<>();
        PlayStartInfo startInfo = GlobalDataStore.getInstance().getObject("KEY_PLAY_START_INFO", new PlayStartInfo());
        PlayAuthEntity authEntity = startInfo.mAuthEntity;
        // The configured list is returned as is, as the same object the auth entity holds, with no
        // null entries removed and no values checked.
        if (authEntity != null && authEntity.config != null && !ListUtils.isEmpty(authEntity.config.speed)) {
            speedList = authEntity.config.speed;
            return speedList;
        }
        // 全局兜底倍速配置
        PlayAuthEntity.SpeedConfigEntity.SpeedEntity speed050 = new PlayAuthEntity.SpeedConfigEntity.SpeedEntity();
        // Fallback entries are added in ascending order and each has needPay 0. Names come from
        // string resources and values are plain decimal strings.
        speed050.name = AppContextHolder.getContext().getString(PlayResources.StringRes.player_fullscreen_settings_speed_0_5);
        speed050.value = "0.5";
        speed050.needPay = 0;
        speedList.add(speed050);

        PlayAuthEntity.SpeedConfigEntity.SpeedEntity speed100 = new PlayAuthEntity.SpeedConfigEntity.SpeedEntity();
        speed100.name = AppContextHolder.getContext().getString(PlayResources.StringRes.player_fullscreen_settings_speed_normal);
        speed100.value = "1";
        speed100.needPay = 0;
        speedList.add(speed100);

        PlayAuthEntity.SpeedConfigEntity.SpeedEntity speed125 = new PlayAuthEntity.SpeedConfigEntity.SpeedEntity();
        speed125.name = AppContextHolder.getContext().getString(PlayResources.StringRes.player_fullscreen_settings_speed_1_25);
        speed125.value = "1.25";
        speed125.needPay = 0;
        speedList.add(speed125);

        PlayAuthEntity.SpeedConfigEntity.SpeedEntity speed150 = new PlayAuthEntity.SpeedConfigEntity.SpeedEntity();
        speed150.name = AppContextHolder.getContext().getString(PlayResources.StringRes.player_fullscreen_settings_speed_1_5);
        speed150.value = "1.5";
        speed150.needPay = 0;
        speedList.add(speed150);

        PlayAuthEntity.SpeedConfigEntity.SpeedEntity speed200 = new PlayAuthEntity.SpeedConfigEntity.SpeedEntity();
        speed200.name = AppContextHolder.getContext().getString(PlayResources.StringRes.player_fullscreen_settings_speed_2_0);
        speed200.value = "2";
        speed200.needPay = 0;
        speedList.add(speed200);
        return speedList;
    }

    /**
     * 获取比当前比例倍率低的可播放速度
     */
    @WithTryCatchRuntime
    public static float findLowerSpeed() {
        List<PlayAuthEntity.SpeedConfigEntity.SpeedEntity> speedList = getSpeedList();
        List<Float> speedArray = new ArrayList<>();
        for (PlayAuthEntity.SpeedConfigEntity.SpeedEntity entity : speedList) {
            if (entity == null) {
                continue;
            }
            // Entries whose value parses to the -1 fallback are dropped.
            float speed = KeyFrameFileNamer.parseFloat(entity.value, -1.f);
            if(speed != -1.f) {
                speedArray.add(speed);
            }
        }
        if(!ListUtils.isEmpty(speedArray)) {
            // After the reverse, the list is scanned from its end. With the fallback list the
            // order is 2, 1.5, 1.25, 1, 0.5, and a current speed of 1.25 returns 1, the first
            // value strictly below it. For a configured list the result is the last lower entry in
            // list order, which is the nearest lower speed only when that list is ascending.
            Collections.reverse(speedArray);
            for (Float speed: speedArray) {
                if (GlobalDataStore.getInstance().getFloat("KEY_PLAY_SPEED") > speed) {
                    return speed;
                }
            }
        }
        // 0 means no listed speed is below the current one, for example when the current speed is
        // already 0.5 with the fallback list.
        return 0.f;
    }

    /**
     * 获取倍率匹配的对应速度值
     * @param speed 倍率
     */
    @WithTryCatchRuntime
    public static PlayAuthEntity.SpeedConfigEntity.SpeedEntity findSpeedEntity(float speed) {
        PlayAuthEntity.SpeedConfigEntity.SpeedEntity speedEntity = null;
        List<PlayAuthEntity.SpeedConfigEntity.SpeedEntity> speedList = getSpeedList();
        for (PlayAuthEntity.SpeedConfigEntity.SpeedEntity entity: speedList) {
            if (entity == null) {
                continue;
            }
            // Matching uses exact float equality, so a speed matches only when the parsed value is
            // the identical float. The first match wins, and null is returned when nothing
            // matches.
            if (KeyFrameFileNamer.parseFloat(entity.value, -1.f) == speed) {
                speedEntity = entity;
                break;
            }
        }
        return speedEntity;
    }
}
