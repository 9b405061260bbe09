/*
 * Around closure whose run unpacks a HotUpActivity, HttpParams, a ViewHolder, a
 * ColumHotUpEntity.Data and the JoinPoint from its five state slots and passes them to
 * HotUpActivity.handleHotUpRequest.
 */
package com.cyvenor.ui.channel.colum;

import com.rallerel.imgo.widget.ViewHolder;
import com.cyvenor.net.entity.ColumHotUpEntity;
import com.cyvenor.task.http.HttpParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HotUpRequestClosure extends AroundClosure {
    public HotUpRequestClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // The locals only name the casts; the slot order still has to match how the state array
        // was packed, or a ClassCastException is thrown here.
        HotUpActivity hotUpActivity = (HotUpActivity) this.state[0];
        HttpParams httpParams = (HttpParams) this.state[1];
        ViewHolder viewHolder = (ViewHolder) this.state[2];
        HotUpActivity.handleHotUpRequest(hotUpActivity, httpParams, viewHolder, (ColumHotUpEntity.Data) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
