/*
 * Runs a game search screen. On creation it fills the history area and starts a request for hot
 * games; the history comes from a JSON array string in shared preferences and is shown newest
 * first as clickable spans, and the hot games fill the shared list behind the RecyclerView. A
 * search can be started by the keyboard search action, the search button or a tapped history
 * entry. Each of these resets paging and the list, then calls getData, which picks its key from
 * the argument, else the typed text, else the hint. A successful response hides the hot and
 * history sections, records the term, and replaces or extends the list by pageNo. A download
 * observer registered in onResume and removed in onDestroy rewrites the progress buttons of
 * visible rows.
 */
package com.talvibex.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvibex.adapter.GameHallAdapter;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.bean.GHPageInfo;
import com.talvibex.bean.GHResultInfo;
import com.talvibex.bean.GHResultInfo2;
import com.talvibex.download.DataWatcher;
import com.talvibex.download.GHDownloadInfo;
import com.talvibex.utils.GHAnimUtils;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHJsonHelper;
import com.talvibex.utils.GHLogHelper;
import com.talvibex.utils.GHNetWorkUtils;
import com.talvibex.utils.GHShareUtils;
import com.talvibex.view.GHProgressButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class GameHallSearchActivity extends GameHallBaseLayoutActivity {
    private ImageView gh_sdk_iv_back;
    private TextView gh_sdk_item_title, gh_sdk_hot;
    private EditText et_search;
    private TextView tv_search;
    private RecyclerView rv;
    private LinearLayoutManager manager;
    private GameHallAdapter gameHallAdapter;
    /**
     * Backing list handed to GameHallAdapter at construction, so clearing or filling it and then
     * calling notifyDataSetChanged is how the screen changes; hot games and search results both
     * write into this same list.
     */
    private List<GHGameInfo> list = new ArrayList<>();
    /**
     * Page number sent with each search; every search entry point resets it to 1, page 1 results
     * replace the list and higher pages append to it.
     */
    private int pageNo = 1;
    private String search;
    private int pageSize = 20;
    /**
     * Set once a page comes back empty; while it is false, the request's onStart shows the loading
     * dialog, and each new search clears it again.
     */
    private boolean load_complete = false;
    private TextView tv_history;
    /**
     * Stored history in saved order, oldest first; onCreate walks it from the end so the newest
     * term is displayed first.
     */
    private List<String> list_history = new ArrayList<>();
    private GHCusRes cusRes;
    private LinearLayout ll_clear, ll_near, ll_hot;
    private View footer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cusRes = GHCusRes.getInstance(getApplicationContext());
        setContentView(cusRes.getResLayoutId("gh_sdk_search"));
        ll_actionBar.setVisibility(View.GONE);
        // The optional "search" extra becomes the hint, and both getData and saveHistory fall back
        // to the hint when the field is left empty.
        search = getIntent().getStringExtra("search");
        initView();

        if (!TextUtils.isEmpty(search)) {
            et_search.setHint(search);
        }

        tv_history = ((TextView) this.findViewById(GHCusRes.getIns().getResViewID("tv_history")));
        String history = GHShareUtils.get(this, "history");

        // A stored value that does not parse as a JSON array raises JSONException, which is only
        // printed, leaving list_history empty and the recent section hidden.
        try {
            List<String> list = convertToList(history);
            list_history.clear();
            list_history.addAll(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (list_history.size() >= 1) {
            ll_near.setVisibility(View.VISIBLE);

            for (int i = 0; i < list_history.size(); i++) {
                // Reads from the end, index size - i - 1; with stored ["a","b","c"] this yields "c
                // ", " b ", " a ", the first entry only padded on the right so adjacent spans stay
                // separated by spaces.
                String text = i == 0 ? list_history.get(list_history.size() - i - 1) + " " : " " + list_history.get(list_history.size() - i - 1) + " ";
                SpannableString spanText = new SpannableString(text);
                // Copied into a final local so the anonymous span can use it; onClick trims the
                // padding back off before searching.
                final String finalText = text;
                spanText.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Uses the title color and removes the default link underline, so entries
                        // read as plain tags rather than links.
                        ds.setColor(GHCusRes.getIns().getResColor("gh_sdk_title"));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        // Same reset the search button performs: back to page 1, empty list
                        // redrawn, load_complete cleared so the dialog appears for the new
                        // request.
                        pageNo = 1;
                        list.clear();
                        gameHallAdapter.notifyDataSetChanged();
                        load_complete = false;
                        getData(finalText.trim());// 点击事件

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                    }
                }, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // An entry containing the input-prompt text is not appended, so that prompt never
                // shows up as a history tag.
                if (!text.contains("请输入搜索内容"))
                    tv_history.append(spanText);
                tv_history.setVisibility(View.VISIBLE);
            }

            // Without LinkMovementMethod the ClickableSpan entries would draw but never receive
            // taps.
            tv_history.setMovementMethod(LinkMovementMethod.getInstance());// 开始响应点击事件

        }

        initHot();
    }

    /**
     * 获取热门游戏
     */
    private void initHot() {

        // Called once from onCreate; on failure nothing happens, so the hot section and the list
        // stay hidden as initView left them.
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "http://games.example/f/v2/game/getGameByCode?code=RMSS",
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // 处理正确的返回值
                        if (!TextUtils.isEmpty(responseInfo.result)) {
                            GHResultInfo resultInfo = GHResultInfo.fromJson(responseInfo.result, GHGameInfo.class);
                            // Only a result code of "200" is accepted; the hot games then replace
                            // whatever the list held and the list is made visible.
                            if (null != resultInfo && "200".equals(resultInfo.getResult())) {
                                ll_hot.setVisibility(View.VISIBLE);
                                List<GHGameInfo> list2 = resultInfo.getData();
                                list.clear();
                                list.addAll(list2);
                                gameHallAdapter.notifyDataSetChanged();
                                rv.setVisibility(View.VISIBLE);

                            }
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                    }
                }
        );
    }

    @Override
    protected void handleClick(int clickFlag) {
        super.handleClick(clickFlag);
        // For flag 100 the error layout is shown with a toast when no network is available and
        // hidden otherwise; other flags only reach the base handler.
        if (100 == clickFlag) {
            if (!GHNetWorkUtils.isNetAvailable(this)) {
                Toast.makeText(this, "无网络连接", Toast.LENGTH_LONG).show();
                ll_err.setVisibility(View.VISIBLE);
            } else {
                ll_err.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and removed only in onDestroy, so progress updates keep
        // arriving while the screen is in the background.
        downloadManager.addObserver(watcher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        downloadManager.removeObserver(watcher);
    }

    //获取网络数据
    private void getData(String key) {

        // Key resolution order: the argument, else the trimmed field text, else the trimmed hint;
        // a history tap passes its term, while both search controls pass "" to use the field or
        // hint.
        if (TextUtils.isEmpty(key)){
            key = et_search.getText().toString().trim();
            if (TextUtils.isEmpty(et_search.getText().toString().trim())){
                key = et_search.getHint().toString().trim();
            }
        }
        System.out.println("<<游戏搜索<<===url:http://games.example/f/game/search?keywords=" + key + "&pageNo=" + pageNo + "&pageSize=" + pageSize);
        GHLogHelper.out("<<游戏搜索<<", "===url:http://games.example/f/game/search?keywords=" + key + "&pageNo=" + pageNo + "&pageSize=" + pageSize);
        // The key is URL-encoded for the request while the two log lines above print it raw; the
        // page size is fixed at 20.
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "http://games.example/f/game/search?keywords=" + Uri.encode(key) + "&pageNo=" + pageNo + "&pageSize=" + pageSize,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The dialog is shown only while load_complete is false, which every
                        // search entry point guarantees by resetting it.
                        if (!load_complete)
                            showDialog();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // 处理正确的返回值
                        if (!TextUtils.isEmpty(responseInfo.result)) {
                            try {
                                GHResultInfo2<GHPageInfo<GHGameInfo>> resultInfo2 = GHJsonHelper.fromJsonToPage(responseInfo.result);
                                // On success the hot and recent sections are hidden, the term is
                                // saved to history, and the dialog is dismissed before the list is
                                // touched.
                                if ("200".equals(resultInfo2.getResult())) {
                                    ll_hot.setVisibility(View.GONE);
                                    ll_near.setVisibility(View.GONE);
                                    saveHistory();
                                    dissmissDialog();
                                    List<GHGameInfo> list2 = resultInfo2.getData().getList();
                                    rv.setVisibility(View.VISIBLE);
                                    tv_history.setVisibility(View.GONE);
                                    // An empty or missing page marks the end of the results; on
                                    // page 1 the list is cleared as well, which the callers have
                                    // already done before requesting.
                                    if (list2 == null || list2.size() == 0) {//数据全部加载完
                                        load_complete = true;
                                        if (pageNo == 1) {
                                            list.clear();
                                        }
                                    } else {//数据没有全部加载完
                                        // Page 1 replaces the list content, while higher pages
                                        // append to it.
                                        if (pageNo > 1) {//加载多页
                                            list.addAll(list2);
                                            gameHallAdapter.notifyDataSetChanged();
                                        }
                                        if (pageNo == 1) {//首次加载
                                            list.clear();
                                            list.addAll(list2);
                                            gameHallAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }else {
                                    // A result code other than "200" ends the loading state and
                                    // shows the query-failed toast.
                                    dissmissDialog();
                                    Toast.makeText(GameHallSearchActivity.this,"查询失败",Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                // Parsing errors take the same path as a non-200 result: the
                                // dialog is dismissed and the failure toast is shown.
                                e.printStackTrace();
                                dissmissDialog();
                                Toast.makeText(GameHallSearchActivity.this,"查询失败",Toast.LENGTH_LONG).show();
                            }
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Network or HTTP failure gets the same dismiss-and-toast handling,
                        // leaving the list as the caller left it.
                        dissmissDialog();
                        Toast.makeText(GameHallSearchActivity.this,"查询失败",Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    //初始化控件
    private void initView() {
        // Must run before onCreate touches the list, adapter or sections, since every view field
        // is first assigned here.
        gh_sdk_iv_back = (ImageView) this.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_iv_back"));
        ll_clear = (LinearLayout) this.findViewById(GHCusRes.getIns().getResViewID("ll_clear"));
        gh_sdk_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //清除
        ll_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog guards the clear; only the positive button acts, and the
                // negative one just closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(GameHallSearchActivity.this);
                builder.setMessage("是否清除记录");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Writes an empty string to the "history" preference and hides the
                        // recent-search views.
                        GHShareUtils.put(GameHallSearchActivity.this, "history", "");
                        tv_history.setVisibility(View.GONE);
                        ll_near.setVisibility(View.GONE);
                    }
                });
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
            }
        });
        gh_sdk_item_title = ((TextView) this.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_item_title")));
        gh_sdk_hot = ((TextView) this.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_hot")));
        et_search = ((EditText) this.findViewById(GHCusRes.getIns().getResViewID("et_search")));
        tv_search = ((TextView) this.findViewById(GHCusRes.getIns().getResViewID("tv_search")));
        ll_near = (LinearLayout) this.findViewById(GHCusRes.getIns().getResViewID("ll_near"));
        // Both sections start hidden; onCreate reveals the recent section when history exists, and
        // initHot reveals the hot section on a successful response.
        ll_near.setVisibility(View.GONE);
        ll_hot = ((LinearLayout) this.findViewById(GHCusRes.getIns().getResViewID("ll_hot")));
        ll_hot.setVisibility(View.GONE);

        rv = (RecyclerView) this.findViewById(GHCusRes.getIns().getResViewID("rv"));
        manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        // The adapter holds the shared list, so every later change only needs a
        // notifyDataSetChanged; the list stays hidden until hot games or results arrive.
        gameHallAdapter = new GameHallAdapter(this, list, bitmapUtils);
        rv.setAdapter(gameHallAdapter);
        rv.setVisibility(View.GONE);
        gameHallAdapter.notifyDataSetChanged();

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action or an Enter key event; the event can be
                // null for editor actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    pageNo = 1;
                    load_complete = false;
                    // An empty field falls back to the hint; if the hint is also empty or is the
                    // prompt text, a toast is shown and false is returned so the action is not
                    // consumed.
                    if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                        String text = et_search.getHint().toString();
                        if (TextUtils.isEmpty(text) || "请输入搜索内容".equals(text)) {
                            Toast.makeText(GameHallSearchActivity.this, "请输入搜索内容", Toast.LENGTH_LONG).show();
                            return false;
                        }
                    }
                    list.clear();
                    gameHallAdapter.notifyDataSetChanged();
                    getData("");
                    // 隐藏键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            et_search.getWindowToken(), 0);
                    // Returning true consumes the editor action once the search has been started.
                    return true;
                }
                return false;
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays a scale animation as press feedback, then runs the same validation and
                // reset as the keyboard search.
                GHAnimUtils.setScaleAnim(v);
                pageNo = 1;
                load_complete = false;
                if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                    String text = et_search.getHint().toString();
                    if (TextUtils.isEmpty(text) || "请输入搜索内容".equals(text)) {
                        Toast.makeText(GameHallSearchActivity.this, "请输入搜索内容", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                list.clear();
                gameHallAdapter.notifyDataSetChanged();
                getData("");
                // 隐藏键盘
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        et_search.getWindowToken(), 0);

            }
        });
    }

    //数据监听
    private DataWatcher watcher = new DataWatcher() {
        @SuppressLint("NewApi")
        @Override
        public void notifyUpdate(GHDownloadInfo downloadInfo) {

            // Matches a download to visible rows by package name and only updates the views
            // currently on screen.
            String packageName = downloadInfo.getPackageName();
            // 获取当前屏幕显示的第一个item的位置
            int firstPostion = manager.findFirstVisibleItemPosition();
            // 获取当前屏幕显示的最后一个位置
            int lastPostion = manager.findLastVisibleItemPosition();
            // 遍历当前展示的界面的数据，如果获得的数据和当前界面上的数据相同则进行更新数据进度。
            for (int i = firstPostion; i <= lastPostion; i++) {

                // The loop exits early if the list is null or empty.
                if (null == list || list.size() <= 0) {
                    return;
                }

                // The loop also exits when the first visible position is -1, which is
                // RecyclerView's value when no row is laid out.
                if (i == -1) {
                    return;
                }
                GHGameInfo gameInfo = (GHGameInfo) list.get(i);
                if (gameInfo.getPackageName().equals(packageName)) {
                    // Child views are indexed relative to the first visible row, so list position
                    // i maps to child i - firstPostion, whose tag is cast to the adapter's holder.
                    GameHallAdapter.MyViewHolder holder = (GameHallAdapter.MyViewHolder) rv.getChildAt(i - firstPostion).getTag();
                    long currentSize = downloadInfo.getProgress();
                    long appSize = downloadInfo.getFileLength();

                    if (appSize > 0 && currentSize > 0) {
                        // Multiplies before dividing in long arithmetic to keep precision; for
                        // example, 512 of 2048 bytes gives 512*100/2048 = 25, shown as "25%".
                        int progress = (int) (currentSize * 100 / appSize);
                        holder.getBtn().setText(progress + "%");

                        // Only an exact "100%" label switches the button to the install text with
                        // the green background drawable.
                        if (holder.getBtn().getText().equals("100%")) {
                            holder.getBtn().setText(GHProgressButton.INSTALL);
                            holder.getBtn().setBackground(getResources().getDrawable(GHCusRes.getInstance(GameHallSearchActivity.this).getResDrawableId("gh_sdk_download_btn_bg_green")));
                        }

                    }
                }


            }


        }
    };

    //保存搜索历史记录
    private void saveHistory() {

        // Uses the same fallback as getData: the trimmed field text, else the untrimmed hint.
        String history = GHShareUtils.get(this, "history");
        String s1 = et_search.getText().toString().trim();

        if (TextUtils.isEmpty(s1)) {
            s1 = et_search.getHint().toString();
        }

        //如果达到15条就删除最先添加的那条数据
        try {
            List<String> list2 = new ArrayList<>();
            if (!TextUtils.isEmpty(history)) {
                list2.clear();
                List<String> list = convertToList(history);
                list2.addAll(list);
            }


            if (list2 != null) {
                // At 15 entries the oldest (index 0) is dropped and the new term is appended
                // if it is not already stored.
                if (list2.size() >= 15 && !list2.contains(s1)) {
                    list2.remove(0);
                    list2.add(s1);
                    // Gson serializes the list as a JSON array string, the same format
                    // convertToList and onCreate parse back.
                    GHShareUtils.put(this, "history", new Gson().toJson(list2));
                } else if (!list2.contains(s1)) {
                    list2.add(s1);
                    GHShareUtils.put(this, "history", new Gson().toJson(list2));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //将JSONArray解析到list中
    private List<String> convertToList(String s) throws JSONException {
        // Turns the stored JSON array into strings in array order; an empty array returns null
        // rather than an empty list, and malformed input throws JSONException to the caller.
        JSONArray jsonArray = new JSONArray(s);
        List<String> list = new ArrayList<>();
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }
        } else {
            list = null;
        }
        return list;
    }

}
