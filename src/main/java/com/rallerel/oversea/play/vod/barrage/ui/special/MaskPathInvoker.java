package com.rallerel.oversea.play.vod.barrage.ui.special;

import aop.JoinPointInvoker;
import com.rallerel.oversea.lansaza.entity.svg.SVG;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code MaskDanmakuView.getPathFromSvg}: runs its body,
 * {@code getPathFromSvgBody}, with the state the woven method packs, in order: the
 * MaskDanmakuView, svg, the join point.
 */
public class MaskPathInvoker extends JoinPointInvoker {
    public MaskPathInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MaskDanmakuView.getPathFromSvgBody((MaskDanmakuView) st[0], (SVG) st[1], (JoinPoint) st[2]);
        return null;
    }
}
