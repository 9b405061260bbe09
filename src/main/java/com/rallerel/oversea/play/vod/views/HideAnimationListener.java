/*
 * Adapts AnimUtils.AnimCallback to ExecuteNotifyView's FinishCallback: it calls the callback when
 * the animation ends and does nothing when no callback was given.
 */
package com.rallerel.oversea.play.vod.views;

import app.util7.AnimUtils;

class HideAnimationListener extends AnimUtils.AnimCallback
{
    private final ExecuteNotifyView view;
    private final ExecuteNotifyView.FinishCallback callback;

    public HideAnimationListener(ExecuteNotifyView view, ExecuteNotifyView.FinishCallback callback)
    {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void animationEnd()
    {
        if (null != callback)
        {
            callback.onFinish();
        }
    }
}
