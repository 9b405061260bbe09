/*
 * Binds area codes into rows that show the short name, the code with a leading plus, an optional
 * group header and divider, and a selected or unselected icon. setUI wraps its arguments in a
 * JoinPoint and an invocation for the crash-guard aspect, which calls the static bindView. A click
 * goes back through notifyCodeSelected to the listener. The selected code and the listener are
 * fixed at construction, so showing a different selection takes a new adapter.
 */
package com.rallerel.oversea.login.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.login.bean.ImgoLoginSmsCode;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.CommonAdapter;
import joinpoint.JoinPointFactory;
import login.AppResources;
import org.aspectj.lang.JoinPoint;
import weaving.ArgConverter;

import java.util.List;

public class AreaCodeAdapter extends CommonAdapter<ImgoLoginSmsCode> {
    public static JoinPoint.StaticPart setUIStaticPart;
    public final OnCodeSelectedListener listener;
    /**
     * Rows are matched to it by name, not by identity; null leaves every row unselected.
     */
    public final ImgoLoginSmsCode selectedCode;

    static {
        initJoinPoints();
    }

    public AreaCodeAdapter(List<ImgoLoginSmsCode> data, ImgoLoginSmsCode selectedCode, OnCodeSelectedListener listener) {
        super(data);
        this.selectedCode = selectedCode;
        this.listener = listener;
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("AreaCodeAdapter.java", AreaCodeAdapter.class);
        setUIStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "setUI", "com.rallerel.oversea.login.main.AreaCodeAdapter",
                "com.rallerel.imgo.widget.ViewHelper:int:com.rallerel.oversea.login.bean.ImgoLoginSmsCode:java.util.List",
                "holder:itemPosition:data:payLoads", "", "void"), 42);
    }

    @Override
    public int obtainLayoutResourceID(int type) {
        return AppResources.LayoutIds.area_code_item_layout;
    }

    // Runs the body of setUI through the crash-guard aspect
    @WithTryCatchRuntime
    @Override
    public void setUI(ViewHelper helper, int position, ImgoLoginSmsCode data, @NonNull List<Object> payLoads) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(setUIStaticPart, this, this,
                    new Object[]{helper, ArgConverter.boxInt(position), data, payLoads});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The array holds the adapter first, then the four arguments with position boxed, then
            // the JoinPoint.
            Object[] state = {this, helper, ArgConverter.boxInt(position), data, payLoads, joinPoint};
            aspect.excuteWithTryCatch(new AreaCodeAdapterSetUIInvocation(state).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void bindView(AreaCodeAdapter adapter, ViewHelper helper, int position, ImgoLoginSmsCode data,
            List payLoads, JoinPoint joinPoint) {
        helper.setText(AppResources.IdRes2.country_name, data.getShortName());
        // For example, a code of 86 shows as +86.
        helper.setText(AppResources.IdRes2.sms_code_text, "+" + data.getSmsCode());
        LinearLayout view = helper.findView(AppResources.IdRes2.serial_ll);
        // Only a value of 1 marks a group's first row and shows the header with getFirstCode; any
        // other value hides it.
        if (data.getIsFirstInGroup() == 1) {
            view.setVisibility(View.VISIBLE);
            helper.setText(AppResources.IdRes2.serial_num, String.valueOf(data.getFirstCode()));
        } else {
            view.setVisibility(View.GONE);
        }
        // A group with a single row therefore shows a header and no divider.
        helper.setVisibility(AppResources.IdRes2.line, data.getIsLastInGroup() == 1 ? View.GONE : View.VISIBLE);
        // TextUtils.equals counts two null names as equal, so a nameless item matches a nameless
        // selected code.
        boolean isSelect = adapter.selectedCode != null && TextUtils.equals(adapter.selectedCode.getName(), data.getName());
        helper.setImageRes(AppResources.IdRes2.icon, isSelect ? AppResources.DrawableRes2.area_code_select_icon : AppResources.DrawableRes2.area_code_unselect_icon);
        // isSelect is fixed at bind time, and this listener replaces any left on a recycled row.
        helper.findView(AppResources.IdRes2.root).setOnClickListener(view1 -> {
            adapter.notifyCodeSelected(isSelect, data, view1);
        });
    }

    public final void notifyCodeSelected(boolean isSelect, ImgoLoginSmsCode data, View view) {
        // Tapping the already-selected row does nothing, and with a null listener no tap has any
        // effect.
        if (isSelect) return;
        if (listener != null) {
            listener.onCodeSelected(data);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface OnCodeSelectedListener {
        void onCodeSelected(ImgoLoginSmsCode code);
    }
}
