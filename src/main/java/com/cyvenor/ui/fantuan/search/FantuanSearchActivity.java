/*
 * Hosts FantuanSearchFragment in a single container. The start overloads put the keyword, select
 * mode and share flag into the intent; onInitializeUI copies them into the fragment's arguments
 * and swaps the fragment in. In select mode the page is started for a result under
 * SELECT_REQUEST_CODE. searchKeyword forwards a search to the hosted fragment.
 */
package com.cyvenor.ui.fantuan.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.foldscreen.FoldHelper;
import com.cyvenor.ui.base.BaseActivity;

public class FantuanSearchActivity extends BaseActivity {

    /**
     * Request code used by startActivityForResult in select mode; the caller matches it in its
     * result callback.
     */
    public static final int SELECT_REQUEST_CODE = 4128;
    public static final String SELECT_MODE_RESULT_KEY = "search_select_mode_result_key";
    public static final String TYPE_KEY = "type";
    public static final String JUMP_SEARCH_KEYWORD_KEY = "jump_search_keyword";
    public static final String JUMP_SELECT_MODE_KEY = "jump_select_mode";
    public static final String SHARE_TO_FANTUAN_KEY = "share_2_fantuan";

    /**
     * Created once in onInitializeUI; until then searchKeyword does nothing.
     */
    private FantuanSearchFragment searchFragment;

    public static void start(Context ctx, String keyWord) {
        // A null keyword becomes "", so the extra is always present.
        keyWord = keyWord == null ? "" : keyWord;
        Intent intent = new Intent(ctx, FantuanSearchActivity.class);
        intent.putExtra(JUMP_SEARCH_KEYWORD_KEY, keyWord);
        ctx.startActivity(intent);
    }

    public static void start(Context ctx, String keyWord, boolean isSelectMode, boolean share2Fantuan) {
        keyWord = keyWord == null ? "" : keyWord;
        Intent intent = new Intent(ctx, FantuanSearchActivity.class);
        intent.putExtra(JUMP_SEARCH_KEYWORD_KEY, keyWord);
        intent.putExtra(JUMP_SELECT_MODE_KEY, isSelectMode);
        intent.putExtra(SHARE_TO_FANTUAN_KEY, share2Fantuan);
        // Select mode needs an Activity context to get a result back; with any other context
        // nothing is started.
        if (isSelectMode) {
            if (ctx instanceof Activity) {
                ((Activity) ctx).startActivityForResult(intent, SELECT_REQUEST_CODE);
            }
        } else {
            ctx.startActivity(intent);
        }
    }

    public static void start(Context ctx, String keyWord, boolean isSelectMode) {
        // Same as the four-argument form with sharing turned off.
        start(ctx, keyWord, isSelectMode, false);
    }


    public void searchKeyword(String word, int type) {
        if (searchFragment != null) {
            searchFragment.doSearch(word, type);
        }
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        Bundle bundle = new Bundle();
        // When the launching intent has no keyword extra, null is stored in the bundle.
        bundle.putString(JUMP_SEARCH_KEYWORD_KEY, getIntent().getStringExtra(JUMP_SEARCH_KEYWORD_KEY));
        bundle.putBoolean(JUMP_SELECT_MODE_KEY, getIntent().getBooleanExtra(JUMP_SELECT_MODE_KEY, false));
        bundle.putBoolean(SHARE_TO_FANTUAN_KEY, getIntent().getBooleanExtra(SHARE_TO_FANTUAN_KEY, false));
        // An existing fragment is reused with its original arguments; the fresh bundle is used
        // only on first creation.
        if (searchFragment == null) {
            searchFragment = new FantuanSearchFragment();
            searchFragment.setArguments(bundle);
        }
        FragmentTransaction ts = getSupportFragmentManager().beginTransaction();
        // Replace removes whatever fragment is in the container, and commitAllowingStateLoss
        // commits even after state has been saved, at the cost of losing this transaction if state
        // is restored.
        ts.replace(R.id.fl_page_container,searchFragment);
        ts.commitAllowingStateLoss();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // The page closes itself at once whenever the device reports the unfolded state.
        if (FoldHelper.isInUnfoldedState(this)){
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_transfer_fragment;
    }

}
