/*
 * Fetches a creator's profile and two paged video lists, and changes follow state. Each result is
 * posted as an android Message through the base class's sendMessage. Every request method returns
 * quietly when getLoader gives null and logs its steps through listener.report. It ends progress
 * with listener.onStop3 in both callbacks and in its catch. The request handle is stored in
 * pendingRequest. The listener must be set with setListener before any request runs, because the
 * methods dereference it directly. List results refresh the follow, like and keep caches before
 * the page message is posted.
 */
package com.mirevio.caltebex.viewmodel;

import android.os.Message;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.mirevio.caltebex.consts.FollowEnum;
import com.mirevio.caltebex.dto.CreatorProfile;
import com.mirevio.caltebex.dto.CreatorProfileResp;
import com.mirevio.caltebex.dto.FeedDto;
import com.mirevio.caltebex.dto.LikeResp;
import com.mirevio.caltebex.dto.UpVideosResp;
import com.cyvenor.task.http.HttpParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.feed.FollowCacheManager;
import app.feed.KeepCacheManager;
import app.feed.LikeCacheManager;
import app.feed.player.ReportSink;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import app.util7.Logger2;
import app.util7.ToastUtils;
import caltebex.support.CultureViewModel;

public class CreatorViewModel extends CultureViewModel {
   /**
    * These what codes are matched by the send methods, which write the literal values 1 to 4.
    */
   public static final int MSG_PROFILE = 1;
   public static final int MSG_FOLLOW_STATUS = 2;
   public static final int MSG_FEED_FIRST_PAGE = 3;
   public static final int MSG_FEED_NEXT_PAGE = 4;
   /**
    * Each request method overwrites this field, so it only refers to the most recently started
    * request.
    */
   public ReservedStub pendingRequest;
   public ReportSink listener;

   public final void sendFollowStatus(int followStatus) {
      Message msg = Message.obtain();
      msg.what = 2;
      // The status is autoboxed into an Integer in obj.
      msg.obj = followStatus;
      this.sendMessage(msg);
   }

   public final void sendProfile(CreatorProfile data) {
      Message msg = Message.obtain();
      msg.what = 1;
      msg.obj = data;
      this.sendMessage(msg);
   }

   /**
    * Page 1 is posted as MSG_FEED_FIRST_PAGE and any other page as MSG_FEED_NEXT_PAGE. arg1
    * carries the total, arg2 the page number, and obj the items, which are null on failure paths.
    */
   public final void sendFeedPage(int pageNum, List<FeedDto.FeedItem> items, int total) {
      Message msg = Message.obtain();
      // 第一页与后续页使用不同的消息类型
      if (pageNum == 1) {
         msg.what = 3;
      } else {
         msg.what = 4;
      }

      msg.arg1 = total;
      msg.arg2 = pageNum;
      msg.obj = items;
      this.sendMessage(msg);
   }

   public final boolean isEmptyList(List<FeedDto.FeedItem> data) {
      // Returns true for both null and an empty list.
      return null == data || data.isEmpty();
   }

   /**
    * Sends a POST with the target status and creator uuid. On a 200 response it posts the
    * resulting follow state and updates the follow cache.
    */
   public void changeFollowStatus(final int targetStatus, final String creatorUuid) {
      try {
         final HttpClient loader = this.getLoader();
         if (loader == null) {
            return;
         }

         HttpParams params = new ImgoHttpParams();
         params.put("followStatus", String.valueOf(targetStatus));
         params.put("followUuid", creatorUuid);
         params.setMethod("POST");
         this.listener.onStart4();
         Map<String, String> header = new HashMap<>();
         header.put("touuid", creatorUuid);
         ReportSink sink = this.listener;
         int eventType;
         // A follow action is reported as event 12 and any other target status as 13. The touuid
         // header identifies the creator.
         if (targetStatus == FollowEnum.ACTION_TO_FOLLOW.getValue()) {
            eventType = 12;
         } else {
            eventType = 13;
         }

         sink.reportEvent(eventType, header);
         this.listener.report("event", "关注/取关请求开始", "targetFollowStatus=" + targetStatus);
         this.pendingRequest = loader.prepare(true)
                 .request("https://api.example/culture/ugc/follow/v1/change", params, new ImgoHttpCallBack<LikeResp>() {
                    @Override
                    public void failed(@Nullable LikeResp ref, int durationTime, int loadType, @Nullable String msg, @Nullable Throwable ne) {
                       CreatorViewModel.this.listener.onStop3();
                       // Only the failure path shows a toast here, using the message passed to
                       // failed.
                       ToastUtils.showBottomToast(msg);
                       CreatorViewModel.this.listener.report("event", "关注状态变更失败", msg);
                    }

                    @Override
                    public void success(LikeResp ref) {
                       CreatorViewModel.this.listener.onStop3();
                       if (null == ref) {
                          CreatorViewModel.this.listener.report("event", "关注状态变更失败", "返回数据为空");
                       } else {
                          if (ref.code == 200) {
                             CreatorViewModel.this.listener.report("event", "关注状态变更成功", "");
                             Logger2.debug("followTag", "这个用户：" + creatorUuid + "关注状态已变更为 -> " + targetStatus);
                             // Maps the requested action to the resulting state: follow becomes
                             // followed, and anything else becomes unfollowed. The follow cache is
                             // then updated with whether that state is followed.
                             int finalStatus = targetStatus == FollowEnum.ACTION_TO_FOLLOW.getValue() ? FollowEnum.STATUE_FOLLOWED.getValue() : FollowEnum.STATUE_UNFOLLOWED.getValue();
                             CreatorViewModel.this.sendFollowStatus(finalStatus);
                             FollowCacheManager.INSTANCE.setFollowed(creatorUuid, finalStatus == FollowEnum.STATUE_FOLLOWED.getValue(), true);
                          } else {
                             // On a non-200 code, no follow-status message is posted, so observers
                             // keep their previous state.
                             CreatorViewModel.this.listener.report("event", "关注状态变更失败", ref.msg);
                          }

                       }
                    }
                 });
      } catch (Throwable e) {
         // Any throwable while building or starting the request ends progress, and no message is
         // posted.
         e.printStackTrace();
         this.listener.onStop3();
      }
   }

