/*
 * RecyclerView adapter that lists RedWard entries; each row shows the entry's content and a count
 * such as X3 on one of two alternating backgrounds. The three overrides hold no display logic.
 * Each builds a JoinPoint from a static part prepared once in the static initializer, packs its
 * arguments into an Object array, wraps that array in the matching closure and passes the closure
 * to LibTryCatchRuntimeAspect.excuteWithTryCatch. The closure then calls the static
 * createViewHolder, bindViewHolder or getItemCountInternal, which do the work on the adapter
 * passed to them. Anything that escapes this chain is rethrown unchanged through rethrow.
 */
package com.rallerel.imgo.redpacket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.redpacket.entity.RedPacketResultEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.redpacket.R;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Methods marked with {@link WithTryCatchRuntime} are run through
 * {@link LibTryCatchRuntimeAspect} by way of the closures in this package.
 */
public class RedPacketListAdapter extends RecyclerView.Adapter<RedPacketListAdapter.MyViewHolder> {

    /**
     * Static descriptions of the three wrapped methods, filled by initJoinPoints before any
     * instance exists and shared by all instances.
     */
    private static JoinPoint.StaticPart createViewHolderPart;
    private static JoinPoint.StaticPart bindViewHolderPart;
    private static JoinPoint.StaticPart itemCountPart;

    private Context context;
    private List<RedPacketResultEntity.RedWard> dataList;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each signature string names the method, declaring type, parameter types and names and
        // return type of one override, because the resulting static part describes that method in
        // its JoinPoint.
        Factory factory = new Factory("RedPacketListAdapter.java", RedPacketListAdapter.class);
        createViewHolderPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateViewHolder", "com.rallerel.imgo.redpacket.adapter.RedPacketListAdapter",
                "android.view.ViewGroup:int", "parent:viewType", "",
                "com.rallerel.imgo.redpacket.adapter.RedPacketListAdapter$MyViewHolder"), 36);
        bindViewHolderPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBindViewHolder", "com.rallerel.imgo.redpacket.adapter.RedPacketListAdapter",
                "com.rallerel.imgo.redpacket.adapter.RedPacketListAdapter$MyViewHolder:int", "holder:position", "",
                "void"), 43);
        itemCountPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getItemCount", "com.rallerel.imgo.redpacket.adapter.RedPacketListAdapter", "", "", "", "int"),
                65);
    }

    /**
     * The list is stored by reference, not copied; bind and count read it directly.
     */
    public RedPacketListAdapter(Context context, List<RedPacketResultEntity.RedWard> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Inflates the row layout with the adapter's context. parent supplies layout params, but
     * attachToRoot is false because RecyclerView attaches the view itself. viewType and joinPoint
     * are unused. The holder is an inner class, hence adapter.new.
     */
    static final MyViewHolder createViewHolder(RedPacketListAdapter adapter, ViewGroup parent, int viewType, JoinPoint joinPoint) {
        return adapter.new MyViewHolder(LayoutInflater.from(adapter.context).inflate(R.layout.mgtv_red_packet_item_view, parent, false));
    }

    @NonNull
    @Override
    @WithTryCatchRuntime
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // The JoinPoint carries this as both this and target, plus the boxed viewType. The
            // state order (adapter, parent, viewType, joinPoint) is what CreateViewHolderClosure
            // unpacks.
            JoinPoint joinPoint = Factory.makeJP(createViewHolderPart, this, this, parent, Conversions.intObject(viewType));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, parent, Conversions.intObject(viewType), joinPoint};
            return (MyViewHolder) aspect.excuteWithTryCatch(new CreateViewHolderClosure(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void bindViewHolder(RedPacketListAdapter adapter, MyViewHolder holder, int position, JoinPoint joinPoint) {
        // Rows alternate by parity: position 3 gets the first drawable and position 4 the second.
        if (position % 2 == 1) {
            holder.root.setBackgroundResource(R.drawable.mgtv_red_packet_huangjuan_bg);
        } else {
            holder.root.setBackgroundResource(R.drawable.mgtv_red_packet_diamond_bg);
        }

        holder.nameView.setText(adapter.dataList.get(position).content);
        // A count above zero is shown as is, so 5 becomes X5; a zero or negative count is shown as
        // X1.
        if (adapter.dataList.get(position).count > 0) {
            holder.numView.setText("X" + adapter.dataList.get(position).count);
        } else {
            holder.numView.setText("X1");
        }

        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    @WithTryCatchRuntime
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(bindViewHolderPart, this, this, holder, Conversions.intObject(position));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, holder, Conversions.intObject(position), joinPoint};
            aspect.excuteWithTryCatch(new BindViewHolderClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * A null list counts as zero rows.
     */
    static final int getItemCountInternal(RedPacketListAdapter adapter, JoinPoint joinPoint) {
        if (adapter.dataList == null) {
            return 0;
        }
        return adapter.dataList.size();
    }

    @Override
    @WithTryCatchRuntime
    public int getItemCount() {
        try {
            JoinPoint joinPoint = Factory.makeJP(itemCountPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // The aspect returns an Object, which is unboxed back to int. The state array holds
            // the adapter and then the JoinPoint, matching GetItemCountClosure.
            return Conversions.intValue(aspect.excuteWithTryCatch(new GetItemCountClosure(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // passes any throwable on unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type is never produced; it only lets callers write throw
        // rethrow(...) so the compiler sees the branch end. The cast to T is unchecked, so the
        // original Throwable, checked or not, is thrown as is.
        throw (T) thrown;
    }

    /**
     * Non-static inner class, so it can only be created through an adapter instance. It looks up
     * the root view and the two text views once and keeps them for every later bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        View root;
        TextView nameView;
        TextView numView;

        public MyViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            nameView = (TextView) itemView.findViewById(R.id.red_packet_flow_item_name);
            numView = (TextView) itemView.findViewById(R.id.red_packet_flow_item_num);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true marks the long press as handled.
                    return true;
                }
            });
        }
    }
}
