/*
 * Shows a horizontal strip of video items, each with an image, title, description, optional tag
 * and optional button, in the holder's rvList list. init builds an adapter over listData and
 * attaches it with a horizontal layout manager. It does nothing when the inherited isInitDataValid
 * check fails. A tap on an item's button or on its root sends that item's landing value and this
 * card's category to the LandingListener. The listener field is read only when a tap happens, so
 * setListener may be called before or after init.
 */
package com.rallerel.player.info.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.player.R;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.widget.BaseListAdapter;
import com.rallerel.player.widget.CommonViewHolder;
import com.rallerel.player.widget.PlayerNestRecyclerView;

import java.util.List;

public class NewFormatRender extends PlayerRender {
    public NewFormatRender(Context context, CommonViewHolder holder, PlayerInfoEntity.VideoInfo entity, CategoryBean category, List listData, Callback callback) {
        super(context, holder, entity, category, listData, callback);
    }

    @Override
    protected void init() {
        if (!isInitDataValid()) {
            return;
        }
        BaseListAdapter baseListAdapter = new BaseListAdapter(listData) {
            @Override
            public void setUI(CommonViewHolder helper, int position, Object item, @NonNull List payloads) {
                // Every element of listData must be a PlayerVideoBean, or this cast throws when
                // the row is bound.
                bindItem(helper, position, (PlayerVideoBean) item, payloads);
            }

            @Override
            public int getLayoutRes(int viewType) {
                return R.layout.player_new_format_item;
            }

            public void bindItem(CommonViewHolder helper, final int position, PlayerVideoBean item, @NonNull List payloads) {
                helper.setImageByUrl(context, R.id.ivImage, item.img, R.drawable.shape_placeholder);
                // A null title or description is shown as an empty string, so each bind writes a
                // value and no text is left over from the row's previous item.
                helper.setText(R.id.tvTitle, item.title == null ? "" : item.title);
                helper.setText(R.id.tvInfo, item.desc == null ? "" : item.desc);
                // 标签
                if(TextUtils.isEmpty(item.tag)) {
                    helper.setVisibility(R.id.tvTag, View.GONE);
                } else {
                    helper.setVisibility(R.id.tvTag, View.VISIBLE);
                    helper.setText(R.id.tvTag, item.tag);
                }
                // 按钮
                if(TextUtils.isEmpty(item.button)) {
                    helper.setVisibility(R.id.flButton, View.GONE);
                } else {
                    helper.setVisibility(R.id.flButton, View.VISIBLE);
                    helper.setText(R.id.tvButton, item.button);
                }
                // The landing value is copied at bind time, so a click sends the value of the item
                // this row showed when it was last bound.
                String landing = item.landing;
                helper.setOnClickListener(R.id.flButton, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onLandingClick(landing, category);
                        }
                    }
                });
                // The whole row behaves like the button; with no listener set, both taps do
                // nothing.
                helper.setOnClickListener(R.id.rootLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onLandingClick(landing, category);
                        }
                    }
                });
            }
        };
        // A new horizontal layout manager is created on every init, so a reused list view never
        // keeps the previous one.
        PlayerNestRecyclerView recyclerView = holder.getView(R.id.rvList);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(baseListAdapter);
    }

    @Override
    public List getList() {
        return listData;
    }


    /**
     * 点击回调
     */
    public interface LandingListener {
       void onLandingClick(String landing, CategoryBean category);
    }

    /**
     * Stays null until setListener is called; both click handlers check for null first.
     */
    private LandingListener listener;

    public void setListener(LandingListener listener) {
        this.listener = listener;
    }
}
