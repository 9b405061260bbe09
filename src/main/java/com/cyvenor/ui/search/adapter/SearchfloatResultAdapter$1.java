/*
 * Click and exposure listener that SearchfloatResultAdapter hands to its result renders. Each
 * wrapped callback builds a JoinPoint from a static part prepared once in initJoinPoints. It packs
 * itself and its arguments into an Object array and hands a matching AroundClosure to
 * LibTryCatchRuntimeAspect, and that closure calls the static handle method with the unpacked
 * values. The pager and item handlers resolve a ModuleData from the render data, store its sobody
 * in GlobalState and PvLobBuffer, jump through Jumper, and report through the outer adapter's
 * SearchBoxReporter and pageName.
 */
package com.cyvenor.ui.search.adapter;

import androidx.annotation.NonNull;

import com.rallerel.imgo.global.GlobalState;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.data.pv.lob.PvLobBuffer;
import com.cyvenor.ui.search.bean.SearchJumpKind;
import com.cyvenor.ui.search.bean.SearchModuleType;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@SuppressWarnings("unchecked")
class SearchfloatResultAdapter$1 implements BaseResultViewRender.ItemActionListener {
    // Join point metadata for the woven @WithTryCatchRuntime methods.
    private static JoinPoint.StaticPart onItemClickedPart = null;
    private static JoinPoint.StaticPart onItemClickedWithTypePart = null;
    private static JoinPoint.StaticPart onExposuredPart = null;
    private static JoinPoint.StaticPart onPagerItemClickedPart = null;

    static {
        // Runs once when the class loads, so every callback finds its static part set before it
        // builds a join point.
        initJoinPoints();
    }

    /**
     * Outer adapter; the handlers read its context, pageName and statisticsReporter at click time,
     * so a page name set later through setPageName is still seen.
     */
    final SearchfloatResultAdapter adapter;

    SearchfloatResultAdapter$1(SearchfloatResultAdapter outer) {
        this.adapter = outer;
    }

