/*
 * Lets the try-catch aspect run AudioLiveHostPresenter.doReportComment from four slots in order:
 * presenter, the reported comment, the chosen ComplaintChoosenEntity.Data.Choosen option and the
 * join point; a different order throws ClassCastException.
 */
package com.cyvenor.ui.audioroom.detail.mvp;

import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.bean.ComplaintChoosenEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HostPresenterComplaintClosure extends AroundClosure {
    public HostPresenterComplaintClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        com.cyvenor.ui.audioroom.detail.mvp.AudioLiveHostPresenter.doReportComment((com.cyvenor.ui.audioroom.detail.mvp.AudioLiveHostPresenter) state[0], (CommentEntity.Data.Comment) state[1], (ComplaintChoosenEntity.Data.Choosen) state[2], (JoinPoint) state[3]);
        return null;
    }
}
