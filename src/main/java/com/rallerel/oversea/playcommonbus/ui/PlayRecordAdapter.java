/*
 * Backs the play-history RecyclerView. Caller-supplied records are kept in recordItems, and
 * rebuildList turns them into the display list from getList(): a category header goes before the
 * first record whose updateTime reaches that category's gt threshold, and an ad slot is added at
 * the end when adShowing is set. Item types 1 to 5 (record, group header, filter switch, login
 * prompt, ad) map one to one onto view types, each with its own holder and bind method. Selection
 * lives on each record's PlayListBean firstFlag, which the select-all, invert, count, remove and
 * getItems methods read or write. Clicks reach the child click listener as CLICK_ITEM or
 * CLICK_NEXT, and addAd, cloaseAd and getRecordCount run through LibTryCatchRuntimeAspect with
 * join points built in the static initializer.
 */
package com.rallerel.oversea.playcommonbus.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.playcommonbus.PlayRecordActivity;
import com.rallerel.oversea.playcommonbus.R;
import com.rallerel.oversea.playcommonbus.bean.BooleanBean;
import com.rallerel.oversea.playcommonbus.bean.ListItem;
import com.rallerel.oversea.playcommonbus.bean.PlayListBean;
import com.rallerel.oversea.playcommonbus.bean.PlayRecordEntityV3;
import com.rallerel.oversea.playcommonbus.bean.StringBean;
import com.rallerel.oversea.playcommonbus.util.PlayRecordHelper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.widget.CommonViewHolder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.collect.ui.PlayRecordJAdvice;
import app.collect.ui.PlayRecordQAdvice;
import app.collect.ui.PlayRecordUAdvice;
import app.collect2.CollectContract;
import app.data2.DownloadTaskInfo;
import app.list2.BaseListAdapter;
import u3.ShapeDrawables;
import app.util7.ScreenUtil;
import app.util7.StringUtils2;
import app.util7.ViewUtils2;

