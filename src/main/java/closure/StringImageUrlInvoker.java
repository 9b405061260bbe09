package closure;

import com.rallerel.oversea.inventory.ui.render.BaseRender;
import com.rallerel.oversea.inventory.util.ImageCropParam;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code BaseRender.setImageUrl}: runs its body, {@code setImageUrlFromString},
 * with the state the woven method packs, in order: the BaseRender, imageViewId, url, param, the
 * join point.
 */
public class StringImageUrlInvoker extends JoinPointInvoker {
    public StringImageUrlInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BaseRender.setImageUrlFromString((BaseRender) st[0], Conversions.intValue(st[1]), (String) st[2], (ImageCropParam) st[3], (JoinPoint) st[4]);
        return null;
    }
}
