/*
 * Installs or clears a click listener on a card view from three attribute expressions resolved
 * against the card's JSON data. The resolved values go into one ClickContext per bind. The
 * listener captures that context and hands it, with the position, to the CardClickListener after
 * playing any click animation.
 */
package app.dsl.card;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonObject;

import animbase.Animation2;
import attr.AttrValue;
import dsl.ResourceIds;
import event.ClickContext;

public class ClickBinder {
    public AttrValue primaryExpr;
    public AttrValue secondaryExpr;
    public AttrValue tertiaryExpr;

    public void bindClick(View view, JsonObject data, CardClickListener clickListener, int position) {
        // Without a primary expression the view's current listener is left as it is, not cleared.
        if(primaryExpr == null)
            return;

        final ClickContext clickContext = new ClickContext();
        clickContext.data = data;

        if (primaryExpr != null) {
            String primary = DynamicRenderer.resolveValue(primaryExpr, data);

            // An empty primary value means no click action; control then falls through to clear
            // the listener.
            if (!TextUtils.isEmpty(primary)) {
                clickContext.primaryValue = primary;

                if (secondaryExpr != null) {
                    String secondary = DynamicRenderer.resolveValue(secondaryExpr, data);
                    clickContext.secondaryValue = secondary;
                }

                if (tertiaryExpr != null) {
                    String tertiary = DynamicRenderer.resolveValue(tertiaryExpr, data);
                    clickContext.tertiaryValue = tertiary;
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //播放点击动画
                        final Animation2 clickAnim = (Animation2) v.getTag(ResourceIds.TagIds.dsl_tag_animation_click);
                        if (clickAnim != null) {
                            clickAnim.show(v);
                        }

                        //存在变化或消失动画时标记视图已被点击
                        final Animation2 changeBeforeAnim = (Animation2) v.getTag(ResourceIds.TagIds.dsl_tag_animation_changeBefore);
                        final Animation2 changeAfterAnim = (Animation2) v.getTag(ResourceIds.TagIds.dsl_tag_animation_changeAfter);
                        final Animation2 disAppearAnim = (Animation2) v.getTag(ResourceIds.TagIds.dsl_tag_animation_disAppear);
                        if (changeBeforeAnim != null || changeAfterAnim != null || disAppearAnim != null) {
                            // Only the presence of this tag matters, so a fresh Object is enough.
                            v.setTag(ResourceIds.TagIds.dsl_tag_animation_clicked_flag, new Object());
                        }

                        // The position bound here is written into the shared context on every
                        // click of this bind.
                        clickContext.position = position;
                        clickListener.onItemClick(v, clickContext);
                    }
                });

                return;
            }
        }

        view.setOnClickListener(null);
    }
}
