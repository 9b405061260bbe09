/*
 * Declares callbacks that receive video info, optionally with comments and an autoplay flag, and
 * share info.
 */
package com.cyvenor.noah.compc_play.ui;

import com.cyvenor.noah.datalib.CommentModule;
import com.cyvenor.noah.datalib.ShareInfo;
import com.cyvenor.noah.datalib.media.VideoInfo;

public interface VideoInfoListener {
  void onVideoWithComments(VideoInfo video, boolean autoPlay, CommentModule commentModule);
  void onVideoInfo(VideoInfo video);
  void onShareInfo(ShareInfo info);
}
