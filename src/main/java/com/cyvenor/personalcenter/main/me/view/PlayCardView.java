/*
 * A personal-center card that shows the first module's cover and title and a horizontal list of
 * play history supplied through PlayHistoryPresenter. initData loads the history once per card and
 * asks the presenter to sync whenever the card data has isCheckSync set. updatePlayHistory builds
 * and attaches the adapter on its first call and only replaces data after that. Tapping the
 * history area jumps through MeJumper using the module stored as the view's tag; tapping an item
 * reports its 1-based position and opens one of three player routes.
 */
package com.cyvenor.personalcenter.main.me.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter.OnItemClickListener;
import com.rallerel.mpdt.statistics.record.HPPlayRecordEvent;
import com.rallerel.router.route.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.personalcenter.R;
import com.cyvenor.personalcenter.main.MeMainConfig;
import com.cyvenor.personalcenter.main.me.adpater.PlayHistoryAdapter;
import com.cyvenor.personalcenter.main.me.bean.CardData;
import com.cyvenor.personalcenter.main.me.bean.PlayHistoryBean;
import com.cyvenor.personalcenter.main.me.helper.MeJumper;
import com.cyvenor.personalcenter.main.me.helper.MeServiceReporter;
import com.cyvenor.personalcenter.main.me.presenter.PlayHistoryPresenter;

import java.util.List;

public class PlayCardView extends BaseCardView {

    TextView titleView;
    ImageView coverImage;
    RecyclerView historyRecycler;
    View historyPlayView;

    PlayHistoryAdapter adapter;

    private final PlayHistoryPresenter presenter;

    /**
     * Horizontal and not reversed; attached to the recycler together with the adapter on the first
     * updatePlayHistory call.
     */
    private final LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(context, RecyclerView.HORIZONTAL, false);

    public PlayCardView(Context context) {
        super(context);
        presenter = new PlayHistoryPresenter(this.context, this);
    }


    @Override
    public View initView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.item_main_me_play_history, null);
    }

    @Override
    @WithTryCatchRuntime
    protected void bindChildView(View baseView) {
        this.coverImage = baseView.findViewById(R.id.icon);
        this.titleView = baseView.findViewById(R.id.title);
        this.historyRecycler = baseView.findViewById(R.id.play_history_recyclerview);
        this.historyPlayView = baseView.findViewById(R.id.history_play);
    }


    @Override
    public void initData(CardData.CardDataBean cardData) {
        if (cardData == null || cardData.moduleData == null || cardData.moduleData.isEmpty()) {
            return;
        }
        CardData.CardModuleData data = cardData.moduleData.get(0);

        ImageLoader.load(coverImage, data.image, ImageRequestBuilder2.create(ImageLoader.placeholder).build(), null);
        titleView.setText(data.name);

        // The load runs only until hasLoaded is set, while syncData runs on every bind whose card
        // data has isCheckSync, independent of hasLoaded.
        if (!hasLoaded) {
            presenter.loadData();
        }

        if (cardData.isCheckSync) { // 同步本地的内容
            presenter.syncData();
        }

        // The module is stored as the view's tag; onClick casts the tag back, so any view given
        // this listener must carry a CardModuleData tag.
        historyPlayView.setTag(data);
        historyPlayView.setOnClickListener(this);

    }

    @WithTryCatchRuntime
    public void updatePlayHistory(List<PlayHistoryBean> playHistoryBeans) {
        // First call creates the adapter and attaches it with the layout manager; later calls just
        // pass the new list to updateData.
        if (adapter == null) {
            adapter = new PlayHistoryAdapter(context);
            adapter.setOnItemClickListener(itemClickListener);
            historyRecycler.setLayoutManager(layoutManager);
            historyRecycler.setAdapter(adapter);
        }
        adapter.updateData(playHistoryBeans);
    }

    @Override
    public void onClick(View v) {
        MeJumper.jump(context, (CardData.CardModuleData) v.getTag());
    }

    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @WithTryCatchRuntime
        @Override
        public void onItemClick(View view, int lastWatchPos) {
            PlayHistoryBean bean = adapter.getItem(lastWatchPos);
            // Nothing is reported or opened when the adapter has no bean at that position.
            if(bean == null){
                return;
            }
            // Reports use a 1-based position: the item at adapter position 0 is reported as 1.
            HPPlayRecordEvent.getInstance(AppContext.getInstance()).report(lastWatchPos + 1,
                    bean.typeId,
                    0,
                    bean.videoId,
                    0);
            MeServiceReporter.reportClick(String.valueOf(lastWatchPos + 1));
            // 跳转到播放页
            if (bean.interactType == 1) { // 互动视频
                new RouterBuilder()
                        .path("/mgtv/InteractVodActivity")
                        .withString("videoid", String.valueOf(bean.videoId))
                        .withString("plid", String.valueOf(bean.plid))
                        .withString("clipid", String.valueOf(bean.clipId))
                        .withLong("comment_id", -1L)
                        .withInt("play_millis", 0)
                        .build()
                        .navigate(context);
            } else {
                // Play mode 6 with a positive plid opens the immersive player, which gets only the
                // video id and plid; any other case opens the standard player.
                if (MeMainConfig.getPlayMode() == 6 && bean.plid > 0) {
                    new RouterBuilder()
                            .path("/mgtv/ImmersivePlayActivity")
                            .withString("EXTRA_VID", String.valueOf(bean.videoId))
                            .withString("EXTRA_PLID", String.valueOf(bean.plid))
                            .build()
                            .navigate(context);

                } else {
                    // The resume point is duration multiplied by 1000; for example, a duration of
                    // 90 gives play_millis 90000.
                    new RouterBuilder()
                            .path("/mgtv/VodPlayerPageActivity")
                            .withString("videoid", String.valueOf(bean.videoId))
                            .withString("plid", String.valueOf(bean.plid))
                            .withString("clipid", String.valueOf(bean.clipId))
                            .withLong("comment_id", -1L)
                            .withInt("play_millis", bean.duration * 1000)
                            .build()
                            .navigate(context);
                }
            }
        }
    };
}
