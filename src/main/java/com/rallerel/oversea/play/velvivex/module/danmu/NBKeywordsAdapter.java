/*
 * Recycler adapter that shows each keyword string as a row and reports clicks on a row's remove
 * view, with that row's position, through an optional listener. Each of its two overridden methods
 * builds an AspectJ join point and hands a closure to LibTryCatchRuntimeAspect. The closure's
 * state holds the adapter, the arguments and that join point. The work itself sits in the static
 * obtainLayoutResourceIdBody and setUiBody. The static parts describing both methods are built
 * once at class load and shared by all instances.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.oversea.play.vod.widget.PlayerRecyclerAdapter;
import com.rallerel.oversea.play.vod.widget.PlayerRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopruntime.ArgConverter;
import aopreflect.JoinPointFactory;
import org.aspectj.lang.JoinPoint;
import res.R;

import java.util.List;

public class NBKeywordsAdapter extends PlayerRecyclerAdapter<String> {
    /**
     * Describes obtainLayoutResourceID for its join points and is assigned once by
     * initStaticParts.
     */
    public static JoinPoint.StaticPart obtainLayoutStaticPart;
    /**
     * Describes setUI in the same way, including its four parameter types and names.
     */
    public static JoinPoint.StaticPart setUiStaticPart;

    /**
     * Receives the position of the row whose remove view was clicked.
     */
    public interface KeywordRemoveListener {
        void remove(int position);
    }

    /**
     * Stays null until setRemoveListener is called; RemoveClickListener checks it on every click,
     * so clicks before then do nothing.
     */
    public NBKeywordsAdapter.KeywordRemoveListener removeListener;

    static {
        // Runs before any instance exists, so both static parts are ready when the first
        // overridden method builds its join point.
        initStaticParts();
    }

    public NBKeywordsAdapter(List<String> s, Context context) {
        super(s, LayoutInflater.from(context));
    }

    /**
     * Used by RemoveClickListener to read the listener at click time, so a listener set after
     * binding still receives clicks.
     */
    public static NBKeywordsAdapter.KeywordRemoveListener getRemoveListener(NBKeywordsAdapter adapter) {
        return adapter.removeListener;
    }

    /**
     * Ignores viewType and the join point, so every row uses the same keyword item layout.
     */
    public static final int obtainLayoutResourceIdBody(NBKeywordsAdapter adapter, int viewType, JoinPoint joinPoint) {
        return R.layout.nb_player_input_barrage_keyword_item;
    }

    /**
     * Binds one row: the string goes into the text view, and a new RemoveClickListener captures
     * this adapter and the position passed here; payLoads and the join point are not read.
     */
    public static final void setUiBody(NBKeywordsAdapter adapter, PlayerRecyclerViewHolder holder, int position, String s, List payLoads,
            JoinPoint joinPoint) {
        ((TextView) holder.findView(R.id.keyword_item_tv_text)).setText(s);
        holder.findView(R.id.keyword_item_iv_remove).setOnClickListener(new RemoveClickListener(adapter, position));
    }

    // Join point descriptions used when routing the methods below through the crash-handler aspect.
    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("NBKeywordsAdapter.java", NBKeywordsAdapter.class);
        obtainLayoutStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "obtainLayoutResourceID", "com.rallerel.oversea.play.velvivex.module.danmu.NBKeywordsAdapter",
                "int", "viewType", "", "int"), 37);
        setUiStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "setUI", "com.rallerel.oversea.play.velvivex.module.danmu.NBKeywordsAdapter",
                "com.rallerel.oversea.play.vod.widget.PlayerRecyclerViewHolder:int:java.lang.String:java.util.List",
                "holder:position:s:payLoads", "", "void"), 43);
    }

    /**
     * Replaces any earlier listener; passing null makes remove clicks do nothing.
     */
    public void setRemoveListener(NBKeywordsAdapter.KeywordRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    @WithTryCatchRuntime
    public int obtainLayoutResourceID(int viewType) {
        try {
            // A fresh join point per call carries this adapter and the boxed viewType.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(obtainLayoutStaticPart, this, this, ArgConverter.boxInt(viewType));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, ArgConverter.boxInt(viewType), joinPoint};
            // The aspect hands back an Object, so the layout id arrives boxed and is unboxed here.
            return ArgConverter.unboxInt(aspect.excuteWithTryCatch(new KeywordsAdapterLayoutAction(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            // Rethrows whatever escaped, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(PlayerRecyclerViewHolder holder, int position, String s, @NonNull List<Object> payLoads) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(setUiStaticPart, this, this,
                    new Object[]{holder, ArgConverter.boxInt(position), s, payLoads});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The closure state holds the adapter, the four arguments in signature order, and the
            // join point last.
            Object[] state = {this, holder, ArgConverter.boxInt(position), s, payLoads, joinPoint};
            aspect.excuteWithTryCatch(new KeywordsAdapterSetUiAction(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave a method that does not declare it. It
     * always throws, and the RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
