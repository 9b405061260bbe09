/*
 * Invokes DetailsFragment's showDLNADevicePanel body with a DeviceListVerticalPanel taken from the
 * state array.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;
import com.rallerel.oversea.lansaza.cling.cast.widget.DeviceListVerticalPanel;

import org.aspectj.lang.JoinPoint;

public class ShowDlnaDevicePanelAdvice extends JoinPointInvoker
{
    public ShowDlnaDevicePanelAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        // The class name spells Dlna while the called body spells DLNA; the slots hold the
        // fragment, panel and JoinPoint.
        DetailsFragment.showDLNADevicePanel_aroundBody112(((DetailsFragment) state[0]), ((DeviceListVerticalPanel) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
