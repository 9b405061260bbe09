/*
 * Feeds a ListView a comment section laid out by position: a header row with the total count at 0,
 * then one row per CommenData, then an optional "more" row and an optional spacer row at the end.
 * getCount and getItemViewType derive these positions from mIsMoreData and mIsBottomViewShow, and
 * getView inflates each of header, more and spacer once and returns that same cached view each
 * time. Comment rows are recycled through a ViewHolder, and a tag marks which views are comment
 * rows. setData replaces the list and total, and showBottomView/hideBottomView toggle the spacer;
 * each change calls notifyDataSetChanged.
 */
package com.cyvenor.live.livedetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvenor.live.R;
import com.cyvenor.live.tools.data.discovery.CommenData;
import com.cyvenor.live.tools.imageload.transform.GlideRoundTransform;
import com.cyvenor.live.tools.toolkit.utils.ScreenUtils;
import com.cyvenor.live.tools.utils.StringUtil;

import java.util.List;

public class DynamicCommenAdapter extends BaseAdapter {

    // TAG
    public static final int TOG_LIST = R.layout.item_dynamic_comment;//可扩展对应tag
    // 当前条目布局
    public static final int TYPE_TITLE = 1;//评论头布局
    public static final int TYPE_LIST = 2;//列表内容
    public static final int TYPE_MORE = 3;//更多布局
    public static final int TYPE_BOTTOM = 10;//底部空数据布局
    /**
     * Null until setData; while null, only the header and, if shown, the bottom row exist.
     */
    private List<CommenData> mList;
    private OnLoadMoreClick mOnLoadMoreClickListener;

    // 评论头部view
    private View mTitleView;
    private View mMoreView;
    private View mBottomView;
    private Context mContext;
    /**
     * Set by setData; adds the "more" row only when a list is present.
     */
    private boolean mIsMoreData;
    private boolean mIsBottomViewShow = true;
    /**
     * Spacer height in dp, converted to px when the bottom view is first created.
     */
    private int mBottomViewHeight = 45;
    // 总评论数
    private int mTotalCount = 0;

    public void setmOnLoadMoreClickListener(OnLoadMoreClick mOnLoadMoreClickListener) {
        this.mOnLoadMoreClickListener = mOnLoadMoreClickListener;
    }

    public DynamicCommenAdapter(Context c) {
        setContext(c);
    }

