/*
 * Feeds a PlayListManager play list, keyed by listId, with videos chosen by the host's content
 * type. setupPlayer binds listId together with playListCallback and sectionInfo. load, refresh and
 * loadMore then pick a request in loadByType or loadVideoDefault and send it, and the answer
 * reaches pendingCallback through netCallback, or through commentCallback for searches. The host
 * is the attached context if it implements VideoListHost, otherwise the activity at view creation,
 * and it is cleared when the view is destroyed; without one, load fetches music videos for the
 * intent's vid extra. The pause, resume and info overrides forward to the manager under the same
 * listId.
 */
package com.cyvenor.noah.module_main.Page.videos;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvenor.noah.comp_play_list.PlayListBase;
import com.cyvenor.noah.comp_play_list.b.PlayListManager;
import com.cyvenor.noah.comp_play_list.playlist.listener.DataCallback;
import com.cyvenor.noah.comp_play_list.playlist.listener.PlayListListener;
import com.cyvenor.noah.comp_play_list.playlist.listener.info.SectionInfo;
import com.cyvenor.noah.compc_play.api.context.PlayerContext;
import com.cyvenor.noah.compc_play.controller.FragmentNavigator;
import com.cyvenor.noah.compc_play.report.ReportManager2;
import com.cyvenor.noah.compc_play.ui.commentView.CommentDialog;
import com.cyvenor.noah.datalib.ProductionModule;
import com.cyvenor.noah.datalib.media.VideoInfo;
import com.cyvenor.noah.datalib.net.BaseNetWorkModule;
import com.cyvenor.noah.datalib.networkpacket.FeedResponse;
import com.cyvenor.noah.datalib.person.UpperInfo;
import com.cyvenor.noah.network.BaseNetworkCallback;
import com.cyvenor.noah.network.RequestConfig;
import com.cyvenor.noah.network.noahapi.NoahApiManager;
import com.cyvenor.noah.youliao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A play-list page whose data source depends on the host's content type. Only one request is
 * tracked at a time: pendingCallback holds the DataCallback of the latest load, refresh or
 * loadMore, and it is cleared once an answer reaches it. A refresh or loadMore sent while an
 * answer is pending makes that earlier answer stale: it is dropped when it arrives.
 */
public class VideoListFragment extends PlayListBase implements View.OnClickListener {

    /**
     * Argument key written by newInstance and read in onAttach as the listId.
     */
    private static final String PAGE_KEY_ARG = "page_key";

    private VideoListHost host;
    /**
     * One-based page sent with each request. refresh resets it to 1 and loadMore raises it before
     * sending, so after a load that copied host page index 3, the next loadMore asks for page 4.
     */
    protected int pageNum = 1;
    private DataCallback pendingCallback;
    /**
     * Number of answers still to drop. For example, a refresh while a load is pending sets this to
     * 1 and takes over pendingCallback; the load's answer then arrives, is dropped and brings the
     * count back to 0, and the refresh's answer is delivered.
     */
    private int staleAnswers;
    /**
     * Keeps the comment dialog to one opening per fragment instance, even across later refreshes
     * and pages.
     */
    private boolean commentDialogShown;
    /**
     * Key for this list in PlayListManager. onAttach replaces it with the page_key argument, or
     * with a fresh timestamp key when arguments exist without one.
     */
    private String listId = "video_list" + System.currentTimeMillis();

    /**
     * Passed to PlayListManager in setupPlayer; it reads the host on each call, so the titles
     * become empty strings once the host is cleared.
     */
    private SectionInfo sectionInfo = new SectionInfo() {
        @Override
        public String getSectionTitle() {
            return host == null ? "" : host.getSectionTitle();
        }

        @Override
        public String getSubtitle() {
            return host == null ? "" : host.getSubtitle();
        }
    };

