/*
 * Calls SubtitleSettingView.applyData with the view, a RalnotixPlayerSubtitleListEntity and the
 * JoinPoint from slots 0, 1 and 2.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.entity.RalnotixPlayerSubtitleListEntity;

import org.aspectj.lang.JoinPoint;

public class SubtitleSettingViewApplyDataCall extends JoinPointInvoker {
    public SubtitleSettingViewApplyDataCall(Object[] args) { super(args); }

    @Override
    public Object invoke(Object[] args) {
        // A null entity passes the cast; a wrongly typed one throws ClassCastException.
        SubtitleSettingView.applyData((SubtitleSettingView)this.args[0], (RalnotixPlayerSubtitleListEntity)this.args[1], (JoinPoint)this.args[2]);
        return null;
    }
}
