/*
 * Shows the fantuan search entry screen: up to five recent keywords, newest first, and a grid of
 * hot keywords fetched from the server. Recent keywords live in searchHistory. They are loaded
 * from preferences once when the UI is built. Each add, remove or clear edits the list and its
 * rows, then queues MSG_REFRESH_HISTORY so onHandleMessage writes the list back. Tapping a recent
 * or hot keyword reports a click event and passes the keyword to the hosting FantuanSearchActivity
 * or, failing that, to fragmentListener as a bundle. Scrolling or touching the lists hides the
 * soft keyboard.
 */
package com.cyvenor.ui.fantuan.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.widget.ConfirmDialog2;
import com.rallerel.mpdt.PageTracker;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataStatistics;
import com.cyvenor.apm.FrameDetector;
import com.cyvenor.apm.aop.FrameDetectAnnotation;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.fantuan.search.entity.FantuanSearchHotKeyResponse;
import com.cyvenor.ui.search.adapter.SearchHotkeyAdapter;
import com.cyvenor.widget.MgScrollView;
import com.cyvenor.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 凡探搜索入口，历史搜索
 */
@FrameDetectAnnotation(reportId = "7203")
public class FantuanSearchEntranceFragment extends BaseFragment2 {

    /**
     * Preference key under which the whole history is stored as one string, with each entry
     * preceded by %.
     */
    public static final String HISTORY_KEY = "fantuan_search_history";
    /**
     * Message code for the deferred save; onHandleMessage acts only on this value.
     */
    private static final int MSG_REFRESH_HISTORY = 4096;
    @BindView(R.id.llSearchHistory)
    LinearLayout llSearchHistory;
    @BindView(R.id.searchHotkeyFrame)
    LinearLayout searchHotkeyFrame;
    @BindView(R.id.history_frame)
    LinearLayout mHistoryFrame;
    @BindView(R.id.searchHotkeyGridView)
    NoScrollGridView searchHotkeyGridView;
    @BindView(R.id.svSearchHistoryLayer)
    MgScrollView svSearchHistoryLayer;
    /**
     * Recent keywords with the newest at index 0, capped at five by addSearchHistory;
     * refreshHistoryViews rebuilds every row from this list.
     */
    private ArrayList<String> searchHistory = new ArrayList<>();
    /**
     * 为 true 时不请求热搜词
     */
    private boolean skipHotSearch;

    /**
     * Fallback route for keyword taps when the host is not a FantuanSearchActivity; events go out
     * with code 15 and a bundle holding searchKey and type.
     */
    private FoldFantuanMainFragment.OnFragmentEventListener fragmentListener;

    public void setFragmentListener(FoldFantuanMainFragment.OnFragmentEventListener listener) {
        this.fragmentListener = listener;
    }

    /**
     * Read only in onInitializeData, so it must be set before data initialization to suppress the
     * hot keyword request.
     */
    public void setSkipHotSearch(boolean skipHotSearch) {
        this.skipHotSearch = skipHotSearch;
    }