   /**
    * Requests the creator's details and posts ref.data as MSG_PROFILE on a 200 code.
    */
   public void loadCreatorProfile(final String creatorUuid) {
      try {
         final HttpClient loader = this.getLoader();
         if (loader == null) {
            return;
         }

         HttpParams params = new ImgoHttpParams();
         params.put("upUuid", creatorUuid);
         this.listener.onStart4();
         this.listener.report("event", "达人详情获取开始", "");
         this.pendingRequest = loader.prepare(true)
                 .request("https://api.example/culture/ugc/uploader/v1/info", params, new ImgoHttpCallBack<CreatorProfileResp>() {
                    @Override
                    public void failed(@Nullable CreatorProfileResp ref, int durationTime, int loadType, @Nullable String msg, @Nullable Throwable ne) {
                       CreatorViewModel.this.listener.onStop3();
                       CreatorViewModel.this.listener.report("event", "达人详情获取失败", msg);
                    }

                    @Override
                    public void success(CreatorProfileResp ref) {
                       CreatorViewModel.this.listener.onStop3();
                       if (null == ref) {
                          CreatorViewModel.this.listener.report("event", "达人详情获取失败", "返回数据为空");
                       } else {
                          if (ref.code == 200) {
                             CreatorViewModel.this.listener.report("event", "达人详情获取成功", "");
                             // ref.data is posted as received, so observers may get a null profile
                             // object.
                             CreatorViewModel.this.sendProfile(ref.data);
                          } else {
                             CreatorViewModel.this.listener.report("event", "达人详情获取失败", ref.msg);
                             // Non-200 codes show the server message as a long toast. Network
                             // failures in failed are only reported.
                             ToastUtils.showLongBottomToast(ref.msg);
                          }

                       }
                    }
                 });
      } catch (Throwable e) {
         e.printStackTrace();
         this.listener.onStop3();
      }
   }

