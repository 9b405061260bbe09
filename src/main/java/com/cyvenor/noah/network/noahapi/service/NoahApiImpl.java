/*
 * Maps each media, comment, music, challenge and search call of NoahApi.MediaApi onto a fixed
 * endpoint path, passes it through the inherited signUrl and hands it, with a RequestConfig and
 * callback, to the shared NoahHttpClient. Request data goes in through RequestConfig headers or
 * extras built per call, or through a config the caller supplies. getVideoStream and
 * getVoiceInfoList return the enqueue result as a Cancellable and getPlayUrl returns that of
 * sendLegacy; the other methods discard it. Calls passing a null callback have no way to report a
 * response back.
 */
package com.cyvenor.noah.network.noahapi.service;

import com.google.gson.Gson;
import com.cyvenor.noah.datalib.ActivityModule;
import com.cyvenor.noah.datalib.CommentListModule;
import com.cyvenor.noah.datalib.CommentModule;
import com.cyvenor.noah.datalib.FollowCommentsModule;
import com.cyvenor.noah.datalib.FollowModule;
import com.cyvenor.noah.datalib.ProductionModule;
import com.cyvenor.noah.datalib.media.Music;
import com.cyvenor.noah.datalib.media.MusicCollection;
import com.cyvenor.noah.datalib.media.PlayUrlInfo;
import com.cyvenor.noah.datalib.media.VideoInfo;
import com.cyvenor.noah.datalib.media.VoiceInfo;
import com.cyvenor.noah.datalib.media.VoiceInfoList;
import com.cyvenor.noah.datalib.net.BaseNetWorkModule;
import com.cyvenor.noah.datalib.networkpacket.BannerResponse;
import com.cyvenor.noah.datalib.networkpacket.CategoryResponse;
import com.cyvenor.noah.datalib.networkpacket.ChallengeResponse;
import com.cyvenor.noah.datalib.networkpacket.FeedResponse;
import com.cyvenor.noah.datalib.networkpacket.MusicPage;
import com.cyvenor.noah.datalib.networkpacket.PublishRequest;
import com.cyvenor.noah.datalib.networkpacket.UploadCredential;
import com.cyvenor.noah.network.BaseNetworkCallback;
import com.cyvenor.noah.network.RequestConfig;
import com.cyvenor.noah.network.noahapi.NoahApi;
import com.cyvenor.noah.network.noahapi.client.NoahHttpClient;
import com.cyvenor.noah.toolslib.ConstantFlags;

import java.util.List;
import java.util.Map;

public class NoahApiImpl extends BaseHttpApi implements NoahApi.MediaApi {

    /**
     * Used by getMediaProductions when ConstantFlags.alwaysFalse() returns false.
     */
    private static final String NETWORK_MEDIA_PRODUCTIONS = "/mgtv/v1/video/feed";//视频流信息
    private static final String NETWORK_GET_MUSIC = "/tiny/v1/music/detail";//获取音乐信息
    /**
     * Same path as NETWORK_DRAFT_PRODUCTIONS; the two requests differ only by the config callers
     * pass.
     */
    private static final String NETWORK_MY_PRODUCTIONS = "/tiny/v1/video/list";
    private static final String NETWORK_JOIN_TASK = "/tiny/v1/challenge/detail";
    private static final String NETWORK_DRAFT_PRODUCTIONS = "/tiny/v1/video/list";
    private static final String NETWORK_CLEAR_CACHE = "/tiny/v1/video/play";
    private static final String NETWORK_UPDATE_MEDIA_META = "/tiny/v1/video/share";
    private static final String NETWORK_GET_COMMENTS = "/tiny/v2/comment/list"; //评论信息
    private static final String NETWORK_GET_REPLIES = "/tiny/v1/comment/replyList"; //回复信息
    private static final String NETWORK_POST_COMMENT = "/tiny/v1/comment/add";
    private static final String NETWORK_LIKE_COMMENT = "/tiny/v1/comment/like";
    private static final String NETWORK_FOLLOW_USER = "/tiny/v2/user/collection";
    private static final String NETWORK_LIKE_MEDIA = "/tiny/v1/video/like";
    private static final String NETWORK_UNLIKE_MEDIA = "/tiny/v1/video/unlike";
    private static final String NETWORK_DELETE_MEDIA = "/tiny/v1/video/del";
    private static final String NETWORK_REPORT_MEDIA = "/tiny/v1/user/block";
    private static final String NETWORK_DELETE_COMMENT = "/tiny/v1/video/modifypub";
    private static final String NETWORK_GET_VIDEO_DETAIL = "/tiny/v1/video/detail";
    private static final String NETWORK_GET_TAGS = "/tiny/v1/search/hotSearch";
    private static final String NETWORK_GET_FEEDS = "/tiny/v1/video/feed";
    private static final String NETWORK_UPLOAD_MEDIA = "/tiny/v1/video/create";
    private static final String NETWORK_SUBMIT_ACTIVITY = "/tiny/v1/challenge/add";
    private static final String NETWORK_GET_ACTIVITIES = "/tiny/v1/challenge/hot";
    private static final String NETWORK_GET_MEDIA_EXTRA = "/tiny/v1/challenge/search";
    private static final String NETWORK_GET_MUSIC_COLLECTIONS = "/tiny/v1/music/collection";
    private static final String NETWORK_GET_RECOMMENDATIONS_INFO = "/tiny/v1/music/list";
    private static final String NETWORK_GET_RECOMMENDATIONS_LIST = "/tiny/v1/music/hot";
    private static final String NETWORK_GET_CATEGORY= "/tiny/v1/discovery/list";
    /**
     * Shares its path with NETWORK_GET_VIDEOSTREAM; getMediaDetail fixes type to video, while
     * getVideoStream takes type from its caller.
     */
    private static final String NETWORK_GET_MEDIA_DETAIL = "/tiny/v1/words/search";
    private static final String SEARCH_BANNER = "/tiny/v1/discovery/banner";
    private static final String NETWORK_GET_SEARCH_RESULTS = "/tiny/v1/video/auth";
    private static final String NETWORK_GET_VIDEOSTREAM = "/tiny/v1/words/search";  // 获取视频流信息。

