/*
 * Around-advice closure for CommentListFragment$12.errorBody. State slot 0 is the callback object
 * and 1 the comment data. Slots 2 and 3 are boxed ints unboxed with Conversions.intValue. Slot 4
 * is a string, 5 the throwable and 6 the join point. run returns null.
 */
package com.cyvenor.ui.player.detail.comment;

import com.rallerel.player.bean.CommentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Title: CommentListFragment12ErrorClosure
 */


public class CommentListFragment12ErrorClosure extends AroundClosure {
    public CommentListFragment12ErrorClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        CommentListFragment$12.errorBody(((CommentListFragment$12) this.state[0]), ((CommentEntity.Data) this.state[1]), Conversions.intValue(this.state[2]), Conversions.intValue(this.state[3]), ((String) this.state[4]), ((Throwable) this.state[5]), ((JoinPoint) this.state[6]));
        return null;      
    }
}
