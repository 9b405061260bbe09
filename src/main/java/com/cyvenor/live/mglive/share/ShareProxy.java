/*
 * Forwards every share operation to an IShare implementation whose class comes from DataRouter, so
 * each method does nothing when no implementation is registered or it cannot be instantiated.
 */
package com.cyvenor.live.mglive.share;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.cyvenor.live.tools.data.ShareConfigData;
import com.cyvenor.live.tools.router.DataRouter;
import com.cyvenor.live.tools.toolkit.logger.Logger;

import java.util.HashMap;

public class ShareProxy implements IShare{

    /**
     * Stays null when no class is registered or newInstance fails; every method checks it before
     * delegating.
     */
    private IShare mShare;

    public ShareProxy(Context context){
        // Must run before init so that init reaches the created instance.
        createShare();

        init(context);
    }

    private void createShare(){
        Class<?> impClass = DataRouter.getShareImp();
        if(impClass == null){
            return;
        }
        try{
            // The class needs an accessible no-argument constructor, and a class that does not
            // implement IShare fails the cast into the catch.
            mShare = (IShare) impClass.newInstance();
        }catch (Exception e){
            // A failure is only logged at debug level, and the proxy then acts as a no-op.
            Logger.d("" + e.getMessage());
        }
    }
    @Override
    public void init(Context context) {
        if(mShare != null){
            mShare.init(context);
        }
    }

    @Override
    public void share(HashMap<String, ShareConfigData> shareConfig) {
        if(mShare != null){
            mShare.share(shareConfig);
        }
    }

    @Override
    public void destory() {
        if(mShare != null){
            mShare.destory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        if(mShare != null){
            mShare.onConfigurationChanged(config);
        }
    }

    @Override
    public void onResult(int requestCode, HashMap<String, Object> result) {
        if(mShare != null){
            mShare.onResult(requestCode, result);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(mShare != null){
            mShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void toShare(int sharePlatform, String title, String content, String webUrl, String imgUrl) {
        if(mShare != null){
            mShare.toShare(sharePlatform, title, content, webUrl, imgUrl);
        }
    }
}
