/*
 * Renders a RecyclerView list of user entries with an optional trailing footer row. Each
 * FansFollowFantuanBaseBean carries its own viewType, which picks the holder. onBindViewHolder
 * fills in the avatar and name, then bindTag picks the action button's label, style and click
 * behaviour from listType and the follow state. Every click reports an EventClickData and then
 * hands the actual follow, join or open-homepage action to the fragment's FansAdapterListener.
 * isSelf, computed once from the logged-in uid and ownerId, decides whether join buttons get a
 * listener and whether the viewer's own row hides its button.
 */
package com.cyvenor.ui.personalhomepage.adapter;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.imgo.widget.shape.ShapeBuilder;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.ui.personalhomepage.entity.FansFollowFantuanBaseBean;
import com.cyvenor.ui.personalhomepage.fragment.FansFollowFantuanFragment;

import java.util.ArrayList;
import java.util.List;

public class FansFollowFantuanDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are matched against bean.viewType in getItemViewType and onCreateViewHolder, so
     * beans must carry 0 for a user row and 1 for the footer.
     */
    private static final int VIEW_TYPE_USER = 0;
    private static final int VIEW_TYPE_FOOT = 1;


    private Context context;
    private int listType;
    private boolean isSelf;
    private String ownerId;
    private FansFollowFantuanFragment.FansAdapterListener callback;
    /**
     * getItemCount treats a null list as empty, but showFootView, getItemViewType and bindTag call
     * items.size() directly, so this list must be non-null when they run.
     */
    List<FansFollowFantuanBaseBean> items;

    public FansFollowFantuanDataAdapter(Context context, int listType, String ownerId, FansFollowFantuanFragment.FansAdapterListener callback) {
        this.context = context;
        this.listType = listType;
        this.ownerId = ownerId;
        this.callback = callback;
        // Fixed at construction: if the login state changes later, the adapter keeps the old
        // answer until it is rebuilt.
        this.isSelf = DeviceUtil.getUid() == null ? false : DeviceUtil.getUid().equals(ownerId);
        items = new ArrayList<>();
    }

    /**
     * No notify call is made here, so the caller must notify the adapter after swapping the list.
     */
    public void setItems(List<FansFollowFantuanBaseBean> items) {
        this.items = items;
    }

    public List<FansFollowFantuanBaseBean> getItems() {
        return items;
    }

    /**
     * Appends the footer at most once in a row. For example, [user, user] becomes [user, user,
     * foot] with notifyItemInserted(2), a second call on that list returns early, and an empty
     * list gets the footer at index 0.
     */
    @WithTryCatchRuntime
    public void showFootView() {
        if (items.size() > 0) {
            FansFollowFantuanBaseBean bean = items.get(items.size() - 1);
            if (bean != null && bean.viewType == VIEW_TYPE_FOOT) {
                return;
            }
        }
        FansFollowFantuanBaseBean baseBean = new FansFollowFantuanBaseBean();
        baseBean.viewType = VIEW_TYPE_FOOT;
        items.add(baseBean);
        notifyItemInserted(items.size() - 1);
    }

    @WithTryCatchRuntime
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case VIEW_TYPE_USER:
                // Inflating with a null root means the layout's own root layout params are not
                // applied; the footer's params are therefore set explicitly in onBindViewHolder.
                LinearLayout userLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_personal_center_f3, null, false);
                UserViewHolder userViewHolder = new UserViewHolder(userLayout);
                userViewHolder.avatar = userLayout.findViewById(R.id.ivAvatar);
                userViewHolder.nameText = userLayout.findViewById(R.id.ivName);
                userViewHolder.tagText = userLayout.findViewById(R.id.ivTag);
                return userViewHolder;
            case VIEW_TYPE_FOOT:
                LinearLayout foot = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_fantuan_bottom_text, null, false);
                FootViewHolder footViewHolder = new FootViewHolder(foot);
                footViewHolder.footerView = foot;
                return footViewHolder;
        }
        return null;
    }

    @WithTryCatchRuntime
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Log.d("pcenter", "onBindViewHolder");
        // Dispatches on the holder class rather than the view type, so whichever holder
        // onCreateViewHolder returned decides how the row is bound.
        if (holder instanceof UserViewHolder) {
            final UserViewHolder holder1 = (UserViewHolder) holder;
            final FansFollowFantuanBaseBean bean = items.get(position);
            ImageRequestBuilder2 builder = ImageRequestBuilder2.from(ImageLoader.defaultConfig).setCircleCrop(true)
                    .setPlaceholder(com.rallerel.player.R.drawable.icon_default_avatar_90).setFadeEnabled(true).build();
            ImageLoader.loadImage(holder1.avatar, bean.photo, builder, null);
            // The listener captures the bean seen at bind time and opens that user's homepage
            // after reporting click code "8" with the page string built from GlobalConfig3's fpn
            // and fpid.
            holder1.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pv = GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid;
                    EventClickData clickData = new EventClickData("fantuan", "8", pv);
                    BigDataReporter2.getInstance().reportClick(clickData);
                    openUserHomePage(bean.uid, bean.accountType);
                }
            });
            holder1.nameText.setText(bean.nickName);

            // Only the value 1 counts as followed; any other int is bound as not followed.
            bindTag(holder1, bean.isFollowed == 1, position);
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // The params are built with MATCH_PARENT and WRAP_CONTENT, so the next two assignments
            // change nothing. Together they make the footer span the list width.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            footViewHolder.itemView.setLayoutParams(layoutParams);
            footViewHolder.footerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the button for one row. List types 0x1001 and 0x1002 get a follow or unfollow toggle,
     * 0x1003 gets an enter or join button, and any other listType changes only the visibility at
     * the end. Listeners are recreated on every bind because holders are recycled across
     * positions.
     */
    @WithTryCatchRuntime
    private void bindTag(final UserViewHolder holder1, boolean isFollowed, int position) {
        switch (listType) {
            case 0x1001:
            case 0x1002:
                if (isFollowed) {
                    String fansText = context.getResources().getString(com.rallerel.player.R.string.follow_btn_check);
                    holder1.tagText.setText(fansText);
                    holder1.tagText.setBackgroundDrawable(new ShapeDrawable(new ShapeBuilder().setFillColor(context.getResources().getColor(com.teltenix.R.color.color_D7D7D7)).setCornerRadius(ScreenUtil.dip2px(context, 15f))));
                    holder1.tagText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    holder1.tagText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String pv = GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid;
                            EventClickData clickData = new EventClickData("fantuan", "48", pv);
                            BigDataReporter2.getInstance().reportClick(clickData);
                            // The click re-reads items at the bound position and checks its
                            // bounds, because the list may have been replaced or shortened after
                            // binding. The uid comes from the current item, not the bind-time
                            // bean.
                            if (items.size() > position && items.get(position) != null) {
                                // A followed row passes false to remove the follow; the unfollowed
                                // branch passes true to add it.
                                followUser(items.get(position).uid, position, false);
                            }
                        }
                    });
                } else {
                    String fansText = context.getResources().getString(com.rallerel.player.R.string.follow_btn_uncheck);
                    holder1.tagText.setText(fansText);
                    holder1.tagText.setBackgroundDrawable(new ShapeDrawable(new ShapeBuilder().setFillColor(context.getResources().getColor(com.teltenix.R.color.color_v60_mgtv)).setCornerRadius(ScreenUtil.dip2px(context, 15f))));
                    holder1.tagText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_add, 0, 0, 0);
                    holder1.tagText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String pv = GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid;
                            EventClickData clickData = new EventClickData("fantuan", "47", pv);
                            BigDataReporter2.getInstance().reportClick(clickData);
                            if (items.size() > position && items.get(position) != null) {
                                followUser(items.get(position).uid, position, true);
                            }
                        }
                    });
                }
                break;
            case 0x1003:
                // In the 0x1003 list, a followed entry shows the enter label and opens the
                // homepage, while other entries show the join label.
                if (isFollowed) {
                    holder1.tagText.setText(context.getResources().getString(R.string.enter));
                    holder1.tagText.setBackgroundDrawable(new ShapeDrawable(new ShapeBuilder().setFillColor(context.getResources().getColor(com.teltenix.R.color.color_D7D7D7)).setCornerRadius(ScreenUtil.dip2px(context, 15f))));
                    holder1.tagText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    holder1.tagText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String pv = GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid;
                            EventClickData clickData = new EventClickData("fantuan", "57", pv);
                            BigDataReporter2.getInstance().reportClick(clickData);
                            if (items.size() > position && items.get(position) != null) {
                                openUserHomePage(items.get(position).uid, items.get(position).accountType);
                            }
                        }
                    });
                } else {
                    holder1.tagText.setBackgroundDrawable(new ShapeDrawable(new ShapeBuilder().setFillColor(context.getResources().getColor(com.teltenix.R.color.color_v60_mgtv)).setCornerRadius(ScreenUtil.dip2px(context, 15f))));
                    holder1.tagText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_add, 0, 0, 0);
                    holder1.tagText.setText(context.getResources().getString(R.string.fantuan_join));

                    // Only when viewing someone else's list does the join button get a listener.
                    if (!isSelf) {
                        holder1.tagText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String pv = GlobalConfig3.getInstance().fpn + "&fpid=" + GlobalConfig3.getInstance().fpid;
                                EventClickData clickData = new EventClickData("fantuan", "25", pv);
                                BigDataReporter2.getInstance().reportClick(clickData);

                                if (items.size() > position && items.get(position) != null) {
                                    joinFantuan(items.get(position).uid, position, true);
                                }
                            }
                        });
                    }

                }
                break;
        }
        // On someone else's list, hide the button on the logged-in user's own entry
        if (!isSelf && items.size() > position && items.get(position) != null &&
                items.get(position).uid != null && items.get(position).uid.equals(DeviceUtil.getUid())){
            holder1.tagText.setVisibility(View.GONE);
        } else {
            holder1.tagText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no callback, clicks only send their report event and take no further action.
     */
    private void openUserHomePage(String uid, int accountType) {
        if (callback != null) {
            callback.openHomepage(uid, accountType);
        }
    }


    /**
     * Forwards the uid and the row position to the listener. follow true means add a follow, and
     * false means remove it.
     */
    final void followUser(String uid, int position, boolean follow) {
        if (callback != null) {
            callback.addOrRemoveFollow(uid, position, follow);
        }
    }

    /**
     * Forwards to the listener's joinOrQuitFantuan; the only caller in this adapter passes join as
     * true.
     */
    final void joinFantuan(String uid, int position, boolean join) {
        if (callback != null) {
            callback.joinOrQuitFantuan(uid, position, join);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end of the list fall back to the user type instead of indexing out of
        // range.
        if (position >= items.size()) {
            return VIEW_TYPE_USER;
        }
        return items.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The view fields are assigned in onCreateViewHolder rather than in the constructor, so a
     * holder built any other way has null views.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        MgFrescoImageView avatar;
        TextView nameText;
        TextView tagText;

        public UserViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * footerView is the inflated root itself, the same view as itemView.
     */
    private class FootViewHolder extends RecyclerView.ViewHolder {
        public View footerView;

        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }
}
