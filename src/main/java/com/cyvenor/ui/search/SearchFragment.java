/*
 * Drives a search screen made of a keyword box over a content frame that shows one of three
 * layers: an entrance child fragment, a live suggestion list, or a result child fragment. Typed
 * text reaches a TextWatcher that clears the list, switches to the suggestion layer and requests
 * suggestions from one of two endpoints, chosen by chat-room mode. Submitting from the keyboard,
 * an incoming jump, or a call to the public performSearch all end in excuteSearch, which hands a
 * Bundle to the result fragment after history and analytics are updated. Layers change only
 * through showContentLayer. Shared fields hold the query pair, source flags and typed keyword that
 * reportSearchEvent reads.
 */
package com.cyvenor.ui.search;

import app.core.AppContext;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.nightmode.SkinModel;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.ViewUtil;
import com.rallerel.imgo.widget.shape.ShapeDrawables;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.mpdt.statistics.bigdata.SearchEventReporter;
import com.rallerel.mpdt.statistics.search.SearchBoxReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.data.aphone.core.bean.CommonParamsBean;
import com.cyvenor.net.entity.SearchAutocompleteEntity;
import com.cyvenor.net.entity.SearchAutocompleteEntityV2;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.player.chatroom.ChatRoomActivity;
import com.cyvenor.ui.search.adapter.SearchResultAdapter;
import com.cyvenor.ui.search.adapter.SearchSuggestionAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * SearchFragment:
 * 搜索页入口,启动搜索入口子fragment:{@link SearchEntranceFragment}以及搜索结果页子fragment:{@link SearchResultFragment}
 * <p>
 */
@SuppressLint("NonConstantResourceId")
public class SearchFragment extends BaseFragment2 {
    /**
     * JUMP_KEYWORD_KEY: 搜索关键词  JUMP_FROM_KEY: 搜索跳转来源
     */
    public static final String JUMP_KEYWORD_KEY = "jump_search_keyword";
    public static final String JUMP_FROM_KEY = "jump_search_from";

    private static final String TAG = "SearchFragment";
    private static final String QUERY_KEY = "q";
    private static final String TYPE_KEY = "type";
    private static final int SEARCH_MODE_HOT = 1;
    private static final int SEARCH_MODE_HISTORY = 2;
    private static final int SEARCH_FROM_DEFAULT = 0;
    /**
     * 是否是播放页的搜索功能
     **/
    private boolean chatRoomMode = false;
    private SearchEntranceFragment entranceFragment;
    @BindView(R.id.etSearchKeyword)
    EditText etSearchKeyword;
    @BindView(com.teltenix.R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.lvSearchSuggestions)
    MGRecyclerView lvSearchSuggestions;
    @BindView(R.id.rlSearchBg)
    RelativeLayout rlSearchBg;
    @BindView(R.id.lvSearchSuggestionsListView)
    ListView lvSearchSuggestionsListView;
    @BindView(R.id.content_frame)
    FrameLayout contentFrame;
    SearchResultAdapter resultAdapter;
    SearchSuggestionAdapter suggestionAdapter;
    @FieldMeta
    private String searchKeyword;
    /**
     * Keyword reported as typed; reportSearchFromType resets it to empty for types 1, 3 and 4 and
     * sets it to the searched key for type 0.
     */
    private String currentKeyword = "";
    /**
     * True only while the latest suggestion response had at least one entry; each new keystroke
     * resets it before the request goes out.
     */
    boolean suggestionsShown = false;
    private String searchSource = "";
    private int searchType = SEARCH_FROM_DEFAULT;

    private SearchResultFragment resultFragment;

    /**
     * The last two recorded searches; reportSearchEvent sends previousQuery for type 6 and
     * currentQuery otherwise, and type-6 searches leave both unchanged.
     */
    private String currentQuery = "";
    private String previousQuery = "";
    /**
     * Source flags sent with each report as 1 or 0; every type except 6 clears all four before
     * reportSearchFromType sets the one that applies.
     */
    private boolean fromSearchBar = false;
    private boolean fromSearchTag = false;
    private boolean fromInput = false;
    private boolean fromHotWord = false;