    private static final String NETWORK_REPORT_VOICE_PLAY = "/tiny/v1/voicecomment/create";
    private static final String NETWORK_GET_VOICE_COMMENTS = "/tiny/v1/voicecomment/list"; // 获取音频评论列表。

    /**
     * The client is kept by BaseHttpApi and reached as client by every method here.
     */
    public NoahApiImpl(NoahHttpClient httpClient) {
        super(httpClient);
    }

    @Override
    public NoahApi.Cancellable getPlayUrl(String vid, BaseNetworkCallback<PlayUrlInfo> callback) {
        // Bypasses signUrl and enqueue: the raw video id goes to the client's sendLegacy, whose
        // handle is returned.
        return client.sendLegacy(vid, callback);
    }

    @Override
    public void getMediaProductions(RequestConfig config, BaseNetworkCallback<BaseNetWorkModule<ProductionModule>> callback) {
        // Chooses the feed path when the flag returns true, otherwise the production feed path.
        if (ConstantFlags.alwaysFalse()) {
            client.enqueue(signUrl(NETWORK_GET_FEEDS), config, callback);
        } else {
            client.enqueue(signUrl(NETWORK_MEDIA_PRODUCTIONS), config, callback);
        }
    }

    @Override
    public void getMusic(RequestConfig config, BaseNetworkCallback<BaseNetWorkModule<Music>> callback) {
        client.enqueue(signUrl(NETWORK_GET_MUSIC), config, callback);
    }

    @Override
    public void getMyProductions(RequestConfig config, BaseNetworkCallback<BaseNetWorkModule<ProductionModule>> callback) {
        client.enqueue(signUrl(NETWORK_MY_PRODUCTIONS), config, callback);
    }

    @Override
    public void joinActivity(RequestConfig config, BaseNetworkCallback<BaseNetWorkModule<ActivityModule>> callback) {
        client.enqueue(signUrl(NETWORK_JOIN_TASK), config, callback);
    }

    @Override
    public void getDraftProductions(RequestConfig config, BaseNetworkCallback<BaseNetWorkModule<ProductionModule>> callback) {
        client.enqueue(signUrl(NETWORK_DRAFT_PRODUCTIONS), config, callback);
    }

    @Override
    public void clearCache(String matchId) {
        // The match id travels as the vid header, and no callback is given.
        RequestConfig config = new RequestConfig.Builder().addHeader("vid", matchId).build();
        client.enqueue(signUrl(NETWORK_CLEAR_CACHE), config, null);
    }

    @Override
    public void updateMediaMeta(String mediaId, String params) {
        // Both values travel as extras, vid and platform, with no callback.
        RequestConfig config = new RequestConfig.Builder()
                .addExtra("vid", mediaId)
                .addExtra("platform", params)
                .build();
        client.enqueue(signUrl(NETWORK_UPDATE_MEDIA_META), config, null);
    }