import aspectreflect.JoinPointFactory;
import aspectconvert.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class PlayRecordAdapter extends BaseListAdapter<ListItem> implements CollectContract.PagedList<ListItem> {

    /**
     * Codes passed as the third argument of onItemChildClick so the listener can tell a plain
     * item, switch or login tap (CLICK_ITEM) from a tap on a record's next-play area (CLICK_NEXT).
     */
    public static final class ClickTypes {
        public static final int CLICK_ITEM = 0;
        public static final int CLICK_NEXT = 10;
    }

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; each code
     * equals the ListItem item type it stands for.
     */
    public static final class ItemViewTypes {

        public static final int TYPE_UNKNOWN = 0;
        public static final int TYPE_RECORD = 1;
        public static final int TYPE_GROUP = 2;
        public static final int TYPE_FILTER = 3;
        public static final int TYPE_LOGIN = 4;
        public static final int TYPE_AD = 5;

        /**
         * Identity mapping for item types 1 to 5, for example 3 gives TYPE_FILTER (3); any other
         * value falls back to TYPE_UNKNOWN, for which onCreateViewHolder returns null.
         */
        public static int toViewType(@ListItem.ItemTypes.ItemType int itemType) {
            switch (itemType) {
                case 1:
                    return TYPE_RECORD;

                case 2:
                    return TYPE_GROUP;

                case 3:
                    return TYPE_FILTER;

                case 4:
                    return TYPE_LOGIN;

                case 5:
                    return TYPE_AD;

                default:
                    return TYPE_UNKNOWN;
            }
        }
    }

    /**
     * Holder for a category header row; only its title text is bound, in bindGroupHolder.
     */
    public static final class GroupViewHolder extends BaseViewHolder {

        public TextView titleView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
        }

        public static TextView getTitleView(GroupViewHolder viewHolder) {
            return viewHolder.titleView;
        }
    }

    /**
     * Holder for the filter row; its switch is enabled, checked and given a listener in
     * bindFilterHolder.
     */
    public static final class FilterViewHolder extends BaseViewHolder {

        public SwitchCompat switchView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            switchView = itemView.findViewById(R.id.btnSwitch);
        }

        public static SwitchCompat getSwitchView(FilterViewHolder viewHolder) {
            return viewHolder.switchView;
        }
    }

    /**
     * Holder for one play record row; bindRecordHolder sets every view here on each bind, because
     * recycled rows keep the previous record's visibility states.
     */
    public static final class PlayRecordViewHolder extends BaseViewHolder {

        public CheckBox selectBox;
        public ImageView image;
        public TextView updateInfo;
        public View coverView;
        public TextView updateTip;
        public TextView title;
        public ImageView localHistoryIcon;
        public TextView subTitle;
        public View nextLayout;

        public PlayRecordViewHolder(View itemView) {
            super(itemView);
            selectBox = itemView.findViewById(R.id.cbSelect);
            // Gives the select box a checked-state background built from the normal and selected
            // edit icons, so toggling setChecked swaps the icon.
            ViewUtils2.setBackground(selectBox, ShapeDrawables.createCheckedDrawableRes(
                    R.drawable.icon_download_edit_normal, R.drawable.icon_download_edit_selected));
            image = itemView.findViewById(R.id.ivImage);
            updateInfo = itemView.findViewById(R.id.tvUpdateInfo);
            coverView = itemView.findViewById(R.id.coverView);
            updateTip = itemView.findViewById(R.id.tvUpdateTip);
            title = itemView.findViewById(R.id.tvTitle);
            subTitle = itemView.findViewById(R.id.tvSubTitle);
            nextLayout = itemView.findViewById(R.id.nextLayout);
            localHistoryIcon = itemView.findViewById(R.id.ivLocalHistory);
        }

        public static ImageView getLocalHistoryIcon(PlayRecordViewHolder viewHolder) {
            return viewHolder.localHistoryIcon;
        }

        public static TextView getUpdateInfoView(PlayRecordViewHolder viewHolder) {
            return viewHolder.updateInfo;
        }

        public static TextView getTitleView(PlayRecordViewHolder viewHolder) {
            return viewHolder.title;
        }

        public static TextView getSubTitleView(PlayRecordViewHolder viewHolder) {
            return viewHolder.subTitle;
        }

        public static View getCoverView(PlayRecordViewHolder viewHolder) {
            return viewHolder.coverView;
        }

        public static View getNextLayout(PlayRecordViewHolder viewHolder) {
            return viewHolder.nextLayout;
        }

        public static TextView getUpdateTipView(PlayRecordViewHolder viewHolder) {
            return viewHolder.updateTip;
        }

        public static CheckBox getSelectBox(PlayRecordViewHolder viewHolder) {
            return viewHolder.selectBox;
        }

        public static ImageView getImageView(PlayRecordViewHolder viewHolder) {
            return viewHolder.image;
        }
    }

    /**
     * Holder for the login prompt row; its title text is set once in onCreateViewHolder, and
     * bindLoginHolder only attaches the click listener.
     */
    public static final class LoginViewHolder extends BaseViewHolder {

        public TextView titleView;

        public LoginViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitleClickable);
        }

        public static TextView getTitleView(LoginViewHolder viewHolder) {
            return viewHolder.titleView;
        }
    }

    public boolean editMode;
    /**
     * Source records, kept apart from the display list; every rebuild starts from these. Becomes
     * null after destroy, and then loadRecords, replaceRecords and rebuildList return false.
     */
    @Nullable
    public List<ListItem> recordItems = new ArrayList<>();
    public @Nullable
    ListItem adItem;
    /**
     * When true, rebuildList appends an ad slot after the records; addAdInternal sets it and
     * cloaseAdInternal clears it, so the choice survives later rebuilds.
     */
    public boolean adShowing;
    /**
     * Filter switch state, created lazily by setFilterState; isFilterChecked reports false while
     * it is still null.
     */
    public @Nullable
    BooleanBean filterItem;
    /**
     * Stored by setAllSelectedState and setFilterState; rebuildList does not read it, so the
     * selection on each record comes only from its firstFlag.
     */
    public boolean allSelected;
    /**
     * Category data from the last load or replace; rebuildList reads data.categoryList from it to
     * place group headers, and adds no headers while it is null.
     */
    public PlayRecordEntityV3 recordData;

    public PlayRecordAdapter(@Nullable Context context) {
        super(context);
    }

    /**
     * Runs the ad insertion inside LibTryCatchRuntimeAspect: it builds a join point from
     * addAdJoinPoint and hands a PlayRecordJAdvice closure holding this adapter and the join point
     * to excuteWithTryCatch. That is the same (adapter, joinPoint) pair addAdInternal takes, and
     * any Throwable is rethrown unchecked.
     */
    @WithTryCatchRuntime
    public void addAd() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(addAdJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new PlayRecordJAdvice(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Marks the ad as showing before the null check, so a later rebuild still adds it even when
     * there is no list yet. It returns early if an item of type 5 is already present, which keeps
     * repeated calls from adding a second ad. Otherwise it appends a new ad item at the end.
     */
    public static final void addAdInternal(PlayRecordAdapter adapter, JoinPoint joinPoint) {
        adapter.adShowing = true;
        if (adapter.getList() == null) {
            return;
        }
        for (ListItem item : adapter.getList()) {
            if (item.getItemType() == 5) {
                return;
            }
        }
        ListItem adItem = new ListItem(5);
        adapter.getList().add(adItem);

        adapter.notifyDataSetChanged();
    }

    /**
     * Same aspect wrapping as addAd, using cloaseAdJoinPoint and a PlayRecordQAdvice closure over
     * this adapter and the join point.
     */
    @WithTryCatchRuntime
    public void cloaseAd() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(cloaseAdJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            aspect.excuteWithTryCatch(new PlayRecordQAdvice(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Clears adShowing first, so rebuilds stop adding the ad even when the list is empty. It then
     * removes only the first item of type 5 and refreshes the whole list.
     */
    public static final void cloaseAdInternal(PlayRecordAdapter adapter, JoinPoint joinPoint) {
        adapter.adShowing = false;

        if (adapter.getList() == null || adapter.getList().isEmpty()) {
            return;
        }

        int adIndex = -1;
        for (int i = 0; i < adapter.getList().size(); i++) {
            ListItem item = adapter.getList().get(i);
            if (item.getItemType() == 5) {
                adIndex = i;
                break;
            }
        }

        if (adIndex >= 0 && adIndex < adapter.getList().size()) {
            adapter.getList().remove(adIndex);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 加载历史记录列表
     */
    public boolean loadRecords(List<ListItem> list, PlayRecordEntityV3 playRecordEntity) {
        if (list == null || list.isEmpty()) {
            return false;
        }

        if (recordItems == null) {
            return false;
        }

        for (ListItem listItem : list) {
            if (listItem != null && listItem.getItemType() == 1) {
                // 只添加有效数据项
                recordItems.add(listItem);
            }
        }

        recordData = playRecordEntity;

        return rebuildList();
    }

    /**
     * 替换历史记录列表
     */
    public boolean replaceRecords(List<ListItem> list, PlayRecordEntityV3 playRecordEntity) {
        if (recordItems == null) {
            return false;
        }

        recordItems.clear();

        if (list != null && !list.isEmpty()) {
            for (ListItem listItem : list) {
                if (listItem != null && listItem.getItemType() == 1) {
                    // 只添加有效数据项
                    recordItems.add(listItem);
                }
            }
        }

        recordData = playRecordEntity;

        return rebuildList();
    }

    /**
     * Deletes from recordItems the records whose firstFlag (the selection mark) is set. This works
     * only in edit mode and on a non-empty source list, and the display list is then rebuilt so
     * headers with no records left disappear.
     */
    public boolean removeSelectedRecords() {
        if (!editMode) {
            return false;
        }

        if (recordItems == null || recordItems.isEmpty()) {
            return false;
        }

        // Uses the Iterator so items can be removed while walking the list. Every type 1 item is
        // assumed to be a PlayListBean, or the cast fails.
        for (Iterator<ListItem> iterator = recordItems.iterator(); iterator.hasNext(); ) {
            ListItem item = iterator.next();
            if (item != null && item.getItemType() == 1) {
                // 删除选中的数据项
                PlayListBean listBean = (PlayListBean) item;
                if (listBean.getFirstFlag()) {
                    iterator.remove();
                }
            }
        }

        return rebuildList();
    }

    /**
     * Skips the rebuild when the flag is unchanged, so repeated calls with the same value cost
     * nothing.
     */
    public void setAllSelectedState(boolean flag) {
        if (allSelected == flag) {
            return;
        }

        allSelected = flag;

        rebuildList();
    }

    /**
     * Always rebuilds, even when neither value changed.
     */
    public void setFilterState(boolean filterState, boolean allSelectedState) {
        if (filterItem == null) {
            filterItem = new BooleanBean();
        }
        filterItem.setFlag(filterState);

        allSelected = allSelectedState;

        rebuildList();
    }

    /**
     * Flips the flag of the first type 3 item found in the display list and refreshes only when
     * one was found. It returns whether a toggle happened, so it gives false when the list holds
     * no filter row. That toggle changes the BooleanBean inside the list, not the filterItem
     * field.
     */
    public boolean toggleFilterItem() {
        List<ListItem> list = getList();
        boolean toggled = false;
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                ListItem item = list.get(i);
                if (item.getItemType() == 3) {
                    BooleanBean filterItem = (BooleanBean) item;
                    boolean tmps = filterItem.getFlag();
                    filterItem.setFlag(!tmps);
                    toggled = true;
                    break;
                }
            }
            if (toggled) {
                notifyDataSetChanged();
            }
        }
        return toggled;
    }

    public boolean isFilterChecked() {
        return filterItem != null && filterItem.getFlag();
    }

    /**
     * Checks the source records, not the display list, so an ad or header alone never makes the
     * list count as non-empty.
     */
    public boolean isListEmpty2() {
        return recordItems == null || recordItems.isEmpty();
    }

    /**
     * 重新构建展示列表
     */
    public final boolean rebuildList() {
        if (getContext() == null) {
            return false;
        }

        List<ListItem> list = getList();
        if (list == null) {
            return false;
        }

        if (recordItems == null) {
            return false;
        }

        // The finally block sends notifyDataSetChanged on every path past this point, including
        // the empty early return and any exception, so the RecyclerView never keeps stale
        // positions after list.clear().
        try {
            list.clear();

            if (recordItems.isEmpty()) {
                return true;
            }

            // nowTime is not used in the rest of this method.
            long nowTime = System.currentTimeMillis();

            // 已插入的分组标题
            List<StringBean> groupTitleList = new ArrayList<>();

            // Resets the helper's click set at the start of a rebuild; bindRecordHolder later asks
            // it through isClicked whether to show each record's update tip.
            PlayRecordHelper.initClickDataSet();

            for (ListItem listItem : recordItems) {
                if (listItem == null || listItem.getItemType() != 1) {
                    continue;
                }

                PlayListBean listBean = (PlayListBean) listItem;
                PlayRecordEntityV3.PlayListEntity playListEntity = listBean.getPlayList();
                if (playListEntity == null) {
                    continue;
                }

                if (recordData != null) {
                    List<PlayRecordEntityV3.CategoryListEntity> categoryListEntityList = recordData.data.categoryList;
                    if (categoryListEntityList != null && !categoryListEntityList.isEmpty()) {
                        for (PlayRecordEntityV3.CategoryListEntity categoryListEntity : recordData.data.categoryList) {
                            // Categories are checked in list order and the first match wins
                            // because of the break below. For example, with categories [Today
                            // gt=1000, Earlier gt=0], a record with updateTime 1500 falls under
                            // Today and one with 500 falls under Earlier, since gt 0 matches any
                            // time. A header is added only before the first record of its group.
                            if (playListEntity.updateTime >= categoryListEntity.gt || categoryListEntity.gt == 0) {//更新时间大于组名的开始时间或者开始时间是0
                                boolean exist = false;
                                for (StringBean tmp : groupTitleList) {
                                    if (tmp == null) {
                                        continue;
                                    }

                                    if (TextUtils.equals(tmp.getValue(), categoryListEntity.name)) {
                                        // 已经存在有效标题
                                        exist = true;
                                        break;
                                    }
                                }

                                if (!exist) {
                                    // 不存在相同标题，则需要插入新标题
                                    StringBean strBean = new StringBean();
                                    strBean.setValue(categoryListEntity.name);
                                    groupTitleList.add(strBean);
                                    list.add(strBean);
                                }
                                break;
                            }
                        }
                    }
                }

                // 必须在添加表头后，再添加数据项
                list.add(listItem);
            }

            // Runs after the records are in place, so addAdInternal appends the ad as the last
            // item.
            if (adShowing) {
                // 显示广告
                addAd();
            }

            return true;
        } finally {
            notifyDataSetChanged();
        }
    }

    /**
     * 历史记录项类型
     */
    @Override
    public int getItemViewType(int position) {
        List<ListItem> list = getList();
        if (list == null || list.isEmpty()) {
            return ItemViewTypes.TYPE_UNKNOWN;
        }

        if (position < 0 || position >= list.size()) {
            return ItemViewTypes.TYPE_UNKNOWN;
        }

        @ListItem.ItemTypes.ItemType int itemType = list.get(position).getItemType();
        return ItemViewTypes.toViewType(itemType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = getContext();
        if (context == null) {
            return null;
        }

        switch (viewType) {
            case ItemViewTypes.TYPE_RECORD:
                return new PlayRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_play_record, parent, false));

            case ItemViewTypes.TYPE_GROUP:
                return new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_play_record_group, parent, false));

            case ItemViewTypes.TYPE_FILTER:
                return new FilterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_play_record_filter, parent, false));

            case ItemViewTypes.TYPE_LOGIN:
                LoginViewHolder loginViewHolder = new LoginViewHolder(LayoutInflater.from(context).inflate(R.layout.item_play_record_login, parent, false));
                // The login title is fixed text, so it is colored and parsed once here through
                // Html.fromHtml rather than on every bind.
                String titleRaw = StringUtils2.wrapColorFont("#FF4500", context.getString(R.string.me_collect_item_login_title_clickable));
                Spanned iconSpan = Html.fromHtml(titleRaw);
                LoginViewHolder.getTitleView(loginViewHolder).setText(iconSpan);
                return loginViewHolder;

            case ItemViewTypes.TYPE_AD:
                // The ad row is only an empty FrameLayout; onBindViewHolder sizes it, and no bind
                // method fills it in this adapter.
                return new CommonViewHolder(new FrameLayout(getContext()));

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @NonNull
    public final String padTwoDigits(int i) {
        String numStr = Integer.toString(i);
        if (i >= 0 && i < 10) {
            return '0' + numStr;
        }

        return numStr;
    }

    /**
     * 将秒数格式化为 分:秒
     */
    @NonNull
    public final String formatDuration(int seconds) {
        if (seconds <= 0) {
            return "00:00";
        }

        return padTwoDigits(seconds / 60).concat(":").concat(padTwoDigits(seconds % 60));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        List<ListItem> list = getList();
        if (list == null || list.isEmpty()) {
            return;
        }

        ListItem listItem = list.get(position);

        switch (listItem.getItemType()) {
            case 1:
                bindRecordHolder((PlayRecordViewHolder) holder, (PlayListBean) listItem, position);
                break;

            case 2:
                bindGroupHolder((GroupViewHolder) holder, (StringBean) listItem, position);
                break;

            case 3:
                bindFilterHolder((FilterViewHolder) holder, (BooleanBean) listItem, position);
                break;

            case 4:
                bindLoginHolder((LoginViewHolder) holder, listItem, position);
                break;
        }
        // Only an ad item in the last position is shown and given a full-width height of 75 dp,
        // and only when the host context is a PlayRecordActivity; other hosts leave the
        // FrameLayout at whatever size it has.
        if (position == getList().size() - 1) {
            if (listItem.getItemType() == 5) {
                if (getContext() instanceof PlayRecordActivity) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ScreenUtil.toPixelsFromDp(getContext(), 75.0F)));
                }
            }
        }
    }

    /**
     * 更新下载图标
     */
    public final void updateDownloadedIcon(PlayRecordEntityV3.PlayListEntity playListEntity, ImageView localHistoryIcon) {

        List<DownloadTaskInfo> downLoadList = DownloaderManager.getInstance().getLocalDbList();
        // With no download records the method returns without changing the icon's visibility.
        if (downLoadList == null || downLoadList.size() <= 0) {
            return;
        }
        for (DownloadTaskInfo downloadInfo : downLoadList) {
            if (downloadInfo.getStatus() == 4 && playListEntity.vid == downloadInfo.getVideoId()) {
                //下载完成，显示本地视频标示
                localHistoryIcon.setVisibility(View.VISIBLE);
                return;
            }
            localHistoryIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Same aspect wrapping as addAd, using recordCountJoinPoint and a PlayRecordUAdvice closure;
     * the Object result from excuteWithTryCatch is turned into an int with ArgConverter.toInt.
     */
    @WithTryCatchRuntime
    public int getRecordCount() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(recordCountJoinPoint, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            return ArgConverter.toInt(aspect.excuteWithTryCatch(new PlayRecordUAdvice(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Counts type 1 items in the display list, so headers, the filter row, the login row and the
     * ad are not counted.
     */
    public static final int getRecordCountInternal(PlayRecordAdapter adapter, JoinPoint joinPoint) {
        List<ListItem> list = adapter.getList();
        if (list == null || list.isEmpty()) {
            return 0;
        }

        int counts = 0;
        for (ListItem item : list) {
            if (1 != item.getItemType()) {
                continue;
            }
            // 遍历可有效数据项
            counts += 1;
        }

        return counts;
    }

    @Override
    public int getCurrentPage() {
        List<ListItem> list = getList();
        if (list == null || list.isEmpty()) {
            return 0;
        }

        int counts = 0;
        for (ListItem item : list) {
            if (1 != item.getItemType()) {
                continue;
            }
            // 遍历已选中的数据项
            PlayListBean listBean = (PlayListBean) item;
            if (listBean.getFirstFlag()) {
                counts += 1;
            }
        }

        return counts;
    }

    /**
     * 返回该记录在全部记录项中的序号
     */
    public int indexOfRecord(ListItem item) {
        if (item.getItemType() != 1) {
            return -1;
        }

        int index = -1;
        List<ListItem> list = getList();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                ListItem current = list.get(i);
                if (current.getItemType() == 1) {
                    index++;
                    PlayListBean currentBean = (PlayListBean) current;
                    PlayListBean targetBean = (PlayListBean) item;
                    if (TextUtils.equals(currentBean.getPlayList().pName, targetBean.getPlayList().pName)
                            && currentBean.getPlayList().vid == targetBean.getPlayList().vid) {
                        return index;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * 下次播放
     */
    public final void dispatchNextClick(int position, PlayRecordEntityV3.PlayListEntity entity, View view) {
        if (getChildClickListener() != null) {
            // 下次播放点击
            getChildClickListener().onItemChildClick(view, position, ClickTypes.CLICK_NEXT, entity);
        }
    }

    /**
     * 历史记录项点事件
     *
     * @param listBean   媒资信息
     * @param updateId   视频id
     * @param position   视频列表位置
     * @param entity     视频信息
     * @param view       视频视图布局
     */
    public final void onRecordClick(PlayListBean listBean, int updateId, int position, PlayRecordEntityV3.PlayListEntity entity, View view) {
        if (editMode) {
            listBean.setFirstFlag(!listBean.getFirstFlag());

            // 刷新界面
            notifyDataSetChanged();
        } else {
            // 添加历史点击
            PlayRecordHelper.addClickRecord(String.valueOf(updateId));
        }

        if (getChildClickListener() != null) {
            // 历史记录项点事件
            getChildClickListener().onItemChildClick(view, position, ClickTypes.CLICK_ITEM, entity);
        }
    }

    /**
     * Sets every part of a record row: select box, cover image, local-copy icon, update info,
     * title, progress line, watch-only cover, next-play area, update tip and the row click. It
     * returns early without a context or entity, leaving the recycled row as it was.
     */
    public final void bindRecordHolder(@NonNull PlayRecordViewHolder viewHolder,
                                       @NonNull PlayListBean listBean,
                                       int position) {
        if (getContext() == null) {
            return;
        }

        PlayRecordEntityV3.PlayListEntity entity = listBean.getPlayList();
        if (entity == null) {
            return;
        }

        if (editMode) {
            PlayRecordViewHolder.getSelectBox(viewHolder).setVisibility(View.VISIBLE);
            PlayRecordViewHolder.getSelectBox(viewHolder).setChecked(listBean.getFirstFlag());
        } else {
            PlayRecordViewHolder.getSelectBox(viewHolder).setVisibility(View.GONE);
        }

        // 加载图片
        ImageRequestOptions options = ImageRequestOptions
                .toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .withPlaceholderResId(R.drawable.bg_image_placeholder)
                .withCornerRadius(2).build();

        ImageLoader.load(
                PlayRecordViewHolder.getImageView(viewHolder),
                entity.vImage,
                options,
                null);


        updateDownloadedIcon(entity, PlayRecordViewHolder.getLocalHistoryIcon(viewHolder));

        // Hidden first so every path below ends in a defined state; the text is shown only when
        // the built description is non-null and videoType is 1.
        PlayRecordViewHolder.getUpdateInfoView(viewHolder).setVisibility(View.GONE);
        String updateInfo = PlayRecordHelper.buildUpdateDesc(entity.showMode, entity.serialno, entity.updateInfo, entity.totalNumber);
        if (updateInfo != null) {
            if (entity.videoType == 1) {
                PlayRecordViewHolder.getUpdateInfoView(viewHolder).setText(updateInfo);
                PlayRecordViewHolder.getUpdateInfoView(viewHolder).setVisibility(View.VISIBLE);
            } else {
                PlayRecordViewHolder.getUpdateInfoView(viewHolder).setVisibility(View.GONE);
            }
        } else {
            PlayRecordViewHolder.getUpdateInfoView(viewHolder).setVisibility(View.GONE);
        }

        PlayRecordViewHolder.getTitleView(viewHolder).setText(entity.vName);

        final boolean watchOnlyOTT = entity.isWatchOnlyOTT();
        int showMode = entity.showMode;
        int totalSec = entity.duration;
        int playedSec = entity.watchTime;
        // The progress text comes from the helper using show mode, total and watched seconds and
        // the watch-only flag; the line is hidden when contentType is 1.
        CharSequence progressHint = PlayRecordHelper.createProgressSpan(showMode, totalSec, playedSec, watchOnlyOTT);
        PlayRecordViewHolder.getSubTitleView(viewHolder).setText(progressHint);
        PlayRecordViewHolder.getSubTitleView(viewHolder).setVisibility(entity.contentType == 1 ? View.GONE : View.VISIBLE);

        if (watchOnlyOTT) {
            PlayRecordViewHolder.getCoverView(viewHolder).setVisibility(View.VISIBLE);
        } else {
            PlayRecordViewHolder.getCoverView(viewHolder).setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the row layout the same size whether or not a next
        // episode exists; clearing the listener stops a recycled row from firing the previous
        // record's click.
        if (entity.nextVid == 0) {
            // 无下次播放按钮
            PlayRecordViewHolder.getNextLayout(viewHolder).setVisibility(View.INVISIBLE);
            PlayRecordViewHolder.getNextLayout(viewHolder).setOnClickListener(null);
        } else {
            // 有下次播放按钮
            PlayRecordViewHolder.getNextLayout(viewHolder).setVisibility(View.VISIBLE);
            PlayRecordViewHolder.getNextLayout(viewHolder).setOnClickListener(view -> {
                dispatchNextClick(position, entity, view);
            });
        }

        // The update tip shows only for records with point equal to 1 whose vid is not yet in the
        // click set, so one tap in normal mode hides it after the next bind.
        if (entity.point == 1) {
            if (PlayRecordHelper.isClicked(String.valueOf(entity.vid))) {
                PlayRecordViewHolder.getUpdateTipView(viewHolder).setVisibility(View.GONE);
            } else {
                PlayRecordViewHolder.getUpdateTipView(viewHolder).setVisibility(View.VISIBLE);
            }
        } else {
            PlayRecordViewHolder.getUpdateTipView(viewHolder).setVisibility(View.GONE);
        }

        // The lambda captures the position and entity from bind time, so the click reports the
        // position the row had when last bound.
        int nextUpdateId = entity.vid;
        viewHolder.itemView.setOnClickListener(view -> {
            onRecordClick(listBean, nextUpdateId, position, entity, view);
        });
    }

    /**
     * Shows the category name stored when rebuildList inserted the header.
     */
    public final void bindGroupHolder(@NonNull GroupViewHolder viewHolder,
                                      @NonNull StringBean strObj,
                                      int position) {
        GroupViewHolder.getTitleView(viewHolder).setText(strObj.getValue());
    }

    public final void bindFilterHolder(@NonNull FilterViewHolder viewHolder,
                                       @NonNull BooleanBean filterObj,
                                       int position) {

        // In edit mode the switch is only disabled and the method returns, so its checked state
        // and listener stay as last bound.
        if (editMode) {
            FilterViewHolder.getSwitchView(viewHolder).setEnabled(false);
            return;
        } else {
            FilterViewHolder.getSwitchView(viewHolder).setEnabled(true);
        }

        // The old listener is removed before setChecked because setChecked fires
        // OnCheckedChangeListener; without this, binding a recycled row would report a change the
        // user never made.
        FilterViewHolder.getSwitchView(viewHolder).setOnCheckedChangeListener(null);

        FilterViewHolder.getSwitchView(viewHolder).setChecked(filterObj.getFlag());

        FilterViewHolder.getSwitchView(viewHolder).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 更新开关状态
                filterObj.setFlag(isChecked);

                // 通知子项点击监听
                if (getChildClickListener() != null) {
                    getChildClickListener().onItemChildClick(buttonView, position, ClickTypes.CLICK_ITEM, null);
                }
            }
        });
    }

    /**
     * Only the title text is clickable; the tap is reported as CLICK_ITEM with a null entity.
     */
    public final void bindLoginHolder(@NonNull LoginViewHolder viewHolder, @NonNull ListItem item, int position) {
        LoginViewHolder.getTitleView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getChildClickListener() != null) {
                    getChildClickListener().onItemChildClick(view, position, ClickTypes.CLICK_ITEM, null);
                }
            }
        });
    }

    @Override
    public void setRefreshing(boolean flag) {
        List<ListItem> list = getList();
        if (list == null || list.isEmpty()) {
            return;
        }

        for (ListItem item : list) {
            if (1 != item.getItemType()) {
                continue;
            }
            // 遍历可有效数据项
            PlayListBean listBean = (PlayListBean) item;
            listBean.setFirstFlag(flag);
        }

        notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        List<ListItem> list = getList();
        if (list == null || list.isEmpty()) {
            return;
        }

        for (ListItem item : list) {
            if (1 != item.getItemType()) {
                continue;
            }
            // 遍历可有效数据项
            PlayListBean listBean = (PlayListBean) item;
            // 选中状态取反
            listBean.setFirstFlag(!listBean.getFirstFlag());
        }

        notifyDataSetChanged();
    }

    /**
     * @return 已选中的记录项
     */
    @Override
    public @Nullable
    List<ListItem> getItems() {
        List<ListItem> list = getList();
        if (list == null || list.isEmpty()) {
            return null;
        }

        List<ListItem> subList = new ArrayList<>();
        for (ListItem item : list) {
            if (1 != item.getItemType()) {
                continue;
            }
            // 遍历可有效数据项
            PlayListBean listBean = (PlayListBean) item;
            if (listBean.getFirstFlag()) {
                subList.add(listBean);
            }
        }

        return subList;
    }

    /**
     * The insertion methods of the paged-list contract below do nothing and return false; records
     * only enter through loadRecords and replaceRecords.
     */
    @Deprecated
    @Override
    public void clear() {
        // 占位方法
    }

    @Deprecated
    @Override
    public boolean addFirst(@Nullable ListItem item) {
        return false;
    }

    @Deprecated
    @Override
    public boolean addAllFirst(@Nullable List<ListItem> list) {
        return false;
    }

    @Deprecated
    @Override
    public boolean addLast(@Nullable ListItem item) {
        return false;
    }

    @Deprecated
    @Override
    public boolean addAllLast(@Nullable List<ListItem> list) {
        return false;
    }

    @Deprecated
    @Override
    public boolean insert(int position, @Nullable ListItem item) {
        return false;
    }

    @Deprecated
    @Override
    public boolean insertAll(int position, @Nullable List<ListItem> list) {
        return false;
    }

    @Override
    public void setLoadMoreEnabled(boolean flag) {
        if (editMode == flag) {
            return;
        }
        editMode = flag;

        rebuildList();

        notifyDataSetChanged();
    }

    @Override
    public void destroy() {
        if (recordItems != null) {
            recordItems.clear();
            recordItems = null;
        }

        adItem = null;
        filterItem = null;

        super.destroy();
    }


    /**
     * 两个时间戳之间相差的天数
     */
    public final int daysBetween(long nextTimestamp, long nowTimestamp) {
        int days = 0;
        DateFormat formatYMD = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date nextDate = formatYMD.parse(formatYMD.format(new Date(nextTimestamp)));
            Date nowDate = formatYMD.parse(formatYMD.format(new Date(nowTimestamp)));

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(nextDate);

            long nextTick = calendar.getTimeInMillis();

            calendar.setTime(nowDate);
            long nowTick = calendar.getTimeInMillis();

            long spanTick = nextTick - nowTick;

            days = (int) (spanTick / (60 * 60 * 24 * 1000));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return days;
    }

    /**
     * Android draws compound drawables only with their bounds set, so a non-null drawable gets
     * bounds of its intrinsic size. Passing null removes the left icon and leaves the other sides
     * empty.
     */
    public final void setLeftDrawable(TextView textView, Drawable drawable) {
        if (textView == null) {
            return;
        }

        // 代码设置左侧图标
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        textView.setCompoundDrawables(drawable, null, null, null);
    }

    // 不声明受检异常，原样抛出
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static parts for the three aspect-wrapped methods; the static initializer fills them at
     * class load, before any instance can call addAd, cloaseAd or getRecordCount.
     */
    public static JoinPoint.StaticPart recordCountJoinPoint;
    public static JoinPoint.StaticPart cloaseAdJoinPoint;
    public static JoinPoint.StaticPart addAdJoinPoint;

    /**
     * Builds one method-execution static part per wrapped method, each from a method signature
     * with the method name, declaring class and return type.
     */
    private static void initAspectJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("PlayRecordAdapter.java", PlayRecordAdapter.class);
        recordCountJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "getRecordCount", "com.rallerel.oversea.playcommonbus.ui.PlayRecordAdapter", "", "", "", "int"), 398);
        cloaseAdJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "cloaseAd", "com.rallerel.oversea.playcommonbus.ui.PlayRecordAdapter", "", "", "", "void"), 967);
        addAdJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "addAd", "com.rallerel.oversea.playcommonbus.ui.PlayRecordAdapter", "", "", "", "void"), 984);
    }

    static {
        initAspectJoinPoints();
    }
}
