/*
 * Sends page-view audit logs through a VipBehaviorLogger obtained once at construction. Each
 * method builds the screen size as "width*height", such as "1080*2340". It then places its
 * arguments in different slots with event name touchpv, reachpv or dialogpv.
 */
package app.report7;

import app.audit.VipBehaviorLogger;
import app.core.AppContext;
import app.util7.ScreenUtil;

public class PageViewReporter {

    public VipBehaviorLogger reporter;

    public PageViewReporter(){
        initReporter();
    }

    public final void initReporter(){
        reporter = VipBehaviorLogger.obtain(AppContext.getContext());
    }

    public void reportTouchPv(String cpn , int type , String pgin , String fname){
        String pgsz =  ScreenUtil.getScreenWidth(AppContext.getContext()) + "*" + ScreenUtil.getScreenHeight(AppContext.getContext());
        reporter.sendAuditLog(pgsz, cpn , type , pgin , "" , fname , "touchpv" , "");
    }

    public void reportReachPv(String cpn , int type , String fname){
        String pgsz =  ScreenUtil.getScreenWidth(AppContext.getContext()) + "*" + ScreenUtil.getScreenHeight(AppContext.getContext());
        reporter.sendAuditLog(pgsz, cpn , type , "" , "" , "" , "reachpv" , fname);
    }

    public void reportDialogPv(String cpn , int type , String fname , String dialogName){
        String pgsz =  ScreenUtil.getScreenWidth(AppContext.getContext()) + "*" + ScreenUtil.getScreenHeight(AppContext.getContext());
        // Here fname takes the slot that touchpv uses for pgin, and dialogName follows it.
        reporter.sendAuditLog(pgsz, cpn , type ,fname , dialogName , "" , "dialogpv" , "");
    }
}
