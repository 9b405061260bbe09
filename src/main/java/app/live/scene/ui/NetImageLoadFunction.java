package app.live.scene.ui;

import android.graphics.Bitmap;
import org.aspectj.runtime.internal.AroundClosure;
import com.bumptech.glide.request.transition.Transition;
import com.rallerel.oversea.live.scene.widget.NetImageSpan$1;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code NetImageSpan$1.onResourceReady}: runs its body, {@code deliverBitmap},
 * with the state the woven method packs, in order: the NetImageSpan$1, bitmap, glideAnimation, the
 * join point.
 */
public class NetImageLoadFunction extends AroundClosure {
    public NetImageLoadFunction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        NetImageSpan$1.deliverBitmap((NetImageSpan$1) st[0], (Bitmap) st[1], (Transition) st[2], (JoinPoint) st[3]);
        return null;
    }
}
