package closure;

import android.widget.ImageView;
import app.image.callback.BaseCallback;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.rallerel.oversea.inventory.ui.render.BaseRender;
import com.rallerel.oversea.inventory.util.ImageCropParam;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code BaseRender.setImageUrl}: runs its body, {@code setImageViewFromString},
 * with the state the woven method packs, in order: the BaseRender, view, url, options, param, cb,
 * the join point.
 */
public class ViewImageUrlInvoker extends JoinPointInvoker {
    public ViewImageUrlInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BaseRender.setImageViewFromString((BaseRender) st[0], (ImageView) st[1], (String) st[2], (ImageRequestOptions) st[3], (ImageCropParam) st[4], (BaseCallback) st[5], (JoinPoint) st[6]);
        return null;
    }
}