    @Override
    public void getComments(RequestConfig config, BaseNetworkCallback<BaseNetWorkModule<CommentListModule>> callback) {
        client.enqueue(signUrl(NETWORK_GET_COMMENTS), config, callback);
    }

    @Override
    public void getReplies(RequestConfig config, BaseNetworkCallback<BaseNetWorkModule<CommentListModule>> callback) {
        client.enqueue(signUrl(NETWORK_GET_REPLIES), config, callback);
    }

    @Override
    public void postComment(RequestConfig config, BaseNetworkCallback<BaseNetWorkModule<CommentModule>> callback) {
        client.enqueue(signUrl(NETWORK_POST_COMMENT), config, callback);
    }

    @Override
    public void removeMedia(RequestConfig config) {
        client.enqueue(signUrl(NETWORK_LIKE_COMMENT), config, null);
    }

    @Override
    public void followUser(RequestConfig config, BaseNetworkCallback<BaseNetWorkModule<FollowModule>> callback) {
        client.enqueue(signUrl(NETWORK_FOLLOW_USER), config, callback);
    }

    @Override
    public void getFollowComments(String userId, RequestConfig config, BaseNetworkCallback<BaseNetWorkModule<List<FollowCommentsModule>>> callback) {
        client.enqueue(userId, config, callback);
    }

    @Override
    public void likeMedia(RequestConfig config, BaseNetworkCallback<BaseNetWorkModule> callback) {
        client.enqueue(signUrl(NETWORK_LIKE_MEDIA), config, callback);
    }

    @Override
    public void unlikeMedia(RequestConfig config, BaseNetworkCallback<BaseNetWorkModule> callback) {
        client.enqueue(signUrl(NETWORK_UNLIKE_MEDIA), config, callback);
    }

    @Override
    public void deleteMedia(RequestConfig config, BaseNetworkCallback<BaseNetWorkModule> callback) {
        client.enqueue(signUrl(NETWORK_DELETE_MEDIA), config, callback);
    }

    @Override
    public void reportMedia(RequestConfig config, BaseNetworkCallback<BaseNetWorkModule> callback) {
        client.enqueue(signUrl(NETWORK_REPORT_MEDIA), config, callback);
    }

    @Override
    public void deleteComment(RequestConfig config, BaseNetworkCallback<BaseNetWorkModule> callback) {
        client.enqueue(signUrl(NETWORK_DELETE_COMMENT), config, callback);
    }

    @Override
    public void getVideoInfo(String vid, BaseNetworkCallback<BaseNetWorkModule<VideoInfo>> callback) {
        // The video id travels as the vid header.
        RequestConfig config = new RequestConfig.Builder().addHeader("vid", vid).build();
        client.enqueue(signUrl(NETWORK_GET_VIDEO_DETAIL), config, callback);
    }

    @Override
    public void getTags(BaseNetworkCallback<BaseNetWorkModule<List<String>>> callback) {
        // The cast selects the enqueue overload taking a RequestConfig for the null argument.
        client.enqueue(signUrl(NETWORK_GET_TAGS), (RequestConfig) null, callback);
    }

    @Override
    public void getMediaDetail(RequestConfig config, BaseNetworkCallback<BaseNetWorkModule<FeedResponse>> callback) {
        // Adds type=video to the caller's own config, so config must not be null and the caller's
        // object is changed.
        config.addHeader("type", "video");
        client.enqueue(signUrl(NETWORK_GET_MEDIA_DETAIL), config, callback);
    }

    @Override
    public void uploadMedia(PublishRequest request, BaseNetworkCallback<BaseNetWorkModule<Object>> callback) {
        Gson gson = new Gson();
        // The whole PublishRequest is serialized with Gson into one JSON string carried by the
        // config.
        String requestString = gson.toJson(request);
        RequestConfig config = new RequestConfig.Builder().setUrl(requestString).build();
        client.enqueue(signUrl(NETWORK_UPLOAD_MEDIA), config, callback);
    }

    @Override
    public void submitActivity(Map<String, Object> activity, BaseNetworkCallback<BaseNetWorkModule<ActivityModule>> callback) {
        // Each entry of the activity map becomes an extra.
        RequestConfig config = new RequestConfig.Builder().putExtras(activity).build();
        client.enqueue(signUrl(NETWORK_SUBMIT_ACTIVITY), config, callback);
    }

