/*
 * Wraps a JSON response whose data is a list of audio entries. Each entry carries a clip id, a
 * name and an international name.
 */
package com.rallerel.oversea.play.report.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class PlayerAudioEntity extends JsonEntity {

    public List<AudioBean> data;

    public static class AudioBean implements JsonInterface {
        public String intlName;
        public String clipId;
        public String name;
    }
}
