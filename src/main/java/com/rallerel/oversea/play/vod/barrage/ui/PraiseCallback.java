/*
 * Handles a praise tap on either the current or the older feedback dialog; which one depends on
 * the constructor used. The host's onPraise decides whether the praise counts, and only then does
 * a random phrase from the configured up-list fade out next to the button over 1.5 seconds. The
 * value returned to PraiseView is false when no listener is set or the host refused, and true
 * otherwise, even when the phrase list is empty.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.view.View;

import com.rallerel.oversea.play.vod.barrage.ui.praise.PraiseView;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;

import app.util7.AnimUtils;

import java.util.List;

public class PraiseCallback implements PraiseView.OnPraiseListener {

    /**
     * Set only by the first constructor. In old-dialog mode it and both views are null, so
     * onPraise must check oldDialog first.
     */
    private final BarrageFeedbackDialog dialog;
    private final View priseTipsLayout;
    private final View priseBtnBg;
    /**
     * The older feedback dialog, which shows one tip view; set instead of {@link #dialog}.
     */
    private final BarrageOldFeedbackDialog oldDialog;

    public PraiseCallback(BarrageFeedbackDialog dialog, View priseTipsLayout, View priseBtnBg) {
        this.dialog = dialog;
        this.priseTipsLayout = priseTipsLayout;
        this.priseBtnBg = priseBtnBg;
        this.oldDialog = null;
    }

    public PraiseCallback(BarrageOldFeedbackDialog dialog) {
        this.oldDialog = dialog;
        this.dialog = null;
        this.priseTipsLayout = null;
        this.priseBtnBg = null;
    }

    @Override
    public boolean onPraise() {  //点赞随机飞出文字
        if (oldDialog != null) {
            return onOldDialogPraise();
        }
        // No listener, as after dismiss, makes the tap return false.
        if (dialog.getListener() != null) {
            if (!dialog.getListener().onPraise()) {
                return false;
            }
            List<String> list = ConfigManager.getInstance().getUpList();
            if(list == null || list.isEmpty()) {
                return true;
            }
            dialog.setUpListSize(list.size() - 1);
            // upListSize is the list size minus 1. With 5 phrases, nextInt(5) yields 0–4 and "% 5"
            // leaves that unchanged. With 1 phrase, nextInt(1) gives 0.
            String text = list.get(dialog.getRandom().nextInt(dialog.getUpListSize() + 1) % (dialog.getUpListSize() + 1));
            // Centers the tip on the button: layout x plus button x plus half the button width,
            // minus half the text width measured with the top tip view's paint. Example: 100 + 40
            // + 60/2 - 80/2 = 130.
            float tipsLeft = priseTipsLayout.getX() + priseBtnBg.getX() + priseBtnBg.getWidth()/2f - dialog.getPriseTipsTop().getPaint().measureText(text)/2f;
            // Uses the side chosen in onCreateView and hides the other tip view.
            if (dialog.isTipsAtBottom()) {
                dialog.getPriseTipsBottom().setX(tipsLeft);
                dialog.getPriseTipsBottom().setText(text);
                dialog.getPriseTipsBottom().setVisibility(View.VISIBLE);
                dialog.getPriseTipsTop().setVisibility(View.GONE);
                // Posted so the animation starts after the new text and position are applied. At
                // the end the tip becomes INVISIBLE, which keeps its layout space.
                dialog.getPriseTipsBottom().post(() -> dialog.getPriseTipsBottom().startAnimation(AnimUtils.fadeAnimation(1f, 0f, 1500, new AnimUtils.AnimCallback() {
                    @Override
                    public void animationEnd() {
                        dialog.getPriseTipsBottom().setVisibility(View.INVISIBLE);
                    }
                })));
            } else {
                dialog.getPriseTipsTop().setX(tipsLeft);
                dialog.getPriseTipsTop().setText(text);
                dialog.getPriseTipsTop().setVisibility(View.VISIBLE);
                dialog.getPriseTipsBottom().setVisibility(View.GONE);
                dialog.getPriseTipsTop().post(() -> dialog.getPriseTipsTop().startAnimation(AnimUtils.fadeAnimation(1f, 0f, 1500, new AnimUtils.AnimCallback() {
                    @Override
                    public void animationEnd() {
                        dialog.getPriseTipsTop().setVisibility(View.INVISIBLE);
                    }
                })));
            }
            return true;
        }
        return false;
    }

    /**
     * 点赞回调 of the older feedback dialog: a random phrase in its single tip view.
     */
    public boolean onOldDialogPraise() {
        // Same flow for the older dialog: no listener or a refused praise returns false, and an
        // empty list returns true without a tip.
        if (oldDialog.feedbackListener == null) return false;
        boolean praised = oldDialog.feedbackListener.onPraise();
        if (!praised) return false;

        // 随机显示一条点赞提示语, upListMaxIndex 为 upList 的长度减一.
        List<String> upList = ConfigManager.getInstance().getUpList();

        if (upList == null || upList.size() == 0) {
            return true;
        }
        oldDialog.upListMaxIndex = upList.size() - 1;
        int nextInt = oldDialog.random.nextInt(oldDialog.upListMaxIndex + 1) % (oldDialog.upListMaxIndex + 1);

        // The older dialog has a single tip view and no horizontal placement.
        oldDialog.praiseTipsView.setText(upList.get(nextInt));
        oldDialog.praiseTipsView.setVisibility(View.VISIBLE);

        oldDialog.praiseTipsView.post(new Runnable() {
            @Override
            public void run() {
                oldDialog.praiseTipsView
                        .startAnimation(AnimUtils.fadeAnimation(1f, 0f, 1500L, new AnimUtils.AnimCallback() {
                            @Override
                            public void animationEnd() {
                                oldDialog.praiseTipsView.setVisibility(View.INVISIBLE);
                            }
                        }));
            }
        });

        return true;
    }
}
