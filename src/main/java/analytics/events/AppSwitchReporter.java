/*
 * Reports foreground and background switches. Going to the background sends "event_exit", and
 * returning to the foreground sends "event_st", optionally with a lob map. Each method builds its
 * bean from the context and sends the bean's parameters as a custom event through the shared
 * PlayerStatisticReporter. Every exception is caught and dropped, so a reporting failure never
 * reaches the caller.
 */
package analytics.events;

import android.content.Context;

import com.cyvenor.data.aphone.core.bean.AppExitAndSwitchBean;
import com.cyvenor.data.aphone.core.bean.AppStartAndSwitchBean;

import java.util.HashMap;

import app.paramcheck.BigDataLog;
import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

public class AppSwitchReporter {


    public void reportAppExit(Context context) {
        String log = "###############  AppStartAndSwitchEvent  BackToAfter 前台切后台上报退出事件";
        BigDataLog.error("big_data_sdk", log);
    //创建上报类型的bean
        AppExitAndSwitchBean bean = new AppExitAndSwitchBean(context);
    // 统计
    try{    
        String sptime=bean.sptime;
        // The log line already parses sptime, so a null or non-numeric value throws here, and the
        // catch blocks drop the exit event before the check below. Only values above 1 are sent:
        // "1" is skipped and "2" is reported.
        BigDataLog.info("mgbd_sdk", "############### BackToAfter  sptime: " + Long.parseLong(sptime));
        //sptime大于1时才上报app退出事件
        if(Long.parseLong(sptime)>1){
            PlayerStatisticReporter.getInstance().reportCustomEvent("event_exit",bean.getAppExitAndSwitchParams(),null);
        }
    }catch (UnsupportedOperationException e) {

    } catch (IndexOutOfBoundsException e) {

    } catch (NullPointerException e) {

    } catch (ClassCastException e) {

    } catch (IllegalArgumentException e) {

    } catch (Exception e) {

    }

    }

    public void reportAppStart(Context context){
        String log = "###############  AppStartAndSwitchEvent  BackToFore 后台切前台上报启动事件";
        BigDataLog.error("big_data_sdk", log);

        try{
            // The second constructor argument is "0" here and "1" in reportAppStartWithLob. Apart
            // from the lob map, that is the only difference between the two start events.
            AppStartAndSwitchBean bean = new AppStartAndSwitchBean(context,"0");

        PlayerStatisticReporter.getInstance().reportCustomEvent("event_st",bean.getAppStartAndSwitchParams(),null);
        }catch (UnsupportedOperationException e) {

    } catch (IndexOutOfBoundsException e) {

    } catch (NullPointerException e) {

    } catch (ClassCastException e) {

    } catch (IllegalArgumentException e) {

    } catch (Exception e) {

    }
    }

    public void reportAppStartWithLob(Context context,HashMap<String, String> lobMap) {
        try{
            AppStartAndSwitchBean bean = new AppStartAndSwitchBean(context,"1");
            bean.setLob(lobMap);

            PlayerStatisticReporter.getInstance().reportCustomEvent("event_st",bean.getAppStartAndSwitchParams(),null);
        }catch (UnsupportedOperationException e) {

    } catch (IndexOutOfBoundsException e) {

    } catch (NullPointerException e) {

    } catch (ClassCastException e) {

    } catch (IllegalArgumentException e) {

    } catch (Exception e) {

    }
    }
}
