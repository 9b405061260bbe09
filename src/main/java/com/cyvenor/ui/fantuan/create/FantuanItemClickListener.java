/*
 * Routes clicks on adapter items by share mode and click type. In share mode, type 1 reports event
 * position 31 with code 1, opens the user homepage with the fragment's shareInfo, then finishes
 * the host activity, or asks parentCallback to navigate with code 0 when hosted in MainActivity.
 * Type 2 reports code 3 and selects the item with an extra true argument. Other types in share
 * mode do nothing. Outside share mode every click goes to fantuanSelected(bean, type).
 */
package com.cyvenor.ui.fantuan.create;

import com.rallerel.imgo.activity.MainActivity;
import com.cyvenor.ui.fantuan.entity.FantuanFollowEntity;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;

class FantuanItemClickListener implements FantuanSelectAdapter.ItemClickListener {
    final FantuanSelectFragment fragment;

    FantuanItemClickListener(FantuanSelectFragment fragment) {super();this.fragment = fragment;}
    @Override
    public void onItemClick(FantuanFollowEntity.DataBean.ListBean bean, int type) {
        if(fragment.isShareMode){
            if(type == 1){
                // The event is reported even for a null bean, with an empty uid.
                fragment.eventReportPos31(1, 0, bean == null ? "" : bean.uid);
                if(bean!=null){
                    FantuanUserHomepageActivity.startHomepageFromShare(fragment.getContext(),fragment.shareInfo,bean);
                    // The screen is left only after the homepage start call has been issued.
                    if(!(fragment.getActivity() instanceof MainActivity))
                        fragment.getActivity().finish();
                    else if(fragment.parentCallback != null)
                        fragment.parentCallback.onNavigate(0,null);
                }
            }else if(type == 2){
                fragment.eventReportPos31(3, 0, bean == null ? "" : bean.uid);
                fragment.fantuanSelected(bean,type,true);
            }
        }else{
            fragment.fantuanSelected(bean,type);
        }
    }
}
