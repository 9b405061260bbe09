/*
 * RecyclerView adapter that shows one row per GHGameInfo entry, but uses the list only for its
 * size. The only state set at bind time is each row's background. MyViewHolder stores the layout's
 * original background when it is created. onBindViewHolder sets the fixed drawables for the first
 * six positions and puts back the stored background for all later ones.
 */
package com.talvibex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvibex.bean.GHGameInfo;
import com.talvibex.utils.GHCusRes;

import java.util.List;

public class GameHallSignAdapter extends RecyclerView.Adapter {
    private Context context;
    private GHCusRes cusRes;
    /**
     * Held by reference; only its size is read, through getItemCount.
     */
    private List<GHGameInfo> list = null;

    public GameHallSignAdapter(Context context, List<GHGameInfo> list) {
        this.context = context;
        this.list = list;
        // Kept in a field, but the bind and create code look resources up through
        // GHCusRes.getIns() instead.
        cusRes = GHCusRes.getInstance(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) viewHolder;
            holder.getIv();
            // Only positions 0 to 5 get a background, pic01 to pic06. From position 6 on, a row
            // gets back the layout's background.
            switch (i) {
                case 0:
                    holder.getRl().setBackgroundResource(GHCusRes.getIns().getResDrawableId("pic01"));
                    break;
                case 1:
                    holder.getRl().setBackgroundResource(GHCusRes.getIns().getResDrawableId("pic02"));
                    break;
                case 2:
                    holder.getRl().setBackgroundResource(GHCusRes.getIns().getResDrawableId("pic03"));
                    break;
                case 3:
                    holder.getRl().setBackgroundResource(GHCusRes.getIns().getResDrawableId("pic04"));
                    break;
                case 4:
                    holder.getRl().setBackgroundResource(GHCusRes.getIns().getResDrawableId("pic05"));
                    break;
                case 5:
                    holder.getRl().setBackgroundResource(GHCusRes.getIns().getResDrawableId("pic06"));
                    break;
                default:
                    // Without this reset, a holder that showed pic03 at position 2 and is recycled
                    // to position 8 would keep pic03.
                    holder.getRl().setBackgroundDrawable(holder.defaultBg);
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent's context, while the holder's view lookups use the adapter's
        // stored context.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(GHCusRes.getIns().getResLayoutId("gh_sdk_signadapter_item"), viewGroup, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        view.setTag(viewHolder);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return viewHolder;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private RelativeLayout rl;
        /**
         * The background the layout gave the rl view, kept for rows from position 6 on.
         */
        private Drawable defaultBg;

        public MyViewHolder(View view) {
            super(view);
            iv = (ImageView) view.findViewById(GHCusRes.getInstance(context).getResViewID("iv"));
            rl = (RelativeLayout) view.findViewById(GHCusRes.getInstance(context).getResViewID("rl"));
            // Read in the constructor, before any bind can replace the background, so it is always
            // the layout's own.
            defaultBg = rl.getBackground();
        }

        public ImageView getIv() {
            return iv;
        }

        public void setIv(ImageView iv) {
            this.iv = iv;
        }

        public RelativeLayout getRl() {
            return rl;
        }

        public void setRl(RelativeLayout rl) {
            this.rl = rl;
        }
    }
}
