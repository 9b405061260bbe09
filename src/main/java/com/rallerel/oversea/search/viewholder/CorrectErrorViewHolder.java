/*
 * Shows the search correction hint for one result module as a single TextView, whose text is
 * stitched together from span items built off the first list entry. The query part is a
 * ClickableSpan that goes through the child communication bridge to repeat the search and send a
 * click report. onBind must set LinkMovementMethod for that span to receive taps.
 */
package com.rallerel.oversea.search.viewholder;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.AppContext;
import app.search.model.ColoredSpanItem;
import app.util7.CollectionUtils;

import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.search.SearchResourceIds;
import com.rallerel.oversea.search.bean.SearchResultEntity;

import java.util.ArrayList;
import java.util.List;

import searchutil.SequenceIdUtils;

/**
 * 搜索纠错提示
 */
public class CorrectErrorViewHolder extends BaseViewHolder{
    public CorrectErrorViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    private TextView mQuery;

    public static int layoutId(){
        return SearchResourceIds.LayoutResourceIds.view_holder_search_result_correct_error;
    }

    public static  String moduleType(){
        return "qcorr";
    }

    /**
     * Returns three items in display order: the title with an opening quotation mark appended,
     * then the original query marked bold and selected, then a closing mark. For example, title
     * "Did you mean" and query "abc" run together as the title, the opening mark, abc and the
     * closing mark, with no space added.
     */
    public List<ColoredSpanItem> createHighLightContent(SearchResultEntity.Content.Data item){
        List<ColoredSpanItem> coloredSpanItems = new ArrayList<>();
        //title
        ColoredSpanItem titleItem = new ColoredSpanItem();
        titleItem.setTitle(item.title+"\u201c");
        coloredSpanItems.add(titleItem);

        ColoredSpanItem queryItem = new ColoredSpanItem();
        queryItem.setTitle(item.orgQuery);
        queryItem.setBold(true);
        queryItem.setSelected(true);
        queryItem.setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Both the repeated search and the click report depend on the bridge. Without one, a tap
                // does nothing and nothing is reported.
                if(getChildCommunicateBridge()!=null){
                    getChildCommunicateBridge().retrySearch();
                    //click on the query and reporter
                    EventClickData clickData = new EventClickData("click", item.rpt);
                    ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(clickData);
                }
            }
        });
        coloredSpanItems.add(queryItem);

        ColoredSpanItem yearMonthDayItem = new ColoredSpanItem();
        yearMonthDayItem.setTitle("\u201d");
        coloredSpanItems.add(yearMonthDayItem);

        return coloredSpanItems;
    }

    @Override
    public void init() {
        mQuery = findViewById(SearchResourceIds.ViewResourceIds.query);
    }

    @Override
    public void onBind(@NonNull BaseViewHolder vh, int position, SearchResultEntity.Content content) {
        if(content==null||CollectionUtils.isEmpty(content.list)){
            return;
        }
        //get first item
        SearchResultEntity.Content.Data data = content.list.get(0);
        // Both the title and the original query are required; if either is empty, the view keeps
        // its earlier text.
        if(TextUtils.isEmpty(data.title)||TextUtils.isEmpty(data.orgQuery)){
            return;
        }
        // Without LinkMovementMethod, a TextView does not pass taps to a ClickableSpan, so the
        // query would not respond to clicks.
        mQuery.setMovementMethod(LinkMovementMethod.getInstance());
        mQuery.setText(SequenceIdUtils.buildSpannable(createHighLightContent(data)));

    }


}
