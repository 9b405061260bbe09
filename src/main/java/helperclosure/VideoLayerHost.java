package helperclosure;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.play.barrage.manager.SpecialBarrageCacheHelper;
import org.aspectj.lang.JoinPoint;
import weaving.JoinPointInvoker;

/**
 * Around closure of {@code SpecialBarrageCacheHelper.checkCacheBarrageInfo}: runs its body,
 * {@code checkCacheBarrageInfoBody}, with the state the woven method packs, in order: infoEntity,
 * the join point.
 */
public class VideoLayerHost extends JoinPointInvoker {
    public VideoLayerHost(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SpecialBarrageCacheHelper.checkCacheBarrageInfoBody((MgtvDanmakusEntity.ItemInfo) st[0], (JoinPoint) st[1]);
        return null;
    }
}