    /**
     * Set in onActivityCreated only when the host is a FantuanSearchActivity; when it stays null,
     * history taps fall through to fragmentListener.
     */
    private FantuanSearchActivity searchActivity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof FantuanSearchActivity) {
            searchActivity = (FantuanSearchActivity) getActivity();
        }
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_fantuan_search_entrance;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // Order matters: the stored history must be in searchHistory before refreshHistoryViews
        // builds rows from it.
        bindScrollAndTouch();
        loadSearchHistory();
        refreshHistoryViews();
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        if (!skipHotSearch) {
            requestHotSearch();
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        FrameDetector.getInstance().onVisibleChanged(this, visible);
        // Each time the page becomes visible the rows are rebuilt from searchHistory, so the shown
        // list matches the in-memory one.
        if (visible) {
            PageTracker.setCurrentPage("fantuan_search", "0");
            PageTracker.setReferPage("", "");

            refreshHistoryViews();

            BigDataStatistics.getInstance().onPageShow();
        } else {
            // The page id passed here is the same 7203 used as reportId in the class annotation.
            BigDataStatistics.getInstance().onPageHide(getClass().getSimpleName(), "7203", "");
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // Saving happens here rather than inline, so add, remove and clear only queue
        // MSG_REFRESH_HISTORY.
        if (msg.what == MSG_REFRESH_HISTORY) {
            saveSearchHistory();
        }
    }

    /**
     * Prefixes every entry with %, e.g. [b, a] becomes %b%a; an empty list stores an empty string,
     * which loadSearchHistory reads back as no entries.
     */
    private void saveSearchHistory() {
        if (searchHistory == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String s : searchHistory) {
            sb.append("%");
            sb.append(s);
        }
        PrefUtils.putString(HISTORY_KEY, sb.toString());
    }

    private void bindScrollAndTouch() {
        if (svSearchHistoryLayer != null) {
            svSearchHistoryLayer.setOnScrollViewListener(new MgScrollView.OnScrollViewListener() {
                @Override
                public void onScrollChanged(MgScrollView scrollView, int l, int t, int oldl, int oldt) {
                    // Any change between t and oldt counts as a vertical scroll and hides the
                    // keyboard.
                    if (Math.abs(t - oldt) != 0) {
                        hideKeyboard();
                    }
                }
            });
            svSearchHistoryLayer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    // Returning false leaves the event unconsumed, so the view still scrolls and
                    // its children still get clicks.
                    return false;
                }
            });
            // The hot keyword grid gets the same keyboard-hiding listener, but only when the
            // scroll view is bound.
            searchHotkeyGridView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideKeyboard();
                    return false;
                }
            });
        }
    }

    @OnClick({R.id.clear_history})
    public void onClick(View view) {
        if (view.getId() == R.id.clear_history) {
            hideKeyboard();
            // The right button clears the history, hides the history section and closes the
            // dialog; the left button only closes it.
            final ConfirmDialog2 dialog = new ConfirmDialog2(getActivity());
            dialog.setCancelable(true);
            dialog.setContent(R.string.search_alert_clear_history);
            dialog.setLeftButton(R.string.cancel_str, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setRightButton(R.string.search_clear, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearSearchHistory();
                    if (llSearchHistory != null) {
                        llSearchHistory.setVisibility(View.GONE);
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    private void hideKeyboard() {
        // The decor view's token identifies the activity window, so no reference to the focused
        // input field is needed.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Splits the stored string on % and skips empty pieces such as the leading one, e.g. %b%a
     * yields b then a. It appends without clearing searchHistory, so it relies on running once,
     * from onInitializeUI.
     */
    private void loadSearchHistory() {
        String history = PrefUtils.getString(HISTORY_KEY);
        if (history != null) {
            String[] his = history.split("%");
            for (String h : his) {
                if (!h.equals("")) {
                    searchHistory.add(h);
                }
            }
        }
    }

    private void refreshHistoryViews() {
        // With no entries the whole history section is hidden; otherwise the rows are rebuilt from
        // scratch.
        if (searchHistory.size() == 0) {
            llSearchHistory.setVisibility(View.GONE);
        } else {
            // Clearing first keeps rows from piling up when this runs again, as it does on each
            // add and each visibility change.
            mHistoryFrame.removeAllViews();
            llSearchHistory.setVisibility(View.VISIBLE);
            svSearchHistoryLayer.setVisibility(View.VISIBLE);
            for (String h : searchHistory) {
                LayoutInflater inflater = getActivity().getLayoutInflater();
                View historyItemView = inflater.inflate(
                        R.layout.item_fantuan_search_history, mHistoryFrame, false);
                TextView tvName = (TextView) historyItemView.findViewById(R.id.tvName);
                tvName.setText(h);
                // The row and its close button both carry the keyword as their tag and share
                // historyClickListener, which tells them apart by view id.
                historyItemView.setTag(h);
                historyItemView.setOnClickListener(
                        historyClickListener);

                ImageView deleteButton = (ImageView) historyItemView.findViewById(com.teltenix.R.id.close);
                deleteButton.setTag(h);
                deleteButton.setOnClickListener(historyClickListener);
                mHistoryFrame.addView(historyItemView);
            }
        }
    }

    private void removeHistoryItem(String key) {
        // Removes by value only; the caller detaches the row itself, so no full rebuild happens
        // here.
        searchHistory.remove(key);
        if (searchHistory.size() == 0) {
            llSearchHistory.setVisibility(View.GONE);
        }
        sendEmptyMessage(MSG_REFRESH_HISTORY);
    }

    /**
     * Moves an existing keyword to the front instead of duplicating it, then caps the list at five
     * by dropping the oldest. Example: [a,b,c,d,e] plus f gives [f,a,b,c,d,e], then [f,a,b,c,d];
     * [a,b,c] plus c gives [c,a,b].
     */
    public void addSearchHistory(String key) {
        if (searchHistory.contains(key)) {
            searchHistory.remove(key);
        }
        searchHistory.add(0, key);
        if (searchHistory.size() > 5) {
            searchHistory.remove(searchHistory.size() - 1);
        }
        refreshHistoryViews();
        sendEmptyMessage(MSG_REFRESH_HISTORY);
    }

    private View.OnClickListener historyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String key = (String) v.getTag();
            // A tap on the close button deletes the entry and detaches that button's parent from
            // its own parent, removing the row in place. Any other tap searches for the keyword.
            if (v.getId() == com.teltenix.R.id.close) {
                removeHistoryItem(key);
                View parent = (View) v.getParent();
                ((ViewGroup) parent.getParent()).removeView(parent);
            } else {
                // The click report carries the global page parameters, fpid and the tapped keyword
                // as content.
                String position = "" + GlobalConfig3.getInstance().pageParams + "&fpid=" + GlobalConfig3.getInstance().fpid;
                EventClickData eventClickData = new EventClickData("fantuan", "22", position + "&content=" + key);
                BigDataReporter2.getInstance(AppContext.getContext()).reportClick(eventClickData);

                // The host activity takes the search when present; otherwise the keyword goes
                // through fragmentListener with code 15.
                if (searchActivity != null) {
                    searchActivity.searchKeyword(key, 1);
                } else if (fragmentListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("searchKey", key);
                    bundle.putInt("type", 3);
                    fragmentListener.onBundleReceived(15, bundle);
                }
            }
        }
    };

    SearchHotkeyAdapter hotkeyAdapter;

    private void requestHotSearch() {
        ImgoHttpParams p = new ImgoHttpParams();
        getTaskStarter().setHttpWithCache(true).startTask("https://api.example/fantuan/hotSearch", p,
                new ImgoHttpCallBack<FantuanSearchHotKeyResponse>() {

                    @Override
                    public void success(FantuanSearchHotKeyResponse result) {
                        // The bound view is null once the bindings are cleared, so a response
                        // arriving after that is ignored.
                        if (searchHotkeyFrame == null) {
                            return;
                        }

                        // A missing body or an empty list hides the hot keyword section.
                        if (result == null || result.data == null) {
                            searchHotkeyFrame.setVisibility(View.GONE);
                            return;
                        }

                        if (result.data.size() == 0) {
                            searchHotkeyFrame.setVisibility(View.GONE);
                        } else {
                            searchHotkeyFrame.setVisibility(View.VISIBLE);
                            showHotSearchKeywords(result.data);
                        }
                    }

                    @Override
                    public void previewCache(FantuanSearchHotKeyResponse result) {
                    }

                    @Override
                    public void failed(@Nullable FantuanSearchHotKeyResponse result,
                                       int errorType, int errorCode, @Nullable String errorMessage,
                                       @Nullable Throwable e) {
                        super.failed(result, errorType, errorCode, errorMessage, e);
                        String url = null;
                        if (getRequestInfo() != null) {
                            url = getRequestInfo().getUrl();
                        }
                        // With no history on screen the failure is reported as a page error;
                        // otherwise it is reported as a module error.
                        if (searchHistory.size() == 0) {
                            BigDataErrorReporter.getInstance().reportPageError(errorMessage, url,
                                    String.valueOf(errorCode), String.valueOf(errorType));
                        } else {
                            BigDataErrorReporter.getInstance().reportModuleError(errorMessage, url,
                                    String.valueOf(errorCode), String.valueOf(errorType));
                        }

                    }
                }
        );
    }

    /**
     * Keywords are copied in list order, so the grid position indexes hotKeywords directly in the
     * click handler.
     */
    private void showHotSearchKeywords(final List<FantuanSearchHotKeyResponse.DataBean> hotKeywords) {
        ArrayList<String> keywords = new ArrayList<>();
        for (FantuanSearchHotKeyResponse.DataBean keywordObj : hotKeywords) {
            keywords.add(keywordObj.fantuanName);
        }
        hotkeyAdapter = new SearchHotkeyAdapter(getActivity(), keywords);
        searchHotkeyGridView.setAdapter(hotkeyAdapter);
        searchHotkeyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                FantuanSearchHotKeyResponse.DataBean hotKeyObj = hotKeywords.get(position);
                String key = hotKeyObj.fantuanName;

                // Hot keyword reports also append the item's own params string after the page
                // parameters and fpid.
                String queryStr = "" + GlobalConfig3.getInstance().pageParams + "&fpid=" + GlobalConfig3.getInstance().fpid + "&" + hotKeyObj.params;
                EventClickData eventClickData = new EventClickData("fantuan", "23", queryStr + "&content=" + key);
                BigDataReporter2.getInstance(AppContext.getContext()).reportClick(eventClickData);

                if (getActivity() instanceof FantuanSearchActivity) {
                    searchActivity.searchKeyword(key, 3);
                } else if (fragmentListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("searchKey", key);
                    bundle.putInt("type", 3);
                    fragmentListener.onBundleReceived(15, bundle);
                }
            }
        });
    }

    private void clearSearchHistory() {
        // Empties the list, hides the section through refreshHistoryViews and queues a save of the
        // now empty history.
        searchHistory.clear();
        refreshHistoryViews();
        sendEmptyMessage(MSG_REFRESH_HISTORY);
    }
}
