/*
 * Chooses the upload address for event reports. Type TYPE_MGLIVE always uses the main address. Any
 * other type uses the abroad address only when the app's package name equals the fixed value;
 * otherwise it uses the main address. The isAbroad argument is not consulted.
 */
package com.cyvenor.live.tools.statistics;

import android.content.Context;

class ArtReport extends AbstractReport {
    private static final String ACTION = "http://log-event.example/dispatcher.do";
    private static final String ABROAD_ACTION = "https://log-abroad.example/dispatcher.do";
    private static final String MGTV_INTER_PACKAGE_NAME = "com.rallerel.imgo.activity.inter";

    private Context context;


    public ArtReport(int type, Context context) {
        super(type);
        this.context=context;
    }

    @Override
    public String getAction(int type, boolean isAbroad) {
        if(type == TYPE_MGLIVE) {
            return ACTION;
        } else {
            //海外版包名使用海外的日志地址
            if(context.getPackageName().equals(MGTV_INTER_PACKAGE_NAME)){
                return ABROAD_ACTION;
            }else{
                return ACTION;
            }
        }
    }
}