   /**
    * The caller's pageNum is zero-based and sent as pageNum + 1. For example, 0 requests server
    * page 1, and a failure posts a first-page message with null items.
    */
   public void loadKeepVideos(final String creatorUuid, final int pageNum, final int pageSize, boolean showLoading) {
      try {
         final HttpClient loader = this.getLoader();
         if (loader == null) {
            return;
         }

         HttpParams params = new ImgoHttpParams();
         params.put("upUuid", creatorUuid);
         params.put("pageNum", pageNum + 1);
         params.put("pageSize", pageSize);
         // Passing showLoading as false skips onStart4, but onStop3 is still called when the
         // request finishes.
         if (showLoading) {
            this.listener.onStart4();
         }

         this.listener.report("event", "个人收藏列表请求开始", "pageNum=" + (pageNum + 1) + ";pageSize=" + pageSize);
         this.pendingRequest = loader.prepare(true)
                 .request("https://api.example/culture/ugc/keep/v1/video_list", params, new ImgoHttpCallBack<UpVideosResp>() {
                    @Override
                    public void failed(@Nullable UpVideosResp ref, int durationTime, int loadType, @Nullable String msg, @Nullable Throwable ne) {
                       CreatorViewModel.this.listener.onStop3();
                       CreatorViewModel.this.listener.report("event", "获取个人收藏列表失败", msg);
                       // An empty page with total 0 is posted, so observers of the requested page
                       // are still notified.
                       CreatorViewModel.this.sendFeedPage(pageNum + 1, null, 0);
                    }

                    @Override
                    public void success(UpVideosResp ref) {
                       CreatorViewModel.this.listener.onStop3();
                       if (null == ref) {
                          CreatorViewModel.this.listener.report("event", "获取个人收藏列表失败", "返回数据为空");
                       } else {
                          if (ref.code == 200) {
                             int total = ref.data.count;
                             List<FeedDto.FeedItem> items = ref.data.items;
                             if (items == null) {
                                // A null item list is replaced by an empty one, so the cache
                                // updates and the size in the log work.
                                items = new ArrayList<>();
                             }
                             // The caches are refreshed before the page is posted, so observers
                             // read updated follow, like and keep flags for these items.
                             FollowCacheManager.INSTANCE.updateFromFeed(items);
                             LikeCacheManager.INSTANCE.updateFromFeed(items);
                             KeepCacheManager.INSTANCE.updateFromFeed(items);
                             // The page number comes from the response, not from the request, and
                             // it decides between the first-page and next-page message.
                             int currentPageNum = ref.data.pageNum;
                             CreatorViewModel.this.listener.report("event", "获取个人收藏列表成功", "currentPageNum=" + currentPageNum + "   items.size=" + items.size());
                             CreatorViewModel.this.sendFeedPage(currentPageNum, items, total);
                          } else {
                             // Unlike failed, this branch posts no page message.
                             CreatorViewModel.this.listener.report("event", "获取个人收藏列表失败", ref.msg);
                          }

                       }
                    }
                 });
      } catch (Throwable e) {
         // Setup errors still notify observers with an empty page, but unlike changeFollowStatus
         // the stack trace is not printed.
         CreatorViewModel.this.sendFeedPage(pageNum + 1, null, 0);
         this.listener.onStop3();
      }
   }

   /**
    * Works the same way as loadKeepVideos, but against the creator's uploaded-video endpoint with
    * its own log labels.
    */
   public void loadCreatorVideos(final String creatorUuid, final int pageNum, final int pageSize, boolean showLoading) {
      try {
         final HttpClient loader = this.getLoader();
         if (loader == null) {
            return;
         }

         HttpParams params = new ImgoHttpParams();
         params.put("upUuid", creatorUuid);
         params.put("pageNum", pageNum + 1);
         params.put("pageSize", pageSize);
         if (showLoading) {
            this.listener.onStart4();
         }

         this.listener.report("event", "达人作品列表请求开始", "pageNum=" + (pageNum + 1) + ";pageSize=" + pageSize);
         this.pendingRequest = loader.prepare(true)
                 .request("https://api.example/culture/ugc/uploader/v1/video/list", params, new ImgoHttpCallBack<UpVideosResp>() {
                    @Override
                    public void failed(@Nullable UpVideosResp ref, int durationTime, int loadType, @Nullable String msg, @Nullable Throwable ne) {
                       CreatorViewModel.this.listener.onStop3();
                       CreatorViewModel.this.listener.report("event", "获取达人作品列表失败", msg);
                       CreatorViewModel.this.sendFeedPage(pageNum + 1, null, 0);
                    }

                    @Override
                    public void success(UpVideosResp ref) {
                       CreatorViewModel.this.listener.onStop3();
                       if (null == ref) {
                          CreatorViewModel.this.listener.report("event", "获取达人作品列表失败", "返回数据为空");
                       } else {
                          if (ref.code == 200) {
                             int total = ref.data.count;
                             List<FeedDto.FeedItem> items = ref.data.items;
                             if (items == null) {
                                items = new ArrayList<>();
                             }

                             FollowCacheManager.INSTANCE.updateFromFeed(items);
                             LikeCacheManager.INSTANCE.updateFromFeed(items);
                             KeepCacheManager.INSTANCE.updateFromFeed(items);
                             int currentPageNum = ref.data.pageNum;
                             CreatorViewModel.this.listener.report("event", "获取达人作品列表成功", "currentPageNum=" + currentPageNum + "   items.size=" + items.size());
                             CreatorViewModel.this.sendFeedPage(currentPageNum, items, total);
                          } else {
                             CreatorViewModel.this.listener.report("event", "获取达人作品列表失败", ref.msg);
                          }

                       }
                    }
                 });
      } catch (Throwable e) {
         CreatorViewModel.this.sendFeedPage(pageNum + 1, null, 0);
         this.listener.onStop3();
      }
   }

   /**
    * Must be called before any request method, because every one of them uses the listener without
    * a null check.
    */
   public void setListener(ReportSink listener) {
      this.listener = listener;
   }
}
