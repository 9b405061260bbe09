/*
 * Share dialog helper that builds a FanShareDialog with a follow action. Tapping follow in the
 * dialog calls addOrRemoveFollow(false) on the fragment, and cancelling does nothing.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.content.Context;

import com.cyvenor.common.share.ShareDialogHelper;
import com.cyvenor.share.view.BaseShareDialog;
import com.cyvenor.ui.fantuan.utils.FanShareDialog;

class FantuanStarHomepageFragment$18 extends ShareDialogHelper
{
    final FantuanStarHomepageFragment this$0;

    FantuanStarHomepageFragment$18(FantuanStarHomepageFragment fantuanstarhomepagefragment, Context context) {
        this.this$0 = fantuanstarhomepagefragment;
        super(context);
    }

    @Override
    public BaseShareDialog createShareDialog() {
        FanShareDialog fanSharedialog = new FanShareDialog();
        // isFollowed is read once, when the dialog is created, so later changes are not reflected
        // in an open dialog.
        fanSharedialog.setFollowed(this.this$0.isFollowed);
        fanSharedialog.setOnActionListener(new FanShareDialog.OnActionListener() {
            @Override
            public void onFollowClick() {
                FantuanStarHomepageFragment$18.this.this$0.addOrRemoveFollow(false);
            }

            @Override
            public void onCancel() {

            }
        });
        return fanSharedialog;
    }
}
