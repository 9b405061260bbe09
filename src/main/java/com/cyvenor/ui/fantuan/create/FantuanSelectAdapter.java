/*
 * Builds one flat list of FantuanItem rows for the selection screen, split into sections that each
 * open with a header row: existing, related and recommended. A section's header is added at most
 * once and its index is kept in a SectionState. Sections appear in the order their add methods are
 * first called. Entities without a nickname are dropped before they become rows. Most changes push
 * the shared items list to the base adapter with setItems, but addRelatedList does not, so its
 * rows show at the next call that does. Clicks on entity rows reach ItemClickListener with a
 * follow type.
 */
package com.cyvenor.ui.fantuan.create;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.imagelib.callback.ImageLoadCallback;
import com.cyvenor.ui.fantuan.create.FantuanSelectActivity.FantuanItem;
import com.cyvenor.ui.fantuan.entity.FantuanFollowEntity.DataBean;
import com.cyvenor.widget.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择圈子适配器
 */
public class FantuanSelectAdapter extends BaseListAdapter<FantuanItem> {
    public static final int TYPE_EXISTING = FantuanItem.TYPE_EXISTING_ITEM;
    public static final int TYPE_RECOMMEND = FantuanItem.TYPE_RECOMMEND_ITEM;
    public static final int TYPE_HEADER = FantuanItem.TYPE_HEADER;
    private static final String TAG = "FantuanSelectAdapter";

    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * These section lists keep only accepted entities. They feed the count getters and the header
     * divider rule, not the rendering.
     */
    private List<DataBean.ListBean> existingList = new ArrayList<>();
    private List<DataBean.ListBean> recommendList = new ArrayList<>();
    private List<DataBean.ListBean> relatedList = new ArrayList<>();
    /**
     * The rows the base adapter renders; getItems and getType read this same list by position.
     */
    private List<FantuanItem> items = new ArrayList<>();
    private SectionState recommendSection;
    private SectionState existingSection;
    private SectionState relatedSection;

    public FantuanSelectAdapter(Context context) {
    	// The base adapter starts without data; rows are handed over later through setItems.
    	super(null);
    	this.context = context;
    	existingSection = new SectionState();
        recommendSection = new SectionState();
        relatedSection = new SectionState();
    }

    @Override
    public int getType(int position) {
        return items.get(position).type;
    }

    @Override
    public List<FantuanItem> getItems() {
        return items;
    }

	@Override
	public int obtainLayoutResourceID(int viewType) {
		switch (viewType) {
        case FantuanItem.TYPE_EXISTING_ITEM:
        case FantuanItem.TYPE_RELATED_ITEM:
        case FantuanItem.TYPE_RECOMMEND_ITEM:
            return R.layout.item_fantuan_select;
        case FantuanItem.TYPE_HEADER:
            return R.layout.item_fantuan_header;
        case FantuanItem.TYPE_EMPTY:
            return R.layout.item_fantuan_empty;
        case FantuanItem.TYPE_BOTTOM_TEXT:
            return R.layout.item_fantuan_bottom_text;
        }
		
		// Any other view type, for example an unknown value, gets layout id 0.
		return 0;
	}

	@Override
	@WithTryCatchRuntime
	public void setUI(CommonViewHolder holder, int position, FantuanItem data, @NonNull List<Object> payLoads) {
        // Empty and bottom rows fall through with nothing bound, so their layouts show only static
        // content.
        int type = getType(position);
        switch (type) {
            case FantuanItem.TYPE_EXISTING_ITEM:
            case FantuanItem.TYPE_RELATED_ITEM:
            case FantuanItem.TYPE_RECOMMEND_ITEM:
                bindItem(holder, (DataBean.ListBean) data.data);
                break;
            case FantuanItem.TYPE_HEADER:
                bindHeader(holder, (String) data.data, position);
                break;
        }
    }

	public void addRelatedList(List<DataBean.ListBean> list) {
		// A header is added only for the first non-empty list. For example, a first call with 3
		// named entries while items has 5 rows puts the header at index 5 and the rows at 6 to 8.
		if (!relatedSection.hasPosition() && list != null && list.size() > 0) {
			relatedSection.position = items.size();
			items.add(FantuanItem.ofHeader(context.getResources().getString(R.string.fantuan_topicdetail_relate_fantuan)));
		}
		
		if (list != null && list.size() > 0) {
			addItemsTo(relatedList, list, FantuanItem.TYPE_RELATED_ITEM);
		}
	}

    public void setExistingItems(List<DataBean.ListBean> list) {
    	// This header is added even for an empty list. Each call with a null or empty list then
    	// appends one more empty row.
    	if (!existingSection.hasPosition()) {
			existingSection.position = items.size();
			items.add(FantuanItem.ofHeader(context.getString(R.string.fantuan_exist_fantuan)));
		}
    	if (list == null || list.size() == 0) {
            items.add(FantuanItem.ofEmpty("empty"));
        } else {
            addItemsTo(existingList, list, FantuanItem.TYPE_EXISTING_ITEM);
        }
        setItems(items);
    }

