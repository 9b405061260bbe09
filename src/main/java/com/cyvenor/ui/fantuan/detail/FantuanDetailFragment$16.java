/*
 * Callback for deleting a feed. After a successful delete it shows a toast and then leaves the
 * detail view. A host activity other than MainActivity is finished; inside MainActivity, the
 * fragment's actionListener, if set, receives action 0 with no data. Failures run base handling
 * and report the error with the request URL.
 */
package com.cyvenor.ui.fantuan.detail;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.net.entity.EmptyEntity;
import com.rallerel.imgo.util.ToastUtil;

class FantuanDetailFragment$16 extends ImgoHttpCallBack {
    final FantuanDetailFragment fragment;

    public void previewCache(Object o) {
        previewDelete((EmptyEntity)o);
    }

    public void success(Object o) {
        onDeleteSuccess((EmptyEntity)o);
    }

    public void failed(@Nullable Object o, int code, int subCode, @Nullable String message, @Nullable Throwable error) {
        deleteFailure((EmptyEntity)o, code, subCode, message, error);
    }

    public void previewDelete(EmptyEntity entity) {
    }

    public void onDeleteSuccess(EmptyEntity entity) {
        ToastUtil.show(R.string.fantuan_more_delete_success);
        // Finishing is skipped for MainActivity; there the listener alone is notified, and nothing
        // happens if it is null.
        if (!(this.fragment.getActivity() instanceof MainActivity)) {
            // getActivity returns null once the fragment is detached, so no finish is attempted
            // then.
            if (this.fragment.getActivity() != null) {
                this.fragment.getActivity().finish();
            }
        } else if (this.fragment.actionListener != null) {
            this.fragment.actionListener.onAction(0, null);
        }
    }

    public void deleteFailure(@Nullable EmptyEntity entity, int code, int subCode, @Nullable String message, @Nullable Throwable error) {
        super.failed(entity, code, subCode, message, error);
        String url = this.getRequest() != null ? this.getRequest().getUrl() : null;
        BigDataErrorReporter.getInstance().reportError(message, url, String.valueOf(subCode), String.valueOf(code));
    }

    FantuanDetailFragment$16(FantuanDetailFragment fantuanDetailFragment) {
        this.fragment = fantuanDetailFragment;
    }
}
