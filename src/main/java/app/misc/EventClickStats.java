/*
 * Sends click events through ClickEventReporter2, tagging each one with this instance's cpid;
 * action codes are turned into strings and sent with optional text.
 */
package app.misc;

import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;

import app.core.AppContext;

public class EventClickStats {
    public static String pageTag;
    public static String moduleTag;
    public static String typeTag;
    public String cpid, pageRef;

    public String getPageRef() {
        return pageRef;
    }

    public String getCpid() {
        return cpid;
    }


    public void sendClick(int action) {
        // Sends the click with empty text instead of null.
        sendEvent(String.valueOf(action), "");
    }


    public void sendClickWithText(int action, String text) {
        sendEvent(String.valueOf(action), text);
    }

    public final void sendEvent(String action, String text) {
        // The event category is always "pfc"; pageRef is stored on the instance but is not
        // attached to the event, only cpid is.
        EventClickData data = new EventClickData("pfc", action, text);
        // cpid stays null if setCpid was never called, and it is passed through as is.
        data.setCpid(cpid);
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(data);
    }

    public void setPageRef(String pageRef) {
        this.pageRef = pageRef;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }
}