    /**
     * Answers every request except the search, whose response already comes as a ProductionModule.
     */
    protected BaseNetworkCallback<BaseNetWorkModule<ProductionModule>> netCallback = new BaseNetworkCallback<BaseNetWorkModule<ProductionModule>>() {
        @Override
        public void onSuccess(BaseNetWorkModule<ProductionModule> baseModel) {
            // An answer that arrives after the callback was consumed is ignored, and so is the
            // answer of a request that a later refresh or loadMore superseded.
            if (!isStaleAnswer() && pendingCallback != null) {
                pendingCallback.onDataLoaded(baseModel.getData());
                String commentId = "";
                if (host != null) {
                    commentId = host.getCommentId();
                }
                // This applies only to content type 6 with a non-empty comment id. After the data
                // is delivered, the comment dialog opens once on the first returned video, which
                // needs an attached activity.
                if (!commentDialogShown && !TextUtils.isEmpty(commentId) && null != host && host.getContentType() == 6) {
                    List<VideoInfo> videos = baseModel.getData().getVideos();
                    if (null != videos && !videos.isEmpty()) {
                        VideoInfo videoInfo = videos.get(0);
                        if (getActivity() != null) {
                            CommentDialog commentDialog = new CommentDialog();
                            commentDialog.showCommentById(videoInfo, commentId);
                            // Shown in the same container id that setupPlayer passes to
                            // PlayerContext for comment dialogs.
                            FragmentNavigator.replaceFragment(getActivity(), commentDialog, R.id.videos_fragment_comment_dialog);
                            commentDialogShown = true;
                        }
                    }
                }
                pendingCallback = null;
            }
        }

        @Override
        public void onFailure(BaseNetWorkModule<ProductionModule> baseModel) {
            if (!isStaleAnswer() && pendingCallback != null){
                pendingCallback.onDataFailed(baseModel.getData());
                pendingCallback = null;
            }
        }

        @Override
        public void onError(Throwable e) {
            if (!isStaleAnswer() && pendingCallback != null){
                pendingCallback.onDataError(e);
                pendingCallback = null;
            }
        }
    };

    /**
     * The listener passed to PlayListManager in setupPlayer.
     */
    private PlayListListener playListCallback = new PlayListListener() {
        @Override
        public void load(DataCallback callback) {
            // Stored before branching. The branch for other types answers synchronously through
            // setInitialData and clears pendingCallback first, as no answer is pending.
            pendingCallback = callback;
            if (host == null) {
                // With no host, the request uses the intent's vid extra and the current pageNum,
                // which is 1 unless earlier calls changed it.
                String vid = getVid(getActivity());
                loadMusicVideos(vid);
            } else {
                if (host.getContentType() == 6) {
                    loadVideoDefault();
                } else {
                    // The host already holds this page's videos, so no request is sent; pageNum
                    // takes the host's index so a later loadMore continues from there.
                    pageNum = host.getPageIndex();
                    pendingCallback = null;
                    callback.setInitialData(host.getPageCount(), host.getVideos2());
                }
            }
        }

        @Override
        public void refresh(DataCallback callback) {
            // A refresh starts over at page 1 and is routed by loadByType, which, unlike load,
            // also sends requests for content types 3, 4, 5, 7 and 8.
            pageNum = 1;
            if (pendingCallback != null) staleAnswers++;
            pendingCallback = callback;
            loadByType();
        }

        @Override
        public void loadMore(DataCallback callback) {
            // Incremented before sending, so the first loadMore after a refresh asks for page 2.
            pageNum++;
            if (pendingCallback != null) staleAnswers++;
            pendingCallback = callback;
            loadByType();
        }
    };
    /**
     * Answers only searchVideos. It rebuilds the FeedResponse as a ProductionModule so
     * pendingCallback receives the same data type as from netCallback.
     */
    private BaseNetworkCallback<BaseNetWorkModule<FeedResponse>>  commentCallback = new BaseNetworkCallback<BaseNetWorkModule<FeedResponse>>() {
        @Override
        public void onSuccess(BaseNetWorkModule<FeedResponse> responseBaseNetWorkModule) {
            FeedResponse data = responseBaseNetWorkModule.getData();
            if (!isStaleAnswer() && pendingCallback != null) {
                // A missing response body or video page gives an empty list, not null.
                List<VideoInfo> videoInfos = data == null ? new ArrayList<VideoInfo>() : data.getVideos() == null ? new ArrayList<VideoInfo>() : data.getVideos().getList();
                ProductionModule moule = new ProductionModule();
                moule.setVideos(videoInfos);
                // more is false only when a video page is present and its hasMore returns false.
                moule.setMore(data == null || data.getVideos() == null || data.getVideos().hasMore() ? true : false);
                BaseNetWorkModule<ProductionModule> baseNetWorkModule = new BaseNetWorkModule<>();
                baseNetWorkModule.setData(moule);
                pendingCallback.onDataLoaded(baseNetWorkModule.getData());
                pendingCallback = null;
            }
        }

        @Override
        public void onFailure(BaseNetWorkModule<FeedResponse> responseBaseNetWorkModule) {
            if (!isStaleAnswer() && pendingCallback != null) {
                BaseNetWorkModule<ProductionModule> baseNetWorkModule = new BaseNetWorkModule<>();
                baseNetWorkModule.setCode(responseBaseNetWorkModule.getCode());
                baseNetWorkModule.setMsg(responseBaseNetWorkModule.getMsg());
                pendingCallback.onDataFailed(baseNetWorkModule.getData());
                pendingCallback = null;
            }
        }

        @Override
        public void onError(Throwable e) {
            if (!isStaleAnswer() && pendingCallback != null) {
                pendingCallback.onDataError(e);
                pendingCallback = null;
            }
        }
    };

