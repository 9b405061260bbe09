/*
 * Command holding four stored args: invoke ignores params, casts them in order to HugeMananger,
 * ViewGroup, AdsListener and JoinPoint, calls HugeMananger.renderAd, and returns its result after
 * ArgConverter.convert.
 */
package ad.huge.invoke;

import android.view.ViewGroup;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.business.ad.huge.HugeMananger;
import com.teltenix.ads.api.AdsListener;

import org.aspectj.lang.JoinPoint;

public class HugeShowAdInvoker extends JoinPointInvoker {
    public HugeShowAdInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] params) {
        return ArgConverter.convert(
                HugeMananger.renderAd((HugeMananger) this.args[0],(ViewGroup) this.args[1],(AdsListener) this.args[2],(JoinPoint) this.args[3])
        );
    }
}
