/*
 * Share-sheet entry that copies the shared item's URL to the system clipboard. onClick reports the
 * click and copies through copyText, which delegates to copyTextWithLabel. It then reports the
 * result code and shows a success or failure toast.
 */
package com.rallerel.oversea.share.core.other;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.oversea.share.R;
import com.rallerel.oversea.share.report.ShareReportHelper;
import com.rallerel.oversea.share_api.bean.ShareInfo;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;
import app.share.ShareCallback;
import app.share.ShareChannel;
import app.util7.ToastUtils;

public class CopyLinkItem implements ShareChannel {

	@Override
	public String getName() {
		return AppContext.getContext().getResources().getString(R.string.share_copy_link);
	}

	@Override
	public int getIconRes() {
		return R.drawable.icon_share_copy_link;
	}

	public final boolean copyText(@Nullable Context context, @Nullable String text) {
		return copyTextWithLabel(context, null, text);
	}

	/**
	 * Returns true once the clip has been handed to the clipboard. It returns false without
	 * touching the clipboard when the context, its application context or the clipboard service is
	 * null.
	 */
	public final boolean copyTextWithLabel(@Nullable Context context, @Nullable String label, @Nullable String text) {
		if (context == null) {
			return false;
		}
		Context appContext = context.getApplicationContext();
		if (appContext == null) {
			return false;
		}
		ClipboardManager clipboard = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
		if (clipboard == null) {
			return false;
		}
		// A null or empty label falls back to the fixed label string, so copyText, which passes
		// null, still produces a labelled clip.
		ClipData clipData = ClipData.newPlainText(TextUtils.isEmpty(label) ? "ImgoClipText" : label, text);
		clipboard.setPrimaryClip(clipData);
		return true;
	}

	@WithTryCatchRuntime
	@Override
	public void onClick(Context context, ShareInfo shareInfo, ShareCallback callback) {
		ShareReportHelper.reportClick("8");
		if(context != null && shareInfo != null) {
			if(copyText(context, shareInfo.url)) {
				ShareReportHelper.reportResult("8", "0");
				ToastUtils.showBottomResourceToast(R.string.share_copy_link_success);
			} else {
				ShareReportHelper.reportResult("8", "1");
				ToastUtils.showBottomResourceToast(R.string.share_copy_link_failed);
			}
			// The sheet is dismissed after both success and failure. The null-input branch below
			// only reports and toasts and leaves the callback open.
			if (callback != null) {
				callback.dismiss();
			}
		} else {
			ShareReportHelper.reportResult("8", "1");
	        ToastUtils.showBottomResourceToast(R.string.share_failed);
	        ShareReportHelper.reportShareTipError();
		}
	}

	@Override
	public int type() {
		return 3;
	}
}
