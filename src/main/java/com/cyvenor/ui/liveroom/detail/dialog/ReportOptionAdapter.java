/*
 * Binds report options into rows of the RecyclerView shown by ReportOptionDialog. setUI does not
 * bind directly. It builds an AspectJ JoinPoint and passes a ReportOptionSetUIClosure to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, and that closure's run calls bindItem with the
 * packed arguments. Row taps go to the dialog's listener through ReportOptionItemClickListener.
 */
package com.cyvenor.ui.liveroom.detail.dialog;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.ViewHolder;
import com.rallerel.oversea.live.scene.compat.ComplaintChoosenEntity.Data.Choosen;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.CommonRecyclerAdapter;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ReportOptionAdapter extends CommonRecyclerAdapter<Choosen> {
    /**
     * Static description of setUI's execution. The static initializer builds it once, and every
     * JoinPoint made in setUI shares it.
     */
    private static JoinPoint.StaticPart setUIPoint = null;
    /**
     * The owning dialog; ReportOptionItemClickListener reads its optionListener through this
     * field.
     */
    final ReportOptionDialog dialog;

    static {
        initJoinPoints();
    }

    // Registers the join point of setUI for the try/catch aspect.
    private static void initJoinPoints() {
        Factory factory = new Factory("ReportOptionDialog.java", ReportOptionAdapter.class);
        setUIPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUI", "com.cyvenor.ui.liveroom.detail.dialog.ReportOptionAdapter",
                        "com.rallerel.imgo.widget.CommonViewHolder:int:com.rallerel.player.bean.ComplaintChoosenEntity$Data$Choosen:java.util.List",
                        "holder:itemPosition:data:payLoads", "", "void"), 81);
    }

    /**
     * The list and inflater go to CommonRecyclerAdapter; the dialog is kept only so row clicks can
     * reach its listener.
     */
    ReportOptionAdapter(ReportOptionDialog dialog, List list, LayoutInflater inflater) {
        super(list, inflater);
        this.dialog = dialog;
    }

    /**
     * Does the row binding itself: it shows the option's name in tvOption and puts a click
     * listener on rlRoot that captures this row's index and option.
     */
    static final void bindItem(ReportOptionAdapter adapter, CommonViewHolder holder, int i, Choosen choosen,
            List list, JoinPoint joinPoint) {
        holder.setText(R.id.tvOption, choosen.name);
        // Each bind creates a new listener, so a recycled holder reports the index and option of
        // its latest bind.
        holder.setOnClickListener(R.id.rlRoot, new ReportOptionItemClickListener(adapter, i, choosen));
    }

    @Override
    public int obtainLayoutResourceID(int i) {
        // Every row uses the same layout whatever i is.
        return R.layout.item_fantuan_report_option;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(final ViewHolder holder, final int i, Choosen choosen, @NonNull List<Object> list) {
        try {
            // The int is boxed because both the JoinPoint arguments and the closure state are
            // Object arrays.
            JoinPoint joinPoint = Factory.makeJP(setUIPoint, this, this, new Object[]{holder, Conversions.intObject(i), choosen, list});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The order and count must match the casts in ReportOptionSetUIClosure.run, or binding
            // fails with a ClassCastException.
            Object[] os = {this, holder, Conversions.intObject(i), choosen, list, joinPoint};
            aspect.excuteWithTryCatch(new ReportOptionSetUIClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, is rethrown unchanged through rethrow$, so setUI
            // needs no throws clause.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Erasure makes the cast to T do nothing at run time, so a checked Throwable is thrown as it
     * is. The RuntimeException return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
