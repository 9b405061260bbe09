/*
 * Adapts an intercepted call for the barrage item check. It casts two stored arguments, an item
 * info and a join point, and hands them to the helper's check advice.
 */
package app.barrage4;

import aop.JoinPointInvoker;

import com.rallerel.oversea.play.vod.barrage.manager.SpecialBarrageCacheHelper;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;

public class SpecialBarrageItemTask extends JoinPointInvoker {

    public SpecialBarrageItemTask(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] args = this.arguments;
        // The cast fails if the stored arguments are not in the order item info, then JoinPoint.
        SpecialBarrageCacheHelper.checkInfoAdvice((MgtvDanmakusEntity.ItemInfo) args[0], (JoinPoint) args[1]);
        return null;
    }
}
