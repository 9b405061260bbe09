package com.velroZo.bean.interactjsbridgebean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 设备参数
 * 这里的参数是客户端数据结构
 */
public class InteractDeviceInfo implements Serializable, JsonInterface {
    public String brand;//brand	字符串	必填	设备品牌
    public String os;//os	字符串	必填
    public String version;//version	字符串	版本号
    public String model;//model	字符串	必填	设备型号
    public String network;//	字符串	必填	网络类型
    public String did;//	字符串	必填	唯一id
    public String mf;//	字符串	必填	设备品牌
    /**
     * The only field with a preset value; it stays android unless it is overwritten.
     */
    public String osType = "android";//os	字符串	必填	(iPhone和iPad是ios,android系统是android)
    public String osVersion;//os_version	字符串	必填	系统版本
    public String appVersion;//	字符串	版本号 数字
    public String net;//	字符串	必填
    public String oaid;//	字符串
    public String mod;//	字符串
    public String channel;//	字符串
    public String carrier;//	字符串	运营商
    public String androidid;//	字符串
    public String ch;//	字符串
    public String pkgch;//	字符串
    public String sver;//	字符串    sver当前客户端的完整版本号
    public String aver;//	字符串
    /**
     * Holds a boolean as text, so compare strings rather than booleans.
     */
    public String isNightSkin;//	布尔类型字符串
    /**
     * An unset value reads as 0, the same as the non-HK/Macau code, so a missing value looks like
     * 0.
     */
    public int aboard;//aboard	是否港澳或海外用户 非港澳： 0 港澳台：1 海外用户：2


    /**
     * Quotes aboard even though it is an int, e.g. aboard='2'.
     */
    @Override
    public String toString() {
        return "InteractDeviceInfo{" +
                "brand='" + brand + '\'' +
                ", os='" + os + '\'' +
                ", version='" + version + '\'' +
                ", model='" + model + '\'' +
                ", network='" + network + '\'' +
                ", did='" + did + '\'' +
                ", mf='" + mf + '\'' +
                ", osType='" + osType + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", net='" + net + '\'' +
                ", oaid='" + oaid + '\'' +
                ", mod='" + mod + '\'' +
                ", channel='" + channel + '\'' +
                ", carrier='" + carrier + '\'' +
                ", androidid='" + androidid + '\'' +
                ", ch='" + ch + '\'' +
                ", pkgch='" + pkgch + '\'' +
                ", sver='" + sver + '\'' +
                ", aver='" + aver + '\'' +
                ", isNightSkin='" + isNightSkin + '\'' +
                ", aboard='" + aboard + '\'' +
                '}';
    }
}