    public void addRecommendItems(List<DataBean.ListBean> list) {
    	// Only the first non-empty list is used: it adds the header and rows in one step, and
    	// later calls change nothing. appendRecommendItems adds more.
    	if (!recommendSection.hasPosition() && list != null && list.size() > 0) {
			recommendSection.position = items.size();
			items.add(FantuanItem.ofHeader(context.getString(R.string.fantuan_recommend_fantuan)));
            addItemsTo(recommendList, list, FantuanItem.TYPE_RECOMMEND_ITEM);
            setItems(items);
    	}
    }

    public void appendRecommendItems(List<DataBean.ListBean> list) {
        if (recommendList != null) {
            // New rows go to the end of items, so they can land after a section that was added
            // later.
            addItemsTo(recommendList, list, FantuanItem.TYPE_RECOMMEND_ITEM);
            setItems(items);
        }
    }

    /**
     * The parameter items is the section list and shadows the field: rows go into this.items and
     * accepted entities into the section list. The caller's list is changed too, since entries
     * without a nickname are removed from it. For example, [A named "a", B with empty name] adds a
     * row for A, removes B, and adds A to the section.
     */
    private void addItemsTo(List<DataBean.ListBean> items, List<DataBean.ListBean> resultList,
            int type) {
        if (resultList != null && resultList.size() > 0) {
        	 List<DataBean.ListBean> temp = new ArrayList<>();
            for (int i = 0; i < resultList.size(); i++) {
                if (!hasNickname(resultList.get(i))) {
                	temp.add(resultList.get(i));
                } else {
                    this.items.add(FantuanItem.ofItem(resultList.get(i), type));
                }
            }
            // 删除临时不合格的数据
            resultList.removeAll(temp);
            
            items.addAll(resultList);
        }
    }

    public void addBottomItem() {
        // The bottom row has no entity; setUI binds nothing for it.
        this.items.add(FantuanItem.ofItem(null, FantuanItem.TYPE_BOTTOM_TEXT));
        setItems(items);
    }

    public void clearItems() {
    	// Only rows are cleared. Section lists and recorded header positions stay, so later add
    	// calls do not add those headers again and the counts keep their old values.
    	items.clear();
    	setItems(items);
    }

    public int getExistingCount() {
        return this.existingList.size();
    }

    public int getRecommendCount() {
        return this.recommendList.size();
    }

    public int getRelatedCount() {
        return this.relatedList.size();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private boolean hasNickname(DataBean.ListBean item) {
        // Rejects null entities as well as empty nicknames.
        return item != null && !TextUtils.isEmpty(item.nickName);
    }

    public void bindHeader(CommonViewHolder holder, String headerName, int position) {
    	if (!TextUtils.isEmpty(headerName)) {
    		holder.setText(R.id.tvTitle, headerName);
            holder.setTextColor(R.id.tvTitle,context.getResources().getColor(R.color.skin_color_text_primary));
        }
        // The divider is hidden on the first row and whenever no existing entity has been
        // accepted.
        if (position == 0 || existingList.size() <= 0) {
            holder.setVisibility(R.id.divider, View.GONE);
        } else {
            holder.setVisibility(R.id.divider, View.VISIBLE);
        }
    }

    public void bindItem(CommonViewHolder holder, final DataBean.ListBean item) {
        if (item == null) {
            return;
        }
        
		// The avatar is drawn as a circle, with a default avatar shown in its place when needed.
		ImageRequestBuilder2 imageRequestBuilder2 = ImageRequestBuilder2.newBuilder(ImageLoader.defaultOptions)
				.setCircle(true).setDefaultImage(R.drawable.icon_default_avatar_90).build();
		
        ImageLoader.load((ImageView) holder.getView(R.id.ivAvatar), Uri.parse(item.photo), imageRequestBuilder2, new ImageLoadCallback() {
			
			@Override
			public void onSuccess() {
			}
			
			@Override
			public void onError() {
				// A failed avatar is reported with its photo URL as the extra field; the row keeps
				// its default image.
				BigDataErrorReporter.getInstance().report("load avatar " +  "  " ,  new String[]{item.photo});
			}
		});
        
        holder.setText(R.id.tvName, item.nickName);
        holder.setOnClickListener(R.id.fantuan_item_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int followType;
                if (itemClickListener != null) {
                	// A click does nothing without a listener. isFollowed of 1 maps to followType
                	// 1, and any other value maps to 2.
                	followType = (item.isFollowed == 1 ? 1 : 2);
                    itemClickListener.onItemClick(item, followType);
                }
            }
        });
    }

    public interface ItemClickListener {
        // followType 1-已关注 2-未关注
        void onItemClick(DataBean.ListBean item, int followType);
    }

    /**
     * position stays -1 until a header is added, then holds that header's index in items.
     */
    private class SectionState {
        int position = -1;

        boolean hasPosition() {
            return position >= 0;
        }
    }
}
