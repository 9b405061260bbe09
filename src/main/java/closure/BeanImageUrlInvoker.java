package closure;

import com.cyvenor.net.entity.ChannelIndexEntity;
import com.rallerel.oversea.inventory.ui.render.BaseRender;
import com.rallerel.oversea.inventory.util.ImageCropParam;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BaseRender.setImageUrl}: runs its body, {@code setImageUrlFromBean},
 * with the state the woven method packs, in order: the BaseRender, imageViewId, param,
 * isHorizontal, itemData, the join point.
 */
public class BeanImageUrlInvoker extends JoinPointInvoker {
    public BeanImageUrlInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BaseRender.setImageUrlFromBean((BaseRender) st[0], Conversions.intValue(st[1]), (ImageCropParam) st[2], Conversions.booleanValue(st[3]), (ChannelIndexEntity.DataBean.ModuleDataBean) st[4], (JoinPoint) st[5]);
        return null;
    }
}
