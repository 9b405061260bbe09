/*
 * Extends the mid-roll ad model with what a floating overlay needs: edge offsets, timing values,
 * corner placement, and bubble, option, vote and commerce payloads. Bubble entries collect in a
 * lazily created list. addOptionMenu forwards each option text to the AdOptionMessage, and on its
 * second call moves that message's shared entry into the bubble list. The corner getters derive a
 * CornerType from playerUse and, in getCornerTypeV2, from adStyle. The close and view report lists
 * are read through the inherited getTrackingEventList, using an alias that may be null.
 */
package com.teltenix.model;

import android.text.TextUtils;

import ad2.AdTimeEntry;
import ads.layout.AdCreativeBuilder;
import ads.layout.AdInfo;
import app.solterex.SolteRexController;
import com.teltenix.ads.api.CornerType;

import java.util.ArrayList;
import java.util.List;

public class VASTFloatAd extends VASTMidAd{
    private boolean hasRender;
    private int rolltime; //主动曝光时间
    private int close ;

    /**
     * -1 marks an edge offset that was never set; the getters return it unchanged.
     */
    private float left = -1;
    private float right= -1;
    private float bottom = -1;
    private float top = -1;
    private AiFollow  aiFollow;
    private MqtData mqtData;
    private boolean isWaitRollDuration; //是否 等到达到rolltime 再开始算close时间
    public boolean landPageHasClicked;
    public boolean autoOpen; //是否自动打开落地页
    public boolean hasReportClick;
    private List<ResourceInfo> multiChooses; //选择题
    private AdTimeEntry entry;

    /**
     * Created with this ad and 0. setEntryTime passes its value into this object rather than
     * storing it in a field, and setmFpsObject can replace it.
     */
    public SolteRexController mFpsObject = new SolteRexController(this, 0);
    List<AdCreativeBuilder> bubbleEntryListentry;
    private int playerUse; //气泡位置类型 1 右下角 2 左下角
    /**
     * Counts addOptionMenu calls and is never reset, so the option entry is appended only on the
     * second call.
     */
    private int menuItemTotal = 0; //气泡需要将同key的click，text都添加至同一个entry内
    private AdOptionMessage adOptionMessage ; // 气泡样式1

    private AdInfo mECommerce; // ecomm 三方dmp

    private AdGroup2 mVoteMessage;//投票数据


    private int fixed; //是否固定位置展示; 1表示固定, 其他表示滚动展示
    private int adStyle; //角标样式
    private boolean interact = false; //是否激活vr轮播图
    /**
     * Defaults to 3 and is stored and returned without checking.
     */
    private int joinMethod = 3; //3-默认 用户点击时: 1 2 单独打开一个落地页
    private int mBgColor = 0xFF;
    private InnerVideo innerVideo; //点击气泡内服播放的item [和airbtnKey互斥]
    private Caption caption;//flm 创意信息

    private InnerFeed innerFeed;//点击气泡内服播放的item（样式为动态推荐卡片） [和airbtnKey互斥]
    private int ignore_fbl = 0; //默认0: 支持拖动; 1: 不支持拖动;


    /**
     * True only when the stored value is exactly 1; the default 0 and any other value give false.
     */
    public boolean isIgnore_fbl() {
        return ignore_fbl == 1;
    }

    public void setIgnore_fbl(int ignore_fbl) {
        this.ignore_fbl = ignore_fbl;
    }

    public Caption getCaption() {
        return caption;
    }

    public void setCaption(Caption caption) {
        this.caption = caption;
    }

    public InnerFeed getInnerFeed() {
        return innerFeed;
    }

    public void setInnerFeed(InnerFeed innerFeed) {
        this.innerFeed = innerFeed;
    }

    public InnerVideo getInnerVideo() {
        return innerVideo;
    }

    public void setInnerVideo(InnerVideo innerVideo) {
        this.innerVideo = innerVideo;
    }

