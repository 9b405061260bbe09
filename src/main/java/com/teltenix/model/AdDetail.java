/*
 * Holds the parsed fields of one ad creative: identity and content, timing values, click and
 * landing targets, image and icon addresses, layout size and a label. Producers fill it through
 * the setters and through the add methods, which append to six tracking-URL lists. Consumers such
 * as AdWrapper.fromVastAdAndInfo read it back through the getters. No method checks or converts a
 * value, so every field keeps whatever was last stored. A few getters do not mirror their setter's
 * name: getSummary reads creativeType and getMonitorUrl reads showCount, while getSummary2 and
 * getMonitorUrl2 return summary and monitorUrl.
 */
package com.teltenix.model;

import java.util.ArrayList;
import java.util.List;

public class AdDetail {
	public String adId;
	public String content;
	public String creativeType;
	public int sequence;// 选择位置
	public int priority;// 优先级别
	public int skipTime;// 跳过广告时间
	public String summary;// 文字内容返回
	public int orientation;// 横版还是竖版广告
	public int duration;// 展现时长
	public int interval;// 轮播间隔时间
	public int expireTime;// 缓存时间
	public int loadTime;// 下载时间
	public int showCount;// 展现次数
	public String monitorUrl;// 曝光监测
	public String adTitle;//广告标题
	public String landingPage; // 点击跳转页面
	public String trackingUrl;// 追踪页面

	/**
	 * Each URL list is created with the object, so the add methods never meet a null list unless a
	 * caller reassigns these public fields; adds keep insertion order and duplicates.
	 */
	public List<String> playUrls = new ArrayList<String>(); // 视频播放监控URL
	public List<String> impressionUrls = new ArrayList<String>();
	public List<String> clickUrls = new ArrayList<String>();// 点击监控URL
	public List<String> closeUrls = new ArrayList<String>();// 关闭播控URL
	public List<String> showUrls = new ArrayList<String>();// 曝光URL
	public List<String> downloadUrls = new ArrayList<String>();// 下载URL

	public String iconUrl;// icon图标
	public String pictureUrl;// 图片广告
	/**
	 * Kept apart from pictureUrl: setImageUrl and getImageUrl touch only this field, while
	 * pictureUrl has a setter but no getter.
	 */
	public String imageUrl;

	/**
	 * Starts false; setFinished is the only method that changes it, and isFinished reports it.
	 */
	public boolean finished = false;
	public int showType; // 图文广告展现样式
	public int adWidth; // 广告区域宽度
	public int adHeight; // 广告区域高度
	public int clickArea;//点击区域

	public int clickType;//点击触发行为

	/**
	 * Label object set through setTextInfo; stays null until then, since it has no default.
	 */
	public TextInfo textInfo;//标签
	/**
	 * Returns the int showCount, the value stored by setShowCount; the monitorUrl string is read
	 * through getMonitorUrl2.
	 */
	public int getMonitorUrl() {
		return  showCount;
	}

	/**
	 * Returns the live list, so adding to the result also changes this object; the same holds for
	 * the other list getters.
	 */
	public List<String> getImpressionUrls() {
		return impressionUrls;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * 获取标签
	 */
	public TextInfo getTextInfo() {
		return textInfo;
	}

	/**
	 * 获取广告标题
	 */
	public String getAdTitle() {
		return adTitle;
	}

	public String getLandingPage() {
		return landingPage;
	}

	public int getClickArea() {
		return clickArea;
	}

	public int getClickType() {
		return clickType;
	}

	public int getShowType() {
		return showType;
	}

	public int getAdWidth() {
		return adWidth;
	}

	public int getAdHeight() {
		return adHeight;
	}

	public boolean isFinished() {
		return finished;
	}

	/**
	 * Sets the creative type the StaticResource names (picture, video, ...), which getSummary reads.
	 */
	public void setCreativeType(String creativeType) {
		this.creativeType = creativeType;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setSkipTime(int skipTime) {
		this.skipTime = skipTime;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setExpireTime(int expireTime) {
		this.expireTime = expireTime;
	}

	public void setTrackingUrl(String trackingUrl) {
		this.trackingUrl = trackingUrl;
	}

	/**
	 * Appends without any check, so a null or repeated URL is kept and each copy stays in the
	 * list.
	 */
	public void addClickUrl(String clickUrl) {
		clickUrls.add(clickUrl);
	}

	public void setMonitorUrl(String monitorUrl) {
		this.monitorUrl = monitorUrl;
	}

	public void addCloseUrl(String closeUrl) {
		closeUrls.add(closeUrl);
	}

	public void setLoadTime(int loadTime) {
		this.loadTime = loadTime;
	}

	public void addDownloadUrl(String url) {
		downloadUrls.add(url);
	}

	public void setShowCount(int showCount) {
		this.showCount = showCount;
	}

	public void addShowUrl(String url) {
		showUrls.add(url);
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void addPlayUrl(String playUrl) {
		playUrls.add(playUrl);
	}

	/**
	 * 设置标签
	 */
	public void setTextInfo(TextInfo textInfo) {
		this.textInfo = textInfo;
	}

	public void addImpressionUrl(String impressionUrl) {
		impressionUrls.add(impressionUrl);
	}

	public void setAdTitle(String adTitle) {
		this.adTitle = adTitle;
	}

	public int getSequence() {
		return sequence;
	}

	public void setLandingPage(String landingPage) {
		this.landingPage = landingPage;
	}

	public String getContent() {
		return content;
	}

	public void setClickArea(int clickArea) {
		this.clickArea = clickArea;
	}

	public String getAdId() {
		return adId;
	}

	public void setClickType(int clickType) {
		this.clickType = clickType;
	}

	public List<String> getClickUrls() {
		return clickUrls;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public List<String> getCloseUrls() {
		return closeUrls;
	}

	public void setAdWidth(int adWidth) {
		this.adWidth = adWidth;
	}

	public List<String> getDownloadUrls() {
		return downloadUrls;
	}

	public void setAdHeight(int adHeight) {
		this.adHeight = adHeight;
	}

	public int getPriority() {
		return priority;
	}

	public int getSkipTime() {
		return skipTime;
	}

	/**
	 * Reads creativeType, the value passed to setCreativeType, not the summary field; a null
	 * creativeType gives null.
	 */
	public String getSummary() {
		return creativeType;
	}

	public int getOrientation() {
		return orientation;
	}

	public List<String> getShowUrls() {
		return showUrls;
	}

	/**
	 * Returns the text stored by setSummary.
	 */
	public String getSummary2() {
		return summary;
	}

	public int getDuration() {
		return duration;
	}

	public int getInterval() {
		return interval;
	}

	public List<String> getPlayUrls() {
		return playUrls;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public int getExpireTime() {
		return expireTime;
	}

	public String getTrackingUrl() {
		return trackingUrl;
	}

	/**
	 * Returns the string set by setMonitorUrl.
	 */
	public String getMonitorUrl2() {
		return monitorUrl;
	}

	public int getLoadTime() {
		return loadTime;
	}

}
