/*
 * Drives a search bar made of an EditText, a hint marquee fed by SearchHotWordsAdapter, a search
 * icon and a clear button, and reports typing, submission and state changes to one
 * SearchInputListener. Most actions pass an invoker to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, together with a join point built from static parts
 * made at class load. The invoker then calls a static handler here with the widget as its first
 * argument. The editor-action and text-watcher classes reach widget state through the static
 * access methods. Once lockInput has run, input preparation, keyboard show and hide, and
 * setQueryText do nothing.
 */
package com.rallerel.oversea.entrance.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rallerel.oversea.search.SearchResourceIds;
import com.rallerel.oversea.search.adapter.SearchHotWordsAdapter;
import com.rallerel.oversea.search.bean.SearchHotWordsEntity;
import com.rallerel.oversea.search.widget.MarqueeLayout;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;
import java.util.List;

import aop.ArgConverter;
import app.core.AppContext;
import weaving.JoinPointFactory;

public class SearchMainEditWidget {
    /**
     * Join-point static parts, one per wrapped method, filled by initStaticParts from the static
     * block.
     */
    public static JoinPoint.StaticPart updateSearchHintPart;
    public static JoinPoint.StaticPart showInputPart;
    public static JoinPoint.StaticPart pageVisiblePart;
    public static JoinPoint.StaticPart showInputJustPart;
    public static JoinPoint.StaticPart hideInputJustPart;

    public MarqueeLayout hintMarquee;
    public EditText searchEdit;
    public final SearchHotWordsAdapter hotWordsAdapter;
    /**
     * Starts empty and is set by resetHotWords to the default hint. A submitted query equal to it
     * is not reported.
     */
    public String hintText = "";
    /**
     * resetHotWords clears and refills this list and gives it to the adapter, while setHotWords
     * gives the adapter the caller's list instead.
     */
    public List<SearchHotWordsEntity.HotWord> hotWords = new ArrayList<>();

    public ImageView searchIcon;
    public LinearLayout clearContainer;

    // 是否阻止输入
    public boolean inputLocked;

    /**
     * True only while setQueryText calls setText, so the text watcher skips onQueryChanged for
     * text set in code.
     */
    public boolean updatingText;

    public Context context;
    public InputMethodManager im;
    public SearchInputListener listener;

    static {
        initStaticParts();
    }

