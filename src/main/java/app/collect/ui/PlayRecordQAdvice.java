package app.collect.ui;

import aop.JoinPointInvoker;
import com.rallerel.oversea.playcommonbus.ui.PlayRecordAdapter;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayRecordAdapter.cloaseAd}: runs its body, {@code cloaseAdInternal},
 * with the state the woven method packs, in order: the PlayRecordAdapter, the join point.
 */
public class PlayRecordQAdvice extends JoinPointInvoker {
    public PlayRecordQAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        PlayRecordAdapter.cloaseAdInternal((PlayRecordAdapter) st[0], (JoinPoint) st[1]);
        return null;
    }
}
