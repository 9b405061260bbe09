/*
 * Pages SearchMinoTroEntity items from one column endpoint into a shared list and tells a Handler
 * what changed. loadNextPage asks for the next page number and appends, sending MSG_APPEND with
 * the offset and count; reload bumps a generation counter, asks for page 1 again and replaces the
 * list, sending MSG_RESET. One request is tracked in pendingRequest, and loadNextPage does nothing
 * while it is set. Callbacks from a loadNextPage started before the latest reload compare their
 * captured generation and drop their result.
 */
package app.search.model;

import android.os.Handler;

import androidx.annotation.Nullable;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.search.bean.SearchMinoTroEntity;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 片库数据
 */
public class MinoTroPager {

	public static final int MSG_APPEND = 0x1001;
	public static final int MSG_RESET = 0x1002;

	/**
	 * Changed by the HTTP callbacks and read by whoever handles the messages; getItemList returns
	 * this same list, not a copy.
	 */
	public final List<SearchMinoTroEntity> items = new ArrayList<>();
	public ReservedStub pendingRequest;
	public HttpClient httpClient;
	/**
	 * Last page number requested; raised before each request and lowered again on failure, floored
	 * at 0.
	 */
	public int page = 0;
	/**
	 * Counts reloads; each loadNextPage request captures it so a later reload makes that response
	 * stale.
	 */
	private int generation;

	public final Handler handler;

	public MinoTroPager(Handler handler) {
		this.handler = handler;
	}

	public List<SearchMinoTroEntity> getItemList() {
		return items;
	}

	public HttpClient getHttpClient() {
		// Built lazily on first use and reused for every later request.
		if (httpClient == null) {
			CollectCallExecutor executor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
			httpClient = new HttpClient(AppContext.getContext(), executor, null);
		}
		return httpClient;
	}

	public boolean hasMorePages() {
		// True while page is 0 or 1.
		return page < 2;
	}

	public void loadNextPage() {
		// Drops the call while a request is in flight, which keeps page in step with a single
		// outstanding response.
		if (pendingRequest != null) {
			return;
		}
		HttpParams params = new ImgoHttpParams();
		params.put("platform", "mobile");
		params.put("_support", "10000000");
		// Pre-increment: a fresh pager with page 0 asks for pn 1, then pn 2 on the next call.
		params.put("pn", ++page);
		final int requestGeneration = generation;
		String address = "https://minotro.example/rider/abroad/column/v1";
		pendingRequest = getHttpClient().request(address, params, new ImgoHttpCallBack<List<SearchMinoTroEntity>>() {
			@Override
			public void success(List<SearchMinoTroEntity> searchMinoTroEntities) {
				if (requestGeneration != generation) {
					return;
				}
				// A null or empty page sends no message and leaves page at its raised value.
				if (searchMinoTroEntities == null || searchMinoTroEntities.isEmpty()) {
					return;
				}
				// Offset sent as arg1: 0 when the list was empty, otherwise size plus one; with 20
				// items held and 20 more arriving, the message carries offset 21 and count 20.
				int offset = items.size() + 1;
				if (items.isEmpty()) {
					offset = 0;
				}
				final int count = searchMinoTroEntities.size();
				items.addAll(searchMinoTroEntities);
				handler.obtainMessage(MSG_APPEND, offset, count).sendToTarget();
			}
			@Override
			public void failed(@Nullable List<SearchMinoTroEntity> t, int id, int code, @Nullable String msg, @Nullable Throwable e) {
				super.failed(t, id, code, msg, e);
				if (requestGeneration != generation) {
					return;
				}
				// Rolls back the pre-increment so the next call asks for the same page again.
				--page;
				if (page < 0) {
					page = 0;
				}
			}
			@Override
			public void onPostExecute(HttpResponseObject ro, Object entity, Throwable cause) {
				super.onPostExecute(ro, entity, cause);
				// Cleared only when no reload happened since, because after a reload
				// pendingRequest holds the reload's request and the older callback must not clear
				// it.
				if (requestGeneration == generation) {
					pendingRequest = null;
				}
			}
		});
	}

	public void reload() {
		// Bumping generation first makes any loadNextPage callback still in flight return without
		// touching items, page or pendingRequest.
		++generation;
		page = 0;
		HttpParams params = new ImgoHttpParams();
		params.put("platform", "mobile");
		params.put("_support", "10000000");
		params.put("pn", ++page);
		String address = "https://minotro.example/rider/abroad/column/v1";
		pendingRequest = getHttpClient().request(address, params, new ImgoHttpCallBack<List<SearchMinoTroEntity>>() {
			@Override
			public void success(List<SearchMinoTroEntity> searchMinoTroEntities) {
				if (searchMinoTroEntities == null || searchMinoTroEntities.isEmpty()) {
					return;
				}
				// Clear and replace happen only on a non-empty response: an empty reload keeps the
				// old items with page at 1, and a failed one keeps them with page back at 0.
				items.clear();
				items.addAll(searchMinoTroEntities);
				handler.obtainMessage(MSG_RESET).sendToTarget();
			}
			@Override
			public void failed(@Nullable List<SearchMinoTroEntity> t, int id, int code, @Nullable String msg, @Nullable Throwable e) {
				super.failed(t, id, code, msg, e);
				--page;
				if (page < 0) {
					page = 0;
				}
			}
			@Override
			public void onPostExecute(HttpResponseObject ro, Object entity, Throwable cause) {
				super.onPostExecute(ro, entity, cause);
				pendingRequest = null;
			}
		});
	}
}
