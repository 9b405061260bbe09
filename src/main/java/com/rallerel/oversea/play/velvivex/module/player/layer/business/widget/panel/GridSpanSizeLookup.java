/*
 * Decides how many grid columns each selection item spans, using the item at that position in the
 * shared list. Text-type items (type 0 or 13) with a title are sized by their measured title
 * width. Other titled items take two columns when NBNewSelectionView.isLongTitle says so. Anything
 * else, including a null item, takes one column.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import android.graphics.Paint;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import app.util7.ScreenUtil;

import java.util.List;

public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    public final NBNewSelectionView view;
    /**
     * Raw list indexed by adapter position; each non-null element must be a MediaItem, or the cast
     * in getSpanSize fails.
     */
    public final List list;
    public GridSpanSizeLookup(NBNewSelectionView view, List list) {
        this.view = view;
        this.list = list;
    }
    @Override
    public int getSpanSize(int position) {
        float spanSize = 1f;
        if (!this.list.isEmpty()) {
            PlayInfoData.Template.Module.Medias.MediaItem data = (PlayInfoData.Template.Module.Medias.MediaItem) this.list.get(position);
            if (data != null && !TextUtils.isEmpty(data.getTitle())) {
                if (data.getType() == 0 || data.getType() == 13) {
                    // 文本宽度加20dp间距，按每列50dp向上取整，最多占5列
                    Paint textPaint = new Paint();
                    textPaint.setTextSize(ScreenUtil.toPixelsFromDp(this.view.getContext(), 15.0F));
                    float textWidth = textPaint.measureText(data.getTitle()) + ScreenUtil.toPixelsFromDp(this.view.getContext(), 20.0F);
                    float textSpanSize = textWidth / ScreenUtil.toPixelsFromDp(this.view.getContext(), 50.0F);
                    // Adding one and then truncating on return works as a ceiling: 70dp of text
                    // plus 20dp gives 1.8, which becomes 2.8 and returns 2, while an exact 2.0
                    // stays 2.
                    if (textSpanSize > (int) textSpanSize)
                        textSpanSize += 1.0F;
                    spanSize = textSpanSize > 5 ? 5 : textSpanSize;
                } else {
                    // 其他类型的长标题占2列
                    spanSize = NBNewSelectionView.isLongTitle(data.getTitle()) ? 2 : 1;
                }
            }
        }
        return (int) spanSize;
    }
}