    /**
     * Answers come back in the order their requests were sent, so the next staleAnswers answers
     * belong to superseded requests. Each call takes up one answer.
     */
    private boolean isStaleAnswer() {
        if (staleAnswers == 0) {
            return false;
        }
        staleAnswers--;
        return true;
    }

    /**
     * The page key goes into the fragment arguments, which Android keeps when it recreates the
     * fragment, so a recreated instance binds under the same listId.
     */
    public static VideoListFragment newInstance(String pageKey) {
        Bundle args = new Bundle();
        args.putString(PAGE_KEY_ARG, pageKey);
        VideoListFragment videoListFragment = new VideoListFragment();
        videoListFragment.setArguments(args);
        return videoListFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not the attach context can still be picked up from the activity in
        // onCreateContentView.
        if (context instanceof VideoListHost) {
            host = (VideoListHost) context;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            // listId must be final before setupPlayer binds it in onCreateContentView.
            listId = arguments.getString(PAGE_KEY_ARG, "video_list" + System.currentTimeMillis());
        }
    }

    private void setupPlayer() {
        // The player's content and comment-dialog containers live in this fragment's layout and
        // are handled by its child fragment manager.
        PlayerContext playerContext = new PlayerContext(getActivity(),
                getChildFragmentManager(),
                R.id.main_videos_fragment_content,
                R.id.videos_fragment_comment_dialog,
                null);
        PlayListManager.getInstance()
                .bind(listId, playerContext, playListCallback, sectionInfo, false);
    }

    @Override
    public boolean onBack() {
        // Back handling is left to the manager's state for this listId.
        return PlayListManager.getInstance().onBack(listId);
    }

    /**
     * Content type 4 loads user videos, 5 album videos, 3 user history, 7 mid videos, 8 search
     * results and 6 the default load; a null host or any other type sends nothing.
     */
    private void loadByType() {
        if (null != host) {
            if (host.getContentType() == 4) {
                loadUserVideos();
            } else if (host.getContentType() == 5) {
                loadAlbumVideos();
            } else if (host.getContentType() == 3) {
                loadUserHistory();
            } else if (host.getContentType() == 7) {
                loadMidVideos();
            } else if (host.getContentType() == 8) {
                searchVideos();
            } else if (host.getContentType() == 6) {
                loadVideoDefault();
            }
        }
    }

    protected void loadUserVideos() {
        // The host id is sent as userId, or an empty string without a host; loadUserHistory builds
        // the same headers.
        RequestConfig requestConfig = new RequestConfig.Builder()
                .addHeader("userId", host == null ? "" : host.getId())
                .addHeader("pageNum", Integer.toString(pageNum))
                .build();
        NoahApiManager.sharedUpperApi().getUserVideos(requestConfig, netCallback);
    }

    protected void loadUserHistory() {
        RequestConfig requestConfig = new RequestConfig.Builder()
                .addHeader("userId", host == null ? "" : host.getId())
                .addHeader("pageNum", Integer.toString(pageNum))
                .build();
        NoahApiManager.sharedUpperApi().getUserHistory(requestConfig, netCallback);
    }

    private void loadMidVideos() {
        int pageSize = host == null ? 10 : host.getPageSize();
        RequestConfig.Builder requestBuilder = new RequestConfig.Builder()
                .addHeader("mid", host.getId())
                .addHeader("pageNum", Integer.toString(pageNum));
        // pageSize is sent only when positive; if the host reports 0, the header is left out.
        if (pageSize > 0) {
            requestBuilder.addHeader("pageSize", Integer.toString(pageSize));
        }
        RequestConfig requestConfig = requestBuilder.build();
        NoahApiManager.sharedVideoApi().getMidVideos(requestConfig, netCallback);
    }

    private void searchVideos() {
        int pageSize = host == null ? 10 : host.getPageSize();
        // Here the host id is the search query, and the answer goes to commentCallback, not
        // netCallback.
        RequestConfig.Builder requestBuilder = new RequestConfig.Builder()
                .addHeader("q", host == null ? "" : host.getId())
                .addHeader("pageNum", Integer.toString(pageNum));
        if (pageSize > 0) {
            requestBuilder.addHeader("pageSize", Integer.toString(pageSize));
        }
        RequestConfig requestConfig = requestBuilder.build();
        NoahApiManager.sharedVideoApi().searchVideos(requestConfig, commentCallback);
    }

