/*
 * Binds SubjectItem templates to one fixed row layout: an image, an optional icon, an optional
 * tag, a title and an optional subtitle. Row clicks go to the listener stored in the base adapter,
 * with the row's current position. Each view holder sets its image height from the screen width
 * when it is created.
 */
package com.cyvenor.ui.me.subject;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.net.entity.SpecialListEntity;
import com.rallerel.imgo.AppContext;

/**
 * 专题列表适配器。
 * <p>
 * {@link SubjectItem}
 */
final class SubjectAdapter extends BaseRecyclerAdapter<SubjectItem> {
    /**
     * {@link BaseRecyclerAdapter#BaseRecyclerAdapter(Context)}
     */
    public SubjectAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = getContext();
        if (null == context) {
            // No holder is created when the base adapter has no context.
            return null;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_me_subject_large_land_scape_nodesc, viewGroup, false);
        return new SubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        // A null item returns early and leaves the recycled holder showing its previous row.
        SubjectItem item = getItem(i);
        if (null == item) {
            return;
        }

        SubjectViewHolder holder = (SubjectViewHolder) viewHolder;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != getOnItemClickListener()) {
                    // The position is read at click time, not captured from i, so a row that moved
                    // after binding reports its current index.
                    getOnItemClickListener().onItemClick(v, viewHolder.getAdapterPosition());
                }
            }
        });

        // SubjectItem declares the template non-null. The presenter guarantees webUrl, but not
        // picUrl, icon, tag or desc.
        SpecialListEntity.DataEntity.TemplateEntity template = item.getTemplate();
        if (TextUtils.isEmpty(template.picUrl)) {
            holder.image.setImageResource(com.teltenix.R.drawable.shape_placeholder);
        } else {
            ImageLoader.load(holder.image, template.picUrl, com.teltenix.R.drawable.shape_placeholder);
        }
        // Each optional view is set both visible and gone explicitly, because recycled holders may
        // still carry another row's state.
        if (TextUtils.isEmpty(template.icon)) {
            DialogUtils.setViewVisibility(holder.icon, View.GONE);
        } else {
            DialogUtils.setViewVisibility(holder.icon, View.VISIBLE);
            ImageLoader.load(holder.icon, template.icon, com.teltenix.R.drawable.shape_placeholder);
        }

        if (TextUtils.isEmpty(template.tag)) {
            DialogUtils.setViewVisibility(holder.tag, View.GONE);
        } else {
            DialogUtils.setViewVisibility(holder.tag, View.VISIBLE);
            holder.tag.setText(template.tag);
        }

        holder.title.setText(template.name);

        if (TextUtils.isEmpty(template.desc)) {
            DialogUtils.setViewVisibility(holder.subTitle, View.GONE);
        } else {
            DialogUtils.setViewVisibility(holder.subTitle, View.VISIBLE);
            holder.subTitle.setText(template.desc);
        }
    }

    /**
     * 专题列表项视图。
     */
    private static final class SubjectViewHolder extends ItemViewHolder {
        private View itemView;
        private ImageView image;
        private ImageView icon;
        private TextView tag;
        private TextView title;
        private TextView subTitle;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            image = (ImageView) itemView.findViewById(com.cyvenor.live.R.id.ivImage);
            icon = (ImageView) itemView.findViewById(com.cyvenor.personalcenter.R.id.ivIcon);
            tag = (TextView) itemView.findViewById(R.id.tvTag);
            title = (TextView) itemView.findViewById(com.cyvenor.apm.R.id.tvTitle);
            subTitle = (TextView) itemView.findViewById(com.rallerel.player.R.id.tvSubTitle);

            Context context = AppContext.getContext();

            // Screen width minus twice the dp_11 dimension, divided by 2.3076923. For a 1080-pixel
            // screen with dp_11 at 33 pixels, sw is 1014 and the height is 439.
            final int sw = ScreenUtil.getScreenWidth(context) - context.getResources().getDimensionPixelSize(com.teltenix.R.dimen.dp_11) * 2;
            final int imageHeight = (int) (sw / 2.3076923f);

            ViewGroup.LayoutParams lp = image.getLayoutParams();
            lp.height = imageHeight;
            image.setLayoutParams(lp);
        }
    }
}
