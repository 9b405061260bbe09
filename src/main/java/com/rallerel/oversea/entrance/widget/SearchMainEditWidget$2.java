/*
 * Handles the search box's editor actions for a SearchMainEditWidget. onEditorAction packs its
 * arguments and a join point into an EditorActionInvoker and hands it to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The invoker then calls handleEditorAction, which
 * holds the logic and reads the widget's text, hint and listener through its static access
 * methods.
 */
package com.rallerel.oversea.entrance.widget;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import aop.ArgConverter;
import searchutil.SequenceIdUtils;
import weaving.JoinPointFactory;

class SearchMainEditWidget$2 implements TextView.OnEditorActionListener {
    public static JoinPoint.StaticPart editorActionPart;

    public final SearchMainEditWidget searchWidget;

    static {
        // The static part is built once when the class loads, before any onEditorAction call needs
        // it.
        initStaticParts();
    }

    public SearchMainEditWidget$2(SearchMainEditWidget searchWidget) {
        this.searchWidget = searchWidget;
    }

    public static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("SearchMainEditWidget.java", SearchMainEditWidget$2.class);
        editorActionPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onEditorAction", "com.rallerel.oversea.entrance.widget.SearchMainEditWidget$2",
                        "android.widget.TextView:int:android.view.KeyEvent", "v:actionId:event", "", "boolean"), 127);
    }

    public static final boolean handleEditorAction(SearchMainEditWidget$2 action, TextView textView, int actionId,
            KeyEvent keyEvent, JoinPoint joinPoint) {
        // Non-search actions return false, so the event is not consumed and the view keeps its
        // default handling.
        boolean isSearch = SequenceIdUtils.isSearchAction(actionId, keyEvent);
        int intentType = 0;
        if (!isSearch) {
            return false;
        }
        String currentQuery;
        // An empty box submits the hint the marquee is showing, tagged with intent type 3. Typed
        // text is tagged 0 and passed on untrimmed.
        if (TextUtils.isEmpty(SearchMainEditWidget.accessSearchEdit(action.searchWidget).getText())) {
            currentQuery = SearchMainEditWidget.accessCurrentHintQuery(action.searchWidget);
            intentType = 3;
        } else {
            currentQuery = SearchMainEditWidget.accessSearchEdit(action.searchWidget).getText().toString();
        }
        // Only the comparison is trimmed. With the default hot word list the hint query equals
        // hintText, so pressing search on an empty box submits nothing but still returns true.
        if (!currentQuery.trim().equals(SearchMainEditWidget.accessHintText(action.searchWidget))
                && SearchMainEditWidget.accessListener(action.searchWidget) != null) {
            SearchMainEditWidget.accessListener(action.searchWidget).onSearchSubmitted(currentQuery, intentType);
        }
        return true;
    }

    @Override
    @WithTryCatchRuntime
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(editorActionPart, this, this,
                    new Object[]{textView, ArgConverter.boxInt(actionId), keyEvent});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, textView, ArgConverter.boxInt(actionId), keyEvent, joinPoint};
            return ArgConverter.unboxBoolean(aspect.excuteWithTryCatch(new EditorActionInvoker(args).linkJoinPoint(69648)));
        } catch (Throwable thrown) {
            // rethrow casts to an erased type parameter, so any Throwable, checked or not, goes on
            // unchanged and is never wrapped.
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
