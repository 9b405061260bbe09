/*
 * Scroll layer that reports fixed values: priority 1300 and layer type 1005.
 */
package danmaku.render.layer;

import com.cyvenor.danmaku.render.engine.render.layer.scroll.ScrollLayer;

public final class ScrollLayerStyle extends ScrollLayer {

    @Override
    public int getPriority() {
        return 1300;
    }

    @Override
    public int getLayerType() {
        return 1005;
    }
}