    @Override
    public void getActivities(BaseNetworkCallback<BaseNetWorkModule<List<ActivityModule>>> callback) {
        client.enqueue(signUrl(NETWORK_GET_ACTIVITIES), (RequestConfig) null, callback);
    }

    @Override
    public void getMediaExtra(String cname, BaseNetworkCallback<BaseNetWorkModule<ChallengeResponse>> callback) {
        // The challenge name travels as the cname header.
        RequestConfig config = new RequestConfig.Builder().addHeader("cname", cname).build();
        client.enqueue(signUrl(NETWORK_GET_MEDIA_EXTRA), config, callback);
    }

    @Override
    public void getMusicCollections(BaseNetworkCallback<BaseNetWorkModule<List<MusicCollection>>> callback) {
        client.enqueue(signUrl(NETWORK_GET_MUSIC_COLLECTIONS), (RequestConfig) null, callback);
    }

    @Override
    public void getRecommendList(BaseNetworkCallback<BaseNetWorkModule<MusicPage>> callback) {
        client.enqueue(signUrl(NETWORK_GET_RECOMMENDATIONS_LIST), (RequestConfig) null, callback);
    }

    @Override
    public void getRecommendations(int mcId, int pageNum, BaseNetworkCallback<BaseNetWorkModule<MusicPage>> callback) {
        // Integers are sent as decimal strings, so mcId 7 and pageNum 2 give headers "7" and "2".
        RequestConfig config = new RequestConfig.Builder().addHeader("mcId",  Integer.toString(mcId)).addHeader("pageNum", Integer.toString(pageNum)).build();
        client.enqueue(signUrl(NETWORK_GET_RECOMMENDATIONS_INFO), config ,callback);
    }

    @Override
    public void getCategory(int pageNum, BaseNetworkCallback<BaseNetWorkModule<CategoryResponse>> callback) {
        RequestConfig config = new RequestConfig.Builder().addHeader("pageNum", Integer.toString(pageNum)).build();
        client.enqueue(signUrl(NETWORK_GET_CATEGORY), config ,callback);

    }

    @Override
    public NoahApi.Cancellable getVideoStream(String content, String type, int pageNum, BaseNetworkCallback<BaseNetWorkModule<FeedResponse>> callback) {
        // Query text, type and page number all travel as headers.
        RequestConfig config = new RequestConfig.Builder()
                .addHeader("q", content)
                .addHeader("type", type)
                .addHeader("pageNum", Integer.toString(pageNum))
                .build();
        // Returns the handle so the caller can cancel this search.
        return client.enqueue(signUrl(NETWORK_GET_VIDEOSTREAM), config, callback);
    }

    @Override
    public void getHotList(BaseNetworkCallback<BaseNetWorkModule<BannerResponse>> callback){
        client.enqueue(signUrl(SEARCH_BANNER), (RequestConfig)null, callback);
    }

    @Override
    public void getSearchResults(BaseNetworkCallback<BaseNetWorkModule<UploadCredential>> callback) {
        client.enqueue(signUrl(NETWORK_GET_SEARCH_RESULTS), (RequestConfig) null, callback);
    }

    @Override
    public void reportVoicePlay(VoiceInfo voiceInfo, BaseNetworkCallback<BaseNetWorkModule<Object>> callback) {
        // Video id, voice URL and duration are read from voiceInfo and sent as extras, so
        // voiceInfo must not be null.
        RequestConfig config = new RequestConfig.Builder()
                .addExtra("videoId", voiceInfo.getVideoId())
                .addExtra("vioceUrl", voiceInfo.getVioceUrl())
                .addExtra("duration", voiceInfo.getDuration())
                .build();
        client.enqueue(signUrl(NETWORK_REPORT_VOICE_PLAY), config, callback);
    }

    @Override
    public NoahApi.Cancellable getVoiceInfoList(String videoId, int pageNum, BaseNetworkCallback<BaseNetWorkModule<VoiceInfoList>> callback) {
        // Page size is fixed at 10, and pageNum selects which page of voice comments is fetched.
        RequestConfig config = new RequestConfig.Builder()
                .addHeader("videoId", videoId)
                .addHeader("pageNum", String.valueOf(pageNum))
                .addHeader("pageSize", "10")
                .build();
        // Returns the handle so a pending page load can be cancelled.
        return client.enqueue(signUrl(NETWORK_GET_VOICE_COMMENTS), config, callback);
    }
}
