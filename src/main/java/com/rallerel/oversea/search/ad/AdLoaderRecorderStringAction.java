package com.rallerel.oversea.search.ad;

import org.aspectj.lang.JoinPoint;

import aspectruntime.AroundClosure;

/**
 * Around closure that runs the woven body of AdLoaderRecorder with two strings.
 */
public class AdLoaderRecorderStringAction extends AroundClosure {

    public AdLoaderRecorderStringAction(Object[] state) {
        // State order is recorder, first string, second string, join point.
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Both strings pass through as they are, null included.
        AdLoaderRecorder.recordAdvice((AdLoaderRecorder) state[0], (String)state[1], (String)state[2], (JoinPoint) state[3]);
        return null;
    }
}
