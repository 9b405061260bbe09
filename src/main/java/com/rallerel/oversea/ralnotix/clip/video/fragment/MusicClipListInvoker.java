/*
 * Calls MusicClipFragment.scrollToMusicIndex with the fragment, a raw List in slot 1 and the
 * JoinPoint in slot 2. The list's element types are not checked here.
 */
package com.rallerel.oversea.ralnotix.clip.video.fragment;

import aop.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class MusicClipListInvoker extends JoinPointInvoker {

    public MusicClipListInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) throws Throwable {
        MusicClipFragment.scrollToMusicIndex((MusicClipFragment) this.args[0], (List) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
