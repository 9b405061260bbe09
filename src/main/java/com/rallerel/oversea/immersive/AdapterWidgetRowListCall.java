/*
 * Calls ImmersiveAdapter.bindItemWithPayloadsBody with six stored elements: adapter, ViewHelper,
 * an int converted from args[2], a FeedListEntity.DataBean.RowBean, a raw List at args[4] and the
 * JoinPoint at args[5]; the raw List cast does not check element types.
 */
package com.rallerel.oversea.immersive;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.immersive.entity.FeedListEntity;
import org.aspectj.lang.JoinPoint;

import java.util.List;

public class AdapterWidgetRowListCall extends JoinPointInvoker {
    public AdapterWidgetRowListCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] runArgs) throws Throwable {
        ImmersiveAdapter.bindItemWithPayloadsBody((ImmersiveAdapter) args[0], (ViewHelper) args[1], ArgConverter.intValue(args[2]), (FeedListEntity.DataBean.RowBean) args[3], (List) args[4], (JoinPoint) args[5]);
        return null;
    }
}
