/*
 * Passes a captured call to AudioMessageLayer.showAudioListDialogBody_aroundBody; state holds the
 * target, a FeedItem, an int-convertible value and then the JoinPoint, so the value sits at index
 * 2, after the item.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import aop.JoinPointInvoker;

// Closure that runs the original method body with the captured arguments.
public class AudioMessageLayerWithFeedItemAndValue extends JoinPointInvoker {
    public AudioMessageLayerWithFeedItemAndValue(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The order differs from the value-first closures; if state[1] and state[2] were swapped,
        // the FeedItem cast would throw ClassCastException on the number.
        AudioMessageLayer.showAudioListDialogBody_aroundBody((AudioMessageLayer) state[0],
                (RalnotixFeedItem.FeedItem) state[1], ArgConverter.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
