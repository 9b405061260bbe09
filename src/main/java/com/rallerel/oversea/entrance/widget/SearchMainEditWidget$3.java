/*
 * Watches the search box text for a SearchMainEditWidget. onTextChanged goes through a
 * TextChangedInvoker and the aspect's excuteWithTryCatch into handleTextChanged, which switches
 * the widget's focus mode and reports the trimmed query. The before and after callbacks are empty.
 */
package com.rallerel.oversea.entrance.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import weaving.JoinPointFactory;

class SearchMainEditWidget$3 implements TextWatcher {
    public static JoinPoint.StaticPart textChangedPart;

    public final SearchMainEditWidget searchWidget;

    static {
        // Built once at class load, so onTextChanged always finds textChangedPart set.
        initStaticParts();
    }

    public SearchMainEditWidget$3(SearchMainEditWidget searchWidget) {
        this.searchWidget = searchWidget;
    }

    public static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("SearchMainEditWidget.java", SearchMainEditWidget$3.class);
        textChangedPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onTextChanged", "com.rallerel.oversea.entrance.widget.SearchMainEditWidget$3",
                        "java.lang.CharSequence:int:int:int", "s:start:before:count", "", "void"), 182);
    }

    public static final void handleTextChanged(SearchMainEditWidget$3 watcher, CharSequence charSequence, int start,
            int before, int count, JoinPoint joinPoint) {
        // Any non-empty text, even spaces, switches to focus mode, and clearing the box switches
        // back to the marquee.
        SearchMainEditWidget.accessSetSearchFocusMode(watcher.searchWidget, !TextUtils.isEmpty(charSequence));
        // While setQueryText writes text, updatingText is true and the listener is skipped, but
        // the focus mode switch above still happens.
        if (!SearchMainEditWidget.accessUpdatingText(watcher.searchWidget)
                && SearchMainEditWidget.accessListener(watcher.searchWidget) != null) {
            // The query is trimmed, so "  cats " is reported as "cats" and text of only spaces as
            // an empty string.
            SearchMainEditWidget.accessListener(watcher.searchWidget).onQueryChanged(charSequence.toString().trim());
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(textChangedPart, this, this,
                    new Object[]{charSequence, ArgConverter.boxInt(start), ArgConverter.boxInt(before), ArgConverter.boxInt(count)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, charSequence, ArgConverter.boxInt(start), ArgConverter.boxInt(before),
                    ArgConverter.boxInt(count), joinPoint};
            aspect.excuteWithTryCatch(new TextChangedInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            // Because of the erased cast in rethrow, any Throwable leaves unchanged, checked ones
            // included.
            throw rethrow(thrown);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
