/*
 * Connects vertical paging of the player container to playback in a VideoPlayFragment. Two queries
 * read fragment state to say whether a next or a previous video exists. On a swipe the listener
 * marks the container as loading, hides the control layer, asks for the next or previous video by
 * message, and drops the scroll tip. The fragment clears the loading mark when a new NEXT_VIDEO
 * value arrives.
 */
package com.rallerel.oversea.play.velvivex.videoplay.play;

import com.rallerel.oversea.play.databinding.FragmentMgVideoPlayBinding;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;
import com.rallerel.oversea.play.velvivex.module.widget.NBVerticalPageView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;

import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys;

class VerticalPageChangeListener implements NBVerticalPageView.PageChangeListener {
    public final VideoPlayFragment fragment;

    @Override
    @WithTryCatchRuntime
    public boolean hasNextVideo() {
        // The fragment's NEXT_VIDEO observer sets nextVideoReady to true for a non-null item and
        // to false for null.
        return this.fragment.nextVideoReady;
    }

    @Override
    @WithTryCatchRuntime
    public boolean hasPreVideo() {
        // A previous video needs both a last video and a current module in the shared view model.
        // A missing view model, or either value being null, gives false.
        if (null == VideoPlayFragment.getInfoShareViewModel(this.fragment)) {
            return false;
        }

        PlayInfoData.Template.Module.Medias.MediaItem lastVideo = VideoPlayFragment.getInfoShareViewModel(this.fragment).getLastVideo();
        PlayInfoData.Template.Module currentModule = VideoPlayFragment.getInfoShareViewModel(this.fragment).getCurrentModule();

        if (null == lastVideo || null == currentModule) {
            return false;
        }
        return true;
    }

    @Override
    @WithTryCatchRuntime
    public void onPageChange(int direction) {
        // Direction 1 posts MSG_PLAY_NEXT and -1 posts MSG_PLAY_PRE; any other value does nothing.
        // Both cases first set the container's loading flag and hide the controls, then hide the
        // scroll tip.
        switch (direction) {
            case 1: {
                // The three binding accessors all return the same fragment binding, so this checks
                // that the binding and its container are non-null before setting the flag.
                if (VideoPlayFragment.getBindingForLoadingCheck(this.fragment) != null && ((FragmentMgVideoPlayBinding) VideoPlayFragment.getBindingForLoadingFlag(this.fragment)).flContainer != null)
                    ((FragmentMgVideoPlayBinding) VideoPlayFragment.getBindingForLoadingFlagSet(this.fragment)).flContainer.setLoadingVideoData(true);
                VideoPlayFragment.getMessageCenter(this.fragment).post(BeaconBuilder.create(PlayerMessageKeys.class, "MSG_HIDE_CONTROL")
                        .setTarget("type_layer_control")
                        .build());
                VideoPlayFragment.getMessageCenter(this.fragment).post(BeaconBuilder.create(PlayerMessageKeys.class, "MSG_PLAY_NEXT").build());
                this.fragment.hideScreenScrollTips();
            }
            break;
            case -1: {
                if (VideoPlayFragment.getBindingForLoadingCheck(this.fragment) != null &&
                        ((FragmentMgVideoPlayBinding) VideoPlayFragment.getBindingForLoadingFlag(this.fragment)).flContainer != null)
                    ((FragmentMgVideoPlayBinding) VideoPlayFragment.getBindingForLoadingFlagSet(this.fragment)).flContainer.setLoadingVideoData(true);
                VideoPlayFragment.getMessageCenter(this.fragment).post(BeaconBuilder.create(PlayerMessageKeys.class, "MSG_HIDE_CONTROL")
                        .setTarget("type_layer_control")
                        .build());
                VideoPlayFragment.getMessageCenter(this.fragment).post(BeaconBuilder.create(PlayerMessageKeys.class, "MSG_PLAY_PRE").build());
                this.fragment.hideScreenScrollTips();
            }
            break;
        }
    }


    public VerticalPageChangeListener(VideoPlayFragment videoPlayFragment) {
        this.fragment = videoPlayFragment;
    }
}
