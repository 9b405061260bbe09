/*
 * Shows an episode list for the chat room in a vertical recycler list, fed by the arguments
 * bundle. onAttach reads the category, the video list and the series list. onInitializeUI then
 * shows either the list or, if any of the three is missing, a tappable empty state.
 * onInitializeData records the selected video's ids, sets the header and scrolls to the selected
 * row. Row taps, pull-to-refresh, load-more and empty-state clicks go to listeners the host sets,
 * and the close button asks the host activity to hide the panel.
 */
package com.cyvenor.ui.player.chatroom;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ColorUtils2;
import com.rallerel.imgo.widget.ViewHolder;
import com.rallerel.mpdt.StatisticsHelper;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.widget.CommonRecyclerAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

/**
 * 聊天室选集列表
 */
public class ChatRoomChooseFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Bundle keys read in onAttach; callers put a serializable category, video list and series
     * list under them.
     */
    public static final String KEY_DATA_TEMPLATE = "key_choose_fragment_data_template";
    public static final String KEY_VIDEO_LIST = "key_choose_fragment_video_list";
    public static final String KEY_SERIES = "key_choose_fragment_series";

    private LinearLayout llNormal;
    private RelativeLayout rlShowMore;
    private TextView tvTitle;
    private ImageView ivMoreIcon;
    private LinearLayout llCloseIcon;// 关闭

    private MGRecyclerView recyclerView;

    /**
     * Filled only from the arguments in onAttach; title is copied from category.mtitle and stays
     * null when no category was passed.
     */
    private CategoryBean category;
    @FieldMeta
    private String title;
    private List<PlayerVideoBean> videoList;
    private List<PlayerInfoEntity.VideoInfo.SeriesBean> seriesList;

    /**
     * Ids of the first selected video in videoList, set in onInitializeData; clipId is sent with
     * the visit report each time the fragment becomes visible.
     */
    @FieldMeta
    private String videoId;
    @FieldMeta
    private String clipId;
    private RelativeLayout rlEmptyList;

    /**
     * Callbacks the host registers through the setters below; each is checked for null before use,
     * so an unset listener simply drops the event.
     */
    interface ChooseFragmentListeners {
        interface LoadListener {
            void onRefresh(RecyclerView recyclerView);

            void onLoadMore3(RecyclerView recyclerView);
        }

        interface ItemSelectListener {
            /**
             * Called only for a row that is not already selected, together with the whole list the
             * adapter shows.
             */
            void onItemSelected(PlayerVideoBean videoBean, List<PlayerVideoBean> videoList);
        }

        interface EmptyClickListener {
            void onEmptyClick();
        }
    }

    private ChooseFragmentListeners.LoadListener loadListener;
    private ChooseFragmentListeners.ItemSelectListener itemSelectListener;
    private ChooseFragmentListeners.EmptyClickListener emptyClickListener;

    public static ChatRoomChooseFragment newInstance() {
        ChatRoomChooseFragment fragment = new ChatRoomChooseFragment();
        return fragment;
    }

    /**
     * Only this factory supplies arguments; a fragment from newInstance has none, so onAttach
     * leaves all data null and the empty state is shown.
     */
    public static ChatRoomChooseFragment newInstanceWithArgs(Bundle bundle) {
        ChatRoomChooseFragment fragment = new ChatRoomChooseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private ChatRoomActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is unconditional, so attaching this fragment to any other context throws
        // ClassCastException.
        activity = (ChatRoomActivity) context;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields null, which sends onInitializeUI down the empty-state path.
            category = (CategoryBean) bundle.getSerializable(KEY_DATA_TEMPLATE);
            videoList = (List<PlayerVideoBean>) bundle.getSerializable(KEY_VIDEO_LIST);
            seriesList = (List<PlayerInfoEntity.VideoInfo.SeriesBean>) bundle.getSerializable(KEY_SERIES);
            title = category != null ? category.mtitle : null;
        }
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_chat_room_choose;
    }

    @Override
    protected void onInitializeUI(View parentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(parentView, savedInstanceState);
        llNormal = parentView.findViewById(R.id.ll_normal);
        rlShowMore = parentView.findViewById(R.id.rlShowMore);
        tvTitle = parentView.findViewById(com.cyvenor.apm.R.id.tvTitle);
        ivMoreIcon = parentView.findViewById(R.id.ivMoreIcon);
        llCloseIcon = parentView.findViewById(R.id.llCloseIcon);
        recyclerView = parentView.findViewById(R.id.rvList);
        rlEmptyList = parentView.findViewById(R.id.rlEmptyList);

        // All three values must be present; if any is null the list stays hidden and setupList is
        // skipped, so the recycler view gets no adapter.
        if (category == null || videoList == null || seriesList == null) {
            rlEmptyList.setVisibility(View.VISIBLE);
            rlEmptyList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (emptyClickListener != null) {
                        emptyClickListener.onEmptyClick();
                    }
                }
            });
        } else {
            llNormal.setVisibility(View.VISIBLE);
            setupList();
        }
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Only the first selected bean counts; if none is selected, both ids stay null.
        if (videoList != null) {
            for (PlayerVideoBean bean : videoList) {
                if (bean.selected) {
                    videoId = bean.videoId;
                    clipId = bean.clipId;
                    break;
                }
            }
        }
        llCloseIcon.setOnClickListener(this);
        ivMoreIcon.setVisibility(View.INVISIBLE);
        tvTitle.setText(title);
        tvTitle.setTextColor(getResources().getColor(com.teltenix.R.color.skin_color_text_primary));
        scrollToSelected();
        // Both load events are forwarded with the recycler view itself, and nothing happens when
        // no load listener is set.
        recyclerView.setLoadingData(new MGRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                if (loadListener != null) {
                    loadListener.onLoadMore3(recyclerView);
                }
            }

            @Override
            public void onRefresh() {
                if (loadListener != null) {
                    loadListener.onRefresh(recyclerView);
                }
            }
        });
    }

    /**
     * The adapter works directly over videoList, so the rows, their positions and their selected
     * flags are those of the bundle's list.
     */
    private void setupList() {
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        CommonRecyclerAdapter<PlayerVideoBean> adapter = new CommonRecyclerAdapter<PlayerVideoBean>(videoList) {
            @Override
            public int getItemCount() {
                // For display types 1, 2 and 11, a last entry of type 8 is left out of the count.
                // For example, 10 videos whose tenth has type 8 show 9 rows. Any other display
                // type, or a last entry of another type, shows all rows.
                if (videoList != null && category != null && (category.displayType == 1 || category.displayType == 2 || category.displayType == 11) &&
                        videoList.size() > 0 && videoList.get(videoList.size() - 1).type == 8) {
                    return super.getItemCount() - 1;
                } else {
                    return super.getItemCount();
                }
            }

            @Override
            public void setUI(ViewHolder holder, int position, PlayerVideoBean item, @NonNull List<Object> payloads) {
                bindVideoItem(holder, position, item, payloads);
            }

            @Override
            public int obtainLayoutResourceID(int viewType) {
                return R.layout.recycler_item_fragment_chat_room_choose;
            }

            private void bindVideoItem(ViewHolder holder, final int position, PlayerVideoBean item, @NonNull List<Object> payloads) {
                //过滤更多
                if (category != null && (category.displayType == 1 || category.displayType == 2 || category.displayType == 11)
                        && position == videoList.size() - 1 && item.type == 8 && holder.getItemView() != null) {
                    holder.getItemView().setVisibility(View.GONE);
                } else {
                    holder.getItemView().setVisibility(View.VISIBLE);
                }
                if (activity != null) {
                    holder.setImageByUrl(activity, com.cyvenor.live.R.id.ivImage, item.image);
                }
                // An empty description is made INVISIBLE rather than GONE, so the row keeps its
                // height.
                boolean isHideDesc = TextUtils.isEmpty(item.desc);
                holder.getView(com.cyvenor.personalcenter.R.id.tvDesc).setVisibility(isHideDesc ? View.INVISIBLE : View.VISIBLE);
                holder.setText(com.cyvenor.personalcenter.R.id.tvDesc, item.desc);
                // Without a subtitle the name may take two lines. With a subtitle, the name and
                // the subtitle take one line each.
                if (TextUtils.isEmpty(item.ntitle)) {
                    ((TextView) holder.getView(R.id.tvName)).setMaxLines(2);
                    holder.getView(com.cyvenor.apm.R.id.tvTitle).setVisibility(View.GONE);
                } else {
                    ((TextView) holder.getView(R.id.tvName)).setMaxLines(1);
                    holder.getView(com.cyvenor.apm.R.id.tvTitle).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(com.cyvenor.apm.R.id.tvTitle)).setMaxLines(1);
                    holder.setText(com.cyvenor.apm.R.id.tvTitle, item.ntitle);
                }
                holder.setText(R.id.tvName, item.name);
                holder.setText(R.id.tvInfo, item.info);
                // A null cornerLabelStyle passes an empty color string, 0 and an empty font
                // instead of reading fields from null.
                holder.setCornerIcon(R.id.tvIconStyle, ColorUtils2.parseColor(item.cornerLabelStyle == null ? "" : item.cornerLabelStyle.color, 0), item.cornerLabelStyle == null ? "" : item.cornerLabelStyle.font);
                // The selected row gets the name's selected state and the playing icon; every
                // other row hides the icon with GONE.
                holder.setSelected(R.id.tvName, item.selected);
                holder.setVisibility(R.id.ivPlayingIcon, item.selected ? View.VISIBLE : View.GONE);
            }
        };
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores NO_POSITION, out-of-range positions, null entries and taps on the video
                // that is already selected, so tapping the playing item fires nothing.
                if (itemSelectListener != null && position != RecyclerView.NO_POSITION && position < videoList.size() && videoList.get(position) != null) {
                    if (!videoList.get(position).selected)
                        itemSelectListener.onItemSelected(videoList.get(position), videoList);
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Scrolls to the index of the first selected bean in videoList and skips null entries; nothing
     * happens when the list is empty or no bean is selected.
     */
    private void scrollToSelected() {
        if (videoList != null && videoList.size() > 0) {
            for (Object item : videoList) {
                if (item == null || !(item instanceof PlayerVideoBean)) {
                    continue;
                }
                if (recyclerView != null && ((PlayerVideoBean) item).selected) {
                    recyclerView.scrollToPosition(videoList.indexOf(item));
                    break;
                }
            }
        }
    }

    public void setItemSelectListener(ChooseFragmentListeners.ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void setLoadListener(ChooseFragmentListeners.LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setEmptyClickListener(ChooseFragmentListeners.EmptyClickListener emptyClickListener) {
        this.emptyClickListener = emptyClickListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llCloseIcon) {
            // Hides only while the activity reports the panel as showing, so a second tap on close
            // does nothing.
            if (activity.isChooseShowing()) {
                activity.hideChoose();
            }
        }
    }

    @Override
    public void onVisibleChanged(boolean isShow) {
        super.onVisibleChanged(isShow);
        // Each time the fragment is shown, it reports a visit with the current clipId, which can
        // be null, and a v_room event.
        if (isShow) {
            StatisticsHelper.reportVisit("", clipId);
            ReportManager.getInstance().reportEvent("", "v_room", null);
        }
    }
}
