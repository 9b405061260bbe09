/*
 * Sends page-view events as HTTP GET requests through HttpTaskManager, building the query from the
 * params and choosing the endpoint by report type and the host app's package name.
 */
package com.cyvenor.live.tools.statistics;

import android.content.Context;

import com.cyvenor.live.tools.network.HttpTaskManager;
import com.cyvenor.live.tools.statistics.core.IParams;

 public class PVSReport extends AbstractReport
 {
     private static final String ACTION = "http://aphone.v0.stats.example/pv.php";
     private static final String ACTION_ABROAD = "https://hd-aphone-v0.log.stats.example/pv.php";
     private static final String MGLIVE_ACTION = "http://liveiphone.v0.stats.example/pv.php";
     private static final String MGTV_INTER_PACKAGE_NAME = "com.rallerel.imgo.activity.inter";

	    private Context context;
     public PVSReport (int type, Context context)
     {
         super(type);
        this.context = context ; 
     }

	@Override
	public void report (IParams params)
	{
        // Type 1 returns before any request is made, so no page view is sent for it.
        if (mType == 1)// 直播不上报PV
            return;
        HttpTaskManager.get(getAction(mType,((AbstractParams) params).isAbroad()), params.makeParams(), null, mCallback, null, null);
	}

	@Override
    public String getAction(int type,boolean isAbroad){
        if (type == 1){
            return MGLIVE_ACTION;
        }else{
            // The package name alone selects the secondary endpoint; every other package uses the
            // default one.
            if (this.context.getPackageName().equals(MGTV_INTER_PACKAGE_NAME)){
                return ACTION_ABROAD;
            }else{
                return ACTION;
            }
        }

    }
 }
