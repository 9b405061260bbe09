/*
 * A JSON response model with status and seq, plus a nested data object holding one avatar string.
 */
package com.rallerel.player.barrage.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class AvatarEntity extends JsonEntity {

    private static final long serialVersionUID = -9008274746159321644L;

    public int status;
    public String seq;
    public DataBean data;

    public static class DataBean implements JsonInterface {

        private static final long serialVersionUID = 3015206892320996233L;

        public String avatar;

    }
}
