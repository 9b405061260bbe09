/*
 * Recycler adapter for the info list whose item types and layouts both come from the owning
 * PlayerInfoData: the type is the bean's viewType, and the layout comes from layer.matchUI. Each
 * setUI call is routed through the try-catch aspect. setUI packs its arguments and a fresh join
 * point into a closure state array. renderItem does the real rendering by handing the item to
 * layer.render. The static join point part used by setUI is built in the static initializer, which
 * runs before any instance exists.
 */
package com.cyvenor.ui.player.detail.dataLayer;

import androidx.annotation.NonNull;

import com.rallerel.player.bean.CategoryMappedBean;
import com.rallerel.player.widget.PlayerRecyclerAdapter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

/* compiled from: PlayerInfoData */
class PlayerInfoData$1 extends PlayerRecyclerAdapter<CategoryMappedBean> {
    private static JoinPoint.StaticPart setUiStaticPart = null;
    final /* synthetic */ PlayerInfoData infoData;

    PlayerInfoData$1(PlayerInfoData infoData, List<CategoryMappedBean> list) {
        super(list);
        this.infoData = infoData;
    }

    @Override
    public int getItemType(int position) {
        // The type is read from infoData.items, not from the list given to super, so that list
        // must stay in step with the adapter's data at every position.
        return ((CategoryMappedBean) this.infoData.items.get(position)).viewType;
    }

    @Override
    public int getLayoutResId(int type) {
        // The layer maps each item type to its layout resource, so a new viewType needs a matching
        // entry there.
        return this.infoData.layer.matchUI(type);
    }

    // Runs the item rendering through the try-catch aspect.
    @Override
    @WithTryCatchRuntime
    public void setUI(@NonNull PlayerRecyclerViewHolder holder, int position, @NonNull CategoryMappedBean data, @NonNull List<Object> payloads) {
        try {
            // A new join point is made on every bind, with this as both the executing object and
            // the target and with an empty argument array.
            JoinPoint joinPoint = Factory.makeJP(setUiStaticPart, this, this, new Object[]{});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The state is boxed in the order this, holder, position, data, payloads, join point,
            // which is the parameter order of renderItem; Conversions boxes the int position.
            Object[] closureState = {this, holder, Conversions.intObject(position), data, payloads, joinPoint};
            aspect.excuteWithTryCatch(new SetUiClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Only the adapter, holder, data and position are used; paylods and the join point are
     * ignored.
     */
    static final void renderItem(PlayerInfoData$1 this_adapter, PlayerRecyclerViewHolder holder, int position, CategoryMappedBean data, List<Object> paylods, JoinPoint thisJoinPoint) {
        this_adapter.infoData.layer.render(holder, data, position);
    }

    // Lets a checked throwable from the advice pass through unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initStaticParts();
    }

    private static /* synthetic */ void initStaticParts() {
        Factory factory = new Factory("PlayerInfoData.java", PlayerInfoData$1.class);
        // Describes setUI as a method-execution join point with its parameter types and names;
        // each setUI call builds its JoinPoint from this part.
        setUiStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "setUI", "", "com.rallerel.player.widget.PlayerRecyclerViewHolder:int:com.rallerel.player.bean.CategoryMappedBean:java.util.List", "holder:itemPosition:data:payLoads", "", "void"), 334);
    }
}
