/*
 * Binds the fragment's ranking list to rows built from two kinds of row model. Type 1 carries a
 * list of top entries shown in up to three fixed slots, and type 0 carries one ranked entry. Each
 * row's layout resource id doubles as its view type: getItemViewType picks the layout, and
 * obtainLayoutResourceID hands the same id straight back for inflation. Tapping a filled slot or a
 * bound type 0 row opens that entry's user homepage, passing the entry's uid and accountType.
 */
package com.cyvenor.ui.liveroom.detail.fragment.rank;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.rallerel.oversea.live.scene.bean.LiveRankEntity;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

/**
 * getItemViewType reads the fragment's devoteList directly, which is the same list the fragment
 * passes in as dataList.
 */
class LiveRankDevoteListFragment$1 extends BaseListAdapter<LiveDevoteRankModel> {
    final LiveRankDevoteListFragment fragment;

    LiveRankDevoteListFragment$1(LiveRankDevoteListFragment fragment, List<LiveDevoteRankModel> dataList, LayoutInflater inflater) {
        super(dataList, inflater);
        this.fragment = fragment;
    }

    /**
     * Any type other than 0 or 1 falls back to the empty comment template layout, so an unexpected
     * model still gets a row instead of failing here.
     */
    @Override
    @WithTryCatchRuntime
    public int getItemViewType(int position) {
        switch (fragment.devoteList.get(position).type) {
            case 0:
                return R.layout.item_live_rank_devote_template;
            case 1:
                return R.layout.item_live_rank_devote_template_top3;
        }
        return R.layout.item_live_host_comment_template_empty;
    }

    /**
     * This only works because getItemViewType returns layout ids; returning plain type numbers
     * there would make this inflate an invalid resource.
     */
    @Override
    public int obtainLayoutResourceID(int viewType) {
        return viewType;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(CommonViewHolder holder, int itemPosition, LiveDevoteRankModel data, @NonNull List<Object> payLoads) {
        // A null model leaves the reused view exactly as it was.
        if (data == null) return;
        // Indexes 0, 1 and 2 of topItems fill slots rlTop1, rlTop2 and rlTop3, and entries past
        // the third are skipped. Slots with no entry get no visibility change here: with two top
        // items, slots 1 and 2 are made visible and slot 3 is left as the layout or a reused view
        // had it.
        if (data.type == 1) {
            if (data.topItems != null && !data.topItems.isEmpty()) {
                for (int j = 0; j < data.topItems.size(); j++) {
                    // dataBean is a fresh local on each pass, so each slot's click listener keeps
                    // its own entry rather than the loop's last one.
                    LiveRankEntity.DataBean dataBean = data.topItems.get(j);
                    if (j == 0) {
                        holder.setVisibility(R.id.rlTop1, View.VISIBLE);
                        holder.setImageByUrl(fragment.getActivity(), R.id.ivTopAvatar1, dataBean.photo, com.rallerel.player.R.drawable.icon_default_avatar_90);
                        holder.setText(R.id.tvTopTitle1, dataBean.nickName);
                        holder.setText(R.id.tvTopDesc1, dataBean.content);
                        holder.setOnClickListener(R.id.rlTop1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FantuanUserHomepageActivity.startHomepageSimple(fragment.getActivity(), dataBean.uid, dataBean.accountType, "");
                            }
                        });
                    } else if (j == 1) {
                        holder.setVisibility(R.id.rlTop2, View.VISIBLE);
                        holder.setImageByUrl(fragment.getActivity(), R.id.ivTopAvatar2, dataBean.photo, com.rallerel.player.R.drawable.icon_default_avatar_90);
                        holder.setText(R.id.tvTopTitle2, dataBean.nickName);
                        holder.setText(R.id.tvTopDesc2, dataBean.content);
                        holder.setOnClickListener(R.id.rlTop2, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FantuanUserHomepageActivity.startHomepageSimple(fragment.getActivity(), dataBean.uid, dataBean.accountType, "");
                            }
                        });
                    } else if (j == 2) {
                        holder.setVisibility(R.id.rlTop3, View.VISIBLE);
                        holder.setImageByUrl(fragment.getActivity(), R.id.ivTopAvatar3, dataBean.photo, com.rallerel.player.R.drawable.icon_default_avatar_90);
                        holder.setText(R.id.tvTopTitle3, dataBean.nickName);
                        holder.setText(R.id.tvTopDesc3, dataBean.content);
                        holder.setOnClickListener(R.id.rlTop3, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FantuanUserHomepageActivity.startHomepageSimple(fragment.getActivity(), dataBean.uid, dataBean.accountType, "");
                            }
                        });
                    }
                }
            }
        } else {
            // Ordinary rows need a non-null item, and the whole row view becomes the tap target,
            // unlike the top block where each slot has its own.
            if (data.item != null) {
                holder.setText(R.id.tvRank, data.item.rank);
                holder.setImageByUrl(fragment.getActivity(), R.id.ivAvatar, data.item.photo, com.rallerel.player.R.drawable.icon_default_avatar_90);
                holder.setText(com.cyvenor.apm.R.id.tvTitle, data.item.nickName);
                holder.setText(com.cyvenor.personalcenter.R.id.tvDesc, data.item.content);
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FantuanUserHomepageActivity.startHomepageSimple(fragment.getActivity(), data.item.uid, data.item.accountType, "");
                    }
                });
            }
        }
    }
}