    public SearchMainEditWidget(View root, Context context) {
        this.context = context;
        if (this.context != null) {
            // im stays null when there is no context, and then showKeyboard and hideKeyboard do
            // nothing.
            im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        hintMarquee = root.findViewById(SearchResourceIds.IdResourceIds.search_marquee);
        // The adapter has to be attached before updateSearchHint, because resetHotWords fills it
        // and may start the marquee.
        hotWordsAdapter = new SearchHotWordsAdapter(this.context, hotWords);
        hintMarquee.setAdapter(hotWordsAdapter);
        updateSearchHint();

        searchEdit = root.findViewById(SearchResourceIds.IdResourceIds.search_edit);
        searchIcon = root.findViewById(SearchResourceIds.IdResourceIds.hint_search_icon);

        clearContainer = root.findViewById(SearchResourceIds.IdResourceIds.search_clear_container);
        // Clearing goes through the text watcher: it leaves focus mode and reports an empty query,
        // since updatingText is false here.
        clearContainer.setOnClickListener(v -> {
            searchEdit.setText("");
        });

        setupEditorAction();

        // textWatcher is a field initializer, which Java runs before this constructor body, so it
        // is non-null here even though it is declared below.
        searchEdit.addTextChangedListener(textWatcher);
        // 输入样式切换
        searchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            // Only gaining focus acts. Losing focus leaves the views as they are.
            if (hasFocus) {
                showInput();
            }
        });
    }

    public TextWatcher textWatcher = new SearchMainEditWidget$3(this);

    /**
     * Static accessors that SearchMainEditWidget$2 and SearchMainEditWidget$3 use to read and
     * change this widget's state.
     */
    public static EditText accessSearchEdit(SearchMainEditWidget widget) {
        return widget.searchEdit;
    }

    public static String accessCurrentHintQuery(SearchMainEditWidget widget) {
        return widget.getCurrentHintQuery();
    }

    public static String accessHintText(SearchMainEditWidget widget) {
        return widget.hintText;
    }

    public static SearchInputListener accessListener(SearchMainEditWidget widget) {
        return widget.listener;
    }

    public static void accessSetSearchFocusMode(SearchMainEditWidget widget, boolean focused) {
        widget.setSearchFocusMode(focused);
    }

    public static boolean accessUpdatingText(SearchMainEditWidget widget) {
        return widget.updatingText;
    }

    public static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("SearchMainEditWidget.java", SearchMainEditWidget.class);
        updateSearchHintPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "updateSearchHint", "com.rallerel.oversea.entrance.widget.SearchMainEditWidget", "", "", "",
                        "void"), 104);
        showInputPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "showInput", "com.rallerel.oversea.entrance.widget.SearchMainEditWidget", "", "", "", "void"),
                206);
        pageVisiblePart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onPageVisibleChanged", "com.rallerel.oversea.entrance.widget.SearchMainEditWidget", "boolean",
                        "visible", "", "void"), 223);
        showInputJustPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "showInputJust", "com.rallerel.oversea.entrance.widget.SearchMainEditWidget", "", "", "",
                        "void"), 251);
        hideInputJustPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "hideInputJust", "com.rallerel.oversea.entrance.widget.SearchMainEditWidget", "", "", "",
                        "void"), 258);
    }

    public final void setupEditorAction() {
        searchEdit.setOnEditorActionListener(new SearchMainEditWidget$2(this));
    }

    /**
     * 设置输入焦点模式
     */
    public final void setSearchFocusMode(boolean focused) {
        // Focus mode hides the icon, but the unfocused branch does not bring it back. Only
        // handlePageVisible shows it again, and only when the box is empty.
        if (focused) {
            // 走马灯不可见
            hintMarquee.setVisibility(View.INVISIBLE);
            hintMarquee.stopMarquee();
            // 输入框焦点、播放清空按钮
            clearContainer.setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.GONE);
        } else {
            hintMarquee.startMarquee();
            hintMarquee.setVisibility(View.VISIBLE);
            clearContainer.setVisibility(View.INVISIBLE);
        }
    }

    public static final void prepareInput(SearchMainEditWidget widget, JoinPoint joinPoint) {
        // Does nothing when searchEdit is missing or input is locked.
        if (widget.searchEdit != null && !widget.inputLocked) {
            widget.searchIcon.setVisibility(View.GONE);
            widget.hintMarquee.stopMarquee();
            // Removing before adding keeps the watcher registered exactly once. Adding alone would
            // register it twice and report every change twice.
            widget.searchEdit.removeTextChangedListener(widget.textWatcher);
            widget.searchEdit.addTextChangedListener(widget.textWatcher);
            widget.searchEdit.setCursorVisible(true);

            if (widget.listener != null) {
                // State 1 is sent here; setQueryText sends 2.
                widget.listener.onStateChanged(1);
            }
        }
    }

    /**
     * 输入法准备完毕
     */
    @WithTryCatchRuntime
    private void showInput() {
        // Despite its name, this only runs prepareInput and does not show the keyboard itself.
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showInputPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new PrepareInputInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void showKeyboard(SearchMainEditWidget widget, JoinPoint joinPoint) {
        // Locked input, a missing edit box or a missing InputMethodManager each make this do
        // nothing.
        if (!widget.inputLocked) {
            if (widget.searchEdit != null && widget.im != null) {
                widget.im.showSoftInput(widget.searchEdit, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * 单纯显示键盘，不做其他处理
     */
    @WithTryCatchRuntime
    public void showInputJust() throws Throwable {
        // Unlike the private wrappers, this one declares throws Throwable and has no try or
        // rethrow, so callers have to handle Throwable.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(showInputJustPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ShowInputJustInvoker(args).linkJoinPoint(69648));
    }

    public static final void hideKeyboard(SearchMainEditWidget widget, JoinPoint joinPoint) {
        if (!widget.inputLocked) {
            if (widget.searchEdit != null && widget.im != null) {
                widget.im.hideSoftInputFromWindow(widget.searchEdit.getWindowToken(), 0);
            }
        }
    }

    /**
     * 单纯隐藏键盘，不做其他处理
     */
    @WithTryCatchRuntime
    public void hideInputJust() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(hideInputJustPart, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new HideInputJustInvoker(args).linkJoinPoint(69648));
    }

    public static final void handlePageVisible(SearchMainEditWidget widget, boolean visible, JoinPoint joinPoint)
            throws Throwable {
        if (!visible) {
            // Hiding stops the marquee, drops focus and closes the keyboard. clearFocus does not
            // reopen input, because the focus listener acts only on gaining focus.
            widget.hintMarquee.stopMarquee();
            widget.searchEdit.clearFocus();
            widget.hideInputJust();
        } else {
            // The idle look comes back only when the box is empty; typed text keeps the focused
            // layout.
            if (TextUtils.isEmpty(widget.searchEdit.getText().toString())) {
                widget.searchIcon.setVisibility(View.VISIBLE);
                widget.hintMarquee.setVisibility(View.VISIBLE);
                widget.hintMarquee.startMarquee();
            }
        }
    }

    /**
     * 页面可见性，不可见则停止轮播。
     *
     * @param visible true可见，false不可见
     */
    @WithTryCatchRuntime
    public void onPageVisibleChanged(boolean visible) {
        try {
            // The visible flag is boxed twice: once as the join point's argument and once for the
            // invoker slot that handlePageVisible unboxes.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(pageVisiblePart, this, this,
                    ArgConverter.boxBoolean(visible));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, ArgConverter.boxBoolean(visible), joinPoint};
            aspect.excuteWithTryCatch(new PageVisibleInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 获取当前hint的query，如果当前hint为空的，则显示综合信息
     */
    public final String getCurrentHintQuery() {
        if (hintMarquee != null && hotWordsAdapter != null) {
            // Uses the adapter item at the marquee's current position. If that item is null but
            // the adapter has items, it falls back to item 0; with no items it returns the
            // search_videos string.
            int position = hintMarquee.getCurrentPosition();
            SearchHotWordsEntity.HotWord item = hotWordsAdapter.getItem(position);
            if (item != null) {
                return item.query;
            } else if (hotWordsAdapter.getCount() > 0) {
                item = hotWordsAdapter.getItem(0);
                return item.query;
            }
        }
        return AppContext.getContext().getString(SearchResourceIds.StringResourceIds.search_videos);
    }

    public static final void resetHotWords(SearchMainEditWidget widget, JoinPoint joinPoint) {
        widget.hotWords.clear();
        SearchHotWordsEntity.HotWord hotWord = new SearchHotWordsEntity.HotWord();
        // The same string becomes both the only hot word and hintText, so submitting this default
        // hint from an empty box is filtered out in SearchMainEditWidget$2.
        hotWord.query = widget.hintText = widget.context.getString(SearchResourceIds.StringResourceIds.search_videos);
        widget.hotWords.add(hotWord);
        widget.hotWordsAdapter.setHotWords(widget.hotWords);

        // The marquee restarts only while it is visible, so a refresh during typing does not start
        // a hidden marquee.
        if (widget.hintMarquee.getVisibility() == View.VISIBLE) {
            widget.hintMarquee.startMarquee();
        }
    }

    @WithTryCatchRuntime
    private void updateSearchHint() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(updateSearchHintPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new ResetHotWordsInvoker(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 设置热词数据
     */
    public void setHotWords(List<SearchHotWordsEntity.HotWord> hotWords) {
        hotWordsAdapter.setHotWords(hotWords);
        // Same visibility rule as in resetHotWords.
        if (hintMarquee.getVisibility() == View.VISIBLE) {
            hintMarquee.startMarquee();
        }
    }

    /**
     * 查询文本变更监听
     */
    public interface SearchInputListener {

        void onQueryChanged(String query);

        void onSearchSubmitted(String query, int intent_type);

        void onStateChanged(int state);
    }

    public void setListener(SearchInputListener listener) {
        this.listener = listener;
    }

    /**
     * 设置当前输入框查询文本
     */
    public void setQueryText(String query) {
        // updatingText brackets setText, so the watcher still updates focus mode but does not pass
        // the query to onQueryChanged. Focus is then cleared and state 2 is reported.
        if (searchEdit != null && !inputLocked) {
            updatingText = true;
            searchEdit.setText(query);
            updatingText = false;
            searchEdit.clearFocus();

            if (listener != null) {
                listener.onStateChanged(2);
            }
        }
    }

    /**
     * 锁定输入
     */
    public void lockInput() {
        // Nothing in this class sets it back to false, so the lock lasts for the widget's
        // lifetime.
        inputLocked = true;
    }

    /**
     * The cast to the erased T means any Throwable is rethrown as it is, checked or not.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
