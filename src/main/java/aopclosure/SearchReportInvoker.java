package aopclosure;

import aopruntime.JoinPointInvoker;
import com.rallerel.oversea.entrance.viewmodel.SearchActionViewModel;
import java.util.Map;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code SearchActionViewModel.reportSearchFromType}: runs its body,
 * {@code logSearchFromType}, with the state the woven method packs, in order: the
 * SearchActionViewModel, query, fromType, pageNum, filter, the join point.
 */
public class SearchReportInvoker extends JoinPointInvoker {
    public SearchReportInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SearchActionViewModel.logSearchFromType((SearchActionViewModel) st[0], (String) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), (Map) st[4], (JoinPoint) st[5]);
        return null;
    }
}
