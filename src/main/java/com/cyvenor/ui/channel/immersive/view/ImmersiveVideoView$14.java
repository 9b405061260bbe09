/*
 * Click handler that opens the playback page for the video shown here, passing its video, playlist
 * and clip ids plus two fixed values. It then reports the click through the enclosing view.
 */
package com.cyvenor.ui.channel.immersive.view;

import android.view.View;

import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class ImmersiveVideoView$14 implements View.OnClickListener {

    final ImmersiveVideoView view;

    ImmersiveVideoView$14(ImmersiveVideoView view) {
        this.view = view;
    }

    @Override @WithTryCatchRuntime
    public void onClick(View v) {
        // 跳转至播放页
        new RouterBuilder()
                .withPath("/mgtv/VodPlayerPageActivity")
                .withString("videoid", this.view.currentVideoId)
                .withString("plid", this.view.playlistId)
                .withString("clipid", this.view.currentClipId)
                .withLong("comment_id", (long) -1)
                .withString("report_fpn", "1101")
                .build()
                .navigateFrom(this.view.context);

        // The report runs after navigation, so if building or navigating throws, this line is not
        // reached.
        this.view.reportClick();
    }
}
