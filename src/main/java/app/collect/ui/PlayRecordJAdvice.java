package app.collect.ui;

import aop.JoinPointInvoker;
import com.rallerel.oversea.playcommonbus.ui.PlayRecordAdapter;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayRecordAdapter.addAd}: runs its body, {@code addAdInternal}, with
 * the state the woven method packs, in order: the PlayRecordAdapter, the join point.
 */
public class PlayRecordJAdvice extends JoinPointInvoker {
    public PlayRecordJAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        PlayRecordAdapter.addAdInternal((PlayRecordAdapter) st[0], (JoinPoint) st[1]);
        return null;
    }
}
