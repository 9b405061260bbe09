/*
 * Describes one ad creative: its media URLs, display texts, click settings, scheduling numbers and
 * two separate maps of report URLs. getUrl calls parseKeywords first, and parseKeywords splits the
 * pipe-delimited keywords into the picture, video and file URL fields. This parsing happens at
 * most once per object, so changing keywords after the first getUrl has no effect on the URLs.
 * trackingUrls is filled through addTrackingUrl, which skips duplicates. trackingEvents is filled
 * through addEventUrl, which keeps every URL it is given.
 */
package com.teltenix.model;

import android.text.TextUtils;

import ad.landing.AdContext;
import ads.report.ReportUtils;
import app.util6.AppUtils2;
import com.renvivel.mgutil.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdMediaInfo2 {
   public String adId;
   public int type; // 1.图片,2.html标签, 3.视频(暂支持mp4,webm),  0（值在adid关联的xml中不存在）
   public int count;
   public int duration;
   public int showTime;
   public int order;
   public int loop;
   public int delay;
   /**
    * The three URL fields start as empty strings, so getUrl on a creative without keywords falls
    * through all three checks and returns null.
    */
   public String fileUrl ="";
   public String pictureUrl = "";
   public String videoUrl = "";
   public String ext;
   public String format;
   public String action;
   public int schemeNoticeConfirmIndex;
   public int pos = 0;
   public String cover;
   public String link;
   public String title;
   public String subtitle;
   public String name;
   public String desc;
   public String extra;
   public String deeplink;
   public String keywords; 
   public String clickUrl;
   public String imageUrl;
   public String brand;
   public  String appId;
   public  boolean autoPlay;
   public boolean reportedClick;
   /**
    * Filled only through addTrackingUrl, so each type's list holds no empty or repeated URL;
    * getTrackingUrlMap exposes this live map.
    */
   public Map<String, List<String>> trackingUrls = new HashMap<>(); //MediaFileTrackingEvents
   public Clicks clicks;
   public Clicks secondaryClicks;//点击行为，对应video_click/image_click;
   public int index;

   public static final String DEFAULT_KEY = "[DEFAULT]";
   public int priority;
   public int mode; //内贴还是外贴
   public int status;
   public String alias;
   public int enabled;//1启用,‐1不启用
   /**
    * Once set, parseKeywords returns at once, even if setKeywords later stores a different string.
    */
   public boolean parsed;//是否已解析
   public int sortIndex=0; //在expression中的顺序
   /**
    * The lists are created on demand by getOrCreateEventUrls, and the URLs in them may repeat.
    */
   public final Map<String, List<String>> trackingEvents = new HashMap<>(); //ReportTrackingUrlList; 点击行为和数据上报接口采集信息是一对多的关系;
   public int level;//级别: 1DMP 2Bidding 3zhongwu 4baozhang 5jinghao default priority
   public AdGroup2 voteMessage;

   public String getBrand() {
      return brand;
   }

   public void setVoteMessage(AdGroup2 voteMessage) {
      this.voteMessage = voteMessage;
   }

    public int getLevel(){return level;}
    public void setExt(String ext) {
        this.ext = ext;
    }
    public int getLoop() {
        return loop;
    }

    public void setClicks(Clicks clicks) {
        this.clicks = clicks;
    }

    public String getAlias() {
        return alias;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public int getCount() {return count;}
    public String getSubtitle() {return subtitle;}
   public int getDelay() {
       return delay;
   }

    public String getTitle() {
        return title;
    }

    public String getName() {
      return name;
   }

    /**
     * A read-only lookup that returns null for an event never added, whereas getOrCreateEventUrls
     * would insert an empty list.
     */
    public List<String> getEventUrls(String event) {
        if (trackingEvents.containsKey(event)) {
            return trackingEvents.get(event);
        }
        return null;
    }

    public int getIndex() {
        return index;
    }

    public AdGroup2 getVoteMessage() {
      return voteMessage;
   }

   /**
    * Sets the format attribute of an implant zip resource.
    */
   public void setFormat(String format) {
      this.format = format;
   }

   /**
    * Sets the action of the companion's click-through (which text and icon its H5 link shows).
    */
   public void setAction(String action) {
      this.action = action;
   }

   /**
    * Sets whether opening the companion's scheme asks the user first (1) or not.
    */
   public void setSchemeNoticeConfirmIndex(int schemeNoticeConfirmIndex) {
      this.schemeNoticeConfirmIndex = schemeNoticeConfirmIndex;
   }

   public String getExt() {
      return ext;
   }

    public Clicks getClicks() {
        return clicks;
    }

    public String getVideoUrl() {
       return videoUrl;
   }

    public int getShowTime() {
        return showTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }

   public String getPictureUrl() {
      return pictureUrl;
   }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isReportedClick() {
        return reportedClick;
    }

    /**
     * Only the exact value 1 counts as enabled, so the default 0 and -1 both report false.
     */
    public boolean isEnabled(){
        return enabled == 1;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setDeeplink(String deeplink) {
      this.deeplink = deeplink;
   }


   public void setCover(String cover) {
      this.cover = cover;
   }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setOrder(int order) {
       this.order = order;
    }

    /**
     * Null or empty URLs are ignored, and a URL already listed under the type is not added twice.
     */
    public void addTrackingUrl(String type, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        List<String> trackingUrlList = ReportUtils.getOrCreateStringList(trackingUrls, type);
        if (trackingUrlList != null && !trackingUrlList.contains(url)) {
            trackingUrlList.add(url);
        }
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * Appends through getOrCreateEventUrls with no empty or duplicate check, so adding the same
     * URL twice stores it twice.
     */
    public void addEventUrl(String event,String url){
        List<String> eventUrls = getOrCreateEventUrls(event);
        if(eventUrls != null){
            eventUrls.add(url);
        }
    }

    public void setPriority(int priority) {
       this.priority = priority;
    }

    public String getClickUrl() {
      return clickUrl;
   }

    public void setDuration(int duration) {
        this.duration = duration;
    }

   public String getDeeplink() {
      return deeplink;
   }

   public void setMode(int mode) {
       this.mode = mode;
   }

   public String getCover() {
      return cover;
   }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getPos() {return pos;}

    public void setDesc(String desc) {
       this.desc = desc;
    }

    public void setAlias(String alias){
        this.alias = alias;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Parses keywords first, then returns the first non-empty value in the order picture, video,
     * file. For example, if only fileUrl is set, it returns fileUrl. If all three are null or
     * empty, it returns null.
     */
    public String getUrl() {
        parseKeywords();
        if (!TextUtils.isEmpty(pictureUrl)) {
            return pictureUrl;
        } else if (!TextUtils.isEmpty(videoUrl)) {
            return videoUrl;
        } else if (!TextUtils.isEmpty(fileUrl)) {
            return fileUrl;
        }
        return null;
    }

    public void setLink(String link) {
       this.link = link;
    }

   public int getOrder() {
       return order;
   }

   public void setAutoPlay(boolean autoPlay) {
       this.autoPlay = autoPlay;
   }

   public String getKeywords() {
      return keywords;
   }

    public void setReportedClick(boolean reportedClick) {
        this.reportedClick = reportedClick;
    }

    public Map<String, List<String>> getTrackingUrlMap() {
        return trackingUrls;
    }

    public int getPriority() {
        return priority;
    }

    public void setType(int type) {
      this.type = type;
   }


    public int getDuration() {
        return duration;
    }

    public int getMode() {
        return mode;
    }

    public void setStatus(int status) {
       this.status = status;
   }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Does nothing when the keywords were already parsed or are empty. parsed is set before the
     * split, so even a split that yields nothing counts as done. Each piece goes to videoUrl if
     * isApkUrl matches, to pictureUrl if isNonHttpUrl matches, and to fileUrl otherwise. A later
     * piece of the same kind overwrites an earlier one, so for pieces x|y that both fall to the
     * last branch, fileUrl ends as y.
     */
    public final void parseKeywords() {
        if (!parsed && !TextUtils.isEmpty(keywords)) {
            parsed = true;
            String[] subUrls = StringUtils.splitPipeDelimited(keywords);
            if (subUrls != null && subUrls.length > 0) {
                String url;
                for (int i = 0; i < subUrls.length; i++) {
                    url = subUrls[i];
                    if (StringUtils.isApkUrl(url)) { // .apk
                        videoUrl = url;
                    } else if(StringUtils.isNonHttpUrl(url)){
                        pictureUrl = url;
                    } else{
                        fileUrl = url;
                    }
                }

                // 无可处理该链接的页面时丢弃
                if (!TextUtils.isEmpty(pictureUrl)) {
                    // Looks up a handling activity through the shared AdContext context.
                    // pictureUrl is set to null rather than an empty string, which getUrl's
                    // isEmpty check still skips. The check runs only at parse time.
                    if (AppUtils2.queryViewActivity(AdContext.getContext(), pictureUrl) == null) {
                        pictureUrl = null;
                    }
                }
            }
        }
    }

    public String getDesc() {
      return desc;
   }

    public void setSecondaryClicks(Clicks secondaryClicks) {
        this.secondaryClicks = secondaryClicks;
    }

   public int getType() {
       return type;
   }

   public String getLink() {
      return link;
   }

   public void setSortIndex(int sortIndex) {
       this.sortIndex = sortIndex;
   }

   public int getSortIndex() {
       return sortIndex;
   }

   public String getExtra() {
      return extra;
   }

    public void setBrand(String brand) {
       this.brand = brand;
    }

    /**
     * Looks up the list stored under a null key.
     */
    public List<String> getDefaultTrackingUrls() {
        return getTrackingUrls(null);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<String> getTrackingUrls(String key) {
      return ReportUtils.getOrCreateStringList(trackingUrls, key);
   }
   /**
    * Returns the live list kept for the event, inserting a new empty list first when the key is
    * absent, so adding to the result changes trackingEvents directly.
    */
   public final List<String> getOrCreateEventUrls(String event){
       if (trackingEvents.containsKey(event)) {
           return trackingEvents.get(event);
        }
       List<String> eventUrls = new ArrayList<>();
       trackingEvents.put(event, eventUrls);
       return eventUrls;
   }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStatus() {
       return status;
   }

    public void setSubtitle(String subtitle) {
      this.subtitle = subtitle;
    }

    public String getAppId() {
       return appId;
   }

   public void setDelay(int delay) {
       this.delay = delay;
   }

    public void setTitle(String title) {
        this.title = title;
    }


    public Clicks getSecondaryClicks() {
      return secondaryClicks;
   }

    public void setName(String name) {
        this.name = name;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
