/*
 * Receives the result of a search request made by SearchTransferActivity.requestSearch and updates
 * that activity. A success runs handleSuccessBody under LibTryCatchRuntimeAspect through
 * SearchTransferSuccessInvoker; both success and failure first stop the refresh and load-more
 * indicators, then show the empty view when a first page has no contents. Otherwise a success
 * hands the data to showResult, while a failure is reported through SearchReportUtil.
 */
package com.rallerel.oversea.search;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.mpdt.data.BarrageDrawData;
import com.rallerel.oversea.search.bean.SearchResultEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;

import aspectreflect.JoinPointFactory;
import search.SearchReportUtil;

class SearchTransferActivity$3 extends ImgoHttpCallBack<SearchResultEntity> {
	public final SearchTransferActivity activity;
	/**
	 * True for the first-page request; it decides whether an empty result shows the empty view and
	 * whether showResult replaces or appends.
	 */
	public final boolean val$firstPage;
	public static JoinPoint.StaticPart successJoinPoint;

	static {
		ajc$preClinit();
	}

	public SearchTransferActivity$3(SearchTransferActivity activity, boolean firstPage) {
		this.activity = activity;
		val$firstPage = firstPage;
	}

	private static void ajc$preClinit() {
		JoinPointFactory factory = new JoinPointFactory("SearchTransferActivity.java", SearchTransferActivity$3.class);
		successJoinPoint = factory.makeStaticPart(JoinPoint.METHOD_EXECUTION,
				factory.makeMethodSignature("1", "success", "com.rallerel.oversea.search.SearchTransferActivity$3", "com.rallerel.oversea.search.bean.SearchResultEntity", "entity", "", "void"), 222);
	}

	/**
	 * Cached data is ignored; only the network result updates the list.
	 */
	@Override
	public void previewCache(SearchResultEntity data) {

	}

	@WithTryCatchRuntime
	@Override
	public void success(SearchResultEntity entity) {
		try {
			JoinPoint jps = JoinPointFactory.makeJoinPointWithArg(successJoinPoint, this, this, entity);
			LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(
					new SearchTransferSuccessInvoker(new Object[]{this, entity, jps}).linkJoinPoint(69648));
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows the throwable without wrapping it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	public static final void handleSuccessBody(SearchTransferActivity$3 callback, SearchResultEntity entity, JoinPoint jps) {
		// Both indicators are stopped because this callback serves first-page and load-more
		// requests alike.
		SearchTransferActivity.getRefreshLayout(callback.activity).finishRefresh();
		SearchTransferActivity.getRefreshLayout(callback.activity).finishLoadMore();
		// Only a first page with a null entity, null data or no contents counts as empty, since
		// isResultEmpty is false for later pages.
		if (SearchTransferActivity.checkResultEmpty(callback.activity, callback.val$firstPage, entity)) {
			SearchTransferActivity.showEmptyViewOf(callback.activity);
			return;
		}
		callback.activity.showResult(callback.val$firstPage, entity.data);
	}


	@Override
	public void failed(@Nullable SearchResultEntity data, int errType, int errCode, @Nullable String errMsg, @Nullable Throwable error) {
		super.failed(data, errType, errCode, errMsg, error);
		SearchTransferActivity.getRefreshLayout(this.activity).finishRefresh();
		SearchTransferActivity.getRefreshLayout(this.activity).finishLoadMore();
		// With a null entity a failed first page always shows the empty view, while a failed later
		// page keeps the current list.
		if (SearchTransferActivity.checkResultEmpty(this.activity, val$firstPage, null)) {
			SearchTransferActivity.showEmptyViewOf(this.activity);
		}
		// The report carries error type, code, message and the traced final URL, plus the
		// throwable's message or an empty string.
		SearchReportUtil.reportFailure(new BarrageDrawData(errType, errCode, errMsg, getTraceObject().getFinalUrl()), error == null ? "" : error.getMessage());
	}

}
