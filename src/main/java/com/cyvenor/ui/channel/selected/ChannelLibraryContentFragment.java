/*
 * Paged grid of library items for one tag, with pull-to-refresh. Fragment arguments supply the tag
 * ID, tag index, image type and library ID. Requests post message codes to the fragment, and
 * onHandleMessage turns them into a first-page load, an adapter rebuild, a next-page load or an
 * append. A first-page success replaces dataList and rebuilds the adapter. Binding the trigger
 * position asks for the next page, and a non-empty reply is appended with notifyItemRangeInserted.
 * A counter bumped on each first-page load lets late next-page replies from before a refresh be
 * ignored. Clicking an item jumps to it and reports the click with its 1-based position.
 */
package com.cyvenor.ui.channel.selected;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.imgo.util.ColorUtils2;
import com.rallerel.imgo.util.Logger2;
import com.rallerel.imgo.widget.ViewHolder;
import com.rallerel.mpdt.statistics.search.SearchLogReporter;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.net.entity.ChannelLibraryTagDataEntity;
import com.cyvenor.widget.CommonRecyclerAdapter;
import com.cyvenor.widget.CommonRecyclerViewHolder;
import com.cyvenor.widget.CusPtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelLibraryContentFragment extends BaseFragment2 {
   /**
    * Argument keys; onInitializeData reads the same strings as literals, so changing a value here
    * means changing it there too.
    */
   public static final String EXTRA_FILTER_ID = "extra_filter_id";
   public static final String EXTRA_FILTER_IDX = "extra_filter_idx";
   public static final String EXTRA_IMG_TYPE = "extra_img_type";
   public static final String EXTRA_LIB_ID = "extra_lib_id";
   /**
    * Message codes; the switch in onHandleMessage matches the literal values 1-4, so these must
    * stay in step with it.
    */
   private static final int MSG_APPEND_DATA = 4;
   private static final int MSG_REQUEST_FIRST_PAGE = 1;
   private static final int MSG_REQUEST_NEXT_PAGE = 3;
   private static final int MSG_SETUP_ADAPTER = 2;
   public LibraryAdapter adapter;
   private HashMap<String, String> clickParams;
   @FieldMeta
   public String filterId;
   @FieldMeta
   public String filterIdx;
   @FieldMeta
   public String imgType;
   /**
    * Backing list shared with the adapter; created in onInitializeData before the first request is
    * posted.
    */
   public List<ChannelLibraryTagDataEntity.DataBean.HitDocsBean> dataList;
   @FieldMeta
   private boolean loadingMore;
   @FieldMeta
   private boolean noMoreData;
   @FieldMeta
   private int loadMoreTriggerPosition = 0;
   @FieldMeta
   public String libId;
   /**
    * Last page loaded; a next-page request asks for pageNumber + 1 and raises it only after a
    * non-empty reply.
    */
   @FieldMeta
   private int pageNumber = 1;
   /**
    * Generation counter for first-page loads; a next-page reply is applied only if the value it
    * started with is still current.
    */
   private int firstPageRequestCount;
   @BindView(R.id.ptrListViewLayout)
   CusPtrFrameLayout ptrListViewLayout;
   @BindView(R.id.rvIndex)
   RecyclerView rvIndex;
   private SearchLogReporter statsReporter;
   /**
    * A pull starts a full reload from page 1, and pulling is allowed only while the content can be
    * pulled down.
    */
   PtrHandler ptrHandler = new PtrHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
         ChannelLibraryContentFragment.this.requestFirstPage();
      }

      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
         return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
      }
   };

   @Override
   protected void onHandleMessage(Message message) {
      super.onHandleMessage(message);
      // Codes 1-3 call the matching method; code 4 appends the list carried in message.obj.
      switch(message.what) {
      case 1:
         this.requestFirstPage();
         break;
      case 2:
         this.setupAdapter();
         break;
      case 3:
         this.requestNextPage();
         break;
      case 4:
         // If the adapter is not built yet the items are dropped; otherwise, for example, 20 old
         // rows plus 10 new ones insert positions 20-29.
         if (this.adapter != null) {
            List items = (List)message.obj;
            if (items != null && !items.isEmpty()) {
               int oldSize = this.dataList.size();
               this.dataList.addAll(items);
               this.adapter.notifyItemRangeInserted(oldSize, items.size());
            }
         }
      default:
      }

   }

   @Override
   protected int obtainLayoutResourceId() {
      return R.layout.fragment_channel_lib_content;
   }

   @Override
   protected void onInitializeData(@Nullable Bundle savedInstanceState) {
      // Arguments are read only on a fresh start; missing keys default to tag "-1", index "1",
      // image type "0" and library "0".
      if (savedInstanceState == null) {
         Bundle arguments = this.getArguments();
         if (arguments != null) {
            this.filterId = arguments.getString("extra_filter_id", "-1");
            this.filterIdx = arguments.getString("extra_filter_idx", "1");
            this.imgType = arguments.getString("extra_img_type", "0");
            this.libId = arguments.getString("extra_lib_id", "0");
         }
      }

      this.statsReporter = SearchLogReporter.getInstance();
      this.dataList = new ArrayList<>();
      // Pull-to-refresh is disabled during horizontal drags.
      this.ptrListViewLayout.disableWhenHorizontalMove(true);
      this.ptrListViewLayout.setPtrHandler(this.ptrHandler);
      // The first load goes through message code 1 and not through a direct call.
      this.sendEmptyMessage(1);
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   public void setupAdapter() {
      boolean vertical;
      // Image type "0" picks 2 columns and any other value 3 columns; the adapter picks its item
      // layout by the same test.
      if (this.imgType.equals("0")) {
         vertical = false;
      } else {
         vertical = true;
      }

      GridLayoutManagerWrapper layoutManager;
      if (vertical) {
         layoutManager = new GridLayoutManagerWrapper(this.getActivity(), 3);
      } else {
         layoutManager = new GridLayoutManagerWrapper(this.getActivity(), 2);
      }

      this.rvIndex.setLayoutManager(layoutManager);
      // Each call makes a new adapter over the same dataList, so every first-page success rebuilds
      // the grid.
      this.adapter = new LibraryAdapter(this.dataList);
      this.adapter.setImageType(this.imgType);
      this.rvIndex.setAdapter(this.adapter);
   }

   /**
    * Resets paging to page 1 and raises the generation counter, which invalidates replies to
    * next-page requests still in flight.
    */
   private void requestFirstPage() {
      this.noMoreData = false;
      this.pageNumber = 1;
      this.loadMoreTriggerPosition = 0;
      ++this.firstPageRequestCount;
      ImgoHttpParams params = new ImgoHttpParams();
      params.put("tagId", this.filterId);
      params.put("pn", Integer.valueOf(this.pageNumber));
      // Cached results arrive in previewCache, but handleCache is empty, so only the network reply
      // fills the list.
      this.getTask().enableCache(true).request("https://minotro.api.videoapp.example/rider/tag-data", params, new ImgoHttpCallBack() {
         @Override
         public void previewCache(Object result) {
            this.handleCache((ChannelLibraryTagDataEntity)result);
         }

         @Override
         public void success(Object result) {
            this.handleSuccess((ChannelLibraryTagDataEntity)result);
         }

         public void handleCache(ChannelLibraryTagDataEntity entity) {
         }

         public void handleSuccess(ChannelLibraryTagDataEntity entity) {
            // A reply missing data or hitDocs leaves the current list and adapter untouched,
            // though the spinner is still stopped.
            if (entity != null && entity.data != null && entity.data.hitDocs != null) {
               ChannelLibraryContentFragment.this.dataList.clear();
               ChannelLibraryContentFragment.this.dataList.addAll(entity.data.hitDocs);
               ChannelLibraryContentFragment.this.sendEmptyMessage(2);
            }

            // The spinner is stopped only if a pull is active, since loads can also start from the
            // initial message.
            if (ChannelLibraryContentFragment.this.ptrListViewLayout != null && ChannelLibraryContentFragment.this.ptrListViewLayout.isRefreshing()) {
               ChannelLibraryContentFragment.this.ptrListViewLayout.refreshComplete();
            }

         }

         @Override
         public void onError(int httpStatus, int code, @Nullable String errorMsg, @Nullable Throwable throwable) {
            Logger2.error(ChannelLibraryContentFragment.this.tag, "getFilterData - failed");
            if (ChannelLibraryContentFragment.this.ptrListViewLayout != null && ChannelLibraryContentFragment.this.ptrListViewLayout.isRefreshing()) {
               ChannelLibraryContentFragment.this.ptrListViewLayout.refreshComplete();
            }

         }
      });
   }

   @Override
   public void onDestroyView() {
      if (this.ptrListViewLayout != null) {
         this.ptrListViewLayout.destroy();
      }

      super.onDestroyView();
   }

   private void requestNextPage() {
      if (!this.loadingMore) {
         if (this.noMoreData) {
            Logger2.error(this.tag, "no more ");
         } else if (!this.dataList.isEmpty()) {
            this.loadingMore = true;
            // Captures the generation so the reply can tell whether a refresh happened meanwhile.
            final int requestCount = this.firstPageRequestCount;
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("tagId", this.filterId);
            params.put("pn", Integer.valueOf(this.pageNumber + 1));
            this.getTask().enableCache(true).request("https://minotro.api.videoapp.example/rider/tag-data", params, new ImgoHttpCallBack() {
               @Override
               public void previewCache(Object result) {
                  this.handleCache((ChannelLibraryTagDataEntity)result);
               }

               @Override
               public void success(Object result) {
                  this.handleSuccess((ChannelLibraryTagDataEntity)result);
               }

               public void handleCache(ChannelLibraryTagDataEntity entity) {
               }

               public void handleSuccess(ChannelLibraryTagDataEntity entity) {
                  // For example, a request started at count 2 whose reply arrives after a refresh
                  // raised the count to 3 is ignored, so stale rows are not appended.
                  if (requestCount == ChannelLibraryContentFragment.this.firstPageRequestCount && entity != null && entity.data != null && entity.data.hitDocs != null) {
                     if (!entity.data.hitDocs.isEmpty()) {
                        ChannelLibraryContentFragment.this.noMoreData = false;
                        ++ChannelLibraryContentFragment.this.pageNumber;
                        ChannelLibraryContentFragment.this.sendMessage(4, entity.data.hitDocs);
                     } else {
                        // An empty page stops further loads until the next first-page load clears
                        // the flag.
                        ChannelLibraryContentFragment.this.noMoreData = true;
                     }
                  }

                  if (ChannelLibraryContentFragment.this.ptrListViewLayout != null && ChannelLibraryContentFragment.this.ptrListViewLayout.isRefreshing()) {
                     ChannelLibraryContentFragment.this.ptrListViewLayout.refreshComplete();
                  }

                  // Cleared on both success and error, so a failed page can be tried again when
                  // the trigger is next bound.
                  ChannelLibraryContentFragment.this.loadingMore = false;
               }

               @Override
               public void onError(int httpStatus, int code, @Nullable String errorMsg, @Nullable Throwable throwable) {
                  Logger2.error(ChannelLibraryContentFragment.this.tag, "getFilterData - failed");
                  if (ChannelLibraryContentFragment.this.ptrListViewLayout != null && ChannelLibraryContentFragment.this.ptrListViewLayout.isRefreshing()) {
                     ChannelLibraryContentFragment.this.ptrListViewLayout.refreshComplete();
                  }

                  ChannelLibraryContentFragment.this.loadingMore = false;
               }
            });
         }
      }
   }

   private class LibraryAdapter extends CommonRecyclerAdapter {
      /**
       * Defaults to "0" (horizontal item layout); setImageType keeps this when given an empty
       * value.
       */
      private String imageType = "0";

      public LibraryAdapter(List<ChannelLibraryTagDataEntity.DataBean.HitDocsBean> list) {
         super(list);
      }

      public void bindItem(final ViewHolder holder, final int position, final ChannelLibraryTagDataEntity.DataBean.HitDocsBean item, @NonNull List<Object> payloads) {
         if (this.imageType.equals("0")) {
            holder.setImageByUrl(ChannelLibraryContentFragment.this.context, com.cyvenor.live.R.id.ivImage, item.img, com.teltenix.R.drawable.shape_placeholder);
         } else {
            holder.setImageByUrl(ChannelLibraryContentFragment.this.context, com.cyvenor.live.R.id.ivImage, item.img, com.teltenix.R.drawable.shape_placeholder);
         }

         holder.setText(com.cyvenor.apm.R.id.tvTitle, item.title);
         holder.setText(com.rallerel.player.R.id.tvSubTitle, item.subtitle);
         // The corner badge shows (0, visible) only when it has text, and is otherwise hidden (4)
         // while keeping its space.
         if (item.rightCorner != null && !TextUtils.isEmpty(item.rightCorner.text)) {
            // An unparsable or missing color falls back to the color_F06000 resource.
            int cornerColor = this.getColorValue(item.rightCorner.color, ChannelLibraryContentFragment.this.context.getResources().getColor(com.teltenix.R.color.color_F06000));
            holder.setVisibility(com.rallerel.player.R.id.llRightCorner, 0);
            holder.setBackground(com.rallerel.player.R.id.llRightCorner, cornerColor);
            holder.setText(com.rallerel.player.R.id.tvRightCorner, item.rightCorner.text);
         } else {
            holder.setVisibility(com.rallerel.player.R.id.llRightCorner, 4);
         }

         // The update-info area is hidden when the text is empty, but the text is set either way.
         if (TextUtils.isEmpty(item.updateInfo)) {
            holder.setVisibility(R.id.llRightUpdInfo, 4);
         } else {
            holder.setVisibility(R.id.llRightUpdInfo, 0);
         }

         holder.setText(R.id.tvRightUpdInfo, item.updateInfo);
         // The listener captures the item and position from this bind; the jump runs before the
         // click report.
         holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Jumper.getInstance().jumpFromLibrary(ChannelLibraryContentFragment.this.getActivity(), item.ic, item.clipId, item.playPartId);
               ChannelLibraryContentFragment.this.clickParams = new HashMap<>();
               ChannelLibraryContentFragment.this.clickParams.put("channelId", ChannelLibraryContentFragment.this.libId);
               ChannelLibraryContentFragment.this.clickParams.put("id", item.clipId);
               ChannelLibraryContentFragment.this.clickParams.put("name", item.title);
               // The reported index is 1-based: position 0 becomes "1".
               ChannelLibraryContentFragment.this.clickParams.put("idx", String.valueOf(position + 1));
               ChannelLibraryContentFragment.this.clickParams.put("tagId", ChannelLibraryContentFragment.this.filterId);
               ChannelLibraryContentFragment.this.clickParams.put("tagIdx", ChannelLibraryContentFragment.this.filterIdx);
               ChannelLibraryContentFragment.this.clickParams.put("vid", item.playPartId);
               ChannelLibraryContentFragment.this.statsReporter.reportDataClick(ChannelLibraryContentFragment.this.clickParams);
            }
         });
      }

      public int getColorValue(String color, int defaultColor) {
         return ColorUtils2.parseColor(color, defaultColor);
      }

      @Override
      public void onBindViewHolder(@NonNull CommonRecyclerViewHolder holder, int position, @NonNull List payloads) {
         super.onBindViewHolder(holder, position, payloads);
         // Reaching the trigger position loads the next page.
         if (ChannelLibraryContentFragment.this.loadMoreTriggerPosition == position) {
            ChannelLibraryContentFragment.this.sendEmptyMessage(3);
            // The next trigger becomes the last index at this moment; with 20 rows, binding 0
            // loads page 2, then binding 19 loads the next page and moves the trigger to the new
            // last index.
            ChannelLibraryContentFragment.this.loadMoreTriggerPosition = this.getCount() - 1;
         }

      }

      @Override
      public int obtainLayoutResourceID(int viewType) {
         int layoutId;
         if (this.imageType.equals("0")) {
            layoutId = R.layout.item_template_library_item_h;
         } else {
            layoutId = R.layout.item_template_library_item_v;
         }

         return layoutId;
      }

      /**
       * Empty or null input keeps the current type.
       */
      public void setImageType(String type) {
         if (!TextUtils.isEmpty(type)) {
            this.imageType = type;
         }

      }

      @Override
      public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
         // Generic bind calls are cast and routed to the overload above, so the load-more trigger
         // runs for every bind.
         this.onBindViewHolder((CommonRecyclerViewHolder)holder, position, payloads);
      }

      @Override
      public void setUI(ViewHolder holder, int position, Object item, @NonNull List payloads) {
         // Items are cast to the tag-data entry type before binding, so dataList must hold only
         // such entries.
         this.bindItem(holder, position, (ChannelLibraryTagDataEntity.DataBean.HitDocsBean)item, payloads);
      }
   }
}
