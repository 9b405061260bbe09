/*
 * Adds 33dp of space under the last row of the subtitle list. It counts rows using the title list
 * of the view's stored entity, which bindData sets before it adds this decoration.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util7.ScreenUtil;

public class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
  public final SubtitleSettingView settingView;

  public BottomSpaceDecoration(SubtitleSettingView settingView) {
    this.settingView = settingView;
  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    int childLayoutPosition = parent.getChildLayoutPosition(view);
    // Reads the entity on every layout pass, so it must be non-null by then. With 5 titles, only
    // position 4 gets the gap.
    int size = settingView.subtitleEntity.title.size();
    // Extra space below the last item only
    if (childLayoutPosition == size - 1) {
      outRect.bottom = ScreenUtil.toPixelsFromDp(settingView.getContext(), 33.0f);
    }
  }
}
