package com.cyvenor.ui.download;

import com.cyvenor.ui.download.bean.DownloadItem;
import com.rallerel.imgo.widget.ViewHolder;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code DownloadListFragment$5.setUI}: runs its body, {@code bindItem}, with
 * the state the woven method packs, in order: the DownloadListFragment$5, holder, position, data,
 * payloads, the join point.
 */
public class HeaderMovingClosure extends AroundClosure {
    public HeaderMovingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        DownloadListFragment$5.bindItem((DownloadListFragment$5) st[0], (ViewHolder) st[1], Conversions.intValue(st[2]), (DownloadItem) st[3], (List) st[4], (JoinPoint) st[5]);
        return null;
    }
}
