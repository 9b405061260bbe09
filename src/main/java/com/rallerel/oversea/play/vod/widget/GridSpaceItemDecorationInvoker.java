/*
 * Wraps a GridSpaceItemDecoration offset call in an AspectJ around closure. run casts the state
 * array captured at construction, position by position, into GridSpaceItemDecoration.applyOffsets
 * and returns null.
 */
package com.rallerel.oversea.play.vod.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GridSpaceItemDecorationInvoker extends AroundClosure{
    public GridSpaceItemDecorationInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        GridSpaceItemDecoration.applyOffsets((GridSpaceItemDecoration) state[0], (Rect) state[1], (View) state[2], (RecyclerView) state[3], (RecyclerView.State) state[4], (JoinPoint) state[5]);
        return null;
    }
}
