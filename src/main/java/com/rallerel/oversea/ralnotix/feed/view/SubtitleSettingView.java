/*
 * Presents a height-capped vertical list of subtitle titles and sends its events to one
 * SubtitleSettingListener, given through setClickSetting. Taps on the root view ask the listener
 * to close, and each row's selected state and picks go through AdapterTitleListener. bindData
 * stores the entity, which BottomSpaceDecoration reads later, and rebuilds the layout manager,
 * decoration and adapter on each accepted call.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util7.ScreenUtil;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.ralnotix.R;
import com.rallerel.oversea.ralnotix.feed.adapter.VideoSettingSubtitleAdapter;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixPlayerSubtitleListEntity;
import com.rallerel.oversea.ralnotix.view.MaxHeightRecyclerView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import display.PixelUtils;

public class SubtitleSettingView extends SkinnableFrameLayout {
  public MaxHeightRecyclerView subtitleList;
  public VideoSettingSubtitleAdapter subtitleAdapter;
  public SubtitleSettingListener settingListener;
  /**
   * Null until bindData accepts an entity; BottomSpaceDecoration reads its title list to find the
   * last row.
   */
  public RalnotixPlayerSubtitleListEntity subtitleEntity;

  public SubtitleSettingView(Context context) {
    super(context);
    init(context);
  }

  public SubtitleSettingView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public SubtitleSettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.view_subtitle_setting, this, true);
    subtitleList = findViewById(R.id.rv_subtitle);

    // The list may use the screen height minus 298dp at most
    int height = ScreenUtil.getScreenHeight(context) - PixelUtils.dpToPx(298.0f);
    subtitleList.setMaxHeight(height);

    // A tap on the root view asks the listener to close; nothing happens while no listener is set.
    findViewById(R.id.view_subtitle_rootView).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {

        if (settingListener != null) {
          settingListener.close();
        }
      }
    });
  }

  @WithTryCatchRuntime
  public void bindData(RalnotixPlayerSubtitleListEntity playerSubtitleEntity) {
    // A null entity or null title list is ignored, and the list keeps showing its earlier data.
    if (playerSubtitleEntity != null && playerSubtitleEntity.title != null) {
      subtitleEntity = playerSubtitleEntity;
      subtitleList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
      // Walks backwards so that removing by index does not shift the entries still to be checked.
      // Without this, each rebind would add another bottom gap.
      for (int i = subtitleList.getItemDecorationCount() - 1; i >= 0; i--) {
        if (subtitleList.getItemDecorationAt(i) instanceof BottomSpaceDecoration) {
          subtitleList.removeItemDecorationAt(i);
        }
      }
      // Added only after subtitleEntity is set, because the decoration reads it.
      subtitleList.addItemDecoration(new BottomSpaceDecoration(this));
      subtitleAdapter = new VideoSettingSubtitleAdapter(getContext(), subtitleEntity.title,
          new AdapterTitleListener(this));
      subtitleList.setAdapter(subtitleAdapter);
    }
  }

  /**
   * Every use reads this field at event time, so it may be set before or after bindData.
   */
  public void setClickSetting(SubtitleSettingListener settingListener) {
    this.settingListener = settingListener;
  }

  public interface SubtitleSettingListener {
    void close();

    boolean canSelectTitle(RalnotixPlayerSubtitleListEntity.TitleBean titleBean);

    void onTitleSelected(RalnotixPlayerSubtitleListEntity.TitleBean titleBean);
  }
}
