/*
 * Shows a feed video's cover, title and a subtitle line, plus one action group chosen by an
 * integer state, and routes button clicks to a listener by that state. bindData picks the state
 * from the item and the page flag, fills the text and image, shows the matching group and sizes
 * the text widths. refreshState later redraws the text and schedules delayed steps on a
 * main-thread handler. The handle methods change only the stored state and the action group after
 * an outside action completes. Pending handler work is cleared on refreshState, handleUnselect and
 * detach, and refreshState does nothing until bindData has stored an item.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.rallerel.oversea.lansaza.kandan.LocalDataStore;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;
import app.data2.DownloadRecord;
import app.util7.AnimUtils;
import app.util7.ScreenUtil;

import org.jetbrains.annotations.NotNull;

public class RalnotixVideoInfoView extends ConstraintLayout implements View.OnClickListener{

    private VideoInfoClickListener clickListener;
    /**
     * Current state, one of the constants below; it selects which group is visible and which
     * listener method a button click calls.
     */
    private int state;
    /**
     * State values 1 to 6 follow the order of groupViews, so state n shows groupViews[n - 1].
     */
    private final int stateAppointment = 1;
    private final int stateAppointed = 2;
    private final int stateCollect = 3;
    private final int stateCollected = 4;
    private final int stateWatch = 5;
    private final int stateIdle = 6;
    /**
     * Main-looper handler used only for the delayed online-text and focus steps; each clear
     * removes all of its posts at once.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * HideTagAnimationListener reads messageView through this public field.
     */
    public VideoInfoViewHolder holder;
    /**
     * Item from the last non-null bindData; refreshState, getOnlineText, the click handler and the
     * handle methods read it.
     */
    private RalnotixFeedItem.FeedItem.VideoItem videoItem;

    private View[] groupViews;

    public RalnotixVideoInfoView(@NonNull @NotNull Context context) {
        this(context,null);
    }

    public RalnotixVideoInfoView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RalnotixVideoInfoView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        state = stateIdle;
        initViews(context);
    }

    private void initViews(Context context) {
        holder = VideoInfoViewHolder.inflate(LayoutInflater.from(context),this,true);
        // Order matters: index i holds the group for state i + 1, with placeHolder standing for
        // the idle state.
        groupViews = new View[]{
                holder.appointmentGroup,
                holder.appointedGroup,
                holder.collectGroup,
                holder.collectedGroup,
                holder.watchVideoGroup,
                holder.placeHolder
        };
        bindListeners();
    }

    private void bindListeners() {
        setOnClickListener(this);
        holder.clickButton.setOnClickListener(this);
    }

    @WithTryCatchRuntime
    public void bindData(final RalnotixFeedItem.FeedItem.VideoItem videoItem,final boolean isMainPage) throws Throwable {
        // A null item is ignored, leaving the previous content and state on screen.
        if (videoItem == null)return;
        this.videoItem = videoItem;
        // The state is resolved before refreshVideoInfo because that method's subtitle choice and
        // updateMaxWidths both read it.
        state = resolveState(videoItem,isMainPage);
        refreshVideoInfo(videoItem);
        refreshAfterBind(videoItem);
        updateMaxWidths();
    }

    /**
     * On pages other than the main one only the appointment decides; on the main page the item's
     * collected flag wins over its appointed flag, and both win over the appointment. For example,
     * an item with collected and appointed both true resolves to stateCollected on the main page.
     */
    private int resolveState(RalnotixFeedItem.FeedItem.VideoItem videoItem,final boolean isMainPage){
        if (!isMainPage){
            return resolveAppointState(videoItem.getAppointment());
        }

        if (videoItem.collected){
            return stateCollected;
        }

        if (videoItem.appointed){
            return stateAppointed;
        }

        return resolveAppointState(videoItem.getAppointment());
    }

    /**
     * Redraws the bound item's text and widths without recomputing the state, then schedules a
     * delayed step for that state and reports the state to the listener when a clip exists.
     */
    public void refreshState() throws Throwable {
        if (handler != null){
            // Cleared first so repeated calls do not stack several delayed steps.
            handler.removeCallbacksAndMessages(null);
        }
        if (videoItem != null){
            refreshVideoInfo(videoItem);
            updateMaxWidths();
            switch (state){
                case stateAppointment:
                case stateCollect:
                case stateCollected:
                    // Only a clip with a tag gets the delayed swap, since without a tag
                    // refreshVideoInfo already shows the online text directly.
                    if (videoItem.getClip() != null && !TextUtils.isEmpty(videoItem.getClip().getTagInfo())){
                        final String onlineText = getOnlineText();
                        if (!TextUtils.isEmpty(onlineText)){
                            // After 5000 ms the online text replaces the tag through
                            // showOnlineText.
                            handler.postDelayed(()->showOnlineText(onlineText),5000);
                        }
                    }
                    break;
                case stateWatch:
                    // In the watch state the message view gets focus after 1000 ms instead.
                    handler.postDelayed(()->focusTagView(),1000);
                    break;
                default:
                    break;
            }
        }

        // The listener hears the state only when a clip exists, which is also the only case where
        // refreshVideoInfo leaves the view visible.
        if (videoItem != null && videoItem.getClip() != null){
            if (clickListener != null){
                clickListener.onStateChanged(state);
            }
        }
    }

    private void focusTagView(){
        holder.messageView.requestFocus();
    }

    /**
     * Runs from the delayed post: the online text is made visible first, then both views animate,
     * and HideTagAnimationListener hides the tag when the online text's animation ends.
     */
    private void showOnlineText(String text){
        if (holder != null){
            holder.onlineTimeView.setVisibility(View.VISIBLE);
            holder.onlineTimeView.setText(text);
            playOnlineTextAnim();
        }
    }

    @WithTryCatchRuntime
    private void playOnlineTextAnim(){
        // Only this animation carries the hiding callback; the tag's own animation gets an empty
        // callback.
        holder.onlineTimeView.startAnimation(AnimUtils.translateAnimation(0, 0, 100,0,500,new HideTagAnimationListener(this)));
        holder.messageView.startAnimation(AnimUtils.translateAnimation(0, 0, 0,-100,500,new AnimUtils.AnimCallback()));
    }

    @WithTryCatchRuntime
    private void refreshVideoInfo(final RalnotixFeedItem.FeedItem.VideoItem videoItem) throws Throwable {
        if (videoItem.getClip() != null){
            setVisibility(VISIBLE);
            final RalnotixFeedItem.FeedItem.VideoItem.Clip clip = videoItem.getClip();
            if (TextUtils.isEmpty(clip.getImgUrl())){
                holder.coverView.setVisibility(GONE);
            }else {
                holder.coverView.setVisibility(VISIBLE);
                Glide.with(AppContext.getContext())
                        .load(clip.getImgUrl())
                        .into(holder.coverView);
            }

            holder.titleView.setVisibility(TextUtils.isEmpty(clip.getClipName()) ? GONE : VISIBLE);
            holder.titleView.setText(clip.getClipName());
            holder.subtitleLayout.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(clip.getTagInfo())){
                holder.messageView.setVisibility(View.GONE);
                final String onlineText = getOnlineText();
                // Online text without a tag is shown only in states that have an action button; in
                // watch or idle, or when there is no text, the whole subtitle row is hidden.
                if (!TextUtils.isEmpty(onlineText) && state != stateWatch && state != stateIdle) {
                    holder.onlineTimeView.setVisibility(View.VISIBLE);
                    holder.onlineTimeView.setText(onlineText);
                }else {
                    holder.subtitleLayout.setVisibility(GONE);
                }
            }else{
                holder.messageView.setVisibility(View.VISIBLE);
                holder.messageView.setText(clip.getTagInfo());
                // With a tag, the online text is hidden here and brought in later by the delayed
                // step that refreshState schedules.
                holder.onlineTimeView.setVisibility(View.GONE);
            }

        }else {
            setVisibility(View.GONE);
        }
    }

    /**
     * The appointment title wins; the clip's own online text is the fallback when that title is
     * empty or there is no appointment, so the result can still be empty.
     */
    private String getOnlineText(){
        String onlineText = "";
        if (videoItem != null && videoItem.getAppointment() != null){
            onlineText = videoItem.getAppointment().getTitle();
        }
        if (TextUtils.isEmpty(onlineText)){
            final RalnotixFeedItem.FeedItem.VideoItem.Clip clip = videoItem.getClip();
            if (clip != null){
                onlineText = clip.getOnlineText();
            }
        }
        return onlineText;
    }

    @WithTryCatchRuntime
    private void refreshGroup(final int state) throws Throwable {
        if (groupViews == null)return;
        for (int i = 0;i < groupViews.length;i++){
            groupViews[i].setVisibility(i + 1 == state ? VISIBLE : GONE);
        }
        // The separator line is hidden only in the idle state, where the placeholder stands in for
        // an action group.
        holder.verticalLine.setVisibility(state == stateIdle ? GONE :VISIBLE);
    }

    private void updateMaxWidths(){
        // Screen width in dp, minus 85, minus 63 when idle or 123 otherwise, then converted back
        // to pixels; on a 360 dp screen a non-idle state gives 360 - 85 - 123 = 152 dp.
        int maxTextWidth = ScreenUtil.pxToDp(getContext(),ScreenUtil.getScreenWidth(getContext())) - 85 - (state == stateIdle ? 63 : 123);
        // A zero or negative result leaves the current max widths unchanged.
        if (maxTextWidth > 0){
            maxTextWidth = ScreenUtil.toPixelsFromDp(getContext(),maxTextWidth);
            holder.titleView.setMaxWidth(maxTextWidth);
            holder.messageView.setMaxWidth(maxTextWidth);
            holder.onlineTimeView.setMaxWidth(maxTextWidth);
        }
    }

    /**
     * After the group is shown, a collect state may still be upgraded from local storage.
     */
    private void refreshAfterBind(RalnotixFeedItem.FeedItem.VideoItem videoItem) throws Throwable {
        refreshGroup(state);
        if (state == stateCollect){
            checkCollectedRecord(videoItem);
        }
    }

    private void checkCollectedRecord(RalnotixFeedItem.FeedItem.VideoItem videoItem) throws Throwable {
        // Runs only when no user is logged in: the clip id is looked up, as a record title, in the
        // local collection store, and if it is found the state becomes collected and the group is
        // redrawn.
        if (SessionManager.isLoggedIn())return;

        final DownloadRecord record = new DownloadRecord();
        record.title = videoItem.getClip().getClipId();

        if (LocalDataStore.getInstance(AppContext.getContext()).hasVideoCollect(record)){
            state = stateCollected;
            refreshGroup(state);
        }
    }

    /**
     * Type 1 gives appointed or appointment by the appointed flag, type 2 gives collected or
     * collect, type 3 gives watch, and a null appointment or any other type gives idle.
     */
    private int resolveAppointState(RalnotixFeedItem.FeedItem.VideoItem.Appointment appointment){
        if (appointment == null){
            return stateIdle;
        }
        final int appointType = appointment.getAppointType();
        if (appointType == 1){
            // 预约提醒类型
            return appointment.isAppointed() ? stateAppointed : stateAppointment;
        }else if (appointType == 2){
            // 收藏提醒类型
            return appointment.isAppointed() ? stateCollected : stateCollect;
        }else if (appointType == 3){
            return stateWatch;
        }

        return stateIdle;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Only the button's clicks act; the idle state matches no case, and every branch does
        // nothing without a listener.
        if (view.getId() == AppResources.IdRes2.click_btn){
            switch (state){
                case stateAppointment:
                    if (clickListener != null){
                        clickListener.onAppointClicked(videoItem);
                    }
                    break;
                case stateAppointed:
                    if (clickListener != null){
                        clickListener.onAppointedClicked(videoItem);
                    }
                    break;
                case stateCollect:
                    if (clickListener != null){
                        clickListener.onCollectClicked(videoItem);
                    }
                    break;
                case stateCollected:
                    if (clickListener != null){
                        clickListener.onCollectedClicked(videoItem);
                    }
                    break;
                case stateWatch:
                    if (clickListener != null){
                        clickListener.onWatchVideoClicked(videoItem);
                    }
                    break;
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onDetachedFromWindow() {
        // Pending posts are removed so the delayed online-text or focus step cannot run after the
        // view leaves the window.
        super.onDetachedFromWindow();
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setVideoInfoClickListener(final VideoInfoClickListener videoInfoClickListener) {
        this.clickListener = videoInfoClickListener;
    }

    /**
     * Each handle method sets the appointment's status (1 when done, 0 when cancelled) if one
     * exists, then sets the state and redraws only the action group; text and widths stay as they
     * were until the next refresh.
     */
    @WithTryCatchRuntime
    public void handleAppointed() throws Throwable {
        if (videoItem != null && videoItem.getAppointment() != null){
            videoItem.getAppointment().setAppointStatus(1);
        }
        state = stateAppointed;
        refreshGroup(state);
    }

    @WithTryCatchRuntime
    public void handleCancelAppoint() throws Throwable {
        if (videoItem != null && videoItem.getAppointment() != null){
            videoItem.getAppointment().setAppointStatus(0);
        }
        state = stateAppointment;
        refreshGroup(state);
    }

    /**
     * Cancelling a collect returns to the collect state, so the button calls onCollectClicked
     * again.
     */
    @WithTryCatchRuntime
    public void handleCancelCollect() throws Throwable {
        if (videoItem != null && videoItem.getAppointment() != null){
            videoItem.getAppointment().setAppointStatus(0);
        }
        state = stateCollect;
        refreshGroup(state);
    }

    @WithTryCatchRuntime
    public void handleCollected() throws Throwable {
        if (videoItem != null && videoItem.getAppointment() != null){
            videoItem.getAppointment().setAppointStatus(1);
        }
        state = stateCollected;
        refreshGroup(state);
    }

    @WithTryCatchRuntime
    public void handleUnselect() throws Throwable {
        // Reverses showOnlineText: pending posts are dropped, animations stopped, and the tag, when
        // there is one, is shown again in place of the online text.
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }

        if (holder != null) {
            holder.messageView.clearAnimation();
            holder.onlineTimeView.clearAnimation();

            // With no tag, the subtitle set by refreshVideoInfo is left alone; a missing item or
            // clip still takes the tag branch.
            if (videoItem == null || videoItem.getClip() == null || !TextUtils.isEmpty(videoItem.getClip().getTagInfo())) {
                holder.messageView.setVisibility(View.VISIBLE);
                holder.onlineTimeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callbacks for the action button, one per non-idle state, plus onStateChanged, which receives
     * the raw state value 1 to 6 from refreshState.
     */
    public interface VideoInfoClickListener{
        void onAppointClicked(RalnotixFeedItem.FeedItem.VideoItem videoItem);

        void onAppointedClicked(RalnotixFeedItem.FeedItem.VideoItem videoItem);

        void onCollectClicked(RalnotixFeedItem.FeedItem.VideoItem videoItem);

        void onCollectedClicked(RalnotixFeedItem.FeedItem.VideoItem videoItem);

        void onWatchVideoClicked(RalnotixFeedItem.FeedItem.VideoItem videoItem);

        void onStateChanged(int state);
    }

}
