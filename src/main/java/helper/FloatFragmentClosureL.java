/*
 * Replays NBFloatFragmentHelper.doShowDownloadList with the helper, a DownloadInfo2 and the
 * JoinPoint, all read from state by position.
 */
package helper;

import weaving.JoinPointInvoker;

import com.rallerel.oversea.play.velvivex.videoplay.helper.NBFloatFragmentHelper;

/**
 * @see NBFloatFragmentHelper
 */
public class FloatFragmentClosureL extends JoinPointInvoker {

    public FloatFragmentClosureL(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        NBFloatFragmentHelper obj = (NBFloatFragmentHelper)this.state[0];
        // The DownloadInfo2 in state[1] is passed to the target as stored. run returns null.
        NBFloatFragmentHelper.doShowDownloadList(obj, (app.download2.DownloadInfo2)this.state[1], (org.aspectj.lang.JoinPoint)this.state[2]);
        return null;
    }
}
