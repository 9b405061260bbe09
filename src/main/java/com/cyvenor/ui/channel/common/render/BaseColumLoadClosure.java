/*
 * Lets around advice proceed with BaseColumRender.loadColumn. run casts state slots 0 to 4 back to
 * the render, HTTP parameters, view holder, module data bean and join point, and returns null.
 */
package com.cyvenor.ui.channel.common.render;

import com.rallerel.imgo.widget.ViewHolder;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.task.http.HttpParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseColumLoadClosure extends AroundClosure {
    public BaseColumLoadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BaseColumRender.loadColumn((BaseColumRender) state[0], (HttpParams) state[1], (ViewHolder) state[2], (ChannelIndexEntity.DataBean.ModuleDataBean) state[3], (JoinPoint) state[4]);
        return null;
    }
}
