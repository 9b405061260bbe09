/*
 * Loads a user's fans, follows and fantuan lists, each with its own page counter, and sends follow
 * and unfollow requests; every result goes to a FollowView held through a weak reference. Each
 * load method resets its counter on refresh, sends the current page with a page size of 15, and
 * advances the counter straight away. The callbacks then call the success or failure method that
 * matches that list. Follow changes return the id, position and isAdd they were called with to the
 * view.
 */
package com.cyvenor.ui.personalhomepage.mvp;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceInfo;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.personalhomepage.entity.AddFollowEntity;
import com.cyvenor.ui.personalhomepage.entity.FansFollowEntity;
import com.cyvenor.ui.personalhomepage.entity.FantuanItemEntity;

import java.lang.ref.WeakReference;

public class FollowPresenter {

    private WeakReference<FollowView> view;
    private HttpTask httpClient;
    /**
     * Sent with every list request. The three counters below are independent, so paging one list
     * never moves another.
     */
    private int pageSize = 15;
    private int fansPage = 1;
    private int followPage = 1;
    private int fantuanPage = 1;

    public FollowPresenter(HttpTask httpClient, WeakReference<FollowView> view) {
        this.view = view;
        this.httpClient = httpClient;
    }

    /**
     * Returns null once the view has been collected, so callers check it before each use.
     */
    private FollowView getView() {
        if (view.get() == null)
            return null;
        return view.get();
    }

    public void loadFantuans(final String hisUid, boolean isMine, final boolean isRefresh) {
        ImgoHttpParams params = new ImgoHttpParams();
        // Every load sends the caller's uid and the viewed user's taUid. isMine only chooses
        // between the my* and ta* endpoints.
        params.put("uid", DeviceInfo.getUid());
        params.put("taUid", hisUid);
        if (isRefresh) {
            fantuanPage = 1;
        }
        // The counter moves when the request is sent, and nothing here moves it back. The first
        // call sends 1 and leaves 2, and the next call sends 2 whatever the first one's outcome.
        params.put("page", fantuanPage++);
        params.put("pageSize", pageSize);
        httpClient.newTask(true).execute(isMine ? "https://feed.service.example/fantuan/myFantuans" : "https://feed.service.example/fantuan/taFantuans",
                params, new ImgoHttpCallBack<FantuanItemEntity>() {

            @Override
            public void previewCache(FantuanItemEntity cacheData) {
            }

            @Override
            public void success(FantuanItemEntity response) {
               if (getView() == null) return;
                // A null body is reported as a failure with code 0 and a null message. A failed
                // request, handled below, passes the server errorCode and an empty message
                // instead.
                if (null != response) {
                    getView().onFantuanSuccess(response, isRefresh);
                } else {
                    getView().onFantuanFailure(0, null, isRefresh);
                }
            }

            @Override
            public void failed(@Nullable FantuanItemEntity response, int code, int errorCode, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(response, code, errorCode, message, throwable);
                if (getView() != null) {
                    getView().onFantuanFailure(errorCode, "", isRefresh);
                }
            }
        });
    }

    /**
     * Same flow as loadFantuans, but uses fansPage, the fans endpoints and the fans callbacks.
     */
    public void loadFans(final String hisUid, boolean isMine, final boolean isRefresh) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("uid", DeviceInfo.getUid());
        params.put("taUid", hisUid);
        if (isRefresh) {
            fansPage = 1;
        }
        params.put("page", fansPage++);
        params.put("pageSize", pageSize);
        httpClient.newTask(true).execute(isMine ? "https://feed.service.example/fantuan/myFans" : "https://feed.service.example/fantuan/taFans", params, new ImgoHttpCallBack<FansFollowEntity>() {

            @Override
            public void previewCache(FansFollowEntity cacheData) {
            }

            @Override
            public void success(FansFollowEntity response) {
             if (getView() == null) return;
                if (null != response) {
                    getView().onFansSuccess(response, isRefresh);
                } else {
                    getView().onFansFailure(0, null, isRefresh);
                }
            }

            @Override
            public void failed(@Nullable FansFollowEntity response, int code, int errorCode, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(response, code, errorCode, message, throwable);
                if (getView() != null) {
                    getView().onFansFailure(errorCode, "", isRefresh);
                }
            }
        });
    }

    /**
     * Same flow as loadFantuans, but uses followPage, the follows endpoints and the follows
     * callbacks.
     */
    public void loadFollows(final String hisUid, final boolean isMine, final boolean isRefresh) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("uid", DeviceInfo.getUid());
        params.put("taUid", hisUid);
        if (isRefresh) {
            followPage = 1;
        }
        params.put("page", followPage++);
        params.put("pageSize", pageSize);
        httpClient.newTask(true).execute(isMine ? "https://feed.service.example/fantuan/myFollows" : "https://feed.service.example/fantuan/taFollows", params, new ImgoHttpCallBack<FansFollowEntity>() {

            @Override
            public void previewCache(FansFollowEntity cacheData) {
            }

            @Override
            public void success(FansFollowEntity response) {
               if (getView() == null) return;
                if (null != response) {
                    getView().onFollowSuccess(response, isRefresh);
                } else {
                    getView().onFollowFailure(0, null, isRefresh);
                }
            }

            @Override
            public void failed(@Nullable FansFollowEntity response, int code, int errorCode, @Nullable String message, @Nullable Throwable throwable) {
                super.failed(response, code, errorCode, message, throwable);
                if (getView() != null) {
                    getView().onFollowFailure(errorCode, "", isRefresh);
                }
            }
        });
    }

    public void addOrRemoveFollow(final String artistId, final int position, final boolean isAdd) {
        // A null or empty id ends the call with no request and no callback.
        if (TextUtils.isEmpty(artistId)) return;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("uid", DeviceInfo.getUid());
        params.put("artistId", artistId);
        httpClient.newTask(true).execute(isAdd ? "https://feed.service.example/fans/addFollow" : "https://feed.service.example/fans/removeFollow", params, new ImgoHttpCallBack<AddFollowEntity>() {

            @Override
            public void previewCache(AddFollowEntity cacheData) {
            }

            @Override
            public void success(AddFollowEntity response) {
               // A response code of 0 means the change went through, and any other code goes to
               // the failure callback. Only success is handled here, so a request that fails
               // reaches neither view method through this class.
               if (getView() != null && response.code == 0) {
                    getView().onAddOrRemoveFollowSuccess(artistId, position, isAdd);
                } else if (getView() != null && response.code != 0) {
                    getView().onAddOrRemoveFollowFailure(artistId, position, isAdd);
                }
            }
        });
    }

    public void addOrRemoveFantuan(final String fantuanId, final int position, final boolean isAdd) {
        if (TextUtils.isEmpty(fantuanId)) return;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("uid", DeviceInfo.getUid());
        // The fantuan id is sent as artistId to the same follow endpoints. Only the view callbacks
        // differ from addOrRemoveFollow.
        params.put("artistId", fantuanId);
        httpClient.newTask(true).execute(isAdd ? "https://feed.service.example/fans/addFollow" : "https://feed.service.example/fans/removeFollow", params, new ImgoHttpCallBack<AddFollowEntity>() {

            @Override
            public void previewCache(AddFollowEntity cacheData) {
            }

            @Override
            public void success(AddFollowEntity response) {
              if (getView() != null && response.code == 0) {
                    getView().onAddOrRemoveFantuanSuccess(fantuanId, position, isAdd);
                } else if (getView() != null && response.code != 0) {
                    getView().onAddOrRemoveFantuanFailure(fantuanId, position, isAdd);
                }
            }
        });
    }
}
