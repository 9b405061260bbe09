/*
 * Renders the detail area of a live room from callbacks of the presenter view interface, either as
 * a tab strip over a pager of child pages or as a single scrollable background image, depending on
 * the config passed to updateLiveConfig. The star list and live source may arrive before or after
 * the config: they are cached so a hot chat page built later still receives them, and they are
 * forwarded directly when that page already exists. Chat words, gifts and barrage toggles go only
 * to the hot chat page. Camera events can open a comment detail page on top of the activity, and
 * back presses close it first. The host flag is recomputed from the host tab, user info changes
 * and the star list.
 */
package com.cyvenor.ui.liveroom.detail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.global.UserManager.UserInfoListener;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.util.BitmapUtils2;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.TrackedField;
import com.cyvenor.event.CameraEvent;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.listener.ImageLoadListener;
import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;
import com.cyvenor.ui.liveroom.bean.LiveChatDataEntity;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.rallerel.oversea.live.scene.bean.LiveGiftEntity;
import com.cyvenor.ui.liveroom.bean.LiveInfoEntity;
import com.cyvenor.ui.liveroom.bean.LiveSourceEntity;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import com.cyvenor.ui.liveroom.detail.adapter.DetailTabProvider;
import com.cyvenor.ui.liveroom.detail.fragment.LiveCameraSwitchFragment;
import com.cyvenor.ui.liveroom.detail.fragment.LiveH5Fragment;
import com.cyvenor.ui.liveroom.detail.fragment.LiveHotChatFragment;
import com.cyvenor.ui.liveroom.detail.fragment.host.LiveHostCommentDetailFragment;
import com.cyvenor.ui.liveroom.detail.fragment.host.LiveHostFragment;
import com.cyvenor.ui.liveroom.detail.fragment.rank.LiveRankListFragment;
import com.cyvenor.ui.liveroom.main.mvp.scene.SceneLiveView;
import com.cyvenor.ui.liveroom.report.LiveReportConfig;
import com.cyvenor.ui.liveroom.utils.SceneLiveUtils;
import com.cyvenor.widget.MgViewPager;
import com.cyvenor.widget.adapter.MgFragmentPagerAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SceneLiveDetailFragment extends BaseFragment2  implements UserInfoListener, SceneLiveView {

   @BindView(R.id.ivBackground)
   public ImageView mIvBackground;
   @BindView(R.id.svBackground)
   public ScrollView mSvBackground;
   @BindView(R.id.view_divider)
   public View mViewDivider;

   @BindView(com.cyvenor.personalcenter.R.id.viewPager)
   public MgViewPager mMgViewPager;
   @BindView(com.cyvenor.personalcenter.R.id.indicatorLayout)
   public SmartTabLayout mSmartTabLayout;
   /**
    * Backing list for the pager adapter; it is rebuilt in initViewPager, and pages are looked up
    * here by position.
    */
   public List<BaseFragment2> fragments = new ArrayList<>();
   public DetailTabProvider tabProvider; //自定义的indicate
   public LiveConfigEntity liveConfig;
   @TrackedField
   public String activityId;  //活动ID
   @TrackedField
   public String cameraId; //摄像头ID 当前

   @TrackedField
   public String hostUuid; //主播ID

   @TrackedField
   public boolean isHost;//是否主播
   /**
    * Set only when a "hotchat" tab is built; while it is null, every forwarding method below does
    * nothing.
    */
   private LiveHotChatFragment hotChatFragment;

   LiveHostCommentDetailFragment commentDetailFragment; //主播评论详情fragment
   /**
    * Cached so that a hot chat page created after this arrives can still be given the active star.
    */
   private StarListEntity starList;
   private LiveSourceEntity liveSourceEntity;  //直播源
   /**
    * Copied from the latest config and read by both initTabs and the page change listener, so
    * initViewPager must run on the same list before initTabs.
    */
   List<LiveConfigEntity.TabsBean> tabs;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   protected void onInitializeUI(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onInitializeUI(view, savedInstanceState);

   }

   @WithTryCatchRuntime
   @Override
   protected void onInitializeData(@Nullable Bundle savedInstanceState) {
      super.onInitializeData(savedInstanceState);
      // Registered here and removed in onDestroy; without the removal the manager would keep
      // calling back into a destroyed fragment.
      UserManager.getInstance().addUserInfoListener(this);
      Bundle bundle = getArguments();
      if (bundle != null) {
         // These two ids are copied into every child page bundle and into the comment detail
         // bundle, and the page-change reports use them too.
         activityId = bundle.getString("bundle_activity_id");
         cameraId = bundle.getString("bundle_camera_id");
      }
   }


   @Override
   protected boolean needNightModeChangeState() {
      return true;
   }

   @Override
   protected int obtainLayoutResourceId() {
      return R.layout.fragment_liveroom_sence_detail;
   }


   @Override
   public void callbackCameraList(@Nullable LiveCameraListEntity data) {

   }

   @Override
   public void callbackLiveInfo(@Nullable LiveInfoEntity data) {

   }

   @Override
   public void onDestroy() {
      // Releases the overlay page and drops the reference before unregistering the user listener.
      if (commentDetailFragment != null) {
         commentDetailFragment.onDestroy();
         commentDetailFragment = null;
      }
      UserManager.getInstance().removeUserInfoListener(this);
      super.onDestroy();
   }

   @WithTryCatchRuntime
   public boolean doBackPressed() {
      // Consumes the back press only while the comment detail overlay is showing; returning false
      // lets the caller handle back normally.
      if (commentDetailFragment != null && commentDetailFragment.isVisible()) {
         hideFragment(commentDetailFragment);
         commentDetailFragment = null;
         return true;
      }
      return false;
   }


   @WithTryCatchRuntime
   @Override
   public void onEventMessage(@NonNull BaseEvent event) {
      super.onEventMessage(event);
      int type = event.getEventCode();
      // Only camera events are handled; the codes are compared as plain ints.
      if (event instanceof CameraEvent) {
         CameraEvent cameraEvent = (CameraEvent) event;
         switch (type) {
            case 2:
               showCommentDetail(cameraEvent.commentId);
               break;
            // An empty camera id is ignored, so the last valid id stays in use for later bundles
            // and reports.
            case 17:
               if (!TextUtils.isEmpty(cameraEvent.cameraId)) {
                  cameraId = cameraEvent.cameraId; //用来保存当前的
               }
               break;

         }
      }
   }

   @WithTryCatchRuntime
   @Override
   public void onUserInfoChanged(@Nullable UserInfo userInfo) {
      // Host only when a signed-in user's uuid equals the uuid taken from the "host" tab; with no
      // host tab, hostUuid is null and this is false.
      isHost = userInfo != null && !TextUtils.isEmpty(userInfo.uuid) && TextUtils.equals(hostUuid, userInfo.uuid);
      // A star entry whose uid matches the device uuid also makes the user host, overriding the
      // check above.
      if (starList != null && starList.list != null && !starList.list.isEmpty()) {
         for (StarListEntity.StarEntity e : starList.list) {
            //明星uid跟当前登录用户id相同
            if (!TextUtils.isEmpty(e.uid) && TextUtils.equals(e.uid, DeviceUtil.getUuid())) {
               isHost = true;
               break;
            }
         }
      }
   }

   @WithTryCatchRuntime
   @Override
   public void updateLiveConfig(@Nullable LiveConfigEntity data) {
      liveConfig = data;
      if (liveConfig != null) {
         tabs = liveConfig.tabs;
         // The tab branch needs an empty background and at least one tab; any non-empty
         // background, or no tabs at all, falls to the image branch, which then loads whatever
         // background holds, even if it is empty.
         if (TextUtils.isEmpty(liveConfig.background) && tabs != null && !tabs.isEmpty()) {  // tab 和 viewpager 分支
            initViewPager();
            initTabs();
         } else { // 图片分支
            // The image branch has no tab strip, so the divider under it is hidden.
            DialogUtils.setViewVisibility(mViewDivider, View.GONE); //隐藏分割线
            if (mSvBackground != null) {
               ImageLoader.loadBitmap(getContext(), (Object) liveConfig.background, new ImageLoadListener() {
                  @Override
                  public void onSuccess(Bitmap loadedImage) {
                     // The load finishes asynchronously, so the view may already be unbound when
                     // it returns.
                     if (mIvBackground == null) {
                        return;
                     }
                     DialogUtils.setViewVisibility(mSvBackground, View.VISIBLE);
                     int screenWidth = ScreenUtil.getScreenWidth(getContext());
                     // Scales the height to keep the image's aspect ratio at full screen width: a
                     // 750x1500 image on a 1080-wide screen gives 1080 * 1500 / 750 = 2160.
                     int imageHeight = (int) (1.0f * screenWidth * loadedImage.getHeight() / loadedImage.getWidth());
                     ViewGroup.LayoutParams params = mIvBackground.getLayoutParams();
                     params.width = screenWidth;
                     params.height = imageHeight;
                     mIvBackground.setLayoutParams(params);
                     mIvBackground.setImageBitmap(BitmapUtils2.scale(loadedImage, (float) screenWidth, imageHeight));
                  }

                  @Override
                  public void onError() {
                     // On failure the whole scroll container is hidden rather than showing an
                     // empty frame.
                     DialogUtils.setViewVisibility(mSvBackground, View.GONE);
                  }
               });
            }
         }
      }

   }

   @WithTryCatchRuntime
   public void initTabs() {
      // Skips work once the activity is finishing, since the tab provider is built from that
      // activity.
      if (tabs == null || tabs.isEmpty() || getActivity() == null || getActivity().isFinishing()) {
         return;
      }
      tabProvider = new DetailTabProvider(getActivity(), tabs);
      // The custom tab view must be set before setViewPager, which builds the tabs from the
      // pager's adapter.
      mSmartTabLayout.setCustomTabView(tabProvider);
      mSmartTabLayout.setViewPager(mMgViewPager);
      mMgViewPager.setCurrentItem(0);
      // Highlights the first tab explicitly, because selecting page 0 when it is already current
      // does not fire onPageSelected.
      tabProvider.refreshView(0);
   }

   /**
    * 创建viewpagerfragment
    */
   @WithTryCatchRuntime
   public void initViewPager() {
      if (mMgViewPager == null) {
         return;
      }

      if (tabs == null || tabs.isEmpty()) {
         return;
      }
      // Cleared so that a second config does not append pages to the previous ones.
      fragments.clear();
      BaseFragment2 fragment;
      for (int i = 0; i < tabs.size(); i++) {
         // Reset each pass, so a tab whose key matches no case adds no page and the previous page
         // is not added twice.
         fragment = null;
         LiveConfigEntity.TabsBean bean = tabs.get(i);
         if (bean == null) {
            continue;
         }
         Bundle bundle = new Bundle();
         bundle.putString("bundle_camera_id", cameraId);
         bundle.putString("bundle_activity_id", activityId);
         switch (bean.key) {
            case "hotchat":
               hotChatFragment = new LiveHotChatFragment(); //热聊
               // Applies the star list or live source if it arrived before the config; later
               // arrivals are forwarded by callbackStarList and callbackLiveSource.
               if (starList != null) {
                  hotChatFragment.setActStar(SceneLiveUtils.getActStar(starList));
               }
               if (liveSourceEntity != null) {
                  hotChatFragment.callbackLiveSource(liveSourceEntity);
               }
               hotChatFragment.callLiveConfig(liveConfig);
               fragment = hotChatFragment;
               break;
            case "host": //主播
               // The host page also fixes hostUuid, which onUserInfoChanged and the comment detail
               // bundle read later.
               hostUuid = bean.uuid;
               isHost = !TextUtils.isEmpty(hostUuid) && TextUtils.equals(hostUuid, DeviceUtil.getUuid());
               fragment = new LiveHostFragment();
               bundle.putString("uuid", bean.uuid);
               bundle.putSerializable("host_info", bean);
               bundle.putSerializable("bundle_live_config", liveConfig);
               break;
            case "rank":
               fragment = new LiveRankListFragment();
               bundle.putSerializable("bundle_tab_data", bean);
               break;
            // A tab with an empty key is shown as a web page, using the tab's background field as
            // the URL.
            case "":
               fragment = new LiveH5Fragment();
               bundle.putString("bundle_h5_url", bean.background);
               break;
            case "flight":
               fragment = new LiveCameraSwitchFragment();
               break;
         }

         if (fragment != null) {
            fragment.setArguments(bundle);
            fragments.add(fragment);
         }
      }
      // Keeps every page alive while swiping, so no page is rebuilt when it scrolls off screen.
      mMgViewPager.setOffscreenPageLimit(fragments.size());
      mMgViewPager.setAdapter(new MgFragmentPagerAdapter(getChildFragmentManager()) {
         @Override
         public Fragment getItem(int position) {
            // Indexes the fragments list, which can be shorter than tabs when a tab is null or has
            // an unmatched key.
            return fragments.get(position);
         }

         @Override
         public int getCount() {
            return fragments.size();
         }
      });

      mMgViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @WithTryCatchRuntime
         @Override
         public void onPageSelected(int position) {
            if (tabProvider != null) {
               tabProvider.refreshView(position);
            }
            // Guards the tab lookup, since positions come from the fragments list rather than from
            // tabs.
            if (tabs == null || tabs.isEmpty() || position >= tabs.size()) {
               return;
            }
            LiveConfigEntity.TabsBean tabsBean = tabs.get(position);
            String type = "";
            switch (tabsBean.key) {
               case "hotchat":
                  type = "2";
                  break;
               case "host": //主播
                  type = "3";
                  break;
               case "rank": //排行
                  type = "4";
                  break;
               case "":
                  // Web tabs use their own report with the page URL, and return before the generic
                  // report.
                  LiveReportConfig.reportH5Tab(cameraId, activityId, tabsBean.background);
                  return;
               case "flight":
                  type = "8";
                  break;
            }
            // Keys with no case leave type empty, so nothing is reported for them.
            if (!TextUtils.isEmpty(type)) {
               LiveReportConfig.reportTabSelected(cameraId, activityId, type);
            }
         }

         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

         }

         @Override
         public void onPageScrollStateChanged(int state) {

         }
      });
   }


   /**
    * 进入评论详情
    */
   @WithTryCatchRuntime
   private void showCommentDetail(long commentId) {
      // A finishing activity cannot take a new fragment transaction.
      if (getActivity() == null || getActivity().isFinishing()) {
         return;
      }
      FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
      // Replaces any earlier overlay reference; the close listener and doBackPressed both act on
      // whichever instance is stored here.
      commentDetailFragment = new LiveHostCommentDetailFragment();
      Bundle bundle = new Bundle();
      bundle.putString("bundle_activity_id", activityId);
      bundle.putString("bundle_camera_id", cameraId);
      bundle.putLong("bundle_comment_id", commentId);
      bundle.putString("uuid", hostUuid);
      bundle.putBoolean("bundle_is_host", isHost);
      commentDetailFragment.setArguments(bundle);
      commentDetailFragment.setCloseListener(new LiveHostCommentDetailFragment.CloseListener() {
         @Override
         public void onClose() {
            hideFragment(commentDetailFragment);
            commentDetailFragment = null;
         }
      });
      transaction.setCustomAnimations(
              com.teltenix.R.anim.fragment_slide_in_bottom,
              com.teltenix.R.anim.fragment_slide_out_up
      );
      // The overlay goes into a container of the host activity, not into this fragment's layout.
      transaction.replace(com.rallerel.player.R.id.flFragment, commentDetailFragment);
      // Allows the commit after the activity has saved its state, where a plain commit would
      // throw; the cost is that this change may be lost on restore.
      transaction.commitAllowingStateLoss();
   }


   @WithTryCatchRuntime
   final void hideFragment(@Nullable BaseFragment2 fragment) {
      // Acts only on a live, visible fragment, so calling this twice or after the overlay has
      // closed does nothing.
      if (fragment != null && !fragment.isDestroyed() && fragment.isVisible()) {
         if (getActivity() == null || getActivity().isFinishing()) {
            return;
         }
         FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
         transaction.setCustomAnimations(
                 com.teltenix.R.anim.fragment_slide_in_bottom,
                 com.teltenix.R.anim.fragment_slide_out_up
         );
         transaction.remove(fragment);
         transaction.commitAllowingStateLoss();
      }
   }

   @WithTryCatchRuntime
   public void addNewWord(@Nullable LiveChatDataEntity wordNews) {
      // Chat updates are dropped while the config has no "hotchat" tab.
      if (hotChatFragment != null) {
         hotChatFragment.addWordNews(wordNews);
      }
   }

   @WithTryCatchRuntime
   public void addBigGift(@Nullable LiveChatDataEntity bigGift,
                          @Nullable StarListEntity.StarEntity starEntity,
                          @Nullable LiveGiftEntity giftEntity,
                          boolean onlyOneStar) {
      if (hotChatFragment != null) {
         hotChatFragment.addBigGift(bigGift, starEntity, giftEntity, onlyOneStar);
      }
   }

   @WithTryCatchRuntime
   @Override
   public void callbackStarList(@Nullable StarListEntity starListEntity) {
      // Forwarded before the empty check, so a null or empty list still updates the hot chat page.
      starList = starListEntity;
      if (hotChatFragment != null) {
         hotChatFragment.setActStar(SceneLiveUtils.getActStar(starList));
      }
      // Unlike onUserInfoChanged, this only ever sets isHost to true and never clears it.
      if (starList == null || starList.list == null || starList.list.isEmpty()) {
         return;
      }
      for (StarListEntity.StarEntity e : starList.list) {
         //明星uid跟当前登录用户id相同
         if (!TextUtils.isEmpty(e.uid) && TextUtils.equals(e.uid, DeviceUtil.getUuid())) {
            isHost = true;
            break;
         }
      }
   }


   @WithTryCatchRuntime
   @Override
   public void callbackLiveSource(@Nullable LiveSourceEntity liveSource) {
      // Cached for a hot chat page that initViewPager may create later.
      liveSourceEntity = liveSource;
      if (hotChatFragment != null) {
         hotChatFragment.callbackLiveSource(liveSource);
      }
   }

   @WithTryCatchRuntime
   @Override
   public void changeBarrage(boolean openBarrage) {
      if (hotChatFragment != null) {
         // The barrage state is passed through the hot chat page's shown callback.
         hotChatFragment.onFragmentShown(openBarrage);
      }
   }

   @Override
   @Nullable
   public Activity getHostActivity() {
      return getActivity();
   }

   /**
    * Lets callers tell whether chat and gift updates will be delivered anywhere.
    */
   public boolean hasHotChatFragment() {
      return hotChatFragment != null;
   }

   @WithTryCatchRuntime
   public void setViewPageTouchAllowed(boolean allow) {
      // The pager is null before the view is bound and after it is unbound, so the call is skipped
      // then.
      if (mMgViewPager != null) {
         mMgViewPager.setTouchAllowed(allow);
      }
   }


}
