/*
 * Adapter for a list that shows at most 12 games from a caller-supplied list, each row with name,
 * size, tag text, icon and a GHProgressButton. getView reuses rows through a ViewHolder kept as
 * the view's tag. It adds each row's button to the caller-owned list_btns, which
 * getGHProgressButton hands back. Before giving each game to its button, it stamps the game with
 * module "ZXYX" and a 1-based location. A row click uploads a statistics event and opens the game
 * detail screen. Icons load through BitmapUtils, which shows one fallback drawable while loading
 * and on failure.
 */
package com.talvibex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
 * @describe  游戏大厅-最新游戏列表内容适配器
 */

public class GameHallNewGamesAdapter extends BaseAdapter {
    private Context context;
    private BitmapUtils bitmapUtils;
    /**
     * Held by reference, not copied, so the caller's later changes to this list show up on the
     * next layout pass.
     */
    private List<GHGameInfo> list = null;
    private List<GHProgressButton> listBtn = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Caller-owned list this adapter appends to and never removes from; each inflated row
     * contributes its one button.
     */
    private List<GHProgressButton> list_btns;
    private GHCusRes cusRes;

    public GameHallNewGamesAdapter(Context context, List<GHGameInfo> list, List<GHProgressButton> list_btns) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.list_btns = list_btns;
        cusRes = GHCusRes.getInstance(context);
        bitmapUtils = new BitmapUtils(context);
        // The same drawable serves as the loading placeholder and the failure image.
        Drawable drawable = cusRes.getResDrawable("gh_sdk_icon_err");
        bitmapUtils.configDefaultLoadFailedImage(drawable);
        bitmapUtils.configDefaultLoadingImage(drawable);
    }

    @Override
    public int getCount() {
        // Caps the row count at 12: 20 games give 12 rows, 5 games give 5.
        return list.size()<=12?list.size():12;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list is reordered.
        return position;
    }
    /**
     * Returns the caller's own list object, the same one given to the constructor.
     */
    public List<GHProgressButton> getGHProgressButton(){
        return list_btns;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Inflates and looks up child views only for a new row; a recycled row gets its holder
        // back from the tag.
        if(view==null){
            holder = new ViewHolder();
            view = inflater.inflate(GHCusRes.getIns().getResLayoutId("gh_sdk_game_single_item"),viewGroup,false);
            holder.progressBtn = view.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_ghProgressBtn"));
            holder.tv_gameName = view.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_gameName"));
            holder.tv_gameSize = view.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_size"));
            holder.icon = view.findViewById(GHCusRes.getIns().getResViewID("gh_sdk_iv"));
            holder.tv_type = view.findViewById(GHCusRes.getIns().getResViewID("tv_type"));
            view.setTag(holder);
        }else{
            holder = ((ViewHolder)view.getTag());
        }
        // The contains check keeps one entry per button, so a recycled row whose button is already
        // registered adds nothing.
        if(!list_btns.contains(holder.progressBtn)) {
            list_btns.add(holder.progressBtn);
        }
        // Cleared first because the name and size setters below only run when data is present, and
        // a recycled row would otherwise keep the previous game's text.
        holder.tv_gameName.setText("");
        holder.tv_gameSize.setText("");
        // These calls change the shared GHGameInfo objects themselves, before the button receives
        // them; position 2 gets location "_3".
        list.get(position).setModular("ZXYX");
        list.get(position).setLocation("_"+(position+1));
        holder.progressBtn.setGameInfo(list.get(position),0);
        holder.progressBtn.initButtonStatus();
        if(!list_btns.contains(holder.progressBtn)) {
            list_btns.add(holder.progressBtn);
        }
        // Replaces any listener from an earlier bind; the captured position is read from the list
        // at click time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The constructor's context must be an Activity, or this cast throws on click.
                Intent gotoDetail = new Intent((Activity) context, GameHallGameDetailsActivity.class);
                gotoDetail.putExtra("id",list.get(position).getId());
                gotoDetail.putExtra("from",1001);
                gotoDetail.putExtra("type","game");
                // Uploads before the detail screen starts; for position 0 the call is ("ZXYX",
                // "_1", "_1").
                GHStatistics.upload("ZXYX","_"+(position+1),"_1");
                context.startActivity(gotoDetail);

            }
        });
        // An empty string is set for a null tag so a recycled row does not keep an old tag.
        if(list.get(position).getTag()!=null){
            holder.tv_type.setText(list.get(position).getTag());
        }else{
            holder.tv_type.setText("");
        }
        if(list.get(position).getName()!=null) {
            holder.tv_gameName.setText(list.get(position).getName());
        }
        // A size of 0 or less leaves the field empty, as cleared above.
        if(list.get(position).getGameSize()>0){
            holder.tv_gameSize.setText(""+ GHFileUtils.getFileSize(list.get(position).getGameSize())+"");
        }
        if(list.get(position).getIcon()!=null){
            bitmapUtils.display(holder.icon,list.get(position).getIcon());
        }else{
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
    }
}
