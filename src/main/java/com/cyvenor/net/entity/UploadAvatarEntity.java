package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 上传头像
 */
public final class UploadAvatarEntity extends JsonEntity {

    /**
     * 状态字段	Int	是	取值范围：0-不成功，1-成功
     * data	Object	是	数据字段
     * -m	String	否	中头像URL（登录状态为1时显示）
     * -xl	String	否	大头像URL（登录状态为1时显示）
     * -s	String	否	小头像URL（登录状态为1时显示）
     * -l	String	否	特大头像URL（登录状态为1时显示）
     */
    public DataEntity data;

    /**
     * Each URL is optional, so any of m, xl, s and l may be null.
     */
    public static class DataEntity implements JsonInterface {
        public String m;
        public String xl;
        public String s;
        public String l;
    }

}
