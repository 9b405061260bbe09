/*
 * Shows a row of star-task icons, each with a text badge that plays a "+price" pop when a gift
 * arrives, and opens a web dialog when an icon is tapped. notifyGiftCome decides for each row
 * whether an incoming gift counts for it. If it does, it appends the gift to that row's queue
 * under mGiftsLock and posts a handler message carrying the row index. handlerMsg runs on the
 * handler's thread and takes the head of the queue only when that row is not animating; it then
 * styles the badge bound for that row and starts a three-second fade. The animation's end posts
 * another message while entries remain, so a row drains its queue one pop at a time. Row views
 * reach the gift path only through mViews, which onBindViewHolder fills.
 */
package com.cyvenor.live.liveplay.adpater;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvenor.live.R;
import com.cyvenor.live.tools.data.StarActIconModel;
import com.cyvenor.live.tools.toolkit.thread.BaseInnerHandler;
import com.cyvenor.live.tools.utils.StringUtil;
import com.cyvenor.live.tools.widget.dialog.WebViewDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * Description: 明星任务应援适配器
 * <p>
 *
 */

public class StartActAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<StarActIconModel.StartActShowIconData> mData;
    /**
     * Keyed by the position as a decimal string, e.g. "3"; the value is the badge of the holder
     * bound last at that position. While the map is empty, notifyGiftCome drops gifts.
     */
    private HashMap<String, TextView> mViews = new HashMap<>();
    /**
     * One FIFO queue per row, with the same length as the data. Slots start null and
     * notifyGiftCome creates them; adds and removals happen under mGiftsLock.
     */
    private ArrayList<GiftAnimaData>[] mGifts = null;
    /**
     * True from the start to the end of a row's animation; while it is set, handlerMsg leaves that
     * row's queue alone.
     */
    private boolean[] mAnimalRunning = null;
    private final Object mGiftsLock = new Object();

    private StarLiveCustomWebViewDialog mWebViewDialog;
    private final Handler mHandler;

    public StartActAdapter(Context context, List<StarActIconModel.StartActShowIconData> data) {
        mContext = context;
        mData = data;
        mViews.clear();
        // With null or empty data both arrays stay null, and handlerMsg then returns at its first
        // check.
        if (null != mData && mData.size() > 0) {
            mGifts = new ArrayList[mData.size()];
            mAnimalRunning = new boolean[mData.size()];
        }
        mWebViewDialog = new StarLiveCustomWebViewDialog(mContext);
        mHandler = new InnerHandler(this);
    }

    public void dismissDialog() {
        if (null != mWebViewDialog) {
            mWebViewDialog.dismiss();
        }
    }

    /**
     * msg.arg1 is the row index. Returns true on every early exit and false otherwise;
     * InnerHandler ignores the value.
     */
    private boolean handlerMsg(Message msg) {
        final int index = msg.arg1;

        // Skips indexes outside the current arrays or data, which can occur after setData swapped
        // in shorter ones, and rows whose queue was never created.
        if (null == mGifts || index >= mGifts.length || null == mGifts[index] || null == mData || index >= mData.size()) {
            return true;
        }

        // A message that arrives mid-animation does nothing; the entry stays queued until
        // onAnimationEnd posts again.
        if (!mAnimalRunning[index]) {
            GiftAnimaData giftData;

            synchronized (mGiftsLock) {
                if (mGifts[index].isEmpty()) {
                    return true;
                }
                // Taking index 0 under the lock keeps arrival order while notifyGiftCome appends.
                giftData = mGifts[index].remove(0);
            }

            final TextView tv = mViews.get("" + index);
            // The entry was already removed, so a gift for a row with no bound badge is lost.
            if (null == tv) {
                return true;
            }
            StarActIconModel.StartActShowIconData iconData = mData.get(index);
            GradientDrawable gd = new GradientDrawable();

            //设置边框粗细和颜色
            int strokeColor = Color.parseColor("#ffffff");

            //绘制颜色
            if (!TextUtils.isEmpty(iconData.getSpare2())) {
                // spare2 holds the fill colour string; if it does not parse, the badge keeps only
                // the white outline.
                try {
                    int bgColor = Color.parseColor(iconData.getSpare2());
                    gd.setColor(bgColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            gd.setCornerRadius(30);
            gd.setStroke(2, strokeColor);
            tv.setBackgroundDrawable(gd);

            // Only the price is shown; a price of 50 gives "+50".
            tv.setText("+" + giftData.getPrice());

            //创建动画对象
            if (null != tv) {
                //渐显动画
                AlphaAnimation aa1 = new AlphaAnimation(0.0f, 1.0f);
                // The set runs its children together from time zero. The fade-in covers 0 to 500
                // ms and full alpha holds to 1000 ms. The fade-out waits until 1500 ms and ends at
                // 3000 ms, so each pop lasts three seconds.
                aa1.setDuration(500);
                //持续动画
                AlphaAnimation aa2 = new AlphaAnimation(1.0f, 1.0f);
                aa2.setDuration(1000);
                //渐隐动画
                AlphaAnimation aa3 = new AlphaAnimation(1.0f, 0.0f);
                aa3.setDuration(1500);
                aa3.setStartOffset(1500);
                //创建动画集,添加渐显和持续动画
                AnimationSet animationSet = new AnimationSet(true);

                animationSet.addAnimation(aa1);
                animationSet.addAnimation(aa2);
                animationSet.addAnimation(aa3);
                // Captured so the listener updates the arrays that were current when this pop
                // started, even if setData replaces the fields meanwhile.
                final boolean[] running = mAnimalRunning;
                final ArrayList<GiftAnimaData> gifts = mGifts[index];
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // Clearing the flag before posting lets the next message pass the check in
                        // handlerMsg; this chain is what advances the queue.
                        running[index] = false;
                        tv.setVisibility(View.INVISIBLE);
                        if (gifts.size() != 0) {
                            Message msg = new Message();
                            msg.arg1 = index;
                            mHandler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationStart(Animation arg0) {
                        tv.setVisibility(View.VISIBLE);
                        running[index] = true;
                    }
                });

                //开始动画
                tv.startAnimation(animationSet);
            }
        }

        return false;
    }

    /**
     * Replaces the data and forgets bound views under the same lock that guards the queues. The
     * arrays are rebuilt, discarding queued gifts, only when the new list is non-empty.
     */
    public void setData(List<StarActIconModel.StartActShowIconData> data) {
        synchronized (mGiftsLock) {
            mData = data;
            mViews.clear();
            if (null != mData && mData.size() > 0) {
                mGifts = new ArrayList[mData.size()];
                mAnimalRunning = new boolean[mData.size()];
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, layout attributes on the item's root are not applied by a parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_crowd_gift, null);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder holder1 = (ItemHolder) holder;
        StarActIconModel.StartActShowIconData iconData = mData.get(position);
        // A recycled holder drops the entry for its old position and takes its new one, so the map
        // holds the latest view per position.
        mViews.values().remove(holder1.mTvMissionCrowd);
        mViews.put("" + position, holder1.mTvMissionCrowd);
        holder1.mTvMissionCrowd.setPadding(8, 8, 8, 8);
        Glide.with(mContext).load(iconData.getIcon_url()).error(R.drawable.actor_defualt_icon).into(holder1.mIvMissionCrowd);
        // Stored under the image view's id so the single shared click listener can find this row's
        // data.
        holder1.mIvMissionCrowd.setTag(R.id.iv_mission_crowd, iconData);
        holder1.mIvMissionCrowd.setOnClickListener(mOnClickListener);
    }

    @Override
    public int getItemCount() {
        return null == mData ? 0 : mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A row's spare1 picks the rule. Null or "3" ignores gifts, and "2" takes every gift.
     * Otherwise a non-empty comma-separated gifts list is matched against giftId, and failing
     * that, spare1 is compared with giftName ignoring case. Example: gifts "12,34" with giftId 34
     * gives the string "34", which matches and queues one entry.
     */
    public void notifyGiftCome(long price, String giftName, long giftId) {

        if (null == mViews || mViews.size() == 0) {
            return;
        }

        synchronized (mGiftsLock) {
            // Walks all rows whether or not they are bound, creating each queue on first use even
            // for rows that then skip.
            for (int i = 0; i < mGifts.length; i++) {
                if (null == mGifts[i]) {
                    mGifts[i] = new ArrayList<>();
                }
                if (null == mData.get(i).getSpare1() || mData.get(i).getSpare1().equalsIgnoreCase("3")) {
                    continue;
                } else if (mData.get(i).getSpare1().equalsIgnoreCase("2")) {
                    //全部礼物
                    mGifts[i].add(new GiftAnimaData(price, giftName));
                    Message msg = new Message();
                    msg.arg1 = i;
                    mHandler.sendMessage(msg);
                } else if (mData.get(i).getGifts() != null && !StringUtil.isNullorEmpty(mData.get(i).getGifts())) {
                    // 配置的礼物ID
                    String[] gift = mData.get(i).getGifts().split(",");
                    if (null == gift) {
                        continue;
                    }
                    for (int j = 0; j < gift.length; j++) {
                        // Ids are compared as strings, so a list entry with spaces such as " 34"
                        // does not match 34.
                        if (null != gift[j] && gift[j].equalsIgnoreCase("" + giftId)) {
                            mGifts[i].add(new GiftAnimaData(price, giftName));
                            Message msg = new Message();
                            msg.arg1 = i;
                            mHandler.sendMessage(msg);
                            // Stops at the first match, so an id listed twice still queues the
                            // gift once.
                            break;
                        }
                    }
                } else if (mData.get(i).getSpare1().equalsIgnoreCase(giftName)) {
                    //礼物名字
                    mGifts[i].add(new GiftAnimaData(price, giftName));
                    Message msg = new Message();
                    msg.arg1 = i;
                    mHandler.sendMessage(msg);
                } else {
                    continue;
                }
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Calls the dialog's onDestroy when the adapter is detached, whereas dismissDialog only
        // dismisses it.
        if (null != mWebViewDialog) {
            mWebViewDialog.onDestroy();
        }
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        ImageView mIvMissionCrowd;
        TextView mTvMissionCrowd;

        public ItemHolder(View itemView) {
            super(itemView);
            mIvMissionCrowd = (ImageView) itemView.findViewById(R.id.iv_mission_crowd);
            mTvMissionCrowd = (TextView) itemView.findViewById(R.id.tv_mission_crowd);
        }
    }

    /**
     * Queue entry; mType holds the gift name, but only the price is read when displaying.
     */
    private class GiftAnimaData {
        long mPrice;
        String mType;

        public GiftAnimaData(long price, String giftType) {
            mPrice = price;
            mType = giftType;
        }

        public long getPrice() {
            return mPrice;
        }

        public void setPrice(long mPrice) {
            this.mPrice = mPrice;
        }

        public String getType() {
            return mType;
        }

        public void setType(String mType) {
            this.mType = mType;
        }
    }

    /**
     * Opens the row's dest_url and ignores taps while the dialog is already showing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StarActIconModel.StartActShowIconData data = (StarActIconModel.StartActShowIconData) v.getTag(R.id.iv_mission_crowd);
            String url = data.getDest_url();
            if (null != mWebViewDialog && !mWebViewDialog.isShowing()) {
                mWebViewDialog.show(url, "");
            }
        }
    };

    private static class InnerHandler extends BaseInnerHandler<StartActAdapter> {
        public InnerHandler(StartActAdapter adapter) {
            super(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Messages are dropped when getTarget() yields null.
            StartActAdapter adapter = getTarget();
            if (null != adapter) {
                adapter.handlerMsg(msg);
            }
        }
    }

    private static class StarLiveCustomWebViewDialog extends WebViewDialog {
        public StarLiveCustomWebViewDialog(Context context) {
            super(context);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // For these two app link schemes the base handling still runs, then the dialog closes
            // and the load is reported as handled; other URLs go to the base class.
            if (url.startsWith("mglive://") || url.startsWith("imgotv://")) {
                super.shouldOverrideUrlLoading(view, url);
                dismiss();
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
}
