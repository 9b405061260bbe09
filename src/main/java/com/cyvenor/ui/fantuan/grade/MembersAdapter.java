/*
 * Binds a members page whose rows are keyed by a type id: 1 is the manager section, 2 the creative
 * section, 7 a period header, 6 a contribution entry, and 100 bottom text. The manager and
 * creative rows each host a horizontal nested list with its own adapter, rebuilt on every full
 * bind. Binding those rows records their adapter positions in shared fields. The public update,
 * append, clear and no-data methods use those positions to find the row on screen and change its
 * nested list in place, so they do nothing useful until the row has been bound. String payloads
 * ("manager_nodata", "creative_nodata", "time_line") make a row refresh only its empty state or
 * time text instead of rebinding fully.
 */
package com.cyvenor.ui.fantuan.grade;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.fantuan.entity.FansContributionEntity;
import com.cyvenor.ui.fantuan.entity.ManagerOrCreativeEntity;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

/**
 * description: Members页面Adapter
 */
public class MembersAdapter extends BaseListAdapter<MemberItem> {

    /**
     * Used to build the nested layout managers and to resolve colors and strings; null after
     * release, so later binds that read resources would fail.
     */
    private Context context;

    /**
     * The outer list, used to find the view holder currently bound at managerPosition or
     * creativePosition; when it is null, the methods that look up nested lists return early.
     */
    private MGRecyclerView recyclerView;

    private LayoutInflater inflater;

    /**
     * The same list handed to the base adapter, indexed directly by getItemViewType, addBottomItem
     * and the noMember updates.
     */
    private List<MemberItem> items;

    /**
     * Receives every click and load-more event; each callback checks it for null, so clicks after
     * release or before setListener are dropped.
     */
    private FantuanMembersFragment.MembersListener listener;

    // 管理榜 位置
    private int managerPosition;
    // 勤奋榜 位置
    private int creativePosition;
    private int pendingPosition;

    private static final String EMPTY_TAG = "";

    /**
     * Posted by notifyCreativeNoData and matched by handleCreativeNoDataPayload; the manager side
     * uses the literal "manager_nodata" in both places instead, so the two literals must stay
     * identical.
     */
    private static final String CREATIVE_NODATA_PAYLOAD = "creative_nodata";

    /**
     * Both section positions start at -1, meaning "not bound yet"; the lookup and clear methods
     * treat any negative position as a no-op.
     */
    public MembersAdapter(Context context, MGRecyclerView recyclerView, List<MemberItem> array) {
        super(array);
        this.context = context;
        items = array;
        this.recyclerView = recyclerView;
        inflater = LayoutInflater.from(context);
        creativePosition = -1;
        managerPosition = -1;
        pendingPosition = -1;
    }

    /**
     * Empties the caller's list, then drops every reference, including the listener; after this,
     * methods that check recyclerView for null return without doing anything.
     */
    public void release() {
        context = null;
        if (items != null) {
            items.clear();
        }
        items = null;
        recyclerView = null;
        inflater = null;
        listener = null;
    }

    public void setListener(FantuanMembersFragment.MembersListener listener) {
        this.listener = listener;
    }

    /**
     * Dispatches on the item's type id: 1 and 2 bind the sections with nested lists, 6 and 7 go
     * through dispatchContributionUI, and any other id (such as the bottom text, 100) gets no
     * binding here.
     */
    @Override
    @WithTryCatchRuntime
    public void setUI(CommonViewHolder holder, int itemPosition, MemberItem data, @NonNull List<Object> payLoads) {
            if (holder == null || data == null)
                return;
            // 1: manager, 2: creative, 6/7: period contribution list
            switch (data.getTypeId()) {
            case 1:
                    bindManagerItem(holder, itemPosition, data, payLoads);
                break;
            case 2:
                    bindCreativeItem(holder, itemPosition, data, payLoads);
                break;
            case 6:
            case 7:
                    dispatchContributionUI(holder, itemPosition, data, payLoads);
                break;
        }
    }

