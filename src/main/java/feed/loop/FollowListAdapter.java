/*
 * Shows a list of followed users on top of BaseListAdapter: each row inflates item_follow_list,
 * loads the avatar with Glide and shows the nickname. A click reads the holder's adapter position
 * at that moment, fetches the item there and passes both to handleItemClick, which forwards them
 * to the listener when one is set.
 */
package feed.loop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mirevio.caltebex.dto.FollowListResp;
import com.cyvenor.widget.RCImageView;

import java.util.List;

import caltebex.support.ResourceIds;

public class FollowListAdapter extends BaseListAdapter<FollowListAdapter.FollowViewHolder, FollowListResp.Item> {

    public FollowListAdapter(Context context) {
        super(context);
    }

    public FollowListAdapter(Context context, List<FollowListResp.Item> items) {
        super(context, items);
    }

    /**
     * Views are found once per holder, so rebinding a recycled holder skips findViewById.
     */
    public static class FollowViewHolder extends RecyclerView.ViewHolder {
        public RCImageView avatar;
        public TextView nickname;

        public FollowViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(ResourceIds.ViewIds.ivAvatar);
            nickname = itemView.findViewById(ResourceIds.ViewIds.tvNickname);
        }
    }

    @NonNull
    @Override
    public FollowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(ResourceIds.LayoutIds.item_follow_list, parent, false);
        return new FollowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FollowViewHolder holder, int position) {
        FollowListResp.Item item = getItem(position);
        // A missing item skips the bind, leaving a recycled row's earlier avatar and name.
        if (item == null) return;
        // 加载头像
        Glide.with(context).load(item.avatar).placeholder(ResourceIds.ImageIds.cncul_bg_video_placeholder).into(holder.avatar);
        // 设置昵称
        holder.nickname.setText(TextUtils.isEmpty(item.nickname) ? "" : item.nickname);
        // 设置点击事件
        holder.itemView.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            // NO_POSITION means the holder is being removed or awaits layout, so the click is
            // dropped.
            if (current == RecyclerView.NO_POSITION) return;
            FollowListResp.Item currentItem = getItem(current);
            if (currentItem == null) return;
            handleItemClick(current, currentItem, v);
        });
    }


    /**
     * The position is the holder's adapter position read when the click happens, so it stays
     * current after inserts or removals that were not rebound.
     */
    public final void handleItemClick(int position, FollowListResp.Item item, View v) {
        // The listener is read once, so the null check and the call use the same reference.
        OnItemClickListener<FollowListResp.Item> listener = this.listener;
        if (listener != null) {
            listener.onItemClick(this, v, position, item);
        }
    }
}
