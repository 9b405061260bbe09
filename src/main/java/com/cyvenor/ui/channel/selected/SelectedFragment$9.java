/*
 * Click listener for SelectedFragment whose onClick runs inside LibTryCatchRuntimeAspect's
 * excuteWithTryCatch advice. It builds a join point from the static part prepared in the static
 * initializer. It packs this, the clicked view and that join point into the state of a
 * SelectedFragment9ViewInvoker and hands the linked closure to the advice. The click handling
 * itself sits in onClickAroundBody, which dispatches on the view id. Any throwable escaping the
 * advice is rethrown unchanged.
 */
package com.cyvenor.ui.channel.selected;

import android.view.View;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.player.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

class SelectedFragment$9 implements View.OnClickListener {
    final SelectedFragment fragment;
    private static org.aspectj.lang.JoinPoint.StaticPart joinPointStaticPart = null;

    SelectedFragment$9(SelectedFragment this$0) {
        this.fragment = this$0;
    }

    /**
     * When there is no play record, both the continue and close actions fall back to vid 0 and pid
     * -1, and the continue action also uses video type 0.
     */
    static final void onClickAroundBody(SelectedFragment$9 ajc$this, View v, org.aspectj.lang.JoinPoint thisJoinPoint) {
        int id = v.getId();
        if (id == com.rallerel.imgo.activity.R.id.llRecord) {
            int videoType;
            int vid;
            SelectedFragment selectedFragment = ajc$this.fragment;
            if (ajc$this.fragment.mPlayRecord == null) {
                videoType = 0;
            } else {
                videoType = ajc$this.fragment.mPlayRecord.videoType;
            }
            if (ajc$this.fragment.mPlayRecord == null) {
                vid = 0;
            } else {
                vid = ajc$this.fragment.mPlayRecord.vid;
            }
            selectedFragment.recordContinue(videoType, vid, ajc$this.fragment.mPlayRecord == null ? -1 : ajc$this.fragment.mPlayRecord.pid);
        } else if (id == R.id.ivClose) {
            ajc$this.fragment.closeLayer(ajc$this.fragment.mPlayRecord == null ? 0 : ajc$this.fragment.mPlayRecord.vid, ajc$this.fragment.mPlayRecord == null ? -1 : ajc$this.fragment.mPlayRecord.pid);
        } else if (id == com.rallerel.imgo.activity.R.id.llChannelManage) {
            // In teen mode the channel manager is blocked with a toast. Otherwise it opens for a
            // result with request code 1001, passing the fragment's current channel data.
            if (AgeDataModel.getInstance().isTeenMode()) {
                ToastUtil.show(com.rallerel.imgo.activity.R.string.age_mode_unavailable_teen);
            } else {
                ajc$this.fragment.mChannelManageHelper.openChannelManageActivityForResult(ajc$this.fragment, ajc$this.fragment.mChannelData, 1001);
            }
        } else if (id == R.id.llEmpty) {
            // The empty-state view retries by calling refreshData with 1.
            ajc$this.fragment.refreshData(1);
        }
    }

    static {
        initJoinPointData();
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        try {
            // The join point records this as both the executing object and the target, with the
            // view as its only argument.
            org.aspectj.lang.JoinPoint addAroundJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPointStaticPart, this, this, v);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] closureState = new Object[]{this, v, addAroundJoinPoint};
            aspectOf.excuteWithTryCatch(new SelectedFragment9ViewInvoker(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked or not, anything thrown inside the try reaches this catch and leaves onClick
            // as the same throwable.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows whatever the advice throws without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is and the
        // method never returns normally.
        throw (T) thrown;
    }

    private static void initJoinPointData() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("SelectedFragment.java", SelectedFragment$9.class);
        // The static part describes the execution of the public void onClick(View) method of this
        // class, matching the join point built in onClick.
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyvenor.ui.channel.selected.SelectedFragment$9", "android.view.View", "v", "", "void"), 1679);
    }
}
