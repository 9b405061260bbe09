/*
 * Runnable that resumes playback in the activity of its enclosing ImmersivePlayActivity$7
 * instance, choosing between an index-based lookup and the normal find-video path.
 */
package com.rallerel.oversea.immersive;

public class ImmersivePlayActivity$7$ResumePlayTask implements Runnable {

    public final ImmersivePlayActivity$7 outer;

    public ImmersivePlayActivity$7$ResumePlayTask(ImmersivePlayActivity$7 this0) {
        outer = this0;
    }

    @Override
    public void run() {
        if (ImmersivePlayActivity.callIsNeedScroll(outer.activity)){
            ImmersivePlayActivity.callFindVideoByIndex(outer.activity);
            // Clearing the flag makes the next run take the findVideoToPlay branch.
            ImmersivePlayActivity.setIsNeedScroll(outer.activity, false);
        }else {
            ImmersivePlayActivity.callFindVideoToPlay(outer.activity);
        }
    }
}
