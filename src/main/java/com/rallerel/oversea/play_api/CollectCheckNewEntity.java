/*
 * Models a JSON response extending JsonEntity whose data holds isCollect, pid, vid and vType
 * values plus a list of PathInfo entries, each with an isCheck flag, a vType and tips text.
 */
package com.rallerel.oversea.play_api;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class CollectCheckNewEntity extends JsonEntity {
    private static final long serialVersionUID = 1962443794965388746L;

    public Data data;

    public static class PathInfo implements JsonInterface {
        private static final long serialVersionUID = -6669091607532772346L;

        public boolean isCheck;
        public int vType;
        public String tips;
    }

    public static class Data implements JsonInterface {
        private static final long serialVersionUID = 48358664361096036L;

        public int isCollect;
        public String pid;
        public int vType;
        public String vid;
        /**
         * Has no initialiser, so it stays null unless the parsed JSON fills it.
         */
        public List<PathInfo> pathInfos;
    }
}
