/*
 * Reports transport-stream segment skips and segment-source events to VodReportManager.
 */
package com.rallerel.oversea.play.player.layer;

import com.rallerel.oversea.play.report.VodReportManager;

import app.util.NumberUtil;
import app.player.controller.PlayerEvents;

public class PlayerLayer$TsSkipListener implements PlayerEvents.TsSkipListener {
      public final PlayerLayer playerLayer;

      public PlayerLayer$TsSkipListener(PlayerLayer layer) {
		   this.playerLayer = layer;
      }

      @Override
      public void onTsSkip(String tsName, int duration, int skipCount) {
    	  String vid;
    	  // With a P2P handler, the segment name is resolved using the numeric video id and the
    	  // current definition, with -1 passed as the parse fallback. Otherwise the raw segment
    	  // name is reported.
    	  if(playerLayer.mPlayStartInfo.mPlayP2pHandler != null) {
    		  vid = playerLayer.mPlayStartInfo.mPlayP2pHandler.resolveTsName(tsName, NumberUtil.parseInt(playerLayer.mPlayStartInfo.mVideoId, -1), playerLayer.mPlayStartInfo.getCurrentDefinition());
    	  } else {
    		  vid = tsName;
    	  }
    	  VodReportManager.getInstance().onVideoTsSkip(vid, duration, skipCount);
         
      }

      @Override
      public void onTsSourceEvent(int state, String tsName, String addinfo) {
    	  // Source events are reported as warnings, with state used as the warning code.
    	  VodReportManager.getInstance().onVideoWarning(state, tsName, addinfo);
      }
  }
