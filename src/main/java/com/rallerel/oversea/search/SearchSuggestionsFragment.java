/*
 * Shows a vertical list of search suggestions for the query passed in the fragment arguments and
 * reports which ones have been on screen. onInitializeData asks SearchHotRecommendViewModel for
 * suggestions, onInitializeUI observes its suggestions data, and each delivery goes to
 * showSuggestions, which fills the adapter and then reports exposure. Exposure is also reported
 * when scrolling settles, through reportExposureSuggestionItem, which runs
 * doReportExposure_aroundBody0 under LibTryCatchRuntimeAspect via
 * SearchSuggestionsExposureInvoker. A tapped suggestion starts a search through the parent
 * SearchFragment or, failing that, the parent-scoped SearchActionViewModel.
 */
package com.rallerel.oversea.search;

import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.base.RootFragment;
import com.rallerel.mpdt.statistics.bigdata.ExposureReporter;
import com.rallerel.oversea.entrance.viewmodel.SearchActionViewModel;
import com.rallerel.oversea.search.adapter.SearchSuggestionAdapter;
import com.rallerel.oversea.search.bean.SearchSuggestionsEntity;
import com.rallerel.oversea.search.viewmodel.SearchHotRecommendViewModel;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import org.aspectj.lang.JoinPoint;

import aspectreflect.JoinPointFactory;
import listener.ItemClickListener;
import channel.AppSession;
import app.core.AppContext;
import app.util7.CollectionUtils;
import app.util7.ScreenUtil;

public class SearchSuggestionsFragment extends RootFragment {
    /**
     * Argument key for the query; onInitializeData reads it and only a nonempty value leads to a
     * suggestion request.
     */
    public static final String ARG_QUERY = "q";

    public MGRecyclerView recyclerView;
    public SearchSuggestionAdapter adapter;

    /**
     * Latest entity passed to showSuggestions; exposure reporting reads its data list and seqid,
     * and skips reporting while it is null.
     */
    public SearchSuggestionsEntity suggestions;
    public SearchHotRecommendViewModel hotRecommendViewModel;
    public SearchActionViewModel actionViewModel;

    public ItemClickListener<SearchSuggestionsEntity.SuggestionBean.Item> itemClickListener = (view, position, item) -> onSuggestionItemClick(view, position, item);

    /**
     * Reports exposure when scrolling comes to rest, since a different range of suggestions may
     * then be on screen.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                reportExposureSuggestionItem();
            }
        }
    };

    /**
     * Searches for the tapped item's title with 5 as second argument, going to the parent
     * SearchFragment when there is one and else to actionViewModel; with neither, the tap does
     * nothing.
     */
    public final void onSuggestionItemClick(View view, int position, SearchSuggestionsEntity.SuggestionBean.Item item) {
        String q = item.title;
        if (getParentFragment() instanceof SearchFragment) {
            ((SearchFragment) getParentFragment()).doSearch(q, 5);
        } else if (actionViewModel != null) {
            actionViewModel.onSearchSubmitted(q, 5);
        }
    }

