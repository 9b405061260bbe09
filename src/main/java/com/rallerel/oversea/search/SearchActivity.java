/*
 * Hosts the search screen. The launch helpers build an explicit single-top intent, and
 * onInitializeUI attaches one SearchEntranceFragment under the tag search, passing the launch
 * extras to it as arguments. Later intents delivered to the running instance are forwarded to that
 * fragment.
 */
package com.rallerel.oversea.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.base.RootActivity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import hook.ImgoContextManager;

public class SearchActivity extends RootActivity {

    public SearchEntranceFragment searchEntranceFragment;

    public static void launch(@NonNull Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        // With SINGLE_TOP, a launch while this activity is already on top goes to onNewIntent
        // instead of creating a second instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ImgoContextManager.startActivity2(intent);
        context.startActivity(intent);
    }

    public static void launchWithKeyword(@NonNull Context context, @Nullable String keyword, int from) {
        Intent intent = new Intent(context, SearchActivity.class);
        // NEW_TASK allows a non-activity context to start the activity; keyword and from travel as
        // extras and end up in the fragment's arguments.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("jump_search_keyword", keyword);
        intent.putExtra("jump_search_from", from);
        ImgoContextManager.startActivity2(intent);
        context.startActivity(intent);
    }

    @Override
    public int obtainLayoutResourceId() {
        // Returns -1 instead of a layout id, because the screen's content comes from the fragment
        // added to android.R.id.content.
        return -1;
    }

    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        // Looking the fragment up by tag first avoids adding a duplicate when the activity is
        // recreated and the fragment manager restores the old one.
        searchEntranceFragment = (SearchEntranceFragment) getSupportFragmentManager().findFragmentByTag("search");
        if (searchEntranceFragment == null) {
            searchEntranceFragment = new SearchEntranceFragment();
            searchEntranceFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, searchEntranceFragment, "search").commitNow();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        if (searchEntranceFragment != null) {
            searchEntranceFragment.readSearchIntent(newIntent);
        }
    }
}
