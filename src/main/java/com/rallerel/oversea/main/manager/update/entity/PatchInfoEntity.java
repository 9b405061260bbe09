/*
 * Holds one patch description as JSON-mapped fields: patch version, enable flag, MD5, target app
 * version, and a download URL with retry URLs.
 */
package com.rallerel.oversea.main.manager.update.entity;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 补丁信息实体类
 */
public class PatchInfoEntity implements JsonInterface{
    private static final long serialVersionUID = -5404096987229520899L;
    public int patchversion;
    public int isenable;
    public String downloadurl;
    public String md5;
    public String appversion;
    public String[] downloadurlRetryList;
}
