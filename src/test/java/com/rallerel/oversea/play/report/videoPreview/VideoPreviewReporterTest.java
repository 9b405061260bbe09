package com.rallerel.oversea.play.report.videoPreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.rallerel.mpdt.statistics.cdn.FenvaRaReport;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;

import app.report7.FenvaRaReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The immersive page's preview reporter: resuming opens the quality report of the stream. */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewReporterTest {

    @Test
    public void resumeOpensOneQualityReportForTheStream() {
        VideoPreviewReporter reporter = new VideoPreviewReporter("22", new VideoPreviewReporter.ReportConfig2(false, false, false));
        reporter.reportHelper = new FenvaRaReporter();
        reporter.cdnReportHelper = new VodCDNReportHelper();
        reporter.playMode = 5;
        PlayStartInfo info = new PlayStartInfo();
        info.mUrlEntity = new PlayerUrlEntity();
        info.mUrlEntity.info = "http://127.0.0.1/v.m3u8";
        info.mCurrentRouterInfo = new PlayAuthRouterEntity();
        info.mCurrentRouterInfo.definition = 2;
        reporter.setPlayStartInfo(info);

        reporter.onResume();
        FenvaRaReport report = reporter.reportHelper.report;
        assertEquals("http://127.0.0.1/v.m3u8", report.url);
        assertEquals(5, report.fileType);
        assertEquals(2, report.definition);
        // Without a player the position is empty and the play type is 4.
        assertEquals("", report.position);
        assertEquals("4", report.streamType);

        reporter.onResume();
        assertSame(report, reporter.reportHelper.report);
    }
}