    public DynamicCommenAdapter(Context context, int bottomViewHeight) {
        setContext(context);
        mBottomViewHeight = bottomViewHeight;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Example: 3 comments, more data, bottom shown gives 1 + 3 + 1 + 1 = 6. A null list with the
     * bottom shown gives 2.
     */
    @Override
    public int getCount() {
        //第一个是头部布局
        int count = 1;
        if (mList != null) {
            count += mList.size();
            if (mIsMoreData) {
                count += 1;
            }

        }
        return mIsBottomViewShow ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        // Integer.MAX_VALUE stands for a position that never matches. With a count of 6, bottom is
        // 5, more is 4 and comments are 1..3; position 0 is checked first, so the header wins.
        int bottomViewPosition = mIsBottomViewShow ? getCount() - 1 : Integer.MAX_VALUE;
        // 更多布局在底部布局的前一个
        int moreViewPosition = mIsMoreData ? (mIsBottomViewShow ? getCount() - 2 : getCount() - 1) : Integer
                .MAX_VALUE;

        if (position == 0) {
            return TYPE_TITLE;
        } else if (position == bottomViewPosition) {
            return TYPE_BOTTOM;
        } else if (position == moreViewPosition) {
            return TYPE_MORE;
        } else {
            return TYPE_LIST;
        }
    }

    @Override
    public Object getItem(int position) {
        // Only positions 1..size map to comments, so header, more and bottom positions yield null.
        if (mList == null || position <= 0 || position > mList.size()) {
            return null;
        }

        return mList.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommenData data;
        // 标题布局
        int itemType = getItemViewType(position);
        if (itemType == TYPE_TITLE) {
            // Inflated once; its text is rewritten on every call so the count stays current.
            if (mTitleView == null) {
                mTitleView = LayoutInflater.from(mContext).inflate(R.layout
                        .item_dynamic_head, null);
            }
            ((TextView) mTitleView.findViewById(R.id.item_dynamic_title))
                    .setText(getContext().getString(R.string.comment_count, "" + mTotalCount));
            return mTitleView;
        }
        // 底部更多布局
        else if (itemType == TYPE_MORE) {
            if (mMoreView == null) {
                mMoreView = LayoutInflater.from(mContext).inflate(R.layout
                        .item_dynamic_more, null);
                // Attached once, when the view is created.
                mMoreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnLoadMoreClickListener != null) {
                            mOnLoadMoreClickListener.onLoadMore();
                        }
                    }
                });
            }
            return mMoreView;
        } else if (itemType == TYPE_BOTTOM) {
            if (mBottomView == null) {
                mBottomView = new View(mContext);
                // AbsListView.LayoutParams because the view is a direct list child; the dp height
                // is converted here.
                ViewGroup.LayoutParams lp = new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, mBottomViewHeight));
                mBottomView.setLayoutParams(lp);
            }
            return mBottomView;
        }
        //列表内容布局
        else {
            data = (CommenData) getItem(position);
            // Reuses convertView only if it carries the TOG_LIST flag, a layout resource id used
            // as the key that View.setTag(int, Object) requires. Cached header, more and bottom
            // views lack the flag, so a recycled one is replaced by a fresh comment row.
            if (convertView == null || convertView.getTag(TOG_LIST) == null || !(Boolean) convertView.getTag(TOG_LIST)) {
                ViewHolder holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout
                        .item_dynamic_comment, null);
                holder.mName = (TextView) convertView.findViewById(R.id.item_dynamic_comment_title);
                holder.mMsgDetails = (TextView) convertView.findViewById(R.id
                        .item_dynamic_comment_content);
                holder.mHead = (ImageView) convertView.findViewById(R.id
                        .item_dynamic_comment_head);
                holder.mTime = (TextView) convertView.findViewById(R.id
                        .item_dynamic_comment_time);
                convertView.setTag(holder);
                convertView.setTag(TOG_LIST, true);
            }
            // A row with no data is returned without being filled.
            if (data == null) {
                return convertView;
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // Loads the avatar into the row's image with a default icon as placeholder and error
            // image, rounded by GlideRoundTransform.
            Glide.with(getContext().getApplicationContext())
                    .load(data.getPhoto())
                    .error(R.drawable.actor_defualt_icon)
                    .placeholder(R.drawable.actor_defualt_icon)
                    .transform(new GlideRoundTransform(getContext(), R.dimen.height_56dp))
                    .into(holder.mHead);

            holder.mName.setText(data.getNickName());
            holder.mMsgDetails.setText(data.getContent());
            // An empty date clears the text so a recycled row does not keep the previous comment's
            // date.
            if (!StringUtil.isNullorEmpty(data.getDate())) {
                holder.mTime.setText(data.getDate());
            } else {
                holder.mTime.setText("");
            }
        }
        return convertView;
    }

    /**
     * 显示底部
     */
    public void showBottomView() {
        // Returns early when nothing changes, which skips a redundant notify.
        if (mIsBottomViewShow) {
            return;
        }
        mIsBottomViewShow = true;
        notifyDataSetChanged();
    }

    /**
     * 隐藏底部
     */
    public void hideBottomView() {
        if (!mIsBottomViewShow) {
            return;
        }
        mIsBottomViewShow = false;
        notifyDataSetChanged();
    }

    public void setData(List<CommenData> list, boolean isLoad, int totalCount) {
        mList = list;
        mIsMoreData = isLoad;
        mTotalCount = totalCount;
        // The list must be non-null, since its size is read here. The shown total is raised to at
        // least the number loaded: a total of 2 with 5 comments shows 5.
        if (mTotalCount <= mList.size()) {
            mTotalCount = mList.size();
        }
        notifyDataSetChanged();
    }

    /**
     * Stored as the row's untagged view tag and read back in getView.
     */
    class ViewHolder {
        ImageView mHead;
        TextView mName;
        TextView mTime;
        TextView mMsgDetails;
    }

    public interface OnLoadMoreClick {

        void onLoadMore();
    }
}
