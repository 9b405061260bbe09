/*
 * Wraps an around-advice call that adds a download item. invoke reads the captured arguments back
 * by position, runs the woven body and returns its primitive result boxed.
 */
package ad.banner;

import com.rallerel.oversea.offline.ui.bean.DownloadItem;
import com.rallerel.oversea.offline.ui.mvp.DownloadListPresenter;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class AddToDownloadListInvoker extends JoinPointInvoker {

    public AddToDownloadListInvoker(Object[] args) {
        super(args);
    }

    /**
     * JoinPoint: DownloadListPresenter.addToDownloadList(DownloadItem,int)
     */
    @Override
    public Object invoke(final Object[] pArray) throws Throwable {
        // The expected order in args is the presenter, the item, an int held as an Object and the
        // join point; a different order fails at the casts.
        return ArgConverter.box(DownloadListPresenter.addToDownloadList_aroundBody2(
                (DownloadListPresenter) args[0], (DownloadItem) args[1], ArgConverter.toInt(args[2]), (JoinPoint) args[3]));
    }

}
