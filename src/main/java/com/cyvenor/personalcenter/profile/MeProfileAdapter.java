/*
 * Shows profile rows in a RecyclerView, with each row's view type taken from its item's type.
 * onCreateViewHolder maps type 1 to a title row, 2 to an avatar row, 3 to an item row, 4 to a
 * divider and any other value to a default row. onBindViewHolder fills in data only for types 1
 * and 2, and sends their taps to the base adapter's item click listener with the row's current
 * position. getItemByID finds an item by its byte id.
 */
package com.cyvenor.personalcenter.profile;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.personalcenter.R;
import com.cyvenor.personalcenter.holder.DefaultViewHolder;
import com.cyvenor.personalcenter.holder.DividerViewHolder;
import com.cyvenor.personalcenter.holder.ItemViewHolder;
import com.cyvenor.personalcenter.holder.TitleViewHolder;

final class MeProfileAdapter extends BaseRecyclerAdapter<MeProfileItem> {

    MeProfileAdapter(Context context) {
        super(context);
    }

    @WithTryCatchRuntime()
    @Override
    public int getItemViewType(int position) {
        MeProfileItem item = getItem(position);
        // A missing item gives type 0, which onCreateViewHolder turns into a default row.
        if (null == item) {
            return 0;
        } else {
            return item.getType();
        }
    }

    @NonNull
    @WithTryCatchRuntime()
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = getContext();
        if (context == null) {
            // Falls back to the application context when the adapter has none.
            context = AppContext.getContext();
        }
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 1:
                viewHolder = new TitleViewHolder(context, parent);
                break;
            case 2:
                View mRootView = LayoutInflater.from(context).inflate(
                        R.layout.item_me_profile_subject_avatar, parent, false);
                viewHolder = new AvatarViewHolder(mRootView);
                break;
            case 3:
                viewHolder = new ItemViewHolder(context, parent);
                break;
            case 4:
                // The divider height comes from the dp_11 dimension resource, in pixels.
                viewHolder = new DividerViewHolder(context, parent,
                        context.getResources().getDimensionPixelSize(R.dimen.dp_11));
                break;
            default:
                viewHolder = new DefaultViewHolder(context, parent);
                break;
        }
        return viewHolder;
    }

    @WithTryCatchRuntime()
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        MeProfileItem item = getItem(i);
        if (null == item) {
            return;
        }
        // Rows of type 3, 4 or any other type get no data here.
        switch (item.getType()) {
            case 1:
                // The cast holds because onCreateViewHolder built this holder from the same type
                // value.
                TitleViewHolder itemHolder = (TitleViewHolder) holder;
                if (itemHolder.titleView != null) {
                    itemHolder.titleView.setText(item.getTitle());
                }
                String subTitle = item.getSubTitle();
                // An empty or null subtitle hides its view with GONE, so the view takes no space.
                if (TextUtils.isEmpty(subTitle)) {
                    DialogUtils.setVisibility(itemHolder.subTitleView, View.GONE);
                } else {
                    DialogUtils.setVisibility(itemHolder.subTitleView, View.VISIBLE);
                    itemHolder.subTitleView.setText(subTitle);
                }
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getOnItemClickListener() != null) {
                            // Reads the position when the tap happens, not the bound index i, so
                            // it stays correct after rows move; RecyclerView returns NO_POSITION
                            // (-1) if the holder is no longer bound.
                            getOnItemClickListener().onItemClick(v, holder.getAdapterPosition());
                        }
                    }
                });
                break;
            case 2:
                AvatarViewHolder mAvatarHolder = ((AvatarViewHolder) holder);
                mAvatarHolder.titleView.setText(item.getTitle());
                String mAvatar = item.getAvatar();
                // With no avatar URL a local default image is shown without a border. Otherwise
                // the image is loaded as a circle with a placeholder and a border.
                if (TextUtils.isEmpty(mAvatar)) {
                    mAvatarHolder.avatarView.setBorderEnable(false);
                    mAvatarHolder.avatarView.setImageResource(R.drawable.icon_default_avatar_login);
                } else {
                    mAvatarHolder.avatarView.setBorderEnable(true);
                    ImageLoader.loadCircle(mAvatarHolder.avatarView,
                            mAvatar, R.drawable.shape_placeholder_avatar_25);
                }
                // Here the tap target is the inner convertLayout, not the whole itemView as with
                // title rows.
                mAvatarHolder.convertLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getOnItemClickListener() != null) {
                            getOnItemClickListener().onItemClick(v, holder.getAdapterPosition());
                        }
                    }
                });
                break;
        }
    }


    @Nullable
    @WithTryCatchRuntime()
    MeProfileItem getItemByID(byte itemID) {
        if (isEmpty() || getData() == null) {
            return null;
        }
        // A linear scan that returns the first item whose id matches, so with duplicate ids the
        // earliest one wins.
        for (MeProfileItem item : getData()) {
            if (item.getId() == itemID) {
                return item;
            }
        }
        return null;
    }

    /**
     * Caches the avatar row's views, looked up once by id when the row is inflated.
     */
    private static final class AvatarViewHolder extends RecyclerView.ViewHolder {

        private View convertLayout;
        private TextView titleView;
        private GlideCircleImageView avatarView;

        AvatarViewHolder(View itemView) {
            super(itemView);
            convertLayout = itemView.findViewById(R.id.convertLayout);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            avatarView = (GlideCircleImageView) itemView.findViewById(R.id.ivAvatar);
        }
    }
}
