/*
 * Adapts the shared chat list to ListView rows and picks a row kind for each message from
 * ChatListFactory. A recycled row is reused only when it was built for the same kind. Each row
 * stores a ViewHolder as its plain tag and its kind under a keyed tag. getView(int, View,
 * ViewGroup) builds rows through getView(int), fills their text from ChatListFactory.getStyle and,
 * for gifts, loads an icon with Glide.
 */
package com.cyvenor.live.msg.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvenor.live.R;
import com.cyvenor.live.msg.utils.ChatListFactory;
import com.cyvenor.live.tools.data.live.ChatData;
import com.cyvenor.live.tools.utils.ChatUtil;

import java.util.List;

public class ChatListAdapter extends BaseAdapter {

    private Context mContext;
    private List<ChatData> mChats;
    /**
     * A layout resource id serves only as the key for the row-kind tag, because keyed view tags
     * need a resource id.
     */
    private static final int TYPE_TAG = R.layout.chat_list_new_item_content;

    public ChatListAdapter(Context mContext, List<ChatData> mChats) {
        this.mContext = mContext;
        this.mChats = mChats;
    }

    @Override
    public ChatData getItem(int position) {
        // Positions at or past the end give null rather than throwing.
        if (mChats != null && position < mChats.size()) {
            return mChats.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return ChatListFactory.getViewTypeSize();
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Messages whose chat type is missing from ChatListFactory.TYPES map to 0, which is
        // TYPE_EMPTY, and become blank rows.
        return (mChats != null && mChats.size() > position) ? ChatListFactory.getViewType(mChats.get(position).getType()) : ChatListFactory.TYPE_EMPTY;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        int viewType = getItemViewType(position);
        // A row is rebuilt when there is none, when it lacks either tag, or when its stored kind
        // differs; a recycled row of any kind is kept for TYPE_SYSTEM.
        if (view == null
                || view.getTag(TYPE_TAG) == null
                || (Integer.parseInt(view.getTag(TYPE_TAG).toString()) != viewType && viewType != ChatListFactory.TYPE_SYSTEM)
                || (view != null && view.getTag() == null)
                ) {

            view = getView(viewType);
            ViewHolder holder = new ViewHolder();

            holder.mContent = (TextView) view.findViewById(R.id.tv_content);
            holder.mGift = (ImageView) view.findViewById(R.id.iv_gift);
            view.setTag(holder);
            view.setTag(TYPE_TAG, viewType);
        }
        ChatData chatData = getItem(position);
        // Empty and spacer rows have nothing to bind; because positions past the end report
        // TYPE_EMPTY, this also keeps a null item away from getStyle.
        if (viewType == ChatListFactory.TYPE_EMPTY
                || ChatListFactory.TYPE_SPACE == viewType) {
            return view;
        }
        ViewHolder vh = (ViewHolder) view.getTag();
        // A recycled row hides its gift icon first, so only a row bound as TYPE_GIFT below shows
        // one.
        if (vh.mGift != null && vh.mGift.getVisibility() == View.VISIBLE) {
            vh.mGift.setVisibility(View.GONE);
        }
        CharSequence charSequence = ChatListFactory.getStyle(mContext, chatData);
        if (vh.mContent != null) {
            // getStyle returns null for chat types it does not style, and those rows show empty
            // text.
            vh.mContent.setText(charSequence == null ? "" : charSequence);
        }
        if (vh.mGift != null && viewType == ChatListFactory.TYPE_GIFT) {
            if (vh.mGift != null && vh.mGift.getVisibility() == View.GONE) {
                vh.mGift.setVisibility(View.VISIBLE);
            }
            Glide.with(mContext).load(ChatUtil.getInstance().getGiftIcon(chatData.getProductId())).into(vh.mGift);
        }
        return view;
    }


    /**
     * Rows built by the blank-View branches have no tv_content or iv_gift, so their holder fields
     * stay null and the null checks during binding skip them.
     */
    public View getView(int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        if (ChatListFactory.TYPE_CONTENT == viewType) {
            view = inflater.inflate(R.layout.chat_list_new_item_content, null);
        } else if (ChatListFactory.TYPE_GIFT == viewType) {
            view = inflater.inflate(R.layout.chat_list_new_item_gift, null);
        } else if (ChatListFactory.TYPE_SPACE == viewType) {
            view = new View(mContext);
            // Spacer rows fill the width and are a fixed height_15dp tall.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelOffset(R.dimen.height_15dp));
            view.setLayoutParams(lp);
        } else if (viewType == ChatListFactory.TYPE_EMPTY) {
            view = new View(mContext);
        } else {
            view = new View(mContext);
        }
        return view;
    }

    @Override
    public int getCount() {
        return mChats != null ? mChats.size() : 0;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    private class ViewHolder {
        private TextView mContent;
        private ImageView mGift;
    }
}
