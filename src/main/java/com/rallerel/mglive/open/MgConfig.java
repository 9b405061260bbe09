/*
 * Carries the host application's integration settings: the Application, login and payment
 * handlers, share class, custom play, schema protocol, WebView user agent, common request
 * parameters, and optional SDK, ad, free-op and schema hooks. The three constructor values are
 * final and are supplied to Builder's constructor. Everything else is optional and copied in by
 * Builder.build, so unset hooks come out null. The class has only getters, and MgLive stores one
 * built instance and reads every integration point from it.
 */
package com.rallerel.mglive.open;

import android.app.Application;

import com.rallerel.mglive.basic.service.toolkit.common.IProguard;
import com.rallerel.mglive.open.ad.AdListener;
import com.rallerel.mglive.share.IShare;
import com.rallerel.mglive.user.login.ILogin;

import java.util.HashMap;

public class MgConfig implements IProguard{
    /**
     * 登录
     */
    final ILogin mLoginClass;

    /**
     * 分享
     */
    private Class<? extends IShare> mShare;

    private ICustomPlay mPlay;

    /**
     * 应用的application
     */
    private final Application mApplication;

    /**
     * Default used when the builder's protocol is never set; MgLive.getSchemaProtocol returns the
     * same string before any config exists.
     */
    private String mSchemaProtocol = "mglive://";

    /**
     * Android webView User-Agent
     */
    private String mWebViewUA;

    /**
     * 充值
     */
    private final IMoney mUserMoneyClass;
    /**
     * 通用参数
     */
    private HashMap<String, String> mCommonParams;

    private ICustomOpSDK mCustomOpSDK;

    private AdListener mAdListener;

    private IFreeOp mFreeOp;

    private ICustomSchema mCustomSchema;

    /**
     * Package-private, so code outside this package gets instances only through Builder.build.
     */
    MgConfig(final Application application,
             final ILogin login,
             final IMoney userMoney) {
        mLoginClass    = login;
        mApplication   = application;
        mUserMoneyClass = userMoney;
    }

    public ICustomOpSDK getCustomOpSDK() {
        return mCustomOpSDK;
    }

    public ILogin getLogin() {
        return mLoginClass;
    }

    public IMoney getUserMoney(){
        return mUserMoneyClass;
    }

    public Application getApp(){
        return mApplication;
    }

    public ICustomPlay getCustomPlay(){
        return mPlay;
    }

    public AdListener getAdListener(){
        return mAdListener;
    }

    public Class<? extends IShare> getShare(){
        return mShare;
    }

    public String getWebViewUA() {
        return mWebViewUA;
    }

    public String getSchemaProtocol() {
        return mSchemaProtocol;
    }

    public HashMap<String,String> getCommonParams(){
        return mCommonParams;
    }

    public IFreeOp getFreeOp() {
        return mFreeOp;
    }

    public ICustomSchema getCustomSchema() {
        return mCustomSchema;
    }


    /**
     * Setters store values and return this for chaining. Only login, application and payment are
     * fixed at construction, and the application must be non-null because the constructor reads
     * its package name as the default user agent.
     */
    public static final class Builder implements IProguard {
        final ILogin      mLogin;
        private final Application mApplication;
        private Class<? extends IShare> mShare;

        private ICustomPlay mPlay;
        private String mSchemaProtocol = "mglive://";
        private String mWebViewUA;

        private final IMoney mUserMoney;
        /**
         * Created up front so setAbroad can add to it without a null check. build hands over this
         * same map, not a copy, so puts made after build show up in the built config too.
         */
        private HashMap<String,String> mCommonParams = new HashMap<>();
        private ICustomOpSDK mCustomOpSDK;
        private AdListener mAdListener;
        private IFreeOp mFreeOp;
        private ICustomSchema mCustomSchema;

        /**
         * @param activity     应用上下文
         * @param login        业务用于登录
         * @param moneyClass         业务用于充值
         */
        public Builder(final Application activity,
                       final ILogin login,
                       final IMoney moneyClass) {
            mLogin       = login;
            mApplication = activity;
            mUserMoney   = moneyClass;
            mWebViewUA = activity.getPackageName();
        }


        /**
         * 分享
         *
         * @param share 业务用于实现分享
         */
        public Builder setShare(final Class<? extends IShare> share) {
            mShare = share;
            return this;
        }

        public Builder setCustomPlay(final ICustomPlay customPlay) {
            mPlay = customPlay;
            return this;
        }

        /**
         * 默认为应用包名
         */
        public Builder setWebViewUA(String mWebViewUA) {
            this.mWebViewUA = mWebViewUA;
            return this;
        }


        public Builder setShemaProtocol(String schemaProtocol) {
            this.mSchemaProtocol = schemaProtocol;
            return this;
        }

        public Builder setAbroad(String abroad){
            // Stored under the key abroad. Calling again overwrites the earlier value, and null is
            // stored as given, since HashMap allows null values.
            mCommonParams.put("abroad", abroad);
            return this;
        }


        public Builder setCustomOpSDK(ICustomOpSDK customOpSDK){
            this.mCustomOpSDK = customOpSDK;
            return this;
        }

        public Builder setAdListener(AdListener adListener){
            this.mAdListener = adListener;
            return this;
        }

        public Builder setFreeOp(IFreeOp freeOp){
            this.mFreeOp = freeOp;
            return this;
        }

        /**
         * 应用中几个跳转外部浏览器的跳转协议需处理
         */
        public Builder setCustomSchema(ICustomSchema customSchema){
            mCustomSchema = customSchema;
            return this;
        }

        public MgConfig build() {
            // Each build creates a new config but shares the builder's params map, as noted above.
            MgConfig config = new MgConfig(mApplication, mLogin, mUserMoney);
            config.mShare = mShare;
            config.mPlay = mPlay;
            config.mSchemaProtocol = mSchemaProtocol;
            config.mWebViewUA = mWebViewUA;
            config.mCommonParams = mCommonParams;
            config.mCustomOpSDK = mCustomOpSDK;
            config.mAdListener  = mAdListener;
            config.mFreeOp      = mFreeOp;
            config.mCustomSchema = mCustomSchema;
            return config;
        }
    }
}
