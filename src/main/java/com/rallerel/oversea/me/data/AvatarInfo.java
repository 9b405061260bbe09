/*
 * Mutable holder pairing a local avatar path and profile text fields with the uploaded avatar URLs
 * and an upload state that starts at -1.
 */
package com.rallerel.oversea.me.data;

/**
 * 头像与昵称等属性信息
 */
public class AvatarInfo {

    /**
     * 头像图片路径
     */
    public String path;
    public String nickname;
    public String birthday;
    public String gender;
    public String region;
    public String sign;

    /**
     * 头像url
     */
    public UploadAvatarEntity.DataEntity avatarUrls;

    /**
     * 上传状态
     */
    public int uploadState = -1;

}
