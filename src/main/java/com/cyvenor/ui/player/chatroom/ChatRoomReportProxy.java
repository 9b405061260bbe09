/*
 * Reports playback in the chat room. The constructor tags the report data with the chat room type.
 * onResume sends a page view unless the static flag suppresses it, and sends a source report once
 * whenever CommonData2.needReport is set.
 */
package com.cyvenor.ui.player.chatroom;

import com.rallerel.mpdt.data.CommonData2;
import com.rallerel.player.report.proxy.VodReportProxy;
import com.rallerel.player.widget.ImgoPlayer;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.BasePvLob;

public class ChatRoomReportProxy extends VodReportProxy {
    public static final String CHAT_ROOM_TYPE = "15";

    public ChatRoomReportProxy(ImgoPlayer imgoPlayer) {
        super(imgoPlayer);
        reportData.setType(CHAT_ROOM_TYPE);
    }

    // 为 true 时跳过下一次 onResume 的 PV 上报
    public static boolean pvReported;

    @Override
    public void onResume() {
        reportHelper.onResume();
       // pvReported is static and is cleared right after this check, so setting it suppresses
       // exactly one page view across all instances.
       if(!pvReported) {
            setPvCode("2001");
            BasePvLob pvLob = new BasePvLob();
            ReportManager.getInstance().reportPv("v_room", pvLob);
       }
        pvReported = false;
        if(CommonData2.needReport){
            reportSource("15","",CommonData2.reportFrom);
            CommonData2.needReport= false;
        }

    }
}
