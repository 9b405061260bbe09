/*
 * Around closure that runs ChooseItemAdapter.dispatchSetUI for one bound row, using the stored
 * view holder, position, feed item and payload list, then returns null.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import aspectinternal.AroundClosure;
import aspectinternal.Conversions;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class ChooseItemKCall extends AroundClosure {
    public ChooseItemKCall(Object[] __args) {
        super(__args);
    }

    @Override
    public Object run(Object[] __args) throws Throwable {
        Object[] __params = this.state;
        ChooseItemAdapter.dispatchSetUI((ChooseItemAdapter) __params[0], (com.rallerel.imgo.widget.CommonViewHolder) __params[1], Conversions.intValue(__params[2]), (RalnotixFeedItem.FeedItem) __params[3], (List) __params[4], (JoinPoint) __params[5]);
        return null;
    }
}
