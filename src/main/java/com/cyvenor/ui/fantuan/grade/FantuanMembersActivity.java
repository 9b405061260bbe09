/*
 * Screen that hosts one FantuanMembersFragment in a container layout. It copies the id, name and
 * source extras from its starting Intent into the fragment's arguments and replaces the container
 * with that fragment. If the device is in an unfolded state it finishes at once. Callers should
 * open it through start, which builds the Intent with the same extra keys.
 */
package com.cyvenor.ui.fantuan.grade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.foldscreen.FoldHelper;
import com.cyvenor.ui.base.BaseActivity;

public class FantuanMembersActivity extends BaseActivity {

    public static final String EXTRA_FANTUAN_ID = "members_fantuan_id";
    public static final String EXTRA_FANTUAN_NAME = "members_fantuan_name";
    public static final String EXTRA_FANTUAN_FROM = "members_fantuan_from";

    /**
     * Created once in onInitializeUI and reused if that method runs again on this instance, so the
     * same fragment object is put back into the container.
     */
    private FantuanMembersFragment membersFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_transfer_fragment;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        if (membersFragment == null) {
            membersFragment = new FantuanMembersFragment();
            Bundle args = new Bundle();
            // The argument keys are written as literals that equal the EXTRA_ constants, so the
            // fragment reads its arguments under the same names the Intent used.
            args.putString("members_fantuan_id", getIntent().getStringExtra(EXTRA_FANTUAN_ID));
            args.putString("members_fantuan_name", getIntent().getStringExtra(EXTRA_FANTUAN_NAME));
            args.putString("members_fantuan_from", getIntent().getStringExtra(EXTRA_FANTUAN_FROM));
            membersFragment.setArguments(args);
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fl_page_container, membersFragment);
        // Unlike commit, this does not throw if the activity has already saved its state; the
        // transaction can then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Closes the screen whenever the foldable device is unfolded, so this page only stays open
        // in the folded layout.
        if (FoldHelper.isInUnfoldedState(this)) {
            finish();
        }
    }

    public static void start(Context context, String fantuanId, String fantuanName, String from) {
        // Returns without starting anything if either is null; fantuanName and from may be null
        // and are passed on as null extras.
        if (context == null || fantuanId == null) {
            return;
        }
        Intent intent = new Intent(context, FantuanMembersActivity.class);
        intent.putExtra(EXTRA_FANTUAN_ID, fantuanId);
        intent.putExtra(EXTRA_FANTUAN_NAME, fantuanName);
        intent.putExtra(EXTRA_FANTUAN_FROM, from);
        context.startActivity(intent);
    }
}
