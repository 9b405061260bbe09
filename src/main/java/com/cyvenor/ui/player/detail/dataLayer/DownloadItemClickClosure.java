package com.cyvenor.ui.player.detail.dataLayer;

import com.cyvenor.ui.player.detail.render.InfoRender;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code PlayerInfoData$37.onDownloadItemClicked}: runs its body,
 * {@code handleDownloadItemClicked}, with the state the woven method packs, in order: the
 * PlayerInfoData$37, data, the join point.
 */
public class DownloadItemClickClosure extends AroundClosure {
    public DownloadItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerInfoData$37.handleDownloadItemClicked((PlayerInfoData$37) st[0], (InfoRender.DownloadInputParams) st[1], (JoinPoint) st[2]);
        return null;
    }
}
