/*
 * Holds five boolean feature switches for the live pages, all true unless changed through the
 * nested Builder. Values are set only through Builder setters and copied into a fresh instance by
 * build, so a built config has no setters of its own. Being Serializable, an instance can travel
 * in a Bundle, which MgLive does under the key LIVE_CONFIG. LiveConfigManager keeps one instance
 * as its process-wide current config.
 */
package com.rallerel.mglive.open;

import com.rallerel.mglive.basic.service.toolkit.common.IProguard;

import java.io.Serializable;

public class LiveConfig implements IProguard,ILiveConfig,Serializable {

    private boolean mEnableArtistDetails = true;//艺人详情
    private boolean mEnableTop = true;//是否展示我的头部统计模块
    private boolean mEnableIcons = true;//是否展示我的icon图标
    private boolean mEnableAvata = true;//用户点击头像（或评论区头像）   true - 跳转到到mg名字页面，false - 跳转到普通用户的接口，并展示他的观看记录
    private boolean mEnableFollow = true;

    @Override
    public boolean enableArtistDetails() {
        return mEnableArtistDetails;
    }

    @Override
    public boolean enableTop() {
        return mEnableTop;
    }

    @Override
    public boolean enableIcons() {
        return mEnableIcons;
    }

    @Override
    public boolean enableAvata() {
        return mEnableAvata;
    }

    @Override
    public boolean enableFollow() {
        return mEnableFollow;
    }

    /**
     * Each setter returns the builder for chaining. Fields left untouched keep the default true,
     * so new Builder().build() yields an all-enabled config.
     */
    public static final class Builder implements IProguard {


        private boolean mEnableArtistDetails = true;//艺人详情
        private boolean mEnableTop = true;//是否展示我的头部统计模块
        private boolean mEnableIcons = true;//是否展示我的icon图标
        private boolean mEnableAvata = true;//用户点击头像（或评论区头像）   true - 跳转到到mg名字页面，false - 跳转到普通用户的接口，并展示他的观看记录
        private boolean mEnableFollow = true;

        public Builder() {

        }

        /**
         * 艺人详情
         */
        public Builder enableArtistDetails(boolean enable) {
            mEnableArtistDetails = enable;
            return this;
        }

        /**
         * 是否展示我的头部统计模块
         */
        public Builder enableTop(boolean enable) {
            mEnableTop = enable;
            return this;
        }

        /**
         * 是否展示我的icon图标
         */
        public Builder enableIcons(boolean enable) {
            mEnableIcons = enable;
            return this;
        }

        /**
         * 用户点击头像（或评论区头像）   true - 跳转到到mg名字页面，false - 唯一id显示
         */
        public Builder enableAvata(boolean enable) {
            mEnableAvata = enable;
            return this;
        }

        public Builder enableFollow(boolean enable) {
            mEnableFollow = enable;
            return this;
        }


        public LiveConfig build() {
            // A new LiveConfig is created on each call, so later builder changes don't affect
            // configs already built.
            LiveConfig builder = new LiveConfig();
            builder.mEnableArtistDetails = mEnableArtistDetails;
            builder.mEnableAvata = mEnableAvata;
            builder.mEnableIcons = mEnableIcons;
            builder.mEnableTop = mEnableTop;
            builder.mEnableFollow = mEnableFollow;
            return builder;
        }
    }

}
