/*
 * Renders autocomplete suggestions in two row styles chosen by each entry's type: a text row with
 * the typed keyword highlighted, and a richer row with an image, video type and description.
 * Clicking a text row sets statistics params and reruns the search through the owning
 * SearchFragment. Clicking an image row reports the click, notifies the fragment and routes to a
 * player page with the entry's video id. Missing entries and unrecognized types produce a blank
 * View instead of null.
 */
package com.cyvenor.ui.search.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.SoftInputUtil;
import com.rallerel.imgo.widget.skin.SkinColors;
import com.rallerel.mpdt.statistics.bigdata.BigDataStatistics;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.net.entity.SearchAutocompleteEntity;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.search.SearchFragment;

import java.util.List;

public class SearchSuggestionAdapter extends BaseAdapter {
    private List<SearchAutocompleteEntity.Data> suggestions;
    private String keyWord;
    private ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.RED);
    /**
     * The statistics instance is fetched once at construction; the text-row click handler writes
     * its params into it.
     */
    private BigDataStatistics statsReporter;
    private SearchFragment searchFragment;

    public SearchSuggestionAdapter(@NonNull List<SearchAutocompleteEntity.Data> data, @NonNull SearchFragment searchFragment, @Nullable String keyWord) {
        this.suggestions = data;
        this.searchFragment = searchFragment;
        this.keyWord = keyWord;
        this.statsReporter = BigDataStatistics.getInstance(AppContext.getContext());
    }

    @WithTryCatchRuntime
    public void setData(@NonNull List<SearchAutocompleteEntity.Data> data, @Nullable String keyWord) {
        // Unlike a reference-checked setter, this notifies on every call. A new keyword therefore
        // redraws the highlighting even when the list instance is the same.
        suggestions = data;
        this.keyWord = keyWord;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (suggestions == null) ? 0 : suggestions.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for positions past the end, matching the blank-view case in getView.
        if (suggestions == null || i >= suggestions.size()) {
            return null;
        }
        return suggestions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, @Nullable View view, @Nullable ViewGroup viewGroup) {
        // Returns an empty view for a missing or null entry.
        if (suggestions == null || i >= suggestions.size() || suggestions.get(i) == null) {
            // The blank placeholder is built from the fragment's activity, so the fragment must
            // still be attached when the list draws.
            return new View(searchFragment.getActivity());
        }
        final SearchAutocompleteEntity.Data dataModel = suggestions.get(i);
        // 不复用 convertView，未知类型返回空视图
        view = null;
        // Any type other than these two leaves view null, and an empty view is returned.
        if (dataModel.type.equals("titStyle")) {
            view = LayoutInflater.from(searchFragment.getActivity()).inflate(R.layout.item_search_suggestion, viewGroup, false);

            //皮肤处理
            SoftInputUtil.applyBackground(view, SkinColors.getColor(com.teltenix.R.color.skin_color_content_bg_primary, com.teltenix.R.color.skin_color_bg_indent));
            SpannableStringBuilder builder = new SpannableStringBuilder(dataModel.name);
            // The first occurrence of the keyword sets the highlight bounds. For name "abcKey" and
            // keyword "Key", start is 3 and end is 6; a null keyword gives -1 for both and skips
            // the span.
            int startIndex = keyWord == null ? -1 : dataModel.name.indexOf(keyWord);
            int endIndex = keyWord == null ? -1 : startIndex + keyWord.length();
            // The span is applied only when the keyword is non-null, the name is non-empty, the
            // name contains the keyword, and both bounds fit within the name length.
            if (keyWord != null && !TextUtils.isEmpty(dataModel.name) && dataModel.name.contains(keyWord) && dataModel.name.length() >= startIndex && dataModel.name.length() >= endIndex) {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4500")), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            ((TextView) view.findViewById(R.id.tvName)).setText(builder);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both params are set before the click report runs. Positions are 1-based, so
                    // the first row sends "1".
                    statsReporter.setParam("search_key_ext3", "3");
                    statsReporter.setParam("search_key_ext7", String.valueOf(i + 1));
                    searchFragment.reportSuggestionClick(dataModel.name, i + 1);
                    // The suggestion's full name becomes the new search query.
                    searchFragment.search(dataModel.name, 5);
                }
            });
        } else if (dataModel.type.equals("imgStyle")) {
            // Inflating with a null parent means the parent does not apply the root's layout_
            // attributes in the XML.
            view = View.inflate(searchFragment.getActivity(), R.layout.item_search_suggestion_title, null);
            ImageLoader.display((ImageView) view.findViewById(com.cyvenor.live.R.id.ivImage), dataModel.image, com.teltenix.R.drawable.shape_placeholder);
            // No keyword highlighting is applied in this style; the name is set as plain text.
            SpannableStringBuilder builder = new SpannableStringBuilder(dataModel.name);
            ((TextView) view.findViewById(R.id.tvName)).setText(builder);
            ((TextView) view.findViewById(R.id.tvVideoType)).setText(dataModel.videoType);
            ((TextView) view.findViewById(R.id.tvDescription)).setText(dataModel.descStr);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchFragment.reportSuggestionClick(dataModel.name, i + 1);
                    searchFragment.onSuggestionSelected(dataModel.name);
                    // The player page receives the video id as a string, empty plid and clipid
                    // values, and a comment id of -1L.
                    new RouterBuilder()
                            .withPath("/mgtv/VodPlayerPageActivity")
                            .param("videoid", String.valueOf(dataModel.videoId))
                            .param("plid", "")
                            .param("clipid", "")
                            .param("comment_id", -1L)
                            .build()
                            .navigateFrom(searchFragment.getActivity());

                }
            });
        }
        // An unrecognized type leaves view null, so the blank view is returned instead.
        return view != null ? view : new View(searchFragment.getActivity());
    }
}
