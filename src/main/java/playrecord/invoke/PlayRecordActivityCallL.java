/*
 * Unpacks a stored argument array and passes it to PlayRecordPresenter.openListItem, then returns
 * null.
 */
package playrecord.invoke;

import android.app.Activity;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.playcommonbus.bean.ListItem;
import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import org.aspectj.lang.JoinPoint;

public class PlayRecordActivityCallL extends JoinPointInvoker
{
    public PlayRecordActivityCallL(Object[] args)
    {
        super(args);
    }

    @Override public Object invoke(Object[] args) throws Throwable
    {
        // Reads the inherited arguments array, not args: presenter, Activity, ListItem, two ints
        // converted by ArgConverter, then the JoinPoint.
        PlayRecordPresenter.openListItem(
                (PlayRecordPresenter) arguments[0],
                (Activity) arguments[1],
                (ListItem) arguments[2],
                ArgConverter.asInt(arguments[3]),
                ArgConverter.asInt(arguments[4]),
                (JoinPoint) arguments[5]);
        return null;
    }
}