    private SearchBoxReporter pvReporter;
    SearchEventReporter bigDataReporter;

    public void setChatRoomMode(boolean chatRoomMode) {
        this.chatRoomMode = chatRoomMode;
    }


    @Override
    protected void onInitializeUI(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);
        // Reporters are created before the views because the editor-action listener set up in
        // initViews writes to bigDataReporter.
        initReporters();
        initViews();
        CommonParamsBean commonParamsBean = new CommonParamsBean();
        commonParamsBean.applyPvSource(AppContext.getContext(), PVSourceEvent.getCurrentSource());
    }

    protected void initReporters() {
        pvReporter = SearchBoxReporter.create(getActivity());
        bigDataReporter = SearchEventReporter.create(getActivity());
    }

    private void initViews() {
        lvSearchSuggestions.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (getActivity() instanceof MainActivity) {
            ivLeft.setVisibility(View.GONE);
        }
        // 魅族且低于 API 23 的机器预先填入热词
        if (Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase("meizu")) {
            if (Build.VERSION.SDK_INT < 23) {
                String keyword = PreferenceHelper.getString("search_hot_word", "");
                etSearchKeyword.setText(keyword);
                etSearchKeyword.setSelection(keyword.length());
                ivClear.setVisibility(View.VISIBLE);
            }
        }
        if (etSearchKeyword != null) {
            etSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Either condition counts as a submit from the keyboard; the listener returns
                    // true and consumes the action whenever the box is present, even when no
                    // search runs.
                    if (actionId == KeyEvent.KEYCODE_UNKNOWN || actionId == EditorInfo.IME_ACTION_SEARCH
                            || (event != null && event.getAction() == KeyEvent.KEYCODE_ENTER)) {

                        if (etSearchKeyword != null) {
                            currentKeyword = etSearchKeyword.getText().toString();
                            // Blank or whitespace-only input falls back to the hint, so with text
                            // "  " and hint "abc" the search runs for "abc".
                            if (currentKeyword.trim().equals("")) {
                                currentKeyword = etSearchKeyword.getHint().toString();
                            }
                            // The default placeholder string is never searched, which covers a
                            // hint left at its default.
                            if (!currentKeyword.trim().equals(getString(R.string.search_videos))) {
                                performSearch(currentKeyword, SEARCH_FROM_DEFAULT);
                                bigDataReporter.putPref("search_key_ext3", "4");
                            }
                            return true;
                        }
                    }
                    return false;
                }
            });
            etSearchKeyword.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Reattaches the text watcher and shows the cursor again after performSearch
                    // detached them; returning false leaves normal touch handling to the EditText.
                    showInputMethod(false);
                    return false;
                }
            });
        }
        ViewUtil.setDrawable(ivClear, ShapeDrawables.createPressedDrawable(R.drawable.icon_clear_normal, R.drawable.icon_clear_pressed));
    }


    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        String keyword = null;
        int from = SEARCH_FROM_DEFAULT;
        if (bundle != null) {
            // Missing arguments leave the source at 0 and the keyword null, which makes
            // handleSearchJump just show the keyboard.
            from = getArguments().getInt(JUMP_FROM_KEY, SEARCH_FROM_DEFAULT);
            keyword = getArguments().getString(JUMP_KEYWORD_KEY);
        }
        showHintKeyword(keyword);
        // With source 1 and the main screen not alive, a fresh random channel id is stored in
        // global state.
        if (from == 1 && !ImgoApplication.isMainAlive) {
            GlobalState.getInstance().channel = UUID.randomUUID().toString();
        }
        entranceFragment = new SearchEntranceFragment();
        // Committed synchronously so the entrance fragment is already added before
        // handleSearchJump may run a search that hides it in showContentLayer(2).
        getChildFragmentManager().beginTransaction().add(R.id.content_frame, entranceFragment, "entrance").commitNowAllowingStateLoss();
        entranceFragment.setCinemaMode(chatRoomMode);
        handleSearchJump(keyword, from);
        if (chatRoomMode) {
            // In chat-room mode the box is focused and the keyboard forced open after a one-second
            // delay, rechecking that the view is still bound.
            etSearchKeyword.postDelayed(()->{
                if (etSearchKeyword != null) {
                    etSearchKeyword.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etSearchKeyword, InputMethodManager.SHOW_FORCED);
                }
            },1000);
        }
    }

    @WithTryCatchRuntime
    private void handleSearchJump(@Nullable final String jumpWithSearchKey, final int searchJumpFrom) {
        // Source 0 only opens the keyboard; showInputMethod(true) returns early inside
        // MainActivity, so no keyboard is forced there.
        if (searchJumpFrom == SEARCH_FROM_DEFAULT) {
            showInputMethod(true);
            return;
        }
        if (searchJumpFrom == SEARCH_MODE_HOT) {
            reportSearchBarClick(jumpWithSearchKey);
        }
        // An empty key or the default placeholder string opens the keyboard instead of searching;
        // otherwise the source maps to a search type: 57 stays 57, 3 becomes 8, and any other
        // value becomes 7.
        if (TextUtils.isEmpty(jumpWithSearchKey)
                || jumpWithSearchKey.equals(getString(R.string.search_videos))) {
            showInputMethod(true);
        } else if (searchJumpFrom == 57) {
            performSearch(jumpWithSearchKey, 57);
        } else if (searchJumpFrom == 3) {
            performSearch(jumpWithSearchKey, 8);
        } else {
            performSearch(jumpWithSearchKey, 7);
        }
    }

    /**
     * Lets a new intent reuse the same jump routing, reading keyword and source with the same keys
     * as the fragment arguments.
     */
    protected void handleNewIntent(Intent intent) {
        String searchKey = intent.getStringExtra(JUMP_KEYWORD_KEY);
        int searchFrom = intent.getIntExtra(JUMP_FROM_KEY, SEARCH_FROM_DEFAULT);
        handleSearchJump(searchKey, searchFrom);
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.layout_activity_search;
    }

    @Override
    protected void onHandleMessage(Message message) {

    }

    @WithTryCatchRuntime
    private void reportSearchBarClick(@Nullable String keyword) {
        // Both values are committed first and then read back as the referral pair passed to
        // applyPvSourceWithRefer; each call stores a new random id.
        PreferenceHelper.putStringCommit("pref_key_rch", "widgetsearch");
        PreferenceHelper.putStringCommit("pref_key_rdc", UUID.randomUUID().toString());
        // The click id sent is "3" when no keyword came with the jump and "4" when one did.
        if (TextUtils.isEmpty(keyword)) {
            reportCpidClickEvent("3");
        } else {
            reportCpidClickEvent("4");
        }
        CommonParamsBean commonParamsBean = new CommonParamsBean();
        commonParamsBean.applyPvSourceWithRefer(AppContext.getContext(), PVSourceEvent.getCurrentSource(), PreferenceHelper.getString("pref_key_rdc", ""), PreferenceHelper.getString("pref_key_rch", ""));
    }

    private void reportCpidClickEvent(final String sid) {
        EventClickData clickData = new EventClickData("wdl", sid);
        ClickEventReporter.getInstance(AppContextHolder.getContext()).reportCpidClick(clickData);
    }

    public void setSearchSource(@NonNull String searchSource, int searchType) {
        this.searchType = searchType;
        this.searchSource = searchSource;
        // Reads the box, so it can only be called after the views are bound.
        this.currentKeyword = etSearchKeyword.getText().toString();
    }

    @WithTryCatchRuntime
    public void reportSearchFromType(@Nullable String searchKey, int type) {
        // Type 6 keeps the source flags from the previous report; every other type starts from all
        // flags cleared.
        if (type != 6) {
            fromSearchBar = false;
            fromSearchTag = false;
            fromInput = false;
            fromHotWord = false;
        }
        // Only type 6 keeps this true, which makes reportSearchEvent use previousQuery and the
        // result fragment's filter values.
        boolean isSubjectClicked = true;
        switch (type) {
            case 0:
                fromInput = true;
                currentKeyword = searchKey;
                searchSource = "";
                searchType = 0;
                isSubjectClicked = false;
                break;
            case 1:
                currentKeyword = "";
                fromSearchBar = true;
                suggestionsShown = false;
                searchSource = "";
                searchType = 0;
                isSubjectClicked = false;
                break;
            case 3:
                currentKeyword = "";
                fromSearchTag = true;
                suggestionsShown = false;
                searchSource = "";
                searchType = 0;
                isSubjectClicked = false;
                break;
            case 4:
                currentKeyword = "";
                fromHotWord = true;
                suggestionsShown = false;
                searchSource = "";
                searchType = 0;
                isSubjectClicked = false;
                break;
            case 5:
                fromInput = true;
                isSubjectClicked = false;
                break;
            case 6:
                break;
            default:
                isSubjectClicked = false;
                break;
        }
        // The last argument is 57 only when the type is 57; for every other type it is 0.
        reportSearchEvent(searchKey, isSubjectClicked, type != 57 ? 0 : type);
    }

    public void performSearch(@NonNull String searchKey, int searchType) {
        try {
            // The key is stored URL-encoded as UTF-8, so "a b" becomes "a+b".
            bigDataReporter.putPref("search_key_ext1", URLEncoder.encode(searchKey, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        searchKeyword = searchKey;
        if (etSearchKeyword != null && !isPageDestroyed()) {
            // The watcher is detached before setText so that writing the submitted keyword does
            // not switch back to the suggestion layer or start a suggestion request.
            etSearchKeyword.removeTextChangedListener(textWatcher);
            etSearchKeyword.setText(searchKeyword);
            etSearchKeyword.setCursorVisible(false);
            etSearchKeyword.clearFocus();
        }
        // Posted with zero delay, so the keyboard is hidden after the current work on the message
        // queue finishes.
        postDelayedTask(new Runnable() {
            @Override
            public void run() {
                hideInputMethod();
            }
        }, 0);
        Bundle extras = new Bundle();
        // Same key as JUMP_KEYWORD_KEY, and "type" matches TYPE_KEY; the result fragment receives
        // these as its arguments or through doSearch.
        extras.putString("jump_search_keyword", searchKey);
        extras.putInt("type", searchType);
        // History-mode searches (type 2) send no search report here.
        if (searchType != SEARCH_MODE_HISTORY) {
            reportSearchFromType(searchKey, searchType);
        }
        if (searchType != 6) { // type=6 不更新搜索历史
            previousQuery = currentQuery;
            currentQuery = searchKey;
            saveSearchHistory(searchKey);
        }
        excuteSearch(extras);
    }

    @WithTryCatchRuntime
    private void excuteSearch(@NonNull Bundle bun) {
        // The first search creates the result fragment with the Bundle as its arguments and lets
        // showContentLayer add it; later searches reuse that instance and call doSearch with the
        // new Bundle.
        if (resultFragment == null) {
            resultFragment = new SearchResultFragment();
            resultFragment.setCinemaSearch(chatRoomMode);
            resultFragment.setArguments(bun);
            showContentLayer(2);
        } else {
            resultFragment.setCinemaSearch(chatRoomMode);
            showContentLayer(2);
            resultFragment.doSearch(bun, false);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text hides the clear button and returns to the entrance layer; any other text
            // starts a suggestion round.
            if (s == null || "".equals(s) || s.length() == 0) {
                ivClear.setVisibility(View.INVISIBLE);
                showContentLayer(0);
            } else {
                ivClear.setVisibility(View.VISIBLE);
                if (chatRoomMode) {
                    // The adapter is detached first so the success callback sees a null adapter
                    // and attaches the refreshed one, which drops stale rows in the meantime.
                    lvSearchSuggestionsListView.setAdapter(null);
                } else {
                    lvSearchSuggestions.setAdapter(null);
                }
                showContentLayer(1);
                suggestionsShown = false;
                if (chatRoomMode) {
                    // The request uses the trimmed text, so "  ab " asks for "ab".
                    requestCinemaSuggestions(s.toString().trim());
                } else {
                    requestSuggestions(s.toString().trim());
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    };

    private void showHintKeyword(String keyword) {
        // With no jump keyword the stored hot word is used; if both are empty the layout's own
        // hint stays.
        if (TextUtils.isEmpty(keyword)) {
            keyword = PreferenceHelper.getString("search_hot_word", "");
        }
        if (etSearchKeyword != null && !TextUtils.isEmpty(keyword)) {
            etSearchKeyword.setHint(keyword);
        }
    }

    @OnClick({R.id.ivClear, com.teltenix.R.id.ivLeft})
    @WithTryCatchRuntime
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClear: {
                // Setting empty text also fires the watcher while it is attached; the layer and
                // button are then set directly as well.
                etSearchKeyword.setText("");
                showInputMethod(false);
                ivClear.setVisibility(View.INVISIBLE);
                showContentLayer(0);
                // Both buttons send the same report value before acting.
                bigDataReporter.putPref("search_key_ext3", "6");
                bigDataReporter.report(DeviceInfo.getReportFirstParam(), DeviceInfo.getReportSecondParam());
            }
            break;
            case com.teltenix.R.id.ivLeft:
                bigDataReporter.putPref("search_key_ext3", "6");
                bigDataReporter.report(DeviceInfo.getReportFirstParam(), DeviceInfo.getReportSecondParam());
                hideInputMethod();
                // In chat-room mode inside ChatRoomActivity only the search panel is hidden, and
                // only if it is shown; in every other case the hosting activity is finished.
                if (chatRoomMode && getActivity() != null && getActivity() instanceof ChatRoomActivity) {
                    if (((ChatRoomActivity) getActivity()).isSearchPanelShown()) {
                        ((ChatRoomActivity) getActivity()).hideSearchPanel();
                    }
                } else {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * History is one preference string of keywords separated by "%", newest first; empty segments
     * are skipped, and a null stored value returns null instead of an empty list.
     */
    private List<String> loadSearchHistory() {
        String history = PreferenceHelper.getString("search_history");
        if (history != null) {
            String[] result = history.split("%");
            List<String> list = new ArrayList<String>();
            for (String item : result) {
                if (item.equals("")) {
                    continue;
                }
                list.add(item);
            }
            return list;
        }
        return null;
    }

    public void saveSearchHistory(@NonNull String keyword) {
        List<String> list = loadSearchHistory();
        StringBuilder sb = new StringBuilder();
        sb.append(keyword);
        // The keyword moves to the front and an older duplicate is removed; the counter starts at
        // 1 for the new keyword, so at most 49 older items follow it, for 50 in all.
        if (list != null) {
            if (list.contains(keyword)) {
                list.remove(keyword);
            }
            int i = 1;
            for (String item : list) {
                sb.append("%").append(item);
                if (++i >= 50) {
                    break;
                }
            }
        }
        PreferenceHelper.putStringCommit("search_history", sb.toString());
    }

    private void showInputMethod(boolean fromMain) {

        // fromMain is true only for jump routing; touches pass false so the keyboard still opens
        // inside MainActivity.
        if (fromMain && getActivity() instanceof MainActivity) {
            return;
        }
        if (etSearchKeyword != null && !isPageDestroyed()) {
            // Removing before adding keeps a single registration when this runs more than once.
            etSearchKeyword.removeTextChangedListener(textWatcher);
            etSearchKeyword.addTextChangedListener(textWatcher);
            etSearchKeyword.setCursorVisible(true);
            // The focus request and forced keyboard wait 200 ms and recheck that the view is still
            // alive.
            etSearchKeyword.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (etSearchKeyword != null && !isPageDestroyed()) {
                        etSearchKeyword.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(etSearchKeyword, InputMethodManager.SHOW_FORCED);
                    }
                }
            }, 200);

        }
    }

    @WithTryCatchRuntime
    private void hideInputMethod() {
        Activity activity = getActivity();
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the box's window token, so nothing is hidden when the view is gone or the page
            // is destroyed.
            if (imm != null && etSearchKeyword != null && !isPageDestroyed()) {
                imm.hideSoftInputFromWindow(etSearchKeyword.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @WithTryCatchRuntime
    private void showContentLayer(int index) {
        // Layer 0 is the entrance fragment, 1 the suggestion list with the frame hidden, 2 the
        // result fragment; the list used depends on chat-room mode.
        switch (index) {
            case 0:
                contentFrame.setVisibility(View.VISIBLE);
                if (chatRoomMode) {
                    lvSearchSuggestionsListView.setVisibility(View.GONE);
                } else {
                    lvSearchSuggestions.setVisibility(View.GONE);
                }
                // Before the first search the entrance is the only child, so no transaction is
                // needed.
                if (resultFragment != null) {
                    getChildFragmentManager().beginTransaction().show(entranceFragment).hide(resultFragment).commitNowAllowingStateLoss();
                }
                break;
            case 1:
                contentFrame.setVisibility(View.GONE);
                if (chatRoomMode) {
                    lvSearchSuggestionsListView.setVisibility(View.VISIBLE);
                } else {
                    lvSearchSuggestions.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                contentFrame.setVisibility(View.VISIBLE);
                if (chatRoomMode) {
                    lvSearchSuggestionsListView.setVisibility(View.GONE);
                } else {
                    lvSearchSuggestions.setVisibility(View.GONE);
                }
                // Requires resultFragment to be set, which excuteSearch does first; on first use
                // it is added to the frame, later only shown.
                if (resultFragment.isAdded()) {
                    getChildFragmentManager().beginTransaction().show(resultFragment).hide(entranceFragment).commitNowAllowingStateLoss();
                } else {
                    getChildFragmentManager().beginTransaction().add(R.id.content_frame, resultFragment, "reslut")
                            .hide(entranceFragment).commitNowAllowingStateLoss();
                }
                ivClear.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void requestSuggestions(String keyword) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put(QUERY_KEY, keyword);
        // Sends the trimmed text as "q" with caching enabled; cache previews and failures are
        // ignored, so a failed request leaves the list empty and unchanged.
        getRequestStarter().setUseCache(true).startRequest("https://search-api.example/mobile/suggest/v2", params, new ImgoHttpCallBack<SearchAutocompleteEntityV2>() {

            @WithTryCatchRuntime
            @Override
            public void success(SearchAutocompleteEntityV2 entity) {
                // A response that arrives after the user left the suggestion layer, for example by
                // submitting, is dropped.
                if (contentFrame.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (entity != null && entity.data != null && entity.data.size() > 0) {
                    suggestionsShown = true;
                    // The number of returned suggestions is recorded for the next big-data report;
                    // an empty or missing list hides the view but keeps its space.
                    bigDataReporter.putPref("search_key_ext8", String.valueOf(entity.data.size()));
                    lvSearchSuggestions.setVisibility(View.VISIBLE);
                    if (resultAdapter == null) {
                        resultAdapter = new SearchResultAdapter(SearchFragment.this, entity.data);
                    } else {
                        // The existing adapter is reused by replacing its rows, and it is
                        // reattached only when the watcher has detached it.
                        resultAdapter.getDataList().clear();
                        resultAdapter.setMoreData(entity.data);
                    }
                    if (lvSearchSuggestions.getAdapter() == null) {
                        lvSearchSuggestions.setAdapter(resultAdapter);
                    }
                } else {
                    suggestionsShown = false;
                    lvSearchSuggestions.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void previewCache(SearchAutocompleteEntityV2 data) {

            }

            @Override
            @WithTryCatchRuntime
            public void failed(@Nullable SearchAutocompleteEntityV2 resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {

            }
        });
    }

    private void requestCinemaSuggestions(String keyword) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put(QUERY_KEY, keyword);
        // Chat-room variant with the same flow but a different endpoint, entity, ListView and
        // adapter; the adapter also receives the keyword along with the rows.
        getRequestStarter().setUseCache(true).startRequest("https://search-api.example/cinema/suggest/v1", params, new ImgoHttpCallBack<SearchAutocompleteEntity>() {

            @WithTryCatchRuntime
            @Override
            public void success(SearchAutocompleteEntity entity) {
                // A response is dropped once the content frame is visible again.
                if (contentFrame.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (entity != null && entity.data != null && entity.data.size() > 0) {
                    suggestionsShown = true;
                    bigDataReporter.putPref("search_key_ext8", String.valueOf(entity.data.size()));
                    lvSearchSuggestionsListView.setVisibility(View.VISIBLE);
                    if (suggestionAdapter == null) {
                        suggestionAdapter = new SearchSuggestionAdapter(entity.data, SearchFragment.this,keyword);

                    } else {
                        suggestionAdapter.setData(entity.data,keyword);
                    }
                    if (lvSearchSuggestionsListView.getAdapter() == null) {
                        lvSearchSuggestionsListView.setAdapter(suggestionAdapter);
                    }
                } else {
                    suggestionsShown = false;
                    lvSearchSuggestionsListView.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void previewCache(SearchAutocompleteEntity data) {

            }

            @Override
            @WithTryCatchRuntime
            public void failed(@Nullable SearchAutocompleteEntity resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable e) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden and the watcher detached on pause; a later touch on the box
        // reattaches the watcher.
        hideInputMethod();
        if (etSearchKeyword != null && !isPageDestroyed()) {
            etSearchKeyword.removeTextChangedListener(textWatcher);
        }
    }


    private void reportSearchEvent(@Nullable String clickKeyword, boolean isSubjectClicked, int flag) {

        // Filter values default to four "0" strings and come from the result fragment only for
        // type-6 reports when it exists.
        String[] filterParams = {"0", "0", "0", "0"};
        if (isSubjectClicked && resultFragment != null) {
            filterParams = resultFragment.getFilterParams();
        }
        String queryString = isSubjectClicked ? previousQuery : currentQuery;

        // Marks whether the clicked keyword equals the stored hot word; a null keyword never
        // matches a stored value.
        boolean isSearchingHotKey = TextUtils.equals(clickKeyword, PreferenceHelper.getString("search_hot_word", ""));

        // Combines the shared fields, the chosen query and the flags as 1 or 0 (hot word as "1" or
        // "0") with the global svid value in a single report.
        pvReporter.reportSearchFull(
                currentKeyword, suggestionsShown, searchSource, searchType,
                clickKeyword, queryString, fromSearchBar ? 1 : 0, fromInput ? 1 : 0, fromSearchTag ? 1 : 0,
                filterParams[0], filterParams[1], filterParams[2], filterParams[3], fromHotWord ? "1" : "0", isSearchingHotKey,
                flag, GlobalState.getInstance().getSvidValue());

    }

    @Override
    @WithTryCatchRuntime
    protected void onNightModeChange(@NonNull SkinModel newskin) {
        super.onNightModeChange(newskin);
        //适配搜索栏夜间模式的文字颜色
        if (etSearchKeyword != null) {
            etSearchKeyword.setTextColor(getResources().getColor(com.teltenix.R.color.skin_color_edittext_color));
            etSearchKeyword.setHintTextColor(getResources().getColor(com.teltenix.R.color.skin_color_edittext_hint));
        }
    }
}
