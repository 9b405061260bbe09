/*
 * Swaps the search page between its base content view and one of two tagged fragments in one
 * container: suggestions while a keyword is typed, results after a search. Each show method looks
 * up its fragment by tag. If an instance of the expected class is already there, it pushes the new
 * input into that instance instead of rebuilding it. Otherwise it removes whatever holds that tag
 * and replaces the container with a fresh instance built by the manager's fragment factory. The
 * content view is hidden whenever a fragment is shown and made visible again when an empty keyword
 * clears the fragments.
 */
package com.rallerel.oversea.entrance.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.core.AppContext;

import com.rallerel.oversea.search.SearchResultFragment;
import com.rallerel.oversea.search.SearchSuggestionsFragment;

/**
 * 搜索页面中联想词Fragment、搜索结果Fragment的切换控制器
 */
public class SearchFragmentSwitcher {

    /**
     * The tags are the only link between this switcher and the fragments it added, and every
     * lookup here depends on them.
     */
    public static final String SUGGEST_FRAGMENT_TAG = "TAG_SUGGEST_FRAGMENT";
    public static final String SEARCH_RESULT_FRAGMENT_TAG = "TAG_SEARCH_RESULT_FRAGMENT";

    public FragmentManager fragmentManager;
    public int containerId;
    public View contentView;

    public SearchFragmentSwitcher(FragmentManager fragmentManager, int containerId, View contentView) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.contentView = contentView;
    }

    public void showSuggestions(String keyword) {
        // An empty or null keyword returns to the base content: the view reappears and a tagged
        // fragment is removed.
        if (TextUtils.isEmpty(keyword)) {
            contentView.setVisibility(View.VISIBLE);
            removeFragments();
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(SUGGEST_FRAGMENT_TAG);
        if (fragment instanceof SearchSuggestionsFragment) {
            ((SearchSuggestionsFragment) fragment).loadHotRecommend(keyword);
            contentView.setVisibility(View.GONE);
        } else {
            // Something else registered under the suggestion tag is removed before the new
            // suggestions fragment replaces the container's content.
            if (fragment != null) {
                fragmentManager.beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();
            }
            Fragment newFragment = fragmentManager.getFragmentFactory().
                    instantiate(AppContext.getContext().getClassLoader(), SearchSuggestionsFragment.class.getName());
            Bundle arguments = new Bundle();
            // A new suggestions fragment gets the keyword only through the "q" argument, while an
            // existing one gets it through loadHotRecommend.
            arguments.putString("q", keyword);
            newFragment.setArguments(arguments);
            fragmentManager.beginTransaction()
                    .replace(containerId, newFragment, SUGGEST_FRAGMENT_TAG)
                    .commitAllowingStateLoss();
            contentView.setVisibility(View.GONE);
        }
    }

    public void showSearchResult(Bundle bundle) {
        Fragment fragment = fragmentManager.findFragmentByTag(SEARCH_RESULT_FRAGMENT_TAG);
        if (fragment instanceof SearchResultFragment) {
            ((SearchResultFragment) fragment).doSearch(bundle);
            contentView.setVisibility(View.GONE);
        } else {
            if (fragment != null) {
                fragmentManager.beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();
            }
            Fragment newFragment = fragmentManager.getFragmentFactory().
                    instantiate(AppContext.getContext().getClassLoader(), SearchResultFragment.class.getName());
            // The caller's bundle becomes the new fragment's arguments directly, while an existing
            // results fragment receives it through doSearch.
            newFragment.setArguments(bundle);
            fragmentManager.beginTransaction()
                    .replace(containerId, newFragment, SEARCH_RESULT_FRAGMENT_TAG)
                    .commitAllowingStateLoss();
            contentView.setVisibility(View.GONE);
        }
    }

    public boolean hasActiveFragment() {
        Fragment fragment = fragmentManager.findFragmentByTag(SUGGEST_FRAGMENT_TAG);
        // Returns true when either tagged fragment is found; the suggestion tag is checked first.
        fragment = fragment == null ? fragmentManager.findFragmentByTag(SEARCH_RESULT_FRAGMENT_TAG) : fragment;
        return fragment != null;
    }

    public final void removeFragments() {
        Fragment fragment = fragmentManager.findFragmentByTag(SUGGEST_FRAGMENT_TAG);
        // Only one fragment is removed per call: the suggestions fragment if found, otherwise the
        // results fragment.
        fragment = fragment == null ? fragmentManager.findFragmentByTag(SEARCH_RESULT_FRAGMENT_TAG) : fragment;
        if (fragment != null) {
            fragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        }
    }
}
