package com.rallerel.oversea.play.vod.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallerel.oversea.play.report.entity.PlayerInfoEntity;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.pv.lob.VodPvLob;

import app.vod.VodPlayerState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The VOD page's report manager: its page view and the stages of its VV funnel. */
@RunWith(RobolectricTestRunner.class)
public class VodReportManagerTest {

    @Before
    public void openPageState() {
        // The VOD page sets up its state store when it is created; the manager reads it.
        VodPlayerState.initMoonbox();
    }

    @After
    public void release() {
        VodReportManager.getInstance().release();
    }

    @Test
    public void pageViewCarriesTheVideoIds() {
        PlayerInfoEntity.VideoInfo info = new PlayerInfoEntity.VideoInfo();
        info.videoId = "1001";
        info.fstlvlId = "2";
        info.clipId = "300";
        info.plId = "400";
        info.seriesId = "500";
        info.playPriority = "playlist";

        VodReportManager.getInstance().sendPvData(info, "fpa", "3");

        assertEquals("v_play", ReportManager.getInstance().getCntp());
        assertTrue(ReportManager.getInstance().getCurrentLob() instanceof VodPvLob);
        VodPvLob lob = (VodPvLob) ReportManager.getInstance().getCurrentLob();
        assertEquals("1001", lob.cpid);
        assertEquals("2", lob.cid);
        assertEquals("300", lob.plid);
        assertEquals("400", lob.bdid);
        assertEquals("500", lob.bsid);
        assertEquals("3", lob.datano);
        assertEquals("0", lob.isfull);
        assertEquals(VodReportCommonHelper.getPlayTypeCode("playlist"), lob.pt);
    }

    @Test
    public void vvStagesMoveOnceAndStopAtAnError() {
        VodReportManager manager = VodReportManager.getInstance();
        manager.vvStage = 1;
        manager.reportOnlinePre();
        assertEquals(2, manager.vvStage);

        manager.vvStage = 3;
        manager.renderStartReport();
        assertEquals(0, manager.vvStage);

        manager.vvStage = 3;
        manager.errorReport();
        assertEquals(-1, manager.vvStage);
        manager.renderStartReport();
        assertEquals(-1, manager.vvStage);
    }
}
