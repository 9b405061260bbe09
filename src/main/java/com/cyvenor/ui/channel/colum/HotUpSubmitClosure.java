/*
 * Around closure whose run unpacks a HotUpActivity, HttpParams, a ViewHolder, a
 * ColumHotUpEntity.Data and the JoinPoint from its five state slots and passes them to
 * HotUpActivity.handleHotUpSubmit.
 */
package com.cyvenor.ui.channel.colum;

import com.rallerel.imgo.widget.ViewHolder;
import com.cyvenor.net.entity.ColumHotUpEntity;
import com.cyvenor.task.http.HttpParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HotUpSubmitClosure extends AroundClosure {
    public HotUpSubmitClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // It uses the same slot layout as the request closure; a mismatch surfaces as a
        // ClassCastException on the first wrong cast.
        HotUpActivity hotUpActivity = (HotUpActivity) this.state[0];
        HttpParams httpParams = (HttpParams) this.state[1];
        ViewHolder viewHolder = (ViewHolder) this.state[2];
        HotUpActivity.handleHotUpSubmit(hotUpActivity, httpParams, viewHolder, (ColumHotUpEntity.Data) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
