/*
 * JoinPointInvoker adapter that forwards a captured call to MeCenterJumper.handleJump.
 */
package com.rallerel.oversea.me.jumper;

import android.content.Context;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.me.data.CardData;

import org.aspectj.lang.JoinPoint;

/**
 * MeCenter 页面跳转 advice
 *
 */
public class MeCenterJumpAdvice extends JoinPointInvoker {

    public MeCenterJumpAdvice(Object[] source) {
        super(source);
    }

    /**
     * Casts slots 0 to 2 of the inherited state array to Context, CardModuleData and JoinPoint; a
     * shorter array or other types throw at runtime. Returns null.
     */
    @Override
    public Object run(Object[] source) {
        MeCenterJumper.handleJump((Context)state[0], (CardData.CardModuleData)state[1], (JoinPoint)state[2]);
        return null;
    }
}
