/*
 * Receives the search box's input events and republishes them as LiveData: typed text, input
 * state, and each submitted query with its source type. It remembers the last submitted text,
 * which reports send as lastQuery. reportSearchFromType runs logging inside the crash handler's
 * try-catch aspect. It packs its arguments into state in logSearchFromType's parameter order.
 * logSearchFromType builds SearchParams for the source type and logs them.
 */
package com.rallerel.oversea.entrance.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.rallerel.oversea.entrance.widget.SearchMainEditWidget;
import com.rallerel.oversea.search.viewmodel.BaseSearchViewModel;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import aopclosure.SearchReportInvoker;
import aopreflect.JoinPointFactory;
import aopruntime.ArgConverter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

import search.SearchParams;
import search.SearchReporter;

public class SearchActionViewModel extends BaseSearchViewModel
         implements SearchMainEditWidget.SearchInputListener {

    /**
     * 定义注解标记方法
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SearchReportMarker {
    }

    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    /**
     * Built once in the static block. Its strings describe reportSearchFromType, not
     * logSearchFromType.
     */
    public static JoinPoint.StaticPart reportJoinPoint;

    /**
     * Set only by onSearchSubmitted. If that runs before a report for the same search, lastQuery
     * equals query.
     */
    public String query = "";
    public SearchReporter reporter;

    public static class SearchQueryState {
        public String query;
        public int type;
        public SearchQueryState(String query, int type){
            this.query = query;
            this.type = type;
        }
    }

    /**
     * All three are updated with setValue, so the SearchInputListener callbacks must run on the
     * main thread.
     */
    public MutableLiveData<SearchQueryState> queryState = new MutableLiveData<>();
    public MutableLiveData<String> searchTextLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> typeLiveData = new MutableLiveData<>();

    static {
        initJoinPoints();
    }

    public SearchActionViewModel(@NonNull Application application) {
        super(application);
        reporter = SearchReporter.create(application.getApplicationContext());
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("SearchActionViewModel.java", SearchActionViewModel.class);
        // The colon-separated type and name lists must match reportSearchFromType's four
        // parameters in order.
        reportJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "reportSearchFromType", "com.rallerel.oversea.entrance.viewmodel.SearchActionViewModel",
                        "java.lang.String:int:int:java.util.Map", "query:type:pageNum:filters", "", "void"), 76);
    }

    // 方法体，由切面在try-catch中执行
    public static final void logSearchFromType(SearchActionViewModel model, String query, int fromType, int pageNum,
            Map filter, JoinPoint joinPoint) {
        SearchParams params = new SearchParams();
        params.query = query;
        params.lastQuery = model.query;
        // Each source type fills a different group of fields. Type 2, or any value not listed,
        // adds none beyond query, lastQuery and page. Example: fromType 3 sets hotWordIdx, sobox
        // and isDefault to 1.
        if(fromType == 0){ // 输入查询
            params.input = query;
            params.sobox = 1;
        } else if(fromType == 1){// 发现（历史记录+搜索热词）
            params.boxPosition = 1;
        } else if(fromType == 3){//点击更换热词
            params.hotWordIdx = 1;
            params.sobox = 1;
            params.isDefault = 1;
        } else if(fromType == 4){//top搜索热
            params.top = 1;
        } else if(fromType == 5){//suggest
            params.suggest = query;
            params.suggestIdx = 1;
        } else if (fromType == 6 && filter != null){
            params = model.applyFilters(params, filter);
        }
        // Set for every type as a decimal string, for example pageNum 2 gives "2".
        params.page = String.valueOf(pageNum);
        model.reporter.logSearch(params);
    }

    @Override
    public void onQueryChanged(String text) {
        searchTextLiveData.setValue(text);
    }

    @Override
    public void onStateChanged(int state) {
        typeLiveData.setValue(state);
    }

    @Override
    public void onSearchSubmitted(String text, int fromType) {
        // Stored before publishing, because setValue notifies active observers at once. A report
        // started from an observer then already sees this text as lastQuery.
        this.query = text;
        queryState.setValue(new SearchQueryState(text, fromType));
    }

    public SearchParams applyFilters(SearchParams params, Map<String, String> filters){
        // An empty or null map leaves params as they are. A non-empty map missing a key sets that
        // field to null.
        if(filters != null && filters.size() != 0){
            params.type = filters.get("ty");
            params.sort = filters.get("sort");
            params.pinyin = filters.get("pt");
            params.region = filters.get("du");
        }
        return params;
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }

    /**
     * SearchReportMarker has SOURCE retention, so it is dropped at compile time and has no effect
     * at runtime.
     */
    @SearchReportMarker
    @WithTryCatchRuntime
    public void reportSearchFromType(@Nullable String query, int fromType, int pageNum, Map<String, String> filter){
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(reportJoinPoint, this, this,
                    new Object[]{query, ArgConverter.boxInt(fromType), ArgConverter.boxInt(pageNum), filter});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The order must match logSearchFromType's parameters: model, query, boxed type, boxed
            // page, filter, join point.
            Object[] state = {this, query, ArgConverter.boxInt(fromType), ArgConverter.boxInt(pageNum), filter, joinPoint};
            aspect.excuteWithTryCatch(new SearchReportInvoker(state).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect call threw, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave a method with no throws clause. It
     * never returns; the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
