/*
 * Shows a list of search key strings in one fixed row layout, writing each string into tvTitle and
 * recoloring the first row. setUI, getCount and getItemData each wrap their work in
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, and the matching static Body methods take the
 * adapter first and hold the logic. getItemDataBody relies on getCount for its bounds check, so
 * both read the same data list.
 */
package com.rallerel.oversea.inventory.ui.adapter;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.search.SearchResourceIds;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.CommonAdapter;

import app.core.AppContext;

import conversion.ArgConverter;

import weaving.JoinPointFactory;

import java.util.List;

import inventory.aspect.SearchKeyAdapterCountInvoker;
import inventory.aspect.SearchKeyAdapterLookupInvoker;
import aspect.SearchKeyAdapterSetUiInvoker;

import org.aspectj.lang.JoinPoint;

public class SearchKeyAdapter extends CommonAdapter<String> {
    /**
     * One static descriptor per wrapped method, built once in the static initializer.
     */
    public static JoinPoint.StaticPart setUiPart;
    public static JoinPoint.StaticPart getCountPart;
    public static JoinPoint.StaticPart getItemDataPart;

    static {
        initJoinPointParts();
    }

    public SearchKeyAdapter(List<String> data) {
        super(data);
    }

    /* Builds the static join point parts used by the woven methods below. */
    private static void initJoinPointParts() {
        JoinPointFactory factory = new JoinPointFactory("SearchKeyAdapter.java", SearchKeyAdapter.class);
        setUiPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "setUI", "com.rallerel.oversea.inventory.ui.adapter.SearchKeyAdapter",
                "com.rallerel.imgo.widget.CommonViewHolder:int:java.lang.String:java.util.List",
                "holder:itemPosition:data:payLoads", "", "void"), 31);
        getCountPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "getCount", "com.rallerel.oversea.inventory.ui.adapter.SearchKeyAdapter", "", "", "", "int"),
                45);
        getItemDataPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "getItemData", "com.rallerel.oversea.inventory.ui.adapter.SearchKeyAdapter", "int", "position",
                "", "java.lang.String"), 50);
    }

    @Override
    public int obtainLayoutResourceID(int type) {
        // Every row uses the same layout, whatever the type.
        return SearchResourceIds.LayoutResourceIds.item_channel_search_key_item;
    }

    @WithTryCatchRuntime
    @Override
    public void setUI(ViewHelper holder, int itemPosition, String data, @NonNull List<Object> payLoads) {
        // The override can't declare Throwable, so anything thrown by the aspect call is rethrown
        // unchanged through sneakyThrow.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setUiPart, this, this, new Object[]{holder, ArgConverter.intObject(itemPosition), data, payLoads});
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, holder, ArgConverter.intObject(itemPosition), data, payLoads, joinPoint};
            aspectOf.excuteWithTryCatch(new SearchKeyAdapterSetUiInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    @Override
    public int getCount() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getCountPart, this, this);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, joinPoint};
            return ArgConverter.intValue(aspectOf.excuteWithTryCatch(new SearchKeyAdapterCountInvoker(objArr).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public String getItemData(int position) throws Throwable {
        Object[] objArr = new Object[]{this, ArgConverter.intObject(position), JoinPointFactory.makeJoinPoint(getItemDataPart, this, this, ArgConverter.intObject(position))};
        Object result = LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SearchKeyAdapterLookupInvoker(objArr).linkClosureAndJoinPoint(69648));
        return (String) result;
    }

    public static final int getCountBody(SearchKeyAdapter adapter, JoinPoint joinPoint) {
        // A null or empty list counts as 0 rows; for example, a list of four keys gives 4.
        return adapter.data != null && !adapter.data.isEmpty() ? adapter.data.size() : 0;
    }

    public static final String getItemDataBody(SearchKeyAdapter adapter, int position, JoinPoint joinPoint) {
        // A non-negative position at or past the count returns null instead of throwing; for
        // example, position 4 on four keys gives null.
        return position < adapter.getCount() ? adapter.data.get(position) : null;
    }

    public static final void setUIBody(SearchKeyAdapter adapter, ViewHelper holder, int itemPosition, String data, List payLoads, JoinPoint joinPoint) {
        // The text is read from adapter.data at itemPosition, not from the data argument.
        holder.setText(SearchResourceIds.ViewResourceIds.tvTitle, adapter.data.get(itemPosition));
        Resources resources = AppContext.getContext().getResources();
        // Only row 0 gets the color, which is resolved through the application context's resources
        // rather than the holder's view.
        if (itemPosition == 0) {
            holder.setImageColor(SearchResourceIds.ViewResourceIds.tvTitle, resources.getColor(SearchResourceIds.ColorResourceIds.color_888888));
        }
    }

    /* Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