    /**
     * The returned view type is itself a layout resource id, which obtainLayoutResourceID passes
     * through unchanged; types 1, 2 and 7 all share the members-manager layout, and a null list
     * yields the empty layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (items == null || position > items.size())
            return R.layout.item_fantuan_empty;
        int type = items.get(position).getTypeId();
        switch (type) {
            case 6:
                return R.layout.item_fantuan_contribution_list;
            case 100:
                return R.layout.item_fantuan_bottom_text;
            default:
                return R.layout.item_fantuan_members_manager;
        }
    }

    /**
     * Returns the adapter of the nested ivRecycler in the row bound at the recorded position for
     * type 1 or 2; any other type, a negative position, or a row that is not currently laid out
     * (findViewHolderForAdapterPosition gives null) yields null.
     */
    private BaseListAdapter getNestedAdapter(int typeId) {
        if (recyclerView == null)
            return null;
        CommonViewHolder parentHolder = null;
        if (typeId == 1) {
            if (managerPosition >= 0) {
                parentHolder = (CommonViewHolder) recyclerView.findViewHolderForAdapterPosition(managerPosition);
            }
        } else if (typeId == 2) {
            if (creativePosition >= 0) {
                parentHolder = (CommonViewHolder) recyclerView.findViewHolderForAdapterPosition(creativePosition);
            }
        }
        if (parentHolder != null) {
            MGRecyclerView rc = parentHolder.getView(R.id.ivRecycler);
            if (rc != null) {
                return (BaseListAdapter) rc.getAdapter();
            }
        }
        return null;
    }

