package app.collect.ui;

import aop.JoinPointInvoker;
import com.rallerel.oversea.playcommonbus.ui.PlayRecordAdapter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code PlayRecordAdapter.getRecordCount}: runs its body,
 * {@code getRecordCountInternal}, with the state the woven method packs, in order: the
 * PlayRecordAdapter, the join point.
 */
public class PlayRecordUAdvice extends JoinPointInvoker {
    public PlayRecordUAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        return Conversions.intObject(PlayRecordAdapter.getRecordCountInternal((PlayRecordAdapter) st[0], (JoinPoint) st[1]));
    }
}