    public int getBgColor() {
        return mBgColor;
    }

    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
    }

    public int getJoinMethod() {
        return joinMethod;
    }

    public void setJoinMethod(int joinMethod) {
        this.joinMethod = joinMethod;
    }

    public boolean getInteract() {
        return interact;
    }

    /**
     * Only the exact string "12" turns interaction on; null, empty or any other string turns it
     * off.
     */
    public void setInteract(String interact) {
        if (!TextUtils.isEmpty(interact) && interact.equals("12")) {
            this.interact = true;
        } else {
            this.interact = false;
        }
    }

    /**
     * Keeps the value in this class's own field, which getCornerTypeV2 reads.
     */
    @Override
    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    @Override
    public int getAdStyle() {
        return adStyle;
    }

    /**
     * playerUse 1 maps to FIX_RIGHT_BOTTOM and 2 to FIX_LEFT_BOTTOM. Every other value, including
     * the default 0, gives COMMON.
     */
    public CornerType getCornerType() {
        if(playerUse == 1){
            return CornerType.FIX_RIGHT_BOTTOM;
        } else if(playerUse == 2) {
            return CornerType.FIX_LEFT_BOTTOM;
        }
        return CornerType.COMMON;
    }

    /**
     * adStyle 19 is checked first, so adStyle 19 with playerUse 2 gives ELECTRONIC. playerUse 1
     * gives COMMON here, unlike in getCornerType.
     */
    public CornerType getCornerTypeV2() {
        if (adStyle == 19) { // 电子锁
            return CornerType.ELECTRONIC;
        }
         else if (playerUse == 2) {
            return CornerType.BULLET_BADGE;
         }
        return CornerType.COMMON;
    }

    /**
     * True exactly when playerUse is 1 or 2, because only those values give a non-COMMON result
     * from getCornerType.
     */
    public boolean isPlayerUse(){
        if(getCornerType() != CornerType.COMMON){
            return true;
        }
        return false;
    }

    public void setPlayerUse(int playerUse) {
        this.playerUse = playerUse;
    }

    public List<AdCreativeBuilder> getBubbleEntryListentry() {return bubbleEntryListentry; }

    /**
     * Creates the list on the first call; until then getBubbleEntryListentry returns null.
     */
    public void addBubbleEntry(AdCreativeBuilder entry){
        if(bubbleEntryListentry == null){
            bubbleEntryListentry = new ArrayList<>();
        }
        bubbleEntryListentry.add(entry);
    }

    /**
     * If adOptionMessage is null, the text is dropped but the counter still advances. The second
     * call reads adOptionMessage.getEntry() and adds it to the bubble list, so by then both
     * adOptionMessage must be set and addBubbleEntry must have created the list. Later calls do
     * not append again.
     */
    public void addOptionMenu(String text){
        if(adOptionMessage != null){
            adOptionMessage.appendOption(text);
        }
        menuItemTotal++;
        //气泡选项卡内容全部读取完毕
        if(menuItemTotal == 2){
            bubbleEntryListentry.add(adOptionMessage.getEntry());
        }
    }

    public AdOptionMessage getAdOptionMessage() {
        return adOptionMessage;
    }

    public void setAdOptionMessage(AdOptionMessage adOptionMessage) {
        this.adOptionMessage = adOptionMessage;
    }

    public AdInfo getECommerce() {
        return mECommerce;
    }

    public void setECommerce(AdInfo ECommerce) {
        mECommerce = ECommerce;
    }

    public AdGroup2 getVoteMessage() {
        return mVoteMessage;
    }

    public void setVoteMessage(AdGroup2 voteMessage) {
        this.mVoteMessage = voteMessage;
    }

    /**
     * fixed equal to 1 gives false (fixed position); any other value, including the default 0,
     * gives true (scrolling).
     */
    public boolean getLoopStyle() {
        return fixed != 1;
    }

    public void setFixed(int fixed) {
        this.fixed = fixed;
    }

    public AiFollow getAiFollow() {
        return aiFollow;
    }

    public void setAiFollow(AiFollow aiFollow) {
        this.aiFollow = aiFollow;
    }

    public MqtData getMqtData() {
        return mqtData;
    }

    public void setMqtData(MqtData mqtData) {
        this.mqtData = mqtData;
    }

    public boolean isWaitRollDuration() {
        return isWaitRollDuration;
    }

    public void setWaitRollDuration(boolean waitRollDuration) {
        isWaitRollDuration = waitRollDuration;
    }

    /**
     * Creates the list on the first call; until then getMultiChooses returns null.
     */
    public void addMultiChooseEntry(ResourceInfo entry) {
        if (multiChooses == null) {
            multiChooses = new ArrayList<>();
        }
        multiChooses.add(entry);
    }

    public List<ResourceInfo> getMultiChooses() {
        return multiChooses;
    }
    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setHasRender(boolean hasRender) {
        this.hasRender = hasRender;
    }

    public boolean isHasRender() {
        return hasRender;
    }

    public void setRolltime(int rolltime) {
        this.rolltime = rolltime;
    }

    public int getRolltime() {
        return rolltime;
    }

    /**
     * Reads and writes this class's own close field.
     */
    @Override
    public int getClose() {
        return close;
    }

    @Override
    public void setClose(int close) {
        this.close = close;
    }

    /**
     * Delegates with the event name "close"; the no-argument overload passes a null alias.
     */
    @Override
    public List<String> getTrackingEventClose(String alias){
        return getTrackingEventList(alias,"close");
    }
    @Override
    public List<String> getTrackingEventClose(){
        return getTrackingEventClose(null);
    }
    /**
     * Delegates with the event name "view"; the no-argument overload passes a null alias.
     */
    public List<String> getTrackingEventView(String alias){
        return getTrackingEventList(alias,"view");
    }
    public List<String> getTrackingEventView(){
        return getTrackingEventView(null);
    }
    
    public void setEntryTime(int entryTime) {
        mFpsObject.setResolution(entryTime);
    }
    public AdTimeEntry getEntry() {return entry;}
    public void setEntry(AdTimeEntry entry) {
        this.entry = entry;
    }

    @Override
    public String toString() {
        // Lists only the fields declared in this class; inherited fields are not included.
        return "VASTFloatAd{" +
                "hasRender=" + hasRender +
                ", rolltime=" + rolltime +
                ", close=" + close +
                ", left=" + left +
                ", right=" + right +
                ", bottom=" + bottom +
                ", top=" + top +
                ", aiFollow=" + aiFollow +
                ", mqtData=" + mqtData +
                ", isWaitRollDuration=" + isWaitRollDuration +
                ", landPageHasClicked=" + landPageHasClicked +
                ", autoOpen=" + autoOpen +
                ", hasReportClick=" + hasReportClick +
                ", multiChooses=" + multiChooses +
                ", entry=" + entry +
                ", mFpsObject=" + mFpsObject +
                ", bubbleEntryListentry=" + bubbleEntryListentry +
                ", playerUse=" + playerUse +
                ", menuItemTotal=" + menuItemTotal +
                ", adOptionMessage=" + adOptionMessage +
                ", mECommerce=" + mECommerce +
                ", mVoteMessage=" + mVoteMessage +
                ", fixed=" + fixed +
                ", adStyle=" + adStyle +
                ", interact=" + interact +
                ", joinMethod=" + joinMethod +
                ", mBgColor=" + mBgColor +
                ", innerVideo=" + innerVideo +
                ", caption=" + caption +
                ", innerFeed=" + innerFeed +
                '}';
    }

    public void setmFpsObject(SolteRexController mFpsObject) {
        this.mFpsObject = mFpsObject;
    }

}
