/*
 * Wraps an around-advice call for a click on a download item. invoke casts args by position to the
 * presenter, the item and the join point, runs the woven body and returns null because the body
 * returns nothing.
 */
package ad.banner;

import com.rallerel.oversea.offline.ui.bean.DownloadItem;
import com.rallerel.oversea.offline.ui.mvp.DownloadListPresenter;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DealWithClickInvoker extends JoinPointInvoker {

    public DealWithClickInvoker(Object[] args) {
        super(args);
    }

    /**
     * JoinPoint: DownloadListPresenter.dealWithClick(DownloadItem)
     */
    @Override
    public Object invoke(final Object[] pArray) {
        DownloadListPresenter.dealWithClick_aroundBody0((DownloadListPresenter) args[0], (DownloadItem) args[1], (JoinPoint) args[2]);
        return null;
    }

}
