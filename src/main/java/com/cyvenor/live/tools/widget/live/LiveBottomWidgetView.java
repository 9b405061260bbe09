/*
 * Builds the bottom button bar of a live screen from integer button types kept in a left and a
 * right list. The bar is a row in portrait and a column in landscape. Callers add or remove types
 * and then call refreshView, which sorts both lists, sets the bar's FrameLayout params and
 * rebuilds the children when the button count or orientation changed. Each button's tag is a click
 * code from a static table, and onClick forwards it to the OnLiveClickListener. Code 4 is the
 * exception: it toggles a popup holding any left buttons beyond the fourth. Type 10 becomes a
 * LiveGiftView, whose badge and animation are driven from here.
 */
package com.cyvenor.live.tools.widget.live;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bumptech.glide.util.Util;
import com.cyvenor.live.R;
import com.cyvenor.live.tools.toolkit.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveBottomWidgetView extends LinearLayout implements View.OnClickListener {

    /**
     * Button type to drawable resource. The table is static, so refreshLeftBackground rewrites the
     * icon for every instance. A type with no entry gives 0 from get.
     */
    private static final SparseIntArray CACHE_BOTTOM_ICON = new SparseIntArray();

    static {
        CACHE_BOTTOM_ICON.append(10, R.drawable.full_screen_gif);//玩法
        CACHE_BOTTOM_ICON.append(7, R.drawable.star_live_beauty_close);//美颜
        CACHE_BOTTOM_ICON.append(8, R.drawable.star_live_change_camera);//摄像头
        CACHE_BOTTOM_ICON.append(4, R.drawable.live_play_camera);//摄像头
        CACHE_BOTTOM_ICON.append(1, R.drawable.live_play_msg);//弹幕
        CACHE_BOTTOM_ICON.append(6, R.drawable.field_ctrl_manager);//滚动字幕
        CACHE_BOTTOM_ICON.append(9, R.drawable.star_live_flashlight);//闪光灯
        CACHE_BOTTOM_ICON.append(11, R.drawable.live_play_more);//更多
        CACHE_BOTTOM_ICON.append(3,R.drawable.live_play_mans);//心
        CACHE_BOTTOM_ICON.append(2,R.drawable.damu_close);//禁弹
        CACHE_BOTTOM_ICON.append(5,R.drawable.sd);//流畅切换


    }

    /**
     * Button type to click code, stored as each button's view tag and passed to the listener. The
     * overflow type 11 maps to 4, the code onClick reserves for opening and closing the popup. An
     * unmapped type gets tag 0.
     */
    private static final SparseIntArray CACHE_BOTTOM_CLICK = new SparseIntArray();

    static {
        CACHE_BOTTOM_CLICK.append(10, 13);
        CACHE_BOTTOM_CLICK.append(7,10);
        CACHE_BOTTOM_CLICK.append(8,11);
        CACHE_BOTTOM_CLICK.append(4, 6);
        CACHE_BOTTOM_CLICK.append(1, 5);
        CACHE_BOTTOM_CLICK.append(6, 9);
        CACHE_BOTTOM_CLICK.append(9, 12);
        CACHE_BOTTOM_CLICK.append(11, 4);
        CACHE_BOTTOM_CLICK.append(3,7);//心
        CACHE_BOTTOM_CLICK.append(2,8);//弹幕
        CACHE_BOTTOM_CLICK.append(5,14);//流畅切换

    }

    private LiveGiftView mLiveGiftView;
    private LinearLayout mLeft;
    private LinearLayout mRight;
    /**
     * Button types per side, kept in insertion order until refreshView sorts them ascending; add
     * methods refuse duplicates.
     */
    private List<Integer> mLeftButtons = new ArrayList<Integer>();
    private List<Integer> mRightButtons = new ArrayList<Integer>();
    /**
     * Left types past the fourth. initView fills this only when the left list holds more than
     * five, and showPopupWindow displays them.
     */
    private List<Integer> mMoreButtons = new ArrayList<Integer>();

    private OnLiveClickListener mOnLiveClickListener;
    private PopupWindow mPopupWindowSet;
    /**
     * Caller-supplied views keyed by button type; initInnerView uses one of these instead of a
     * plain ImageView when present.
     */
    private HashMap<Integer, View> mCustomButtons = new HashMap<Integer, View>();
    private OnRefreshViewListener mOnRefreshView = null;

    /**
     * Total of left and right buttons at the last rebuild. initOrRefreshView compares against it
     * to skip rebuilding, and onConfigurationChanged zeroes it.
     */
    private int mLastCount;
    /**
     * Whether the overflow popup is open. The more button flips it, and dismissal or a click on
     * another button clears it.
     */
    private boolean mIsOpenMore;
    /**
     * Last new-gift flag, kept so refreshView can reapply it to a freshly inflated LiveGiftView.
     */
    private Boolean mHasNewGift = false;
    /**
     * Read from the resources at construction, then updated only in onConfigurationChanged.
     */
    private boolean mIsLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;


    public LiveBottomWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    /**
     * Ignores a duplicate, and ignores every new type once 11 is in the left list. Nothing appears
     * on screen until refreshView runs.
     */
    public void addLeftButton(Integer type) {
        if (!mLeftButtons.contains(type) && !mLeftButtons.contains(11)) {
            mLeftButtons.add(type);
        }
    }

    /**
     * The view is registered even when addLeftButton refused the type.
     */
    public void addCustomLeftButton(Integer type, View view) {
        addLeftButton(type);
        mCustomButtons.put(type, view);
    }

    /**
     * Because type is an Integer, remove resolves to the remove(Object) overload and drops that
     * value, not the element at that index.
     */
    public void removeLeftButton(Integer type) {
        if (mLeftButtons.contains(type)) {
            mLeftButtons.remove(type);
        }

    }

    public void removeRightButton(Integer type) {
        if (mRightButtons.contains(type)) {
            mRightButtons.remove(type);
        }
    }

    public void addCustomRightButton(Integer type, View view) {
        addRightButton(type);
        mCustomButtons.put(type, view);
    }

    /**
     * Refused once the left list holds type 11, the same guard addLeftButton uses.
     */
    public void addRightButton(Integer type) {
        if (!mRightButtons.contains(type) && !mLeftButtons.contains(11)) {
            mRightButtons.add(type);
        }
    }

    /**
     * Changes the shared icon table only for a type already in the left list; the new icon shows
     * at the next rebuild.
     */
    public void refreshLeftBackground(Integer type, int resId) {
        if (mLeftButtons.contains(type)) {
            CACHE_BOTTOM_ICON.append(type, resId);
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void refreshView() {
        refreshView(true);
    }

    /**
     * The listener runs first, so any buttons it adds or removes are included in the sort and
     * rebuild that follow. Sorting before layout makes button order depend only on type values,
     * not on the order of add calls.
     */
    public void refreshView(boolean isOrientationChanged) {

        if (mOnRefreshView != null) {
            mOnRefreshView.onRefreshView();
        }
        sort(mLeftButtons);
        sort(mRightButtons);
        refreshLayout();
        initOrRefreshView(isOrientationChanged);
        setHasNewLiveGift(mHasNewGift);
    }

    public void setOnRefreshViewListener(OnRefreshViewListener listener) {
        mOnRefreshView = listener;
    }

    /**
     * Orientation is set on every call, but children are rebuilt only when the total count differs
     * from the last rebuild or the caller forces it. For example, going from 3 left and 2 right to
     * 2 left and 3 right keeps the old views.
     */
    private void initOrRefreshView(boolean isOrientationChanged) {
        int leftCount = mLeftButtons.size();
        int rightCount = mRightButtons.size();
        if (mIsLand) {
            setOrientation(VERTICAL);
        } else {
            setOrientation(HORIZONTAL);
        }
        if ((mLastCount != leftCount + rightCount) || isOrientationChanged) {
            this.removeAllViews();
            this.initView();
        }
        mLastCount = leftCount + rightCount;
    }


    /**
     * Builds one button group from a type list. With reventSort the list is walked from the end,
     * so [1, 4, 7] is added as 7, 4, 1. Null entries are skipped. Every button is 38dp square,
     * with a 10dp top margin in landscape or a 10dp right margin in portrait.
     */
    private LinearLayout initInnerView(List<Integer> list, boolean reventSort) {
        LinearLayout inner = new LinearLayout(getContext());
        if (list == null || list.isEmpty()) {
            return inner;
        }
        inner.setOrientation(mIsLand ? VERTICAL : HORIZONTAL);
        int start = reventSort ? list.size() - 1 : 0;
        int end = reventSort ? -1 : list.size();
        // The loop has no update clause; each branch below steps i in the walk direction itself,
        // including the null skip.
        for (int i = start; reventSort ? (i > end) : (i < end); ) {

            Integer type = list.get(i);


            if (type == null) {
                if (reventSort) {
                    i--;
                } else {
                    i++;
                }
                continue;
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dip2px(getContext(), 38), ScreenUtils.dip2px(getContext(), 38));
            View itemView;
            // Type 10 gets a new LiveGiftView on every rebuild, replacing the stored reference.
            // performerAnimation and setHasNewLiveGift therefore act on the one from the latest
            // rebuild.
            if (type == 10) {
                mLiveGiftView = (LiveGiftView) inflate(getContext(), R.layout.live_show_gift_layout, null);
                mLiveGiftView.setTag(CACHE_BOTTOM_CLICK.get(type));
                mLiveGiftView.setOnClickListener(this);
                itemView = mLiveGiftView;
            } else if (mCustomButtons.get(type) != null) {
                itemView = mCustomButtons.get(type);
                // A custom view may still sit in a group from an earlier rebuild. Clearing that
                // parent detaches it, since addView throws for a child that already has a parent.
                ViewGroup parent = (ViewGroup) itemView.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                itemView.setTag(CACHE_BOTTOM_CLICK.get(type));
                itemView.setOnClickListener(this);
            } else {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(CACHE_BOTTOM_ICON.get(type));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//需要在代码中指定
                imageView.setTag(CACHE_BOTTOM_CLICK.get(type));
                imageView.setOnClickListener(this);
                itemView = imageView;
            }

            if (mIsLand) {
                params.topMargin = ScreenUtils.dip2px(getContext(), 10);
            } else {
                params.rightMargin = ScreenUtils.dip2px(getContext(), 10);
            }
            inner.addView(itemView, params);
            if (reventSort) {
                i--;
            } else {
                i++;
            }

        }

        return inner;

    }

    /**
     * @param orderBy 本地库需要的排序字段，根据字段从小到大排列
     */
    private void sort(List<Integer> orderBy) {
        if (orderBy.isEmpty()) {
            return;
        }

        // Bubble sort in place: each pass carries the largest value seen so far to the right in
        // last, swapping it past smaller entries, and size - 1 passes are enough. For [7, 1, 4],
        // the first pass swaps 7 past 1 and then past 4, giving [1, 4, 7].
        int size = orderBy.size();
        for (int pass = 1; pass < size; pass++) {
            int last = orderBy.get(0);
            for (int i = 1; i < size; i++) {
                int thisNum = orderBy.get(i);

                if (last > thisNum) {
                    orderBy.set(i - 1, thisNum);
                    orderBy.set(i, last);
                } else {
                    last = thisNum;
                }
            }
        }

    }


    private void initView() {
        //LiveGiftView
        List<Integer> momentArray = new ArrayList<Integer>(mLeftButtons);

        // Overflow applies only above five left buttons. With sorted types 1 to 7, the bar shows
        // 1, 2, 3, 4 and the more button 11, and 5, 6, 7 go to mMoreButtons; with exactly five,
        // all are shown. The shown list is a copy, so appending 11 leaves mLeftButtons unchanged.
        mMoreButtons.clear();
        if (momentArray.size() > 5) {
            List<Integer> moreArray = new ArrayList<Integer>(momentArray.subList(4, momentArray.size()));
            momentArray = momentArray.subList(0, 4);
            momentArray.add(11);
            mMoreButtons.addAll(moreArray);
        }
        // Passing mIsLand reverses the left group only in landscape, where it is a column; the
        // right group is never reversed.
        mLeft = initInnerView(momentArray, mIsLand);

        if (mLeft != null) {
            LinearLayout.LayoutParams commomParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            commomParams.gravity = Gravity.LEFT;
            addView(mLeft, commomParams);
        }
        mRight = initInnerView(mRightButtons, false);
        if (mRight != null) {
            // The right group takes the remaining space and right-aligns its buttons, pushing them
            // to the far end of the bar.
            LinearLayout.LayoutParams commomParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            commomParams2.gravity = Gravity.RIGHT;
            mRight.setGravity(Gravity.RIGHT);
            addView(mRight, commomParams2);

        }

    }

    /**
     * Tags are click codes from CACHE_BOTTOM_CLICK, not button types. The left group is searched
     * before the right, and buttons shown only in the popup are not searched.
     */
    public View findButtonViewWithTag(Integer tag) {
        View view = null;
        if (mLeft != null) {
            view = mLeft.findViewWithTag(tag);
        }
        if (view == null && mRight != null) {
            view = mRight.findViewWithTag(tag);
        }
        return view;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Tracks the new orientation and zeroes mLastCount, so the following refreshView rebuilds
        // every child in the new direction.
        mIsLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        mLastCount = 0;
        refreshView();
    }

    @Override
    public void onClick(View v) {
        // Code 4 belongs to the overflow button and only toggles the popup; every other code goes
        // to the listener. Nothing happens while no listener is set, including the toggle.
        Integer tags = (Integer) v.getTag();
        if (tags != null && mOnLiveClickListener != null) {
            if (tags == 4) {
                if (v instanceof ImageView) {
                    // Opening swaps in the pressed icon and shows the popup; closing restores the
                    // normal icon and dismisses it.
                    if (!mIsOpenMore) {
                        ((ImageView) v).setImageResource(R.drawable.live_play_more_pressed);
                        showPopupWindow(v);
                    } else {
                        ((ImageView) v).setImageResource(R.drawable.live_play_more);
                        if (mPopupWindowSet != null && mPopupWindowSet.isShowing()) {
                            mPopupWindowSet.dismiss();
                        }
                    }
                    mIsOpenMore = !mIsOpenMore;
                }
            } else {
                if (tags != null && mOnLiveClickListener != null) {
                    mOnLiveClickListener.call(v, tags);
                    // Popup buttons are built by initInnerView with this handler too, so clicking
                    // one forwards its code and then closes the popup.
                    if (mPopupWindowSet != null && mPopupWindowSet.isShowing()) {
                        mPopupWindowSet.dismiss();
                        mIsOpenMore = false;
                    }
                }
            }

        }

    }

    public void setOnLiveClickListener(OnLiveClickListener liveClickListener) {
        mOnLiveClickListener = liveClickListener;
    }

    /**
     * Has an effect only after a rebuild has included type 10.
     */
    public void performerAnimation(String url) {
        if (mLiveGiftView != null) {
            mLiveGiftView.performerAnimation(url);
        }
    }

    public void setHasNewLiveGift(boolean flag) {
        // The flag is stored before the null check, so a later rebuild can reapply it. INVISIBLE
        // keeps the badge's space in the layout.
        mHasNewGift = flag;
        if (mLiveGiftView == null) {
            return;
        }
        View view = mLiveGiftView.findViewById(R.id.img_new_gift);
        if (flag) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Sets FrameLayout params, so the parent is expected to be a FrameLayout. In landscape the bar
     * wraps its content at the bottom-right with 10dp margins. In portrait it spans the width at
     * the bottom, with an 8dp left margin and 10dp right and bottom margins.
     */
    private void refreshLayout() {
        FrameLayout.LayoutParams mBottomContainerParmas;

        if (mIsLand) {
            mBottomContainerParmas = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            mBottomContainerParmas.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            mBottomContainerParmas.rightMargin = ScreenUtils.dip2px(getContext(), 10);
            mBottomContainerParmas.bottomMargin = ScreenUtils.dip2px(getContext(), 10);
        } else {
            mBottomContainerParmas = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            mBottomContainerParmas.gravity = Gravity.LEFT | Gravity.BOTTOM;
            mBottomContainerParmas.rightMargin = ScreenUtils.dip2px(getContext(), 10);
            mBottomContainerParmas.leftMargin = ScreenUtils.dip2px(getContext(), 8);
            mBottomContainerParmas.bottomMargin = ScreenUtils.dip2px(getContext(), 10);
        }
        setLayoutParams(mBottomContainerParmas);
    }


    private void showPopupWindow(final View view) {

        if (mMoreButtons == null || mMoreButtons.isEmpty()) {
            return;
        }

        // A new content group and popup are built on every opening from the current overflow
        // types.
        View contentView = initInnerView(mMoreButtons, false);
        mPopupWindowSet = new CustomPopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        mPopupWindowSet.setTouchable(true);
        mPopupWindowSet.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));

        int width = 0;
        int height = 0;
        //首先测量需要显示的内容
        contentView.measure(width, height);
        int[] mLocation = new int[2];
        //获得位置坐标点
        view.getLocationOnScreen(mLocation);
        // Shows the popup only on the main thread and while the hosting Activity is not finishing.
        // The context is cast to Activity, so the view must sit in one.
        if (Util.isOnMainThread() && !((Activity) getContext()).isFinishing()) {
            if (!mIsLand) {
                // Negative offsets place the popup above and to the left of the more button. In
                // portrait, x is minus half of 25dp per overflow item: three items at 2x density
                // give -50 * 3 / 2 = -75 px, and y is minus twice the button height minus 10 px.
                // In landscape it shifts left by one button width and up by 1.5 heights plus 10
                // px.
                mPopupWindowSet.showAsDropDown(view, -ScreenUtils.dip2px(getContext(), 25) * mMoreButtons.size() / 2, -2 * view.getHeight() - 10);
            } else {
                mPopupWindowSet.showAsDropDown(view, -view.getWidth(), (int) (-1.5 * view.getHeight()) - 10);
            }

            // Dismissal restores the normal more icon and clears the open flag, so the next click
            // opens the popup again.
            mPopupWindowSet.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (view instanceof ImageView) {
                        ((ImageView) view).setImageResource(R.drawable.live_play_more);
                        mIsOpenMore = false;
                    }
                }
            });
        }
    }

    /**
     * Callback invoked at the start of every refreshView, before sorting and layout.
     */
    public interface OnRefreshViewListener {

        void onRefreshView();
    }

    /**
     * Checks button types in both lists, and null gives false. Overflow types still count, since
     * they stay in mLeftButtons.
     */
    public boolean hasButton(Integer type) {
        if (type == null) {
            return false;
        }
        return mLeftButtons.contains(type) || mRightButtons.contains(type);
    }


}