    @Override
    public int obtainLayoutResourceId() {
        return SearchResourceIds.LayoutResourceIds.fragment_search_suggestions_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // AndroidViewModelFactory.create makes a new instance on each call instead of reusing
            // one from a ViewModelStore; nothing is created when the fragment has no activity.
            hotRecommendViewModel = new ViewModelProvider.AndroidViewModelFactory((Application) AppContext.getContext())
                    .create(SearchHotRecommendViewModel.class);
        }
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String q = arguments.getString(ARG_QUERY);
            loadHotRecommend(q);
        }
        if (getParentFragment() != null) {
            // Scoped to the parent fragment, so it is the instance the parent and any sibling get
            // from that provider.
            actionViewModel = new ViewModelProvider(getParentFragment()).get(SearchActionViewModel.class);
        }
    }

    @Override
    public void onInitializeUI(View rootView, @Nullable Bundle savedInstanceState) {
        recyclerView = rootView.findViewById(SearchResourceIds.ViewResourceIds.search_suggest_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Gives the first row 10 dp of top space and every other row 5 dp.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = layoutParams.getViewLayoutPosition();
                if (position == 0) {
                    outRect.top = ScreenUtil.toPixelsFromDp(getContext(), 10.0F);
                } else {
                    outRect.top = ScreenUtil.toPixelsFromDp(getContext(), 5.0F);
                }
            }
        });
        // A rebuilt view reuses the adapter kept by the fragment.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
        // Clearing this fragment's observers first keeps repeated UI setup from stacking observers
        // that would each call showSuggestions.
        hotRecommendViewModel.suggestions.removeObservers(this);
        hotRecommendViewModel.suggestions.observe(this, SearchSuggestionsFragment.this::showSuggestions);

        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * The first delivery creates the adapter, attaches it and sets the click listener; later
     * deliveries only replace its data. Exposure is then reported for the rows now visible.
     */
    public final void showSuggestions(SearchSuggestionsEntity suggestion) {
        suggestions = suggestion;
        if (adapter == null) {
            adapter = new SearchSuggestionAdapter(getContext(), suggestion.data);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(itemClickListener);
        } else {
            adapter.setData(suggestion.data);
        }
        reportExposureSuggestionItem();
    }

    /**
     * No request is made for a null or empty query or when the view model was never created.
     */
    public void loadHotRecommend(String q) {
        if (!TextUtils.isEmpty(q) && hotRecommendViewModel != null) {
            hotRecommendViewModel.requestSuggestions(q);
        }
    }

    public static JoinPoint.StaticPart reportExposureJoinPoint;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        JoinPointFactory factory = new JoinPointFactory("SearchSuggestionsFragment.java", SearchSuggestionsFragment.class);
        reportExposureJoinPoint = factory.makeStaticPart(JoinPoint.METHOD_EXECUTION, factory.makeMethodSignature("1", "reportExposureSuggestionItem", "com.rallerel.oversea.search.SearchSuggestionsFragment", "", "", "", "void"), 153);
    }

    /**
     * Runs doReportExposure_aroundBody0 through SearchSuggestionsExposureInvoker under
     * excuteWithTryCatch; any throwable that still escapes is rethrown unchanged by sneakyThrow.
     */
    @WithTryCatchRuntime
    public void reportExposureSuggestionItem() {
        try {
            JoinPoint jps = JoinPointFactory.makeJoinPoint(reportExposureJoinPoint, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
                    new SearchSuggestionsExposureInvoker(new Object[]{this, jps}).linkJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked exception leaves without a throws
        // clause; the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Returns early once the fragment is destroyed or when there is no list, no entity or no
     * suggestion data.
     */
    public static final void doReportExposure_aroundBody0(SearchSuggestionsFragment fragment, JoinPoint joinPoint) {
        if (fragment.isDestroyed()) {
            return;
        }
        if (fragment.recyclerView == null || fragment.suggestions == null || CollectionUtils.isEmpty(fragment.suggestions.data)) {
            return;
        }
        // The cast relies on the LinearLayoutManager set in onInitializeUI.
        LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();

        // The visible positions are -1 when no row is laid out, and the upper bound keeps get
        // inside the data list.
        if (firstPosition >= 0 && lastPosition < fragment.suggestions.data.size()) {
            StringBuilder contents = new StringBuilder();
            for (int i = firstPosition; i <= lastPosition; i++) {
                SearchSuggestionsEntity.SuggestionBean bean = fragment.suggestions.data.get(i);
                // The flag is set on each bean object as it is reported, so that same object is
                // skipped on later passes.
                if (bean != null && !bean.hasReportExposure) {
                    bean.hasReportExposure = true;
                    // Entries are joined by commas; for example visible ids 11 and 12 with seqid s
                    // give smod=7&pos=11&seqid=s,smod=7&pos=12&seqid=s.
                    contents.append("smod=7");
                    contents.append("&pos=");
                    contents.append(bean.id);
                    contents.append("&seqid=");
                    contents.append(fragment.suggestions.seqid);
                    if (i != lastPosition) {
                        contents.append(",");
                    }
                }
            }
            // Sends the joined string with the label 108 and the current playId and catId from
            // AppSession.
            ExposureReporter.getInstance(fragment.getContext())
                    .sendExposureWithLabel(AppSession.getInstance().playId, AppSession.getInstance().catId, "", "108", contents.toString());
        }
    }

}
