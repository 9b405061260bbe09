/*
 * Hosts a single MessageCenterNewFragment in fl_page_container and copies the "from" extra from
 * the launching Intent into the fragment's arguments. Touch events are handed to the fragment
 * before normal dispatch. Key presses go to the fragment first, and it consumes them by returning
 * 1. The activity finishes itself during data initialization when FoldHelper reports an unfolded
 * state.
 */
package com.cyvenor.ui.me.newmessage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.foldscreen.FoldHelper;
import com.cyvenor.ui.base.BaseActivity;

@Route(path = "/mgtv/MessageCenterNewActivity")
public class MessageCenterNewActivity extends BaseActivity {

    private MessageCenterNewFragment messageFragment;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.layout_activity_transfer_fragment;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        Bundle bundle = new Bundle();
        // If the Intent has no "from" extra, getStringExtra returns null and null is what the
        // fragment receives.
        bundle.putString("from", getIntent().getStringExtra("from"));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is built only once per activity object, and its arguments must be set
        // before it is attached. commitAllowingStateLoss lets the replace go through even after
        // state has been saved.
        if (messageFragment == null) {
            messageFragment = new MessageCenterNewFragment();
            messageFragment.setArguments(bundle);
        }
        transaction.replace(R.id.fl_page_container, messageFragment);
        transaction.commitAllowingStateLoss();

    }

    @SuppressLint("NewApi")
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // The check runs after the fragment transaction was committed in onInitializeUI, so the
        // fragment may already be attached when finish is called.
        if (FoldHelper.isInUnfoldedState(this)) {
            finish();
        }
    }

    public static void launch(Context context, String from) {
        Intent intent = new Intent(context, MessageCenterNewActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (messageFragment != null) {
            // The fragment sees every touch but its result is discarded; the base dispatch still
            // decides the return value.
            messageFragment.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onKeyDownEvent(int keyCode, KeyEvent event) {
        if (messageFragment != null) {
            int isIntercept = messageFragment.onKeyDown(keyCode);
            // Only 1 stops the key here; any other value, or a missing fragment, falls through to
            // the base handler.
            if (isIntercept == 1) {
                return true;
            } else {
                return super.onKeyDownEvent(keyCode, event);
            }
        }
        return super.onKeyDownEvent(keyCode, event);
    }
}
