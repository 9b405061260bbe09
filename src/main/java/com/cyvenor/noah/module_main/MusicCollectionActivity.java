/*
 * Shows one music track's header (cover, author, title, use count, play button) above a paged grid
 * of videos that use it, keyed by the "mid" extra. initContent wires the adapter, header view and
 * load-more listener, then loadIntent starts two requests side by side: loadMusicInfo fills the
 * header and chooses between header and error view, while loadVideos appends pages to the shared
 * videos list. pageNum, hasMore and videos are shared by the load-more listener, the retry
 * listener and both callbacks. The play button's Boolean tag mirrors whether MusicPlayer was last
 * told to play, and onStop and onDestroy pause and release the player.
 */
package com.cyvenor.noah.module_main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.cyvenor.noah.compc_play.helper.LoginHelper;
import com.cyvenor.noah.compc_play.stats.PlayerStats;
import com.cyvenor.noah.datalib.ProductionModule;
import com.cyvenor.noah.datalib.media.Music;
import com.cyvenor.noah.datalib.media.VideoInfo;
import com.cyvenor.noah.datalib.net.BaseNetWorkModule;
import com.cyvenor.noah.imagelib.NoahDrawView;
import com.cyvenor.noah.module_main.adapter.VideoAdapter;
import com.cyvenor.noah.module_main.music.MusicPlayer;
import com.cyvenor.noah.module_main.statistics.exposure.ExposureScrollListener;
import com.cyvenor.noah.network.RequestParams2;
import com.cyvenor.noah.network.noahapi.NoahApi;
import com.cyvenor.noah.pro_framework.medium.common.LifeNetCallback;
import com.cyvenor.noah.pro_framework.medium.navigator.MediaNavigator;
import com.cyvenor.noah.toolslib.LocaleUtils;
import com.cyvenor.noah.toolslib.NumberFormatter;
import com.cyvenor.noah.toolslib.RegionUtils;
import com.cyvenor.noah.toolslib.ResourceUtils;
import com.cyvenor.noah.toolslib.settings.AppSettings;
import com.cyvenor.noah.toolslib.thread.ThreadDispatcher;
import com.cyvenor.noah.toolslib.toast.ToastUtil;
import com.cyvenor.noah.viewlib.listener.RetryListener;
import com.cyvenor.noah.viewlib.loadMoreView.LoadMoreRecycleView;
import com.cyvenor.noah.youliao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐合集列表
 */
@Route(path = "")
public class MusicCollectionActivity extends StaggeredGridLayoutActivity implements View.OnClickListener, VideoAdapter.Callback, MusicPlayer.Listener, MusicPlayer.StateListener {

    private VideoAdapter videoAdapter;

    private ImageView playButton;
    private NoahDrawView coverView;
    private TextView userNameText;
    private TextView musicNameText;
    private TextView useTimeText;

    private View headerView;

    private String musicId;
    /**
     * Backs videoAdapter directly: callbacks append to it and then notify the adapter, and
     * onItemClick serializes it whole.
     */
    private List<VideoInfo> videos = new ArrayList<>();

    private boolean loading = false;
    /**
     * Replaced by each video page response; onLoadMore requests nothing once the server reports no
     * more.
     */
    private boolean hasMore = true;

    /**
     * Page index sent with both requests; starts at 1, is raised before each load-more and stepped
     * back after a network error.
     */
    private int pageNum = 1;

    /**
     * Exposure tracking follows visibility: started in onResume and again after the first page is
     * shown, stopped in onStop.
     */
    private ExposureScrollListener scrollListener2 = new ExposureScrollListener();

    /**
     * Created in initContent and set to null in onDestroy, which is why later callers check it for
     * null.
     */
    private MusicPlayer musicPlayer;

    @Override
    protected void initContent() {
        musicPlayer = new MusicPlayer();
        // The casts pick the Listener and StateListener registrations, as this class implements
        // both interfaces.
        musicPlayer.addListener((MusicPlayer.Listener) this);
        musicPlayer.addStateListener((MusicPlayer.StateListener) this);

        videoAdapter = new VideoAdapter(this, videos);
        // Inflated against the recycler view without attaching; it is added to the adapter as a
        // header only when a video page returns data.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_noah_collection_header, getRecyclerView(), false);
        headerView = view;
        Space topSpace = view.findViewById(R.id.collection_top_space);
        topSpace.setVisibility(View.GONE);
        playButton = view.findViewById(R.id.collection_music_play);
        coverView = view.findViewById(R.id.collection_head_icon);
        userNameText = view.findViewById(R.id.collection_user_name);
        musicNameText = view.findViewById(R.id.collection_name);
        useTimeText = view.findViewById(R.id.collection_use_time);

        videoAdapter.setCallback(this);
        getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        getRecyclerView().setOnLoadMoreListener(loadMoreListener);
        getRecyclerView().addOnScrollListener(scrollListener2);
        getRecyclerView().setAdapter(videoAdapter);

        // Runs after the adapter and listeners exist, because loadIntent starts both network
        // requests at once.
        loadIntent(getIntent());
        setRetryListener(new RetryListener() {
            @Override
            public void onRetry() {
                // Retry restarts from the first page and reloads both the header and the videos.
                pageNum = 1;
                hideError();
                loadMusicData();
            }
        });
    }

