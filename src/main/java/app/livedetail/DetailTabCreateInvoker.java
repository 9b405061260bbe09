/*
 * Keeps a captured argument array and, when run is called, replays it into
 * DetailTabProvider.buildTabView, returning that call's result. The inherited state array must
 * hold, in order, the provider, a ViewGroup, a boxed int, a PagerAdapter and the JoinPoint.
 */
package app.livedetail;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

import com.rallerel.oversea.live.scene.detail.adapter.DetailTabProvider;

import org.aspectj.lang.JoinPoint;

public class DetailTabCreateInvoker extends JoinPointInvoker {

    public DetailTabCreateInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The int slot is unboxed through ArgConverter.intValue, because primitives held in an
        // Object array are boxed. The args parameter of run is not read.
        return DetailTabProvider.buildTabView((DetailTabProvider) state[0], (ViewGroup) state[1], ArgConverter.intValue(state[2]), (PagerAdapter) state[3], (JoinPoint) state[4]);
    }

}
