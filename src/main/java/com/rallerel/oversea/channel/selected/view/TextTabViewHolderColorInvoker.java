/*
 * Closure built by TextTabViewHolder.refreshViewColor; it unpacks seven state entries in the order
 * that method packs them, unboxing the three booleans and the int through ArgConverter, and runs
 * applyRefreshColor.
 */
package com.rallerel.oversea.channel.selected.view;

import android.content.res.ColorStateList;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

public class TextTabViewHolderColorInvoker extends JoinPointInvoker
{
    public TextTabViewHolderColorInvoker(Object[] argsObject) {
        super(argsObject);
    }

    @Override
    public Object run(Object[] argsObject) {
        TextTabViewHolder.applyRefreshColor((TextTabViewHolder)this.state[0], ArgConverter.booleanValue(this.state[1]), (ColorStateList) this.state[2], ArgConverter.intValue(this.state[3]), ArgConverter.booleanValue(this.state[4]), ArgConverter.booleanValue(this.state[5]), (JoinPoint)this.state[6]);
        return null;
    }
}
