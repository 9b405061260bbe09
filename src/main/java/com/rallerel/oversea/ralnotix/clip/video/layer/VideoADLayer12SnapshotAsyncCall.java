/*
 * Replays the snapshotAsyncBody method of VideoADLayer$12 from a five-slot array: the instance,
 * two int values, a BitmapCallback and the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.clip.video.layer;

import ads.loader.BitmapCallback;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

// Runs the original snapshotAsync body of the ad listener for the woven advice.
public class VideoADLayer12SnapshotAsyncCall extends JoinPointInvoker {

    public VideoADLayer12SnapshotAsyncCall(Object[] value) {
        super(value);
    }

    @Override
    public Object run(Object[] values) {
        // Slots 1 and 2 pass through ArgConverter.toInt before the call, in that order.
        VideoADLayer$12.snapshotAsyncBody((VideoADLayer$12) this.state[0], ArgConverter.toInt(this.state[1]), ArgConverter.toInt(this.state[2]), (BitmapCallback) this.state[3], (JoinPoint) this.state[4]);

        return null;
    }
}
