/*
 * Runs a search screen with a keyword box, a live suggestion list and a child frame that shows
 * either an entrance fragment or a result fragment. Typing goes through searchTextWatcher to
 * getAutoSearchList, which fills suggestionAdapter. Three paths reach doSearch: the editor's
 * search action, a tap on a suggestion, or an outside caller. doSearch records history, builds a
 * Bundle and hands it to excuteSearch, which shows or refreshes the result fragment.
 * showContentLayer switches between the three layers. showInputMethod, hideInputMethod, doSearch
 * and onPause turn the soft keyboard and the watcher on and off together, and the static methods
 * with an aroundBody suffix hold the matching logic with the fragment passed in explicitly.
 */
package com.cyvenor.ui.fantuan.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.NetworkObserver;
import com.rallerel.imgo.util.SoftInputUtil;
import com.rallerel.imgo.widget.drawable.SelectorDrawableHelper;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.fantuan.search.adapter.FantuanSearchSuggestionAdapter;
import com.cyvenor.ui.fantuan.search.entity.FantuanSearchReponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Hosts both child fragments in content_frame through the child fragment manager. jumpKeyword,
 * selectMode and shareToFantuan come from setArguments and are passed to each child when that
 * child is created.
 */
public class FantuanSearchFragment extends BaseFragment2 {
    /**
     * Each wrapper method reads its own descriptor, and all of them are null until the static
     * block below runs createJoinPoints.
     */
    private static JoinPoint.StaticPart JP_INIT_SEARCH_BOTTOM_VIEW;
    private static JoinPoint.StaticPart JP_INIT_VIEWS;
    private static JoinPoint.StaticPart JP_EXCUTE_SEARCH;
    private static JoinPoint.StaticPart JP_UPDATE_SEARCH_HINT;
    private static JoinPoint.StaticPart JP_ON_CLICK;
    private static JoinPoint.StaticPart JP_PUT_TO_HISTORY;
    private static JoinPoint.StaticPart JP_DO_SEARCH;
    private static JoinPoint.StaticPart JP_GET_AUTO_SEARCH_LIST;
    private static JoinPoint.StaticPart JP_SHOW_INPUT_METHOD;
    private static JoinPoint.StaticPart JP_HIDE_INPUT_METHOD;
    /**
     * These are the layer indices that showContentLayer accepts; any other value changes nothing
     * there.
     */
    public static final int LAYER_SUGGESTIONS = 1;
    private static final int LAYER_ENTRANCE = 0;
    private static final int LAYER_RESULTS = 2;
    private static JoinPoint.StaticPart JP_ON_INITIALIZE_DATA;
    private static JoinPoint.StaticPart JP_SHOW_CONTENT_LAYER;
    @BindView(R.id.lvSearchSuggestions)
    ListView lvSearchSuggestions;
    /**
     * Set by setArguments from jump_search_keyword. It becomes the box hint and is the search term
     * used when the user submits a blank box.
     */
    String jumpKeyword;
    @BindView(R.id.rlSearchBg)
    RelativeLayout rlSearchBg;
    @BindView(R.id.etSearchKeyword)
    EditText etSearchKeyword;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.content_frame)
    FrameLayout contentFrame;
    @BindView(com.cyvenor.personalcenter.R.id.no_network)
    View mNoNetwork;
    /**
     * Set true only when the latest suggestion reply had at least one item, and reset to false on
     * each non-empty text change before the new request.
     */
    boolean hasSuggestions = false;
    private boolean shareToFantuan;
    private FantuanSearchEntranceFragment entranceFragment;
    private FantuanSearchResultFragment resultFragment;
    /**
     * Passed to both child fragments when they are created, so it must be set before
     * initSearchBottomView or excuteSearch first runs if they are to receive it. The cancel button
     * also calls it directly.
     */
    private FoldFantuanMainFragment.OnFragmentEventListener fragmentListener;
    @TrackedField
    private String searchKeyword;
    /**
     * Passed to the entrance fragment as setSkipHotSearch and to the result fragment as
     * setSelectMode.
     */
    private boolean selectMode;
    /**
     * Holds the box text captured just before a search. It starts empty so the editor-action check
     * never reads null.
     */
    String previousKeyword = "";
    FantuanSearchSuggestionAdapter suggestionAdapter;
    /**
     * Only showInputMethod attaches this watcher, while doSearch and onPause detach it. While it
     * is detached, setText calls start no suggestion fetch and cause no layer switch.
     */
    private TextWatcher searchTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty box returns to the entrance layer and hides the clear icon. Otherwise the
            // old suggestions are cleared first, so entries for the previous text disappear while
            // the new request runs.
            if (s == null || "".equals(s) || s.length() == 0) {
                ivClear.setVisibility(View.INVISIBLE);
                showContentLayer(LAYER_ENTRANCE);
            } else {
                ivClear.setVisibility(View.VISIBLE);
                suggestionAdapter.clear();
                showContentLayer(LAYER_SUGGESTIONS);// 显示搜索提示列表
                hasSuggestions = false;
                // The text is trimmed before it is sent, e.g. "  cat " asks for "cat". Text of
                // only spaces reaches this branch, but getAutoSearchList then returns without a
                // request.
                getAutoSearchList(s.toString().trim());
            }
        }

        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Tapping a suggestion saves the current box text, puts the entry's name in the box and
     * searches it with type 5. That search is saved to history, because only type 6 skips history.
     */
    private FantuanSearchSuggestionAdapter.SuggestionClickListener suggestionClickListener = new FantuanSearchSuggestionAdapter.SuggestionClickListener() {
        @Override
        public void onItemClick(View itemView, FantuanSearchReponse.DataBean entity) {
            previousKeyword = etSearchKeyword.getText().toString();
            etSearchKeyword.setText(entity.fantuanName);
            doSearch(entity.fantuanName, 5);
        }
    };


    static {
        createJoinPoints();
    }

    // Static join point descriptors used by the try-catch aspect
    private static void createJoinPoints() {
        // makeMethodSig takes the modifier flags as text, e.g. "1" for the public onClick and "4"
        // for the protected onInitializeData, followed by the name, declaring type, parameter
        // types and names, exceptions and return type. makeSJP's last argument is a source line
        // number.
        Factory factory = new Factory("FantuanSearchFragment.java", FantuanSearchFragment.class);
        JP_ON_INITIALIZE_DATA = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onInitializeData", "com.cyvenor.ui.fantuan.search.FantuanSearchFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 131);
        JP_INIT_SEARCH_BOTTOM_VIEW = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initSearchBottomView", "com.cyvenor.ui.fantuan.search.FantuanSearchFragment", "", "", "", "void"), 154);
        JP_HIDE_INPUT_METHOD = factory.makeSJP("method-execution", factory.makeMethodSig("2", "hideInputMethod", "com.cyvenor.ui.fantuan.search.FantuanSearchFragment", "", "", "", "void"), 426);
        JP_SHOW_CONTENT_LAYER = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showContentLayer", "com.cyvenor.ui.fantuan.search.FantuanSearchFragment", "int", "index", "", "void"), 439);
        JP_INIT_VIEWS = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initViews", "com.cyvenor.ui.fantuan.search.FantuanSearchFragment", "", "", "", "void"), 165);
        JP_EXCUTE_SEARCH = factory.makeSJP("method-execution", factory.makeMethodSig("2", "excuteSearch", "com.cyvenor.ui.fantuan.search.FantuanSearchFragment", "android.os.Bundle", "", "", "void"), 226);
        JP_UPDATE_SEARCH_HINT = factory.makeSJP("method-execution", factory.makeMethodSig("2", "updateSearchHint", "com.cyvenor.ui.fantuan.search.FantuanSearchFragment", "", "", "", "void"), 244);
        JP_ON_CLICK = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyvenor.ui.fantuan.search.FantuanSearchFragment", "android.view.View", "view", "", "void"), 252);
        JP_PUT_TO_HISTORY = factory.makeSJP("method-execution", factory.makeMethodSig("1", "putToHistory", "com.cyvenor.ui.fantuan.search.FantuanSearchFragment", "java.lang.String", "str", "", "void"), 282);
        JP_DO_SEARCH = factory.makeSJP("method-execution", factory.makeMethodSig("1", "doSearch", "com.cyvenor.ui.fantuan.search.FantuanSearchFragment", "java.lang.String:int", "searchKey:type", "", "void"), 292);
        JP_GET_AUTO_SEARCH_LIST = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getAutoSearchList", "com.cyvenor.ui.fantuan.search.FantuanSearchFragment", "java.lang.String", "keyWords", "", "void"), 348);
        JP_SHOW_INPUT_METHOD = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showInputMethod", "com.cyvenor.ui.fantuan.search.FantuanSearchFragment", "", "", "", "void"), 402);
    }

    /**
     * Only stores the listener, so child fragments that already exist keep the listener they were
     * given at creation.
     */
    public void setFragmentListener(FoldFantuanMainFragment.OnFragmentEventListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    /**
     * Reads the three launch options each time arguments are set. A null Bundle keeps the earlier
     * values, and a missing key gives null or false.
     */
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            this.jumpKeyword = args.getString("jump_search_keyword");
            this.selectMode = args.getBoolean("jump_select_mode");
            this.shareToFantuan = args.getBoolean("share_2_fantuan");
        }
    }

    protected void onInitializeUI(View rootView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(rootView, savedInstanceState);
        initViews();
    }

    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle args) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_ON_INITIALIZE_DATA, this, this, args);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new OnInitializeDataClosure(new Object[]{FantuanSearchFragment.this, args, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    final void initSearchBottomView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_INIT_SEARCH_BOTTOM_VIEW, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new InitSearchBottomViewClosure(new Object[]{FantuanSearchFragment.this, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void initViews() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_INIT_VIEWS, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new DelayHideLookVipTipJoin(new Object[]{FantuanSearchFragment.this, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void excuteSearch(Bundle args) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_EXCUTE_SEARCH, this, this, args);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new ExcuteSearchClosure(new Object[]{FantuanSearchFragment.this, args, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void updateSearchHint() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_UPDATE_SEARCH_HINT, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new HandleMessageJoin(new Object[]{FantuanSearchFragment.this, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    /**
     * ButterKnife binds this method to both the cancel action and the clear icon; the two ids come
     * from different R classes.
     */
    @OnClick({com.teltenix.R.id.cancel_action, R.id.ivClear})
    @WithTryCatchRuntime
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_ON_CLICK, this, this, view);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new OnClickClosure(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void putToHistory(String str) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_PUT_TO_HISTORY, this, this, str);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new LiveHostView(new Object[]{this, str, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void doSearch(String s, int type) {
        try {
            // type is boxed with Conversions.intObject because join point and closure arguments
            // are passed as Object.
            JoinPoint joinPoint = Factory.makeJP(JP_DO_SEARCH, this, this, s, Conversions.intObject(type));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new DoSearchClosure(new Object[]{this, s, Conversions.intObject(type), joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void getAutoSearchList(String s) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_GET_AUTO_SEARCH_LIST, this, this, s);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new GetAutoSearchListClosure(new Object[]{FantuanSearchFragment.this, s, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    final void showInputMethod() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_SHOW_INPUT_METHOD, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new JumpWebVipJoin(new Object[]{FantuanSearchFragment.this, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void hideInputMethod() {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_HIDE_INPUT_METHOD, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new HideInputMethodClosure(new Object[]{FantuanSearchFragment.this, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    private void showContentLayer(int index) {
        try {
            JoinPoint joinPoint = Factory.makeJP(JP_SHOW_CONTENT_LAYER, this, this, Conversions.intObject(index));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch((new DelayShowLookVipJoin(new Object[]{FantuanSearchFragment.this, Conversions.intObject(index), joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Retries the entrance setup when the network type is no longer 2 but the no-network view is
     * still visible. Because the setup hides that view, later resumes do nothing.
     */
    public void onResume() {
        super.onResume();
        if (NetworkObserver.getNetworkType() != 2 && this.mNoNetwork.getVisibility() == View.VISIBLE) {
            this.initSearchBottomView();
        }
    }

    public void onPause() {
        super.onPause();
        // The keyboard is hidden and the watcher detached, so text changes while paused start no
        // suggestion requests. showInputMethod attaches the watcher again.
        hideInputMethod();
        if (etSearchKeyword != null) {
            etSearchKeyword.removeTextChangedListener(searchTextWatcher);
        }
    }

    protected int obtainLayoutResourceId() {
        return R.layout.layout_fantuan_search_activity;
    }

    /**
     * Sets the hint first. Then, if the network type is 2, it shows the no-network view; otherwise
     * it builds the entrance layer. The retry click listener is attached in both cases, so tapping
     * the view later can still build the layer.
     */
    static final void onInitializeData_aroundBody0(final FantuanSearchFragment fragment, Bundle args, JoinPoint joinPoint) {
        fragment.updateSearchHint();
        if (NetworkObserver.getNetworkType() == 2) {
            fragment.mNoNetwork.setVisibility(View.VISIBLE);
        } else {
            fragment.initSearchBottomView();
        }
        fragment.mNoNetwork.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 判断网络状态并且改变UI
                if (NetworkObserver.getNetworkType() == 2) {
                    return;
                }
                fragment.initSearchBottomView();
            }
        });
    }

    /**
     * Each call creates and adds a fresh entrance fragment under the tag "entrance". onResume
     * calls this only while mNoNetwork is visible, and the first line here hides that view.
     */
    static final void initSearchBottomView_aroundBody2(FantuanSearchFragment fragment, JoinPoint joinPoint) {
        fragment.mNoNetwork.setVisibility(View.GONE);
        fragment.entranceFragment = new FantuanSearchEntranceFragment();
        fragment.entranceFragment.setFragmentListener(fragment.fragmentListener);
        fragment.entranceFragment.setSkipHotSearch(fragment.selectMode);
        // commitNowAllowingStateLoss runs the add synchronously, so entranceFragment is attached
        // before the keyboard is requested and before putToHistory can use it. It also does not
        // throw if the state was already saved.
        fragment.getChildFragmentManager().beginTransaction().add(R.id.content_frame, fragment.entranceFragment, "entrance").commitNowAllowingStateLoss();
        fragment.showInputMethod();
    }

    static final void initViews_aroundBody4(final FantuanSearchFragment fragment, JoinPoint joinPoint) {
        if (Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase("")) {
            if (Build.VERSION.SDK_INT < 23) {
                fragment.etSearchKeyword.setText(fragment.jumpKeyword);
                fragment.etSearchKeyword.setSelection(fragment.jumpKeyword.length());
                fragment.ivClear.setVisibility(View.VISIBLE);
            }
        }
        if (fragment.etSearchKeyword != null) {
            fragment.etSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Accepts action ids 0 and 3 (IME_ACTION_UNSPECIFIED and IME_ACTION_SEARCH) or
                    // a match on the key event test. Any other action returns false, so the
                    // editor's default handling runs.
                    if (actionId == 0 || actionId == 3 || (event != null && event.getAction() == KeyEvent.KEYCODE_ENTER)) {
                        if (null == fragment.etSearchKeyword) {
                            return false;
                        }
                        fragment.previousKeyword = fragment.etSearchKeyword.getText().toString();
                        // A blank box falls back to jumpKeyword, the value shown as the hint, e.g.
                        // a box of "  " with jumpKeyword "abc" searches "abc". With no jumpKeyword
                        // the action is consumed and no search runs.
                        if (fragment.previousKeyword.trim().equals("")) {
                            if (TextUtils.isEmpty(fragment.jumpKeyword)) {
                                return true;
                            } else {
                                fragment.previousKeyword = fragment.jumpKeyword;
                            }
                        }
                        // The click report carries fpn and fpid from GlobalConfig3 plus the
                        // submitted keyword as content, under event id "43". The cancel button
                        // reports the same path under "21".
                        String path = "" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid;
                        EventClickData clickData = (new EventClickData("fantuan", "43", path + "&content=" + fragment.previousKeyword));
                        BigDataReporter2.getInstance(AppContext.getContext()).reportClick(clickData);
                        // Type 0 marks a search typed into the box, and it is saved to history.
                        fragment.doSearch(fragment.previousKeyword, 0);
                        return true;
                    }
                    return false;
                }
            });
            // Every touch attaches the watcher again and schedules the keyboard. Returning false
            // lets the EditText still handle the touch itself, e.g. placing the cursor.
            fragment.etSearchKeyword.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View v, MotionEvent event) {
                    fragment.showInputMethod();
                    return false;
                }
            });
        }
        SoftInputUtil.setBackground(fragment.ivClear, SelectorDrawableHelper.create(R.drawable.icon_clear_normal, R.drawable.icon_clear_pressed));
        // The adapter is created even when the list view is missing, because onTextChanged calls
        // suggestionAdapter.clear() without a null check.
        fragment.suggestionAdapter = new FantuanSearchSuggestionAdapter();
        if (fragment.lvSearchSuggestions != null) {
            fragment.lvSearchSuggestions.setAdapter(fragment.suggestionAdapter);
            fragment.suggestionAdapter.setListener(fragment.suggestionClickListener);
        }
    }

    /**
     * The result fragment is created once and reused. On the first search, args become its
     * arguments before showContentLayer adds it. On later searches the fragment is shown first and
     * then given the new args through applyJumpKeyword. resultFragment must be assigned before
     * showContentLayer runs, because the results layer calls isAdded on it.
     */
    static final void excuteSearch_aroundBody6(FantuanSearchFragment fragment, Bundle args, JoinPoint joinPoint) {
        if (fragment.resultFragment == null) {
            fragment.resultFragment = new FantuanSearchResultFragment();
            fragment.resultFragment.setParentCallback(fragment.fragmentListener);
            fragment.resultFragment.setSelectMode(fragment.selectMode);
            fragment.resultFragment.setShareToFantuan(fragment.shareToFantuan);
            fragment.resultFragment.setArguments(args);
            fragment.showContentLayer(LAYER_RESULTS);
        } else {
            fragment.showContentLayer(LAYER_RESULTS);
            fragment.resultFragment.applyJumpKeyword(args);
        }
    }

    /**
     * Only a non-empty jumpKeyword replaces the hint; otherwise the layout's own hint stays.
     */
    static final void updateSearchHint_aroundBody8(FantuanSearchFragment fragment, JoinPoint joinPoint) {
        if (fragment.etSearchKeyword != null) {
            if (!TextUtils.isEmpty(fragment.jumpKeyword)) {
                fragment.etSearchKeyword.setHint(fragment.jumpKeyword);
            }
        }
    }

    /**
     * If the watcher is attached, emptying the box already switches to the entrance layer. The
     * explicit calls below still do that when the watcher is detached, e.g. after doSearch.
     */
    static final void onClick_aroundBody10(FantuanSearchFragment fragment, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id != com.teltenix.R.id.cancel_action) {
            if (id == R.id.ivClear) {
                fragment.etSearchKeyword.setText("");
                fragment.showInputMethod();
                fragment.ivClear.setVisibility(View.INVISIBLE);
                fragment.showContentLayer(LAYER_ENTRANCE);
            }

        } else {
            // 点击取消按钮
            fragment.hideInputMethod();
            String path = "" + GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid;
            EventClickData clickData = (new EventClickData("fantuan", "21", path));
            BigDataReporter2.getInstance(AppContext.getContext()).reportClick(clickData);
            // Outside MainActivity the hosting activity is closed. Inside it, the screen resets to
            // the entrance layer and the listener gets event 0 with a null Bundle. If no listener
            // is set, nothing is reset.
            if (!(fragment.getActivity() instanceof MainActivity)) {
                fragment.getActivity().finish();
            } else if (fragment.fragmentListener != null) {
                fragment.etSearchKeyword.setText("");
                fragment.ivClear.setVisibility(View.INVISIBLE);
                fragment.showContentLayer(LAYER_ENTRANCE);
                fragment.fragmentListener.onBundleReceived(0, null);
            }
        }
    }

    /**
     * History is recorded only once the entrance fragment exists. Searches made before
     * initSearchBottomView has run, e.g. while the no-network view is showing, are not saved.
     */
    static final void putToHistory_aroundBody12(FantuanSearchFragment fragment, String str, JoinPoint joinPoint) {
        if (null != fragment.entranceFragment) {
            // 记录搜索历史
            fragment.entranceFragment.addSearchHistory(str);
        }
    }

    /**
     * Type 6 searches skip history. Every other type, e.g. 0 from the editor or 5 from a
     * suggestion, goes through putToHistory before excuteSearch runs.
     */
    static final void doSearch_aroundBody14(FantuanSearchFragment fragment, String s, int type, JoinPoint joinPoint) {
        fragment.searchKeyword = s;
        if (fragment.etSearchKeyword != null && !fragment.getActivity().isFinishing()) {
            // 先移除TextWatcher监听，然后赋值
            fragment.etSearchKeyword.removeTextChangedListener(fragment.searchTextWatcher);
            // With the watcher detached, this setText neither fetches suggestions nor switches
            // back to the suggestion layer. The hidden cursor and cleared focus stay until
            // showInputMethod restores them.
            fragment.etSearchKeyword.setText(fragment.searchKeyword);
            fragment.etSearchKeyword.setCursorVisible(false);
            fragment.etSearchKeyword.clearFocus();
        }
        fragment.hideInputMethod();
        // The keyword goes under jump_search_keyword, the same key setArguments reads, together
        // with the type.
        Bundle args = new Bundle();
        args.putString("jump_search_keyword", s);
        args.putInt("type", type);
        if (type != 6) {
            fragment.putToHistory(s);
        }
        fragment.excuteSearch(args);
    }

    static final void getAutoSearchList_aroundBody16(final FantuanSearchFragment fragment, final String s, JoinPoint joinPoint) {
        // A null, empty or spaces-only keyword sends no request, e.g. "   " becomes "" once the
        // spaces are removed.
        if (TextUtils.isEmpty(s) || s.replace(" ", "").length() == 0) {
            return;
        }

        ImgoHttpParams params = new ImgoHttpParams();
        params.put("", s);

        // Caching is enabled for this request, but previewCache does nothing, so only success
        // changes the list.
        fragment.getTaskStarter()
                .setCacheEnabled(true)
                .startTask("https://fantuan.example/fantuan/search", params,
                        new ImgoHttpCallBack<FantuanSearchReponse>() {
                    @Override
                    public void previewCache(FantuanSearchReponse data) {
                    }

                    @Override
                    public void success(FantuanSearchReponse data) {
                        // A null reply, null data or an empty list hides the list but leaves the
                        // suggestion layer selected, so content_frame stays hidden as well.
                        if (data != null && data.data != null && data.data.size() > 0) {
                            fragment.hasSuggestions = true;
                            fragment.lvSearchSuggestions.setVisibility(View.VISIBLE);
                            fragment.suggestionAdapter.updateData(data.data, s);
                        } else {
                            fragment.hasSuggestions = false;
                            fragment.lvSearchSuggestions.setVisibility(View.INVISIBLE);// 关联词没有
                        }
                    }

                    @Override
                    public void failed(@Nullable FantuanSearchReponse data, int errno, int code, @Nullable String msg, @Nullable Throwable tr) {
                        // After the base handling, the error is reported with the request URL when
                        // a trace object exists and with a null URL otherwise; code and errno are
                        // sent as strings.
                        super.failed(data, errno, code, msg, tr);
                        String url = null;
                        if (getTraceObject() != null) {
                            url = getTraceObject().getUrl();
                        }
                        BigDataErrorReporter.getInstance().reportError(msg, url, String.valueOf(code), String.valueOf(errno));
                    }
                });
    }

    /**
     * Removing the watcher before adding it keeps one registration however often this runs, e.g.
     * on every touch of the box.
     */
    static final void showInputMethod_aroundBody18(final FantuanSearchFragment fragment, JoinPoint joinPoint) {
        if (fragment.etSearchKeyword != null) {
            fragment.etSearchKeyword.removeTextChangedListener(fragment.searchTextWatcher);
            fragment.etSearchKeyword.addTextChangedListener(fragment.searchTextWatcher);
            fragment.etSearchKeyword.setCursorVisible(true);
            // Focus and the keyboard wait 200 ms, and the runnable checks the view and activity
            // again because the activity may be finishing by then. SHOW_FORCED keeps the keyboard
            // up until it is hidden explicitly.
            fragment.etSearchKeyword.postDelayed(new Runnable() {
                public void run() {
                    if (fragment.etSearchKeyword != null && !fragment.getActivity().isFinishing()) {
                        fragment.etSearchKeyword.requestFocus();
                        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.showSoftInput(fragment.etSearchKeyword, InputMethodManager.SHOW_FORCED);
                        }

                    }
                }
            }, 200L);
        }
    }

    static final void hideInputMethod_aroundBody20(FantuanSearchFragment fragment, JoinPoint joinPoint) {
        // Uses mContext from the base class to get the service. It does nothing while the activity
        // is finishing or when the box is missing.
        InputMethodManager imm = (InputMethodManager) fragment.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && fragment.etSearchKeyword != null && !fragment.getActivity().isFinishing()) {
            imm.hideSoftInputFromWindow(fragment.etSearchKeyword.getWindowToken(), 0);
        }
    }

    static final void showContentLayer_aroundBody22(FantuanSearchFragment fragment, int index, JoinPoint joinPoint) {
        // The entrance layer swaps fragments only when both children exist. It clears the result
        // feed first, so the next search starts from an empty list.
        switch (index) {
            case LAYER_ENTRANCE:
                fragment.contentFrame.setVisibility(View.VISIBLE);
                if (fragment.resultFragment != null && fragment.entranceFragment != null) {
                    // 清除动态流所有的数据
                    fragment.resultFragment.clearFeedItems();
                    fragment.getChildFragmentManager()
                            .beginTransaction()
                            .show(fragment.entranceFragment)
                            .hide(fragment.resultFragment)
                            .commitNowAllowingStateLoss();
                }
                break;
            case LAYER_SUGGESTIONS:
                // Suggestions replace the whole child frame rather than appearing on top of it.
                fragment.contentFrame.setVisibility(View.GONE);
                fragment.lvSearchSuggestions.setVisibility(View.VISIBLE);
                break;
            case LAYER_RESULTS:
                // The result fragment is added under the tag "reslut" on first use and only shown
                // after that. If the entrance fragment was never created, no transaction runs and
                // the result fragment stays detached.
                fragment.contentFrame.setVisibility(View.VISIBLE);
                if (fragment.entranceFragment != null) {
                    if (fragment.resultFragment.isAdded()) {
                        fragment.getChildFragmentManager()
                                .beginTransaction()
                                .show(fragment.resultFragment)
                                .hide(fragment.entranceFragment)
                                .commitNowAllowingStateLoss();
                    } else {
                        fragment.getChildFragmentManager()
                                .beginTransaction()
                                .add(R.id.content_frame, fragment.resultFragment, "reslut")
                                .hide(fragment.entranceFragment)
                                .commitNowAllowingStateLoss();
                    }

                }
                // Runs whether or not a transaction happened above.
                fragment.ivClear.setVisibility(View.VISIBLE);
            default:
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged whether it is
        // checked or not. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...); the method never returns.
        throw (T) thrown;
    }
}