    private void loadIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Without extras musicId stays null and nothing is requested.
        if (bundle != null) {
            musicId = bundle.getString("mid");
            loadMusicData();
        }
    }

    private void loadMusicData() {
        // An empty or missing id skips both requests, leaving the screen as initContent set it up.
        if (!TextUtils.isEmpty(musicId)) {
            loadMusicInfo();
            loadVideos();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getRecyclerView() != null) {
            scrollListener2.startTracking(getRecyclerView());
        }
    }

    private LoadMoreRecycleView.OnLoadMoreListener loadMoreListener = new LoadMoreRecycleView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // pageNum is raised before the request; if the request throws, onFail steps it back so
            // the same page is asked for next time.
            if (hasMore) {
                pageNum++;
                loadVideos();
            }
        }
    };

    private void loadMusicInfo() {
        RequestParams2 params = new RequestParams2.RequestParamsBuilder()
                .put("mid", musicId)
                .put("pageNum", Integer.toString(pageNum))
                .build();
        LifeNetCallback<BaseNetWorkModule<Music>> callback = new LifeNetCallback<BaseNetWorkModule<Music>>(getLifecycle()) {
            @Override
            public void onResult(BaseNetWorkModule<Music> baseNetWorkModule) {
                // A non-success response is handled like a failure and switches to the error view.
                onFailure(baseNetWorkModule);
            }

            @Override
            public void onData(BaseNetWorkModule<Music> baseNetWorkModule) {
                onNext(baseNetWorkModule);
            }

            public void onNext(BaseNetWorkModule<Music> module) {
                Music music = module.getData();
                // A response without data or without an id still takes this path: only the use
                // count is set, to 0, and the header is shown.
                if (music != null && !TextUtils.isEmpty(music.getMid())) {
                    String title = music.getTitle();
                    // For the default-music title the author is put in front, e.g. author "abc"
                    // gives "abc" followed by that title.
                    if (TextUtils.equals(title, ResourceUtils.getString(R.string.noah_default_music))) {
                        title = music.getAuthor() + title;
                    }
                    // setTitleText is overridden in this class with an empty body, so this call
                    // changes nothing on screen.
                    setTitleText(title);
                    playButton.setVisibility(View.VISIBLE);
                    playButton.setOnClickListener(MusicCollectionActivity.this);
                    if (!TextUtils.isEmpty(music.getUrl())) {
                        musicPlayer.setUrl(music.getUrl());
                    }
                    // Each header load resets the button to not playing; onClick reads this tag to
                    // choose between play and pause.
                    playButton.setTag(false);
                    playButton.setImageResource(R.mipmap.ic_noah_music_play);

                    coverView.setNetImage(music.getCover());
                    userNameText.setText("@" + music.getAuthor());
                    musicNameText.setText(" " + music.getTitle());
                    // The count goes through NumberFormatter as a string and is followed by the
                    // localized suffix.
                    useTimeText.setText(NumberFormatter.format(String.valueOf(music.getUserCount())) + getString(R.string.noah_music_collection_count));
                } else {
                    useTimeText.setText("0" + getString(R.string.noah_music_collection_count));
                }
                // false means no error: the header becomes visible and the error view is hidden.
                setHeaderVisible(false);
            }

            public void onFailure(BaseNetWorkModule<Music> module) {
                setHeaderVisible(true);
            }

            @Override
            public void onFail(Throwable throwable) {
                setHeaderVisible(true);
            }
        };

        NoahApi.getMusicApi().getMusicInfo(params, callback);
    }

    private void loadVideos() {
        RequestParams2 params = new RequestParams2.RequestParamsBuilder()
                .put("mid", musicId)
                .put("pageNum", Integer.toString(pageNum))
                .build();
        LifeNetCallback<BaseNetWorkModule<ProductionModule>> callback = new LifeNetCallback<BaseNetWorkModule<ProductionModule>>(getLifecycle()) {
            @Override
            public void onResult(BaseNetWorkModule<ProductionModule> baseNetWorkModule) {
                onFailure(baseNetWorkModule);
            }

            @Override
            public void onData(BaseNetWorkModule<ProductionModule> baseNetWorkModule) {
                onNext(baseNetWorkModule);
            }

            public void onNext(BaseNetWorkModule<ProductionModule> module) {
                // The loading state is cleared before the data check, so it also ends when data is
                // null.
                loading = false;
                getRecyclerView().setLoading(false);
                ProductionModule data = module.getData();
                if (data != null) {
                    // New videos go in after the header and the videos already shown.
                    int insertPosition = videos.size() + 1;
                    hasMore = data.isMore();
                    videos.addAll(data.getVideos());
                    // The header is added once, on the first page that returns data; later pages
                    // find it already present.
                    if (videoAdapter.hasNoHeader()) {
                        videoAdapter.addHeaderView(headerView);
                    }

                    // The first page redraws the whole list, starts exposure tracking 500 ms later
                    // and sets the join icon; later pages only announce the inserted range.
                    if (pageNum == 1) {
                        videoAdapter.notifyDataSetChanged();
                        ThreadDispatcher.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollListener2.startTracking(getRecyclerView());
                            }
                        }, 500);
                        setJoinImageResource(getJoinIcon());
                    } else {
                        // With 20 videos shown and 10 arriving, insertPosition is 21, so positions
                        // 21 to 30 are reported, the header sitting at 0.
                        videoAdapter.notifyItemRangeInserted(insertPosition, data.getVideos().size());
                    }
                }
            }

            public void onFailure(BaseNetWorkModule<ProductionModule> module) {
                // Shows the server message and ends the loading state; pageNum is left as it is.
                ToastUtil.showMessage(module.getMsg());
                getRecyclerView().setLoading(false);
            }

            @Override
            public void onFail(Throwable throwable) {
                // Steps back the page raised by onLoadMore so a later load-more asks for it again;
                // the check keeps pageNum from going below 0.
                if (pageNum > 0) {
                    pageNum--;
                }
                getRecyclerView().setLoading(false);
            }
        };
        NoahApi.getMusicApi().getMusicVideos(params, callback);
    }

    private int getJoinIcon() {
        // Locale first, then region, with Hong Kong checked before English; every other case,
        // localized or not, gets the default join icon.
        if (LocaleUtils.isLocalized()) {
            if (RegionUtils.isHongKong()) {
                return R.mipmap.ic_noah_join_music_hk;
            } else if (RegionUtils.isEnglish()) {
                return R.mipmap.ic_noah_join_en;
            } else {
                return R.mipmap.ic_noah_join_music;
            }
        }
        return R.mipmap.ic_noah_join_music;
    }

    /**
     * error true hides the header and shows the error view; false does the reverse.
     */
    private void setHeaderVisible(boolean error) {
        if (error) {
            headerView.setVisibility(View.GONE);
            showError();
        } else {
            headerView.setVisibility(View.VISIBLE);
            hideError();
        }
    }

    @Override
    public void join(View view) {
        // Joins with the current musicId, which stays null if the activity opened without extras.
        LoginHelper.getInstance().joinMusic(this, musicId);
    }

    @Override
    protected void setTitleText(String title) {
    }

    @Override
    public void onClick(View view) {
        // Only a Boolean tag is acted on, and the tag is first set when music info loads, so taps
        // before that do nothing.
        if (view == playButton && musicPlayer != null) {
            Object tag = playButton.getTag();
            if (tag instanceof Boolean) {
                // Tag and icon change together before the player call, so the button shows the
                // state just requested.
                boolean playing = (boolean) tag;
                if (playing) {
                    playButton.setTag(false);
                    playButton.setImageResource(R.mipmap.ic_noah_music_play);
                    musicPlayer.pause();
                } else {
                    playButton.setTag(true);
                    playButton.setImageResource(R.mipmap.ic_noah_music_pause);
                    musicPlayer.play();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are removed before stop and release; the field is then nulled so onClick,
        // onStop and onScrollUp skip the player.
        if (musicPlayer != null) {
            musicPlayer.removeListener((MusicPlayer.Listener) this);
            musicPlayer.removeStateListener((MusicPlayer.StateListener) this);
            musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen pauses playback and resets the button so it shows play when the user
        // returns.
        if (musicPlayer != null) {
            musicPlayer.pause();
            playButton.setTag(false);
            playButton.setImageResource(R.mipmap.ic_noah_music_play);
        }
        if (getRecyclerView() != null) {
            scrollListener2.stopTracking(getRecyclerView());
        }
    }

    @Override
    public void onScrollUp() {
        // Ignored while finishing so playback does not start again during teardown.
        if (isFinishing()) {
            return;
        }
        if (musicPlayer != null) {
            musicPlayer.play();
        }
    }

    @Override
    public void onScrollDown() {
    }

    @Override
    public void onItemClick(int position) {
        Gson gson = new Gson();
        // Sends the whole loaded list as JSON, with the current page, musicId and the tapped
        // position, to MediaNavigator.startVideos; the other arguments are fixed values.
        MediaNavigator.startVideos(gson.toJson(videos), 7, pageNum, musicId, position, 10, "", musicId);
    }

    private void openVideos(String url, int type, int pageNum, String params, int position) {
        Bundle bundle = new Bundle();
        AppSettings.saveVideoList(url);
        bundle.putInt("type", type);
        bundle.putInt("page", pageNum);
        bundle.putString("", params);
        bundle.putString("", "4");
        bundle.putString("fpid", musicId);
        bundle.putInt("position", position);
        Intent intent = new Intent(this, VideosActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResumeExtra() {
        super.onResumeExtra();
        // Each resume reports page views with musicId attached and notifies PlayerStats.
        sendNoahNewPv("noah_musicList", musicId);
        sendNoahPv("", musicId);
        PlayerStats.getInstance().onPageShow();
    }
}
