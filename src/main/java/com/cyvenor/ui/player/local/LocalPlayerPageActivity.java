/*
 * A page that plays a local video by hosting a LocalPlayerFragment. The static start method packs
 * the video's IDs, name, path, type, series and play priority into Intent extras under the
 * INTENT_* keys. On a fresh start, onBundleSetup copies those extras into fragment arguments under
 * the same keys and adds the fragment to rrLocalPlayerRoot; after recreation it finds the restored
 * fragment instead. onStart takes the back-press handler from the fragment's presenter,
 * onBackPressed forwards to that handler, and activity results go to the fragment. The player
 * callback loadLocalHostConfig closes the page.
 */
package com.cyvenor.ui.player.local;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.player.callback.PlayerPageCallback;
import com.rallerel.player.helper.backpress.BackPressHandler;
import com.cyvenor.common.stat.ImgoStatHelper;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.player.local.mvp.LocalPlayerPresenter;

public class LocalPlayerPageActivity extends BaseActivity implements PlayerPageCallback {
    /**
     * Stays null until onStart finds a fragment whose presenter exists.
     */
    private BackPressHandler backPressHandler;
    @TrackedField
    private LocalPlayerFragment playerFragment;

    @TrackedField
    private String clipId;
    @TrackedField
    private String plId;
    @TrackedField
    private String seriesId;
    @TrackedField
    private String playPriority;

    /**
     * The same keys name the Intent extras and the fragment arguments, and LocalPlayerFragment
     * reads them through these constants, so each value must stay distinct.
     */
    public static final String INTENT_COLLECTION_ID = "intent_collectionid";
    public static final String INTENT_CLIP_ID = "intent_clipid";
    public static final String INTENT_PL_ID = "intent_plid";
    public static final String INTENT_VIDEO_ID = "intent_videoid";
    public static final String INTENT_VIDEO_NAME = "intent_videoname";
    public static final String INTENT_VIDEO_PATH = "intent_videopath";
    public static final String INTENT_VIDEO_DATA_TYPE = "intent_video_data_type";
    public static final String INTENT_VIDEO_SERIES_ID = "intent_video_seriesid";
    public static final String INTENT_VIDEO_PLAY_PRIORITY = "intent_video_play_priority";

    /**
     * videoType is stored under INTENT_VIDEO_DATA_TYPE, the key the fragment reads into dataType.
     */
    public static void start(Context context, String collectionId, String clipId, String plId, String videoId, String videoName, String videoPath, int videoType, String seriesId, String playPriority) {
        Intent intent = new Intent(context, LocalPlayerPageActivity.class);
        intent.putExtra(INTENT_COLLECTION_ID, collectionId);
        intent.putExtra(INTENT_CLIP_ID, clipId);
        intent.putExtra(INTENT_PL_ID, plId);
        intent.putExtra(INTENT_VIDEO_ID, videoId);
        intent.putExtra(INTENT_VIDEO_NAME, videoName);
        intent.putExtra(INTENT_VIDEO_PATH, videoPath);
        intent.putExtra(INTENT_VIDEO_DATA_TYPE, videoType);
        intent.putExtra(INTENT_VIDEO_SERIES_ID, seriesId);
        intent.putExtra(INTENT_VIDEO_PLAY_PRIORITY, playPriority);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_local_player_page;
    }

    /**
     * Messages dispatched to this page are ignored.
     */
    @Override
    protected void dispatchMessage(Message msg) {

    }

    @Override
    protected void onBundleSetup(@Nullable Bundle savedInstanceState) {
        super.onBundleSetup(savedInstanceState);
        // The fragment is added only on a fresh start. On recreation the FragmentManager restores
        // it, and this method looks it up and assigns it to playerFragment.
        if (savedInstanceState != null) {
            // findFragmentById returns null when the container holds no fragment, which leaves
            // playerFragment null and makes onStart return early.
            playerFragment = (LocalPlayerFragment) getSupportFragmentManager().findFragmentById(R.id.rrLocalPlayerRoot);
        }
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            playerFragment = new LocalPlayerFragment();
            String collectionId = getIntent().getStringExtra(INTENT_COLLECTION_ID);
            // These four values are also kept in activity fields, but they are filled only on a
            // fresh start, not after recreation.
            clipId = getIntent().getStringExtra(INTENT_CLIP_ID);
            plId = getIntent().getStringExtra(INTENT_PL_ID);
            seriesId = getIntent().getStringExtra(INTENT_VIDEO_SERIES_ID);
            playPriority = getIntent().getStringExtra(INTENT_VIDEO_PLAY_PRIORITY);
            // A missing type extra becomes 0, matching the fragment's own default.
            int videoType = getIntent().getIntExtra(INTENT_VIDEO_DATA_TYPE, 0);
            String videoId = getIntent().getStringExtra(INTENT_VIDEO_ID);
            String videoName = getIntent().getStringExtra(INTENT_VIDEO_NAME);
            String videoPath = getIntent().getStringExtra(INTENT_VIDEO_PATH);
            Bundle bundle = new Bundle();
            bundle.putString(INTENT_COLLECTION_ID, collectionId);
            bundle.putString(INTENT_VIDEO_SERIES_ID, seriesId);
            bundle.putString(INTENT_VIDEO_PLAY_PRIORITY, playPriority);
            bundle.putInt(INTENT_VIDEO_DATA_TYPE, videoType);
            bundle.putString(INTENT_VIDEO_ID, videoId);
            bundle.putString(INTENT_CLIP_ID, clipId);
            bundle.putString(INTENT_PL_ID, plId);
            bundle.putString(INTENT_VIDEO_NAME, videoName);
            bundle.putString(INTENT_VIDEO_PATH, videoPath);
            playerFragment.setArguments(bundle);
            // The presenter is built later, in the fragment's initView, not here, so onStart must
            // tolerate a missing presenter.
            ft.add(R.id.rrLocalPlayerRoot, playerFragment);
            // commitAllowingStateLoss commits even if the activity state has already been saved,
            // at the cost of possibly losing this transaction on restore.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (playerFragment == null) {
            return;
        }
        LocalPlayerPresenter presenter = playerFragment.getPresenter();
        if (presenter != null) {
            // When the presenter is still null, the handler from an earlier onStart is kept; on
            // the first start it stays null.
            backPressHandler = presenter.getBackPressHandler();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImgoStatHelper.setPageTag("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //<editor-fold desc="Implementation: PlayerPageCallback">
    @Override
    public void onFullScreenChanged(boolean isFullScreen) {

    }

    @Override
    public void loadLocalHostConfig() {
        // Closes the page.
        finish();
    }
    //</editor-fold>

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on by hand so the fragment's presenter receives them.
        if (playerFragment != null)
            playerFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and the presenter's handler is called after it.
        super.onBackPressed();
        if (backPressHandler != null)
            backPressHandler.handleBackPress();
    }
}
