/*
 * Receives PlaybackListener callbacks from the attached device function and turns them into writes
 * on its DLNAController's package-private fields and into calls on the player and the host
 * callback. It keeps no state beyond the controller reference, so every effect lands on that one
 * controller. onPlayed marks the session ready and playing and, when the host reports a local
 * position above 0, seeks the renderer there; onStop takes the controller's stop path.
 */
package com.rallerel.player.touping.dataview;

import com.rallerel.imgo.log.MLog;
import com.rallerel.player.events.PlayerEvent;
import com.rallerel.player.touping.control.PlaybackListener;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DLNAObserver implements PlaybackListener {
	private static JoinPoint.StaticPart onPlayedPart = null;
	final DLNAController controller;

	static {
		initStaticParts();
	}

	private static void initStaticParts() {
		Factory factory = new Factory("DLNAController.java", DLNAObserver.class);
		onPlayedPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onPlayed", "com.rallerel.player.touping.dataview.DLNAController$1", "", "",
				"", "void"), 139);
	}

	DLNAObserver(DLNAController controller) {
		this.controller = controller;
	}

	@Override
	public void onProgress(int pos) {
		// The first progress after a seek clears seeking and copies pos into seekPosition; e.g.
		// seekPosition 30000 and progress 29500 give seeking false and getPosition 29500.
		if (controller.seeking) {
			controller.seeking = false;
			controller.seekPosition = pos;
		}
		controller.position = pos;
	}

	@Override
	public void onSeek(int vol) {
		// The value is stored as the controller's volume and forwarded through updateDlnaVolume;
		// player must be non-null.
		controller.volume = vol;
        if (controller.player.getPlayerController() != null) {
            controller.player.getPlayerController().updateDlnaVolume(vol);
        }
	}

	@Override
	public void onVolume(int maxVolume) {
		// Stored as maxVolume and also posted to the player as a dlna_max_volume event.
		controller.maxVolume = maxVolume;
        controller.player.updateVideoInfo(new PlayerEvent("dlna_max_volume", maxVolume), "control");
	}

	@Override
	public void onDuration(int duration) {
		controller.duration = duration;
	}

	@Override
	public void onStart() {
		if (controller.callback != null) {
			controller.callback.onPlayRequested();
		}
	}

	static final void onPlayedBody(DLNAObserver observer, JoinPoint joinPoint) {
		observer.controller.ready = true;
		observer.controller.playing = true;
		if (observer.controller.player.getPlayerController() != null) {
			observer.controller.player.getPlayerController().updateDlnaState(observer.controller.enabled,
					observer.controller.playing, observer.controller.ready);
		}

		// Stays 0 without a callback, so no seek is sent; e.g. a host at 45000 sends
		// notifyDLNASeek(45000), a host at 0 sends none.
		int getCurrentPos = 0;
		if (observer.controller.callback != null) {
			getCurrentPos = observer.controller.callback.getCurrentPosition();
		}

		MLog.i("10", "DLNAController", "DLNAObserver onPlayed getCurrentPosition:" + getCurrentPos);
		if (getCurrentPos > 0) {
			observer.controller.notifyDLNASeek(getCurrentPos);
		}
	}

	@Override
	@WithTryCatchRuntime
	public void onPlayed() {
		try {
			JoinPoint joinPoint = Factory.makeJP(onPlayedPart, this, this);
			LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
			Object[] args = {this, joinPoint};
			aspect.excuteWithTryCatch(new OnPlayedClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	@Override
	public void onStop() {
		// Takes the full stop path, including onStopRequested when the session was active.
		controller.stopDLNA();
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