    protected String getVid(Activity activity) {
        // Returns null when there is no activity, no intent extras or no vid extra.
        if (activity == null) return null;
        Bundle bundle;
        if ((bundle = activity.getIntent().getExtras()) != null) {
            return bundle.getString("vid");
        }
        return null;
    }

    protected void loadMusicVideos(String vid) {
        // musicData is always 1; a null or empty vid is sent as an empty string.
        RequestConfig requestConfig = new RequestConfig.Builder()
                .addHeader("musicData", "1")
                .addHeader("vid", TextUtils.isEmpty(vid) ? "" : vid)
                .addHeader("pageNum", Integer.toString(pageNum))
                .build();
        NoahApiManager.sharedVideoApi().getMusicVideos(requestConfig, netCallback);
    }

    private void loadVideoDefault() {
        // default load video
        if (!TextUtils.isEmpty(host.getAlbumId())) {
            loadVideoInAlbum(host.getId(), host.getAlbumId());
        } else {
            loadMusicVideos(host.getId());
        }
    }

    private void loadAlbumVideos() {
        int pageSize = host == null ? 10 : host.getPageSize();
        // Here the host id is the album id; pageSize follows the same positive-only rule as
        // loadMidVideos.
        RequestConfig.Builder requestBuilder = new RequestConfig.Builder()
                .addHeader("aid", host.getId())
                .addHeader("pageNum", Integer.toString(pageNum));
        if (pageSize > 0) {
            requestBuilder.addHeader("pageSize", Integer.toString(pageSize));
        }
        RequestConfig requestConfig = requestBuilder.build();
        NoahApiManager.sharedVideoApi().getAlbumVideos(requestConfig, netCallback);
    }

    private void loadVideoInAlbum(String vid, String albumId) {
        // Unlike loadAlbumVideos, no pageSize header is sent.
        RequestConfig.Builder builder = new RequestConfig.Builder()
                .addHeader("aid", albumId)
                .addHeader("pageNum", Integer.toString(pageNum))
                .addHeader("vid", vid);
        RequestConfig requestConfig = builder.build();
        NoahApiManager.sharedVideoApi().getAlbumVideos(requestConfig, netCallback);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_noah_main_videos, container, false);
        initViews(view);
        // Falls back to the activity when onAttach found no host, and runs before setupPlayer so
        // the bound list can reach it.
        if (host == null && getActivity() instanceof VideoListHost) {
            host = (VideoListHost) getActivity();
        }
        setupPlayer();
        return view;
    }

    private void initViews(View view) {
        RelativeLayout rlMainVideoTitle = (RelativeLayout) view.findViewById(R.id.rl_main_video_title);
        ImageView mainBackArrow = (ImageView) view.findViewById(R.id.main_back_arrow);
        mainBackArrow.setOnClickListener(this);
        // The title bar is handed to attachView from PlayListBase.
        attachView(rlMainVideoTitle);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; it finishes the whole activity.
        switch (v.getId()) {
            case R.id.main_back_arrow: {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
            break;
        }
    }

    /**
     * These four overrides forward to PlayListManager under listId: canInit pauses,
     * registerGlobalCallback resumes, release returns the uploader info and hasActiveMedia returns
     * the current video.
     */
    @Override
    public void canInit() {
        PlayListManager.getInstance().pause(listId);
    }

    @Override
    public void registerGlobalCallback() {
        PlayListManager.getInstance().resume(listId);
    }

    @Override
    public UpperInfo release() {
        return PlayListManager.getInstance().getUpperInfo(listId);
    }

    @Override
    public VideoInfo hasActiveMedia() {
        return PlayListManager.getInstance().getVideoInfo(listId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the host is cleared, sectionInfo returns empty strings and load takes the no-host
        // path until onCreateContentView finds a host again.
        host = null; // 解除对host的引用
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        sendNewPvData("noah_player", "");
        sendPvData("100002", "", "");
        // 在pv后启动上报
        ReportManager2.getInstance().start();
    }

    /**
     * Contract for the activity that hosts this list. getContentType picks the request, and getId
     * changes meaning with it: user id for 3 and 4, album id for 5, mid for 7, search query for 8
     * and video id for 6.
     */
    public interface VideoListHost {
        int getContentType();

        /**
         * getVideos2, getPageIndex and getPageCount are read only by load, for content types other
         * than 6.
         */
        List<VideoInfo> getVideos2();

        String getId();

        int getPageIndex();

        int getPageCount();

        /**
         * Sent as the pageSize header only when positive.
         */
        int getPageSize();

        String getSectionTitle();

        String getSubtitle();

        String getAlbumId();

        /**
         * A non-empty comment id with content type 6 opens the comment dialog on the first loaded
         * video.
         */
        String getCommentId();
    }
}