    /**
     * Adds or removes the trailing "more" entry (showMode 1) in the manager's nested list,
     * touching only the last element, and redraws only if something changed; an empty or missing
     * nested list is left alone.
     */
    private void updateManagerMoreItem(boolean isClear) {
        BaseListAdapter adapter = getNestedAdapter(1);
        if (adapter == null)
            return;
        boolean needUpdate = false;
        List array = adapter.getDataList();
        if (array != null && array.size() > 0) {
            ManagerOrCreativeEntity.ItemBean item = (ManagerOrCreativeEntity.ItemBean) array.get(array.size() - 1);
            // showMode 1 marks the trailing "more" entry
            if (item.showMode == 1) {
                if (isClear) {
                    array.remove(array.size() - 1);
                    needUpdate = true;
                }
            } else {
                // A "more" entry is appended only while the list holds fewer than 5 entries: with
                // 3 members it becomes 4 entries ending in "more", with 5 members nothing is
                // added.
                if (!isClear && array.size() < 5) {
                    item = new ManagerOrCreativeEntity.ItemBean();
                    item.showMode = 1;
                    array.add(item);
                    needUpdate = true;
                }
            }
        }
        if (needUpdate) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same toggle as the manager version, but with no size limit, so any non-empty creative list
     * whose last entry is a member gets a "more" entry when isClear is false.
     */
    private void updateCreativeMoreItem(boolean isClear) {
        BaseListAdapter adapter = getNestedAdapter(2);
        if (adapter == null)
            return;
        boolean needUpdate = false;
        List array = adapter.getDataList();
        if (array != null && array.size() > 0) {
            ManagerOrCreativeEntity.ItemBean item = (ManagerOrCreativeEntity.ItemBean) array.get(array.size() - 1);
            // A null last entry stops the update without redrawing.
            if (item == null)
                return;
            if (item.showMode == 1) {
                if (isClear) {
                    array.remove(array.size() - 1);
                    needUpdate = true;
                }
            } else {
                // An existing "more" entry with isClear false, or a member entry with isClear
                // true, leaves the list unchanged.
                if (!isClear) {
                    item = new ManagerOrCreativeEntity.ItemBean();
                    item.showMode = 1;
                    array.add(item);
                    needUpdate = true;
                }
            }
        }
        if (needUpdate) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only type ids 1 (manager) and 2 (creative) are handled; other ids are ignored.
     */
    public void updateMoreItem(int typeId, boolean isClear) {
        switch (typeId) {
            case 1:
                    updateManagerMoreItem(isClear);
                break;
            case 2:
                    updateCreativeMoreItem(isClear);
                break;
        }
    }

    /**
     * Non-String payloads are skipped, and TextUtils.equals makes a null filter match only a null
     * entry, so mixed payload lists are tolerated.
     */
    private boolean containsPayload(@NonNull List<Object> payLoads, String filter) {
        for (Object payload : payLoads) {
            if (!(payload instanceof String))
                continue;
            if (TextUtils.equals(filter, (String) payload))
                return true;
        }
        return false;
    }

    /**
     * Reached only from a partial bind; without the matching payload the manager row is left
     * untouched.
     */
    private void handleManagerNoDataPayload(CommonViewHolder holder, MemberItem data, @NonNull List<Object> payLoads) {
        if (containsPayload(payLoads, "manager_nodata")) {
            showManagerNoMember(holder, data, payLoads);
        }
    }

    /**
     * Reached only from a partial bind; without the creative no-data payload the row keeps what
     * was drawn before.
     */
    private void handleCreativeNoDataPayload(CommonViewHolder holder, MemberItem data, @NonNull List<Object> payLoads) {
        if (containsPayload(payLoads, CREATIVE_NODATA_PAYLOAD)) {
            showCreativeNoMember(holder, data, payLoads);
        }
    }

    /**
     * Appends a page of creative members into the nested list of the creative row, keeping a
     * "more" entry last unless memberApply reports isMember 1. The entity, its data and its list
     * are dereferenced before any check, and nothing happens unless the creative row is bound and
     * on screen. When the incoming list gets a "more" entry, it is added to that list itself, so
     * the caller's list changes.
     */
    public void updateCreativeList(ManagerOrCreativeEntity entity) {
        final List<ManagerOrCreativeEntity.ItemBean> array = entity.data.list;
        if (creativePosition >= 0 && recyclerView != null) {
            final CommonViewHolder holder = (CommonViewHolder) recyclerView.findViewHolderForAdapterPosition(creativePosition);
            if (holder != null) {
                RelativeLayout noMember = holder.getView(R.id.lNoMemberLayout);
                noMember.setVisibility(View.VISIBLE);
                LinearLayout noMemberLayout = holder.getView(R.id.lNoMember);
                noMemberLayout.setVisibility(View.GONE);
                final MGRecyclerView parentRecycler = holder.getView(R.id.ivRecycler);
                if (parentRecycler != null) {
                    parentRecycler.setVisibility(View.VISIBLE);
                    final BaseListAdapter adapter = (BaseListAdapter) parentRecycler.getAdapter();
                    if (adapter != null) {
                        // Clearing the noMember flag on the outer item makes the next full bind
                        // keep the empty prompt hidden.
                        if (array.size() > 0 && creativePosition < items.size()) {
                            MemberItem current = items.get(creativePosition);
                            current.setNoMember(false);
                        }
                        List all = adapter.getDataList();
                        final int currentSize = all.size();
                        // On a first page the "more" entry goes after the new members, for example
                        // [] plus [A, B] gives [A, B, more] for a non-member.
                        if (currentSize == 0) {
                            all.addAll(array);
                            if (entity.data.memberApply == null || entity.data.memberApply.isMember != 1) {
                                ManagerOrCreativeEntity.ItemBean item = new ManagerOrCreativeEntity.ItemBean();
                                item.showMode = 1;
                                all.add(item);
                            }
                            adapter.notifyDataSetChanged();
                        } else if (currentSize > 0) {
                            ManagerOrCreativeEntity.ItemBean total = (ManagerOrCreativeEntity.ItemBean) all.get(all.size() - 1);
                            if (total.showMode != 1) {
                                if (entity.data.memberApply == null || entity.data.memberApply.isMember != 1) {
                                    ManagerOrCreativeEntity.ItemBean item = new ManagerOrCreativeEntity.ItemBean();
                                    item.showMode = 1;
                                    array.add(item);
                                }
                                all.addAll(array);
                            } else {
                                ManagerOrCreativeEntity.ItemBean item = (ManagerOrCreativeEntity.ItemBean) all.remove(all.size() - 1);
                                all.addAll(array);
                                all.add(item);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Triggers a partial rebind of the creative row that only shows the empty state;
     * creativePosition must already hold a bound position.
     */
    public void notifyCreativeNoData() {
        notifyItemChanged(creativePosition, CREATIVE_NODATA_PAYLOAD);
    }

    /**
     * Shows the empty prompt only when the nested list holds no entries; a non-empty list is left
     * as it is.
     */
    private void showCreativeNoMember(CommonViewHolder holder, MemberItem data, @NonNull List<Object> payLoads) {
        if (recyclerView == null || holder == null)
            return;
        MGRecyclerView parentRecycler = holder.getView(R.id.ivRecycler);
        if (parentRecycler != null) {
            final BaseListAdapter adapter = (BaseListAdapter) parentRecycler.getAdapter();
            if (adapter != null) {
                List all = adapter.getDataList();
                if (all.size() <= 0) {
                    RelativeLayout noMember = holder.getView(R.id.lNoMemberLayout);
                    noMember.setVisibility(View.VISIBLE);
                    LinearLayout noMemberLayout = holder.getView(R.id.lNoMember);
                    noMemberLayout.setVisibility(View.VISIBLE);
                    // Setting the flag on the outer item keeps the empty prompt visible when
                    // bindCreativeItem later runs a full bind for this row.
                    data.setNoMember(true);
                    noMemberLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onClick(FantuanMembersFragment.ClickID.ITEM_CLICK_CREATIVE_NO_MEMBER, null);
                            }
                        }
                    });
                    parentRecycler.setVisibility(View.GONE);
                    noMemberLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onClick(FantuanMembersFragment.ClickID.ITEM_CLICK_CREATIVE_NO_MEMBER, null);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Triggers a partial rebind of the manager row that only shows the empty state;
     * managerPosition must already hold a bound position.
     */
    public void notifyManagerNoData() {
        notifyItemChanged(managerPosition, "manager_nodata");
    }

    /**
     * Only an empty nested list switches the row to the empty prompt, marks the item as having no
     * members and routes the prompt's click to the manager no-member callback.
     */
    private void showManagerNoMember(CommonViewHolder holder, MemberItem data, @NonNull List<Object> payLoads) {
        if (recyclerView == null || holder == null)
            return;
        MGRecyclerView parentRecycler = holder.getView(R.id.ivRecycler);
        final BaseListAdapter adapter = (BaseListAdapter) parentRecycler.getAdapter();
        if (adapter != null) {
            List all = adapter.getDataList();
            if (all.size() <= 0) {
                parentRecycler.setVisibility(View.GONE);
                RelativeLayout noMember = holder.getView(R.id.lNoMemberLayout);
                noMember.setVisibility(View.VISIBLE);
                LinearLayout noMemberLayout = holder.getView(R.id.lNoMember);
                noMemberLayout.setVisibility(View.VISIBLE);
                data.setNoMember(true);
                noMemberLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onClick(FantuanMembersFragment.ClickID.ITEM_CLICK_MANAGER_NO_MEMBER, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Adds one bottom-text item (type 100) unless the last item already is one, so repeated calls
     * add it only once; items must be non-empty and not released.
     */
    public void addBottomItem() {
        if (items.get(items.size() - 1).getTypeId() != 100) {
            MemberItem bottom = new MemberItem<>(100, null);
            items.add(bottom);
            notifyItemChanged(items.size() - 1);
        }
    }

    /**
     * Empties the nested list of the row bound at the given position and redraws it; it does
     * nothing when the position is negative, the row is off screen or the list is already empty.
     * The noMember flag and the empty prompt are not changed here.
     */
    private void clearAdapterAt(int position) {
        if (position < 0 || recyclerView == null)
            return;
        final CommonViewHolder parentHolder = (CommonViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (parentHolder == null)
            return;
        MGRecyclerView parentRecycler = parentHolder.getView(R.id.ivRecycler);
        if (parentRecycler == null)
            return;
        final BaseListAdapter adapter = (BaseListAdapter) parentRecycler.getAdapter();
        if (adapter == null)
            return;
        List all = adapter.getDataList();
        if (all != null && all.size() > 0) {
            all.clear();
            adapter.notifyDataSetChanged();
        }
    }

    public void clearManagerList() {
        clearAdapterAt(managerPosition);
    }

    public void clearCreativeList() {
        clearAdapterAt(creativePosition);
    }

    /**
     * Appends members to the manager's nested list in place and announces only the inserted range;
     * the manager row must be bound and on screen, or the call does nothing.
     */
    public void appendManagerItems(List<ManagerOrCreativeEntity.ItemBean> array) {
        if (managerPosition < 0 || recyclerView == null)
            return;

        final CommonViewHolder holder = (CommonViewHolder) recyclerView.findViewHolderForAdapterPosition(managerPosition);
        if (holder == null)
            return;
        // Only a non-empty page clears the noMember flag and hides the empty prompt, so an empty
        // page leaves the current empty state as it is.
        if (array != null && array.size() > 0) {
            if (managerPosition < items.size()) {
                MemberItem current = items.get(managerPosition);
                current.setNoMember(false);
            }
            RelativeLayout noMember = holder.getView(R.id.lNoMemberLayout);
            noMember.setVisibility(View.VISIBLE);
            LinearLayout noMemberLayout = holder.getView(R.id.lNoMember);
            noMemberLayout.setVisibility(View.GONE);
        }
        final MGRecyclerView parentRecycler = holder.getView(R.id.ivRecycler);
        if (parentRecycler != null) {
            parentRecycler.setVisibility(View.VISIBLE);
            final BaseListAdapter adapter = (BaseListAdapter) parentRecycler.getAdapter();
            if (adapter != null) {
                List all = adapter.getDataList();
                final int currentSize = all.size();
                all.addAll(array);
                // The range starts at the old size: 4 existing entries plus 3 new ones reports an
                // insertion at positions 4 to 6. New entries go after whatever is last, so a
                // trailing "more" entry stays where it is rather than moving to the end.
                adapter.notifyItemRangeInserted(currentSize, array.size());
            }
        }
    }

    /**
     * A full bind creates a new horizontal layout manager and a new nested adapter over the item's
     * list each time; a partial bind only handles the no-data payload. A null list leaves the
     * recycled row with whatever it showed before.
     */
    private void bindManagerItem(final CommonViewHolder holder, final int position, final MemberItem data, final @NonNull List<Object> payLoads) {
            // Recorded on every bind, including partial ones, so the lookup methods always target
            // the row most recently bound as the manager section.
            managerPosition = position;
            if (payLoads.size() > 0) {
                handleManagerNoDataPayload(holder, data, payLoads);
                return;
            }
            List<ManagerOrCreativeEntity.ItemBean> array = data.getList();
            if (array != null) {
                //标题
                TextView title = holder.getView(R.id.ivTitle);
                title.setText(R.string.fantuan_grade_members_manager_title);
                TextView checkRightsOrRules = holder.getView(R.id.checkRightsOrRules);
                checkRightsOrRules.setText(R.string.fantuan_grade_members_check_rights);
                LinearLayout mLayoutTime = holder.getView(R.id.lTime);
                RelativeLayout noMember = holder.getView(R.id.lNoMemberLayout);
                noMember.setVisibility(View.VISIBLE);
                mLayoutTime.setVisibility(View.GONE);
                holder.getView(com.cyvenor.share.R.id.ivDivider).setVisibility(View.VISIBLE);
                //Right规则
                RelativeLayout checkLayout = holder.getView(R.id.lCheckLayout);
                checkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onClick(FantuanMembersFragment.ClickID.CHECK_RIGHTS, data);
                        }
                    }
                });
                // This local recyclerView is the row's nested list and hides the outer list field
                // for the rest of the method.
                MGRecyclerView recyclerView = holder.getView(R.id.ivRecycler);
                recyclerView.setVisibility(View.VISIBLE);
                LinearLayout noMemberLayout = holder.getView(R.id.lNoMember);
                // The stored noMember flag, set by showManagerNoMember, decides whether the empty
                // prompt reappears after the row is recycled.
                if (data.isNoMember()) {
                    noMemberLayout.setVisibility(View.VISIBLE);
                } else {
                    noMemberLayout.setVisibility(View.GONE);
                }
                // An empty list hides the nested recycler but keeps the surrounding layout
                // visible.
                if (array.size() <= 0) {
                    noMember.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }

                RecyclerView.LayoutManager manager = new LinearLayoutManagerWrapper(context);
                ((LinearLayoutManagerWrapper) manager).setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(manager);
                // Casts each model to ItemBean and draws a "more" entry (showMode 1) as the more
                // icon with the application text, and a member (showMode 0) as avatar and
                // nickname. Any other showMode leaves the recycled image and text unchanged.
                // Clicks report the bean with section code 1.
                BaseListAdapter adapter = new BaseListAdapter(data.getList(), inflater) {
                    @Override
                    public void setUI(CommonViewHolder holder, int position, Object model, @NonNull List payLoads) {
                        setUI(holder, position, (ManagerOrCreativeEntity.ItemBean) model, payLoads);
                    }

                    public void setUI(CommonViewHolder holder, int pos, final ManagerOrCreativeEntity.ItemBean info, @NonNull List<Object> payLoads) {
                        if (holder == null || info == null) {
                            return;
                        }
                        MgFrescoImageView head = holder.getView(com.cyvenor.live.R.id.user_head);
                        // showMode 1 marks the trailing "more" entry, 0 a member
                        if (info.showMode == 1) {
                            head.setImageResource(R.drawable.fantuan_more);
                        } else if (info.showMode == 0) {
                            ImageLoader.loadImage(head, info.photo, R.drawable.icon_default_avatar_70);
                        }
                        TextView name = holder.getView(com.cyvenor.live.R.id.name);
                        name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        if (info.showMode == 1) {
                            name.setText(R.string.fantuan_grade_members_application);
                        } else if (info.showMode == 0) {
                            name.setText(info.nickName);
                        }
                        // Only the manager section colors highlighted names (highLight 1)
                        // differently; every other name gets the minor title color.
                        if (info.highLight == 1) {
                            name.setTextColor(context.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
                        } else {
                            name.setTextColor(context.getResources().getColor(com.teltenix.R.color.skin_color_title_text_minor));
                        }
                        holder.getItemView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    listener.onItemClick(info, 1);
                                }
                            }
                        });
                    }

                    // Every nested entry uses one layout, and its id doubles as the view type,
                    // which obtainLayoutResourceID returns unchanged.
                    @Override
                    public int getItemViewType(int position) {
                        return R.layout.item_fantuan_detail_relate_fantuan;
                    }

                    @Override
                    public int obtainLayoutResourceID(int i) {
                        return i;
                    }
                };
                recyclerView.setAdapter(adapter);
            }
    }

    /**
     * Mirrors bindManagerItem for the creative section, and also installs a load-more listener
     * that asks for the next creative page through onLoadMore(2). The list built here is what
     * updateCreativeList, updateCreativeMoreItem and clearCreativeList later change in place.
     */
    private void bindCreativeItem(final CommonViewHolder holder, final int position, final MemberItem data, final @NonNull List<Object> payLoads) {
        creativePosition = position;
        if (payLoads.size() > 0) {
            handleCreativeNoDataPayload(holder, data, payLoads);
            return;
        }
        final List<ManagerOrCreativeEntity.ItemBean> array = data.getList();
        if (array != null) {
            //标题
            TextView title = holder.getView(R.id.ivTitle);
            title.setText(R.string.fantuan_grade_members_creative);
            TextView checkRightsOrRules = holder.getView(R.id.checkRightsOrRules);
            checkRightsOrRules.setText(R.string.fantuan_grade_members_check_rights);
            LinearLayout mLayoutTime = holder.getView(R.id.lTime);
            mLayoutTime.setVisibility(View.GONE);
            RelativeLayout noMember = holder.getView(R.id.lNoMemberLayout);
            noMember.setVisibility(View.VISIBLE);
            holder.getView(com.cyvenor.share.R.id.ivDivider).setVisibility(View.VISIBLE);
            //Right规则
            RelativeLayout checkLayout = holder.getView(R.id.lCheckLayout);
            checkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(FantuanMembersFragment.ClickID.CHECK_RIGHTS, data);
                    }
                }
            });
            MGRecyclerView recyclerView = holder.getView(R.id.ivRecycler);
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayout noMemberLayout = holder.getView(R.id.lNoMember);
            if (data.isNoMember()) {
                noMemberLayout.setVisibility(View.VISIBLE);
            } else {
                noMemberLayout.setVisibility(View.GONE);
            }
            if (array.size() <= 0) {
                noMember.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
            }

            RecyclerView.LayoutManager manager = new LinearLayoutManagerWrapper(context);
            ((LinearLayoutManagerWrapper) manager).setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(manager);
            // canLoadMore simply defers to the base listener; only onLoadMore adds behavior,
            // forwarding the section code 2 after the base call.
            recyclerView.setLoadingData(new MGRecyclerView.OnLoadMoreListener() {

                @Override
                public boolean canLoadMore() {
                    return super.canLoadMore();
                }

                @Override
                public void onLoadMore() {
                    super.onLoadMore();
                    if (listener != null) {
                        listener.onLoadMore(2);
                    }
                }
            });
            BaseListAdapter adapter = new BaseListAdapter(data.getList(), inflater) {
                @Override
                public void setUI(CommonViewHolder holder, int position, Object model, @NonNull List payLoads) {
                    setUI(holder, position, (ManagerOrCreativeEntity.ItemBean) model, payLoads);
                }

                public void setUI(CommonViewHolder holder, int pos, final ManagerOrCreativeEntity.ItemBean bean, @NonNull List<Object> payLoads) {
                    if (holder == null || bean == null) {
                        return;
                    }
                    MgFrescoImageView head = holder.getView(com.cyvenor.live.R.id.user_head);
                    if (bean.showMode == 1) {
                        head.setImageResource(R.drawable.fantuan_more);
                    } else if (bean.showMode == 0) {
                        ImageLoader.loadImage(head, bean.photo, R.drawable.icon_default_avatar_70);
                    }
                    TextView name = holder.getView(com.cyvenor.live.R.id.name);
                    // Unlike the manager section, names here always use the minor title color,
                    // with no highlight check.
                    name.setTextColor(context.getResources().getColor(com.teltenix.R.color.skin_color_title_text_minor));
                    name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    if (bean.showMode == 1) {
                        name.setText(R.string.fantuan_grade_members_application);
                    } else if (bean.showMode == 0) {
                        name.setText(bean.nickName);
                    }
                    holder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onItemClick(bean, 2);
                            }
                        }
                    });
                }

                @Override
                public int getItemViewType(int position) {
                    return R.layout.item_fantuan_detail_relate_fantuan;
                }

                @Override
                public int obtainLayoutResourceID(int i) {
                    return i;
                }
            };
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Updates only the time text when a "time_line" payload is present; each payload is cast
     * straight to String, so only String payloads are expected here.
     */
    private void handleTimeLinePayload(CommonViewHolder holder, MemberItem data, @NonNull List<Object> payLoads) {
        for (Object object : payLoads) {
            if (TextUtils.equals((String) object, "time_line")) {
                TextView timeLine = holder.getView(R.id.ivTimeLine);
                timeLine.setText(data.getTimeLine());
            }
        }
    }

    /**
     * Reuses the members-manager layout as a header: it shows the time row, hides the empty
     * layout, divider and nested list, and sends a time-row click to the period-list callback. A
     * partial bind only refreshes the time text.
     */
    private void bindPeriodHeader(final CommonViewHolder holder, final int position, final MemberItem data, @NonNull List<Object> payLoads) {
        if (payLoads.size() > 0) {
            handleTimeLinePayload(holder, data, payLoads);
            return;
        }
        //标题
        TextView title = holder.getView(R.id.ivTitle);
        title.setText(R.string.fantuan_grade_members_contribution_list);
        TextView checkRightsOrRules = holder.getView(R.id.checkRightsOrRules);
        checkRightsOrRules.setText(R.string.fantuan_grade_members_check_rules);
        LinearLayout mLayoutTime = holder.getView(R.id.lTime);
        mLayoutTime.setVisibility(View.VISIBLE);
        RelativeLayout noMember = holder.getView(R.id.lNoMemberLayout);
        noMember.setVisibility(View.GONE);
        // A null time line leaves whatever text the recycled view already had.
        if (data.getTimeLine() != null) {
            TextView timeLine = holder.getView(R.id.ivTimeLine);
            timeLine.setText(data.getTimeLine());
        }
        mLayoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(FantuanMembersFragment.ClickID.ITEM_CLICK_PERIOD_LIST, data);
                }
            }
        });
        // The divider and nested list are hidden explicitly because the layout is shared with the
        // manager and creative rows, which show them.
        holder.getView(com.cyvenor.share.R.id.ivDivider).setVisibility(View.GONE);
        MGRecyclerView recyclerView = holder.getView(R.id.ivRecycler);
        recyclerView.setVisibility(View.GONE);
        //Right规则
        RelativeLayout checkLayout = holder.getView(R.id.lCheckLayout);
        checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(FantuanMembersFragment.ClickID.CHECK_RIGHTS, data);
                }
            }
        });
    }

    /**
     * Ranks 1, 2 and 3 each get their own color; every other value, including 0 or negative ranks,
     * falls to the grey default.
     */
    private void setRankColor(TextView view, int rank) {
        switch (rank) {
            case 1:
                view.setTextColor(context.getResources().getColor(R.color.color_F2111D));
                break;
            case 2:
                view.setTextColor(context.getResources().getColor(R.color.color_F36000));
                break;
            case 3:
                view.setTextColor(context.getResources().getColor(R.color.color_F9d353));
                break;
            default:
                view.setTextColor(context.getResources().getColor(com.teltenix.R.color.color_888888));
                break;
        }
    }

    /**
     * The item's payload must be a FansContributionEntity.ItemBean, since it is cast before the
     * null check, and a null bean or holder skips binding.
     */
    private void bindContributionItem(CommonViewHolder holder, final int position, final MemberItem data, @NonNull List<Object> payLoads) {
        final FansContributionEntity.ItemBean bean = (FansContributionEntity.ItemBean) data.getData();
        if (bean == null || holder == null) {
            return;
        }
        MgFrescoImageView imgAvatar = holder.getView(R.id.ivAvatar);
        ImageLoader.loadImage(imgAvatar, bean.photo, R.drawable.icon_default_avatar_70);
        TextView name = holder.getView(R.id.ivName);
        name.setText(bean.nickName);
        TextView reward = holder.getView(R.id.ivRiceValue);
        // The score is turned into a string and inserted into the format resource, so a score of
        // 120 fills the placeholder with "120".
        String value = String.format(context.getResources().getString(R.string.fantuan_grade_members_value), String.valueOf(bean.score));
        reward.setText(value);
        TextView rank = holder.getView(R.id.rankValue);
        // The trailing space follows the number, so rank 3 is shown as "3 " in bold italic.
        rank.setText(String.valueOf(bean.rank) + " ");
        rank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
        setRankColor(rank, bean.rank);
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The bean is read again from the item at click time rather than taken from
                    // the one captured at bind time.
                    FansContributionEntity.ItemBean itemBean = (FansContributionEntity.ItemBean) data.getData();
                    listener.onContributionItemClick(itemBean);
                }
            }
        });
    }

    /**
     * Type 6 binds a contribution entry and type 7 the period header; other ids do nothing.
     */
    private void dispatchContributionUI(CommonViewHolder holder, int itemPosition, MemberItem data, @NonNull List<Object> payLoads) {
        if (holder == null || data == null)
            return;
        switch (data.getTypeId()) {
            case 6: // 期间贡献榜(正文)
                    bindContributionItem(holder, itemPosition, data, payLoads);
                break;
            case 7: // 期间贡献榜(头部)
                    bindPeriodHeader(holder, itemPosition, data, payLoads);
                break;
        }
    }

    /**
     * View types are layout resource ids, as getItemViewType returns them, so the id passes
     * through unchanged.
     */
    @Override
    public int obtainLayoutResourceID(int i) {
        return i;
    }

}
