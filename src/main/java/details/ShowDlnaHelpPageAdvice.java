/*
 * Invokes DetailsFragment's showDLNAHelpPage body with the fragment and JoinPoint from the state
 * array.
 */
package details;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.details.DetailsFragment;

import org.aspectj.lang.JoinPoint;

public class ShowDlnaHelpPageAdvice  extends JoinPointInvoker
{
    public ShowDlnaHelpPageAdvice(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        // Run returns null after the call; a wrong slot type throws ClassCastException.
        DetailsFragment.showDLNAHelpPage_aroundBody114(((DetailsFragment) state[0]), ((JoinPoint) state[1]));
        return null;
    }
}
