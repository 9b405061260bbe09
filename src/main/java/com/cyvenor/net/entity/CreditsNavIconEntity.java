/*
 * Maps the credits nav icon response: whether the icon shows and opens, today's sign-in state and
 * a jump URL. The outer class also implements JsonInterface and Serializable directly.
 */
package com.cyvenor.net.entity;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class CreditsNavIconEntity extends JsonEntity implements JsonInterface, Serializable {
    private static final long serialVersionUID = -6921806334417758989L;

    public DataBean data;

    public static class DataBean implements JsonInterface {
        private static final long serialVersionUID = 1836291230550834409L;

        public int show;    //  M币图标显示开关 0不显示和打开、1显示但未打开功能页面、2显示并且打开功能页面
        public int signState;    //  当日签到状态，0没签、1有签到
        public String jumpUrl;    //  服务端返回的跳转地址

    }

}