    @Override
    @WithTryCatchRuntime
    public void onExposured(@NonNull SearchResultRenderData data, int index) {
        try {
            // The join point carries this as both this and target, plus the arguments with the int
            // boxed by Conversions.
            JoinPoint joinPoint = Factory.makeJP(onExposuredPart, this, this, data, Conversions.intObject(index));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Slot order listener, data, boxed index, join point is the order ExposureClosure.run
            // casts back; changing one side without the other breaks the casts.
            Object[] state = {this, data, Conversions.intObject(index), joinPoint};
            aspect.excuteWithTryCatch(new ExposureClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleExposure(SearchfloatResultAdapter$1 listener, SearchResultRenderData data, int index, JoinPoint joinPoint) {
    }

    @Override
    @WithTryCatchRuntime
    public void onPagerItemClicked(boolean isMore, int index, int pageIndex, int indexInPage, @NonNull SearchResultRenderData data) {
        try {
            // Arguments go in as a five-element array in declaration order, with isMore and the
            // three ints boxed.
            JoinPoint joinPoint = Factory.makeJP(onPagerItemClickedPart, this, this,
                    new Object[]{Conversions.booleanObject(isMore), Conversions.intObject(index), Conversions.intObject(pageIndex),
                    Conversions.intObject(indexInPage), data});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Seven slots matching PagerItemClickClosure.run: listener first, join point last.
            Object[] state = {this, Conversions.booleanObject(isMore), Conversions.intObject(index), Conversions.intObject(pageIndex),
                    Conversions.intObject(indexInPage), data, joinPoint};
            aspect.excuteWithTryCatch(new PagerItemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handlePagerItemClick(SearchfloatResultAdapter$1 listener, boolean isMore, int index, int pageIndex, int indexInPage, SearchResultRenderData data, JoinPoint joinPoint) {
        // Picks the target: with isMore the page's more entry, otherwise the item at indexInPage;
        // e.g. isMore false, pageIndex 1, indexInPage 2 reads data.data[1].data[2]. Null data, a
        // null page array or a null pick skips everything, while an index outside an array throws
        // ArrayIndexOutOfBoundsException.
        SearchResultRenderData.ModuleData moduleData = null;
        if (data != null && data.data != null) {
            moduleData = isMore ? data.data[pageIndex].more : data.data[pageIndex].data[indexInPage];
        }
        if (moduleData != null) {
            GlobalState.getInstance().bootId = moduleData.sobody;
            PvLobBuffer.third = moduleData.sobody;
            SearchJumpKind kind = SearchJumpKind.from(moduleData.jumpKind);
            Jumper.getInstance().jumpFormSearch(listener.adapter.context, kind, moduleData);
            // Two reports follow the jump: the module's rpt value as a search URL, then its act
            // value tagged with the adapter's pageName, which stays null until setPageName is
            // called.
            listener.adapter.statisticsReporter.reportSearchUrl(moduleData.rpt);
            listener.adapter.statisticsReporter.reportAction(listener.adapter.pageName, moduleData.act);
        }
    }

    @Override
    public void onItemRendered(@NonNull SearchResultRenderData renderData, int viewType) {
    }

    @Override
    @WithTryCatchRuntime
    public void onItemClicked(int index, @NonNull SearchResultRenderData data, int type) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onItemClickedWithTypePart, this, this,
                    new Object[]{Conversions.intObject(index), data, Conversions.intObject(type)});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Slot order listener, index, data, type, join point must match ItemClickClosure.run.
            Object[] state = {this, Conversions.intObject(index), data, Conversions.intObject(type), joinPoint};
            aspect.excuteWithTryCatch(new ItemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleItemClickWithType(SearchfloatResultAdapter$1 listener, int index, SearchResultRenderData data, int type, JoinPoint joinPoint) {
    }

    @Override
    @WithTryCatchRuntime
    public void onItemClicked(int index, @NonNull SearchResultRenderData data) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onItemClickedPart, this, this, Conversions.intObject(index), data);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(index), data, joinPoint};
            // DataItemClickClosure receives listener, boxed index, data and join point, in that
            // order.
            aspect.excuteWithTryCatch(new DataItemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleItemClick(SearchfloatResultAdapter$1 listener, int index, SearchResultRenderData data, JoinPoint joinPoint) {
        // For person and media modules, index 1 means the first entry's button, turned into
        // ModuleData by genModuleData. Every other case, or a null result from genModuleData,
        // falls back to data.data[index]. Example: a person result with index 1 uses
        // data.data[0].button, with index 2 uses data.data[2]. Null data or a null data array
        // skips the jump and the reports.
        SearchResultRenderData.ModuleData moduleData = null;
        if (data != null && data.data != null) {
            // Indexing values() with a constant's own ordinal returns that same constant, so the
            // switch is on getModuleType's result.
            switch (SearchModuleType.values()[SearchModuleType.getModuleType(data.type).ordinal()]) {
                case person:
                    if (index == 1) {
                        moduleData = data.data[0].button.genModuleData();
                    }
                    break;
                case media:
                    if (index == 1) {
                        moduleData = data.data[0].button.genModuleData();
                    }
                    break;
                default:
                    break;
            }
            if (moduleData == null) {
                moduleData = data.data[index];
            }
        }
        if (moduleData != null) {
            // Once the target is resolved, the steps match handlePagerItemClick: store sobody,
            // jump, then report rpt and act.
            GlobalState.getInstance().bootId = moduleData.sobody;
            PvLobBuffer.third = moduleData.sobody;
            SearchJumpKind kind = SearchJumpKind.from(moduleData.jumpKind);
            Jumper.getInstance().jumpFormSearch(listener.adapter.context, kind, moduleData);
            listener.adapter.statisticsReporter.reportSearchUrl(moduleData.rpt);
            listener.adapter.statisticsReporter.reportAction(listener.adapter.pageName, moduleData.act);
        }
    }

    private static void initJoinPoints() {
        // The Factory is tied to SearchfloatResultAdapter.java and this class; each static part
        // describes one public void method by name, declaring class, and colon-joined parameter
        // types and names.
        Factory factory = new Factory("SearchfloatResultAdapter.java", SearchfloatResultAdapter$1.class);
        onItemClickedPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClicked", "com.cyvenor.ui.search.adapter.SearchfloatResultAdapter$1", "int:com.cyvenor.ui.search.bean.SearchResultRenderData", "index:data", "", "void"), 299);
        onItemClickedWithTypePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClicked", "com.cyvenor.ui.search.adapter.SearchfloatResultAdapter$1", "int:com.cyvenor.ui.search.bean.SearchResultRenderData:int", "index:data:type", "", "void"), 332);
        onExposuredPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onExposured", "com.cyvenor.ui.search.adapter.SearchfloatResultAdapter$1", "com.cyvenor.ui.search.bean.SearchResultRenderData:int", "data:index", "", "void"), 338);
        onPagerItemClickedPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPagerItemClicked", "com.cyvenor.ui.search.adapter.SearchfloatResultAdapter$1", "boolean:int:int:int:com.cyvenor.ui.search.bean.SearchResultRenderData", "isMore:index:pageIndex:indexInPage:data", "", "void"), 343);
    }

    /**
     * Sneaky rethrow: the cast to T is erased, so the original Throwable leaves unchanged, checked
     * or not; the RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
