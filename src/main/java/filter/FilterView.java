package filter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.widget.indicator.Indicator;
import com.rallerel.oversea.search.bean.SearchResultEntity;

import java.util.HashMap;
import java.util.List;

/**
 * The filter bar above the search results: its groups of filter items, the parameters of the
 * items selected in them, and the listeners told when a tab or an item is selected.
 */
public interface FilterView {

    /**
     * Shows the filter groups of a result, with the given group type selected.
     */
    void setFilterItems(int selectedInfoType, @NonNull List<SearchResultEntity.FilterItem> filterItems);

    List<SearchResultEntity.FilterItem> getFilterItems();

    /**
     * The selected item of each group, by the group's parameter name.
     */
    HashMap<String, String> getFilterParams();

    /**
     * Adds the selected filters to a search request's parameters.
     */
    void appendFilterParams(@Nullable ImgoHttpParams params);

    /**
     * Shows or hides the groups under the first one.
     */
    void setSubFiltersVisible(boolean isShow);

    /**
     * Selects the first item of every group again and hides the groups under the first one.
     */
    void resetFilter();

    void setOnTabSelectedListener(Indicator.OnItemSelectedListener listener);

    void setOnItemSelectedListener(Indicator.OnItemSelectedListener listener);
}
