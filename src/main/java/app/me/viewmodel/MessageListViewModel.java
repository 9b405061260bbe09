/*
 * Pages through a notice list. loadFirstPage and loadNextPage both go through requestPage, which
 * uses the loading flag to allow one request at a time and hands either callback's outcome to
 * applyResult. applyResult clears the flag, advances currentPage and posts the page to refreshLive
 * (refresh) or moreLive (load-more). Every path of applyResult posts a state object on stateLive2
 * describing the finished load.
 */
package app.me.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.me.data.MessageGetListNoticeEntity;

import app.me.model.MessageNoticeRepository;
import app.util7.CollectionUtils;

public class MessageListViewModel extends LoadStateViewModel {
    public static final int START_PAGE = 1;
    public static final int PAGE_SIZE = 10;
    public MutableLiveData<MessageGetListNoticeEntity> refreshLive = new MutableLiveData<>();
    public MutableLiveData<MessageGetListNoticeEntity> moreLive = new MutableLiveData<>();
    public MutableLiveData<AddDrawCall> stateLive2 = new MutableLiveData<>();
    public MessageNoticeRepository repository;
    public int pageSize = PAGE_SIZE;
    /**
     * This is the last page confirmed by a response; loadNextPage asks for currentPage + 1.
     */
    public volatile int currentPage = START_PAGE;
    public volatile boolean loading;

    public MessageListViewModel() {
        this.repository = addChild(new MessageNoticeRepository());
    }

    public MutableLiveData<MessageGetListNoticeEntity> getRefreshLive() {
        return refreshLive;
    }

    public MutableLiveData<MessageGetListNoticeEntity> getMoreLive() {
        return moreLive;
    }

    public MutableLiveData<AddDrawCall> getStateLive2() {
        return stateLive2;
    }


    public boolean loadFirstPage() {
        return requestPage(START_PAGE, pageSize, true);
    }

    // 加载下一页
    public boolean loadNextPage() {
        return requestPage(currentPage + 1, pageSize, false);
    }


    /**
     * Returns false without requesting while another page is in flight; otherwise it returns the
     * repository's own result. The flag is set before the call, so a second request during the
     * first is rejected.
     */
    public final boolean requestPage(final int targetPage, int pageSize, final boolean refresh) {
        if (loading) {
            return false;
        }
        loading = true;
        boolean request = repository.fetchNoticeList(4, targetPage, pageSize, new ImgoHttpCallBack<MessageGetListNoticeEntity>() {
            @Override
            public void failed(@Nullable MessageGetListNoticeEntity entity, int code, int errorCode, @Nullable String msg, @Nullable Throwable e) {
                super.failed(entity, code, errorCode, msg, e);
                handleResult(MessageListViewModel.this, new MessagePageResult(entity, targetPage, refresh));
            }

            @Override
            public void success(MessageGetListNoticeEntity entity) {
                handleResult(MessageListViewModel.this, new MessagePageResult(entity, targetPage, refresh));
            }
        });
        return request;

    }

    public static class MessagePageResult {
        public MessageGetListNoticeEntity entity;
        public int page;
        public boolean refresh;

        public MessagePageResult(MessageGetListNoticeEntity entity, int page, boolean refresh) {
            this.entity = entity;
            this.page = page;
            this.refresh = refresh;
        }
    }

    public static void handleResult(MessageListViewModel viewModel, MessagePageResult result) {
        viewModel.applyResult(result);
    }

    public final void applyResult(@NonNull MessagePageResult result) {
        loading = false;
        // True only before either LiveData holds a page, so an empty answer to the very first load
        // is reported as state 1 instead of a finished page.
        boolean refreshFirst = refreshLive.getValue() == null && moreLive.getValue() == null;
        AddDrawCall addDrawCall = new AddDrawCall();
        // Type is 2 for a refresh and 5 for a load-more, and state 2 is the default for a finished
        // load.
        addDrawCall.type = result.refresh ? 2 : 5;
        addDrawCall.state = 2;
        if (refreshFirst && isEmptyResult(result)) {
            addDrawCall.state = 1;
            stateLive2.setValue(addDrawCall);
            return;
        }
        MessageGetListNoticeEntity entity2 = result.entity;
        // A response without data leaves currentPage and both page LiveData untouched and reports
        // only the state.
        if (entity2 == null || entity2.data == null) {
            stateLive2.setValue(addDrawCall);
            return;
        }

        // Takes the higher of the requested and the reported page. For example, requesting page 3
        // when the response says 2 keeps currentPage at 3.
        currentPage = Math.max(result.page, entity2.getPage());
        if (result.refresh) {
            refreshLive.setValue(result.entity);
        } else {
            if (isEmptyResult(result)) {
                // An empty later page is still posted to moreLive, but the state type changes to
                // 6.
                addDrawCall.type = 6;
            }
            moreLive.setValue(result.entity);
        }
        stateLive2.setValue(addDrawCall);
    }

    /**
     * Tolerates null at every level, so a failed callback with a null entity counts as empty.
     */
    public final boolean isEmptyResult(MessagePageResult r) {
        return r == null
                || r.entity == null
                || r.entity.data == null
                || CollectionUtils.isEmpty(r.entity.data.messageList);
    }
}
