/*
 * Adapter for a list of today's recommended games that shows at most 12 entries, each with name,
 * description, tag, size label, icon and a GHProgressButton. getView reuses rows through a
 * ViewHolder kept as the view's tag. It adds each row's button to the caller-owned list_btns,
 * which getGHProgressButton returns. It resets the button's progress and stamps the game with
 * module "JRZT" and a 1-based location before handing it over. A row click uploads a statistics
 * event and then opens the game detail screen with the game's id. Icons load through BitmapUtils
 * with a single fallback drawable.
 */
package com.talvibex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.talvibex.activity.GameHallGameDetailsActivity;
import com.talvibex.bean.GHGameInfo;
import com.talvibex.utils.GHCusRes;
import com.talvibex.utils.GHFileUtils;
import com.talvibex.utils.GHStatistics;
import com.talvibex.view.GHProgressButton;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package com.talvibex.adapter
 * @describe  游戏大厅    今日游戏 适配器
 */

public class GameHallTodayRecommendGamesAdapter extends BaseAdapter {
    private Context context;
    private BitmapUtils bitmapUtils;
    /**
     * Held by reference; getCount and every bind read its current contents.
     */
    private List<GHGameInfo> list = null;
    private List<GHProgressButton> listBtn = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Caller-owned list that buttons are appended to and never removed from in this adapter.
     */
    private List<GHProgressButton> list_btns;
    private GHCusRes cusRes;

    public GameHallTodayRecommendGamesAdapter(Context context, List<GHGameInfo> list, List<GHProgressButton> list_btns) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.list_btns = list_btns;
        cusRes = GHCusRes.getInstance(context);
        bitmapUtils = new BitmapUtils(context);
        Drawable drawable = cusRes.getResDrawable("gh_sdk_icon_err");
        bitmapUtils.configDefaultLoadFailedImage(drawable);
        bitmapUtils.configDefaultLoadingImage(drawable);

    }

    @Override
    public int getCount() {
        // With 30 games only the first 12 get rows; with 4, all 4 do.
        return list.size()<=12?list.size():12;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not tied to a particular game.
        return position;
    }

    public List<GHProgressButton> getGHProgressButton() {
        // Returns the same list object the caller passed in.
        return list_btns;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Child views are looked up by name only when a row is first inflated; recycled rows reuse
        // the holder from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(GHCusRes.getIns().getResLayoutId("gh_sdk_today_recommend"), viewGroup, false);
            holder.progressBtn = view.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_ghprogressbtn"));
            holder.tv_gameName = view.findViewById(GHCusRes.getIns().getResViewID("tv_name"));
            holder.tv_gameSize = view.findViewById(GHCusRes.getIns().getResViewID("tv_size"));
            holder.icon = view.findViewById(GHCusRes.getIns().getResViewID("iv_tuijian"));
            holder.tv_descripe = view.findViewById(GHCusRes.getIns().getResViewID("tv_descripe"));
            holder.tv_type = view.findViewById(GHCusRes.getIns().getResViewID("tv_type"));
            view.setTag(holder);
        } else {
            holder = ((ViewHolder) view.getTag());
        }
        // Registers the button once; a recycled row's button is already in the list and is
        // skipped.
        if (!list_btns.contains(holder.progressBtn)) list_btns.add(holder.progressBtn);
        // Progress is reset before the new game is set, so a recycled button does not start from
        // the previous game's progress.
        holder.progressBtn.setProgress(0);
        // Cleared because name and size are only written below when present.
        holder.tv_gameName.setText("");
        holder.tv_gameSize.setText("");
        // Changes the shared GHGameInfo itself before the button gets it; position 0 is stamped
        // "_1".
        list.get(position).setModular("JRZT");
        list.get(position).setLocation("_" + (position + 1));
        holder.progressBtn.setGameInfo(list.get(position));
        holder.progressBtn.initButtonStatus();
        if (!list_btns.contains(holder.progressBtn)) list_btns.add(holder.progressBtn);
        // A fresh listener per bind; it reads the game at the captured position when clicked.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click needs the constructor's context to be an Activity, or this cast fails.
                Intent gotoDetail = new Intent((Activity) context, GameHallGameDetailsActivity.class);
                gotoDetail.putExtra("id", list.get(position).getId());
                gotoDetail.putExtra("from", 1001);
                // The event is uploaded before the detail screen starts; position 4 sends ("JRZT",
                // "_5", "_1").
                GHStatistics.upload("JRZT", "_" + (position + 1), "_1");
                context.startActivity(gotoDetail);

            }
        });

        if (list.get(position).getName() != null) {
            holder.tv_gameName.setText(list.get(position).getName());
        }
        // An empty or null intro clears the text so a recycled row does not show the previous
        // description.
        if (!TextUtils.isEmpty(list.get(position).getIntro())) {
            holder.tv_descripe.setText(list.get(position).getIntro());
        }else{
            holder.tv_descripe.setText("");
        }
        // An empty tag removes the view from the layout with GONE instead of showing blank text.
        if (!TextUtils.isEmpty(list.get(position).getTag())) {
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.tv_type.setText(list.get(position).getTag());
        }else{
            holder.tv_type.setVisibility(View.GONE);
        }
        // A positive size shows as "游戏大小:" followed by the formatted size; otherwise the field
        // stays empty.
        if (list.get(position).getGameSize() > 0) {
            holder.tv_gameSize.setText("游戏大小:" + GHFileUtils.getFileSize(list.get(position).getGameSize()) + "");
        }
        if (list.get(position).getIcon() != null) {
            bitmapUtils.display(holder.icon, list.get(position).getIcon());
        }else{
            // With no icon address the image is cleared, so a recycled row drops its old icon.
            holder.icon.setImageDrawable(null);
        }
        return view;
    }

    class ViewHolder {
        private GHProgressButton progressBtn;
        private TextView tv_gameName;
        private TextView tv_gameSize;
        private ImageView icon;
        private TextView tv_type;
        private TextView tv_descripe;
    }
}
