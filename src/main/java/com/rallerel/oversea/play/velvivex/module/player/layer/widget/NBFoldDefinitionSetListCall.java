/*
 * Replays setListAroundBody on a NBFoldDefinitionDialog. It passes the selected value, the
 * VideoSourcesItem list and the DefinitionCallback from state slots 1 to 3, plus the JoinPoint
 * from slot 4.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import java.util.List;

import app.model2.VideoSourcesItem;

import org.aspectj.lang.JoinPoint;

public class NBFoldDefinitionSetListCall extends JoinPointInvoker {
    public NBFoldDefinitionSetListCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBFoldDefinitionDialog v = (NBFoldDefinitionDialog)this.state[0];
        // The selection is converted as an int here, whereas the speed dialog's setList variant
        // converts its selection as a float.
        int selected = ArgConverter.toInt(this.state[1]);
        List<VideoSourcesItem> datas = (List<VideoSourcesItem>)this.state[2];
        NBFoldDefinitionDialog.DefinitionCallback callback = (NBFoldDefinitionDialog.DefinitionCallback) this.state[3];
        JoinPoint fb = (JoinPoint)this.state[4];
        NBFoldDefinitionDialog.setListAroundBody(v, selected, datas, callback, fb);
        return null;
    }
}
