/*
 * Drives the area picker from loading to exit. loadData creates the model and hands its rows to
 * the view, and a click on an unselected option goes to the view, which calls confirmSelection.
 * That call sets closing, which turns any later click, selection, refresh or confirm into a no-op.
 * It then shows loading, runs the clean-up task on a shared executor and arms the timeout. The
 * task's MSG_RETRY, or MSG_TIMEOUT if it comes first, leads to finishWithResult, which saves the
 * chosen code as the current area and closes the page.
 */
package com.cyvenor.personalcenter.area;

import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.abroad.AreaManager;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.mvp.BasePresenter;

final class AreaPresenter extends BasePresenter<AreaContract.View2> {

    protected static final byte MSG_TIMEOUT = 1;
    protected static final byte MSG_RETRY = 2;
    /**
     * 20 * 1000 ms is 20 s, the longest the loading state waits for the background task before the
     * page is finished anyway.
     */
    private static final long TIMEOUT_MILLIS = 20 * 1000L;

    @Nullable
    private AreaContract.Model model;
    private int selectedCode;
    private boolean timedOut;
    private boolean closing;

    public AreaPresenter(AreaContract.View2 view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        // The model is released before the base teardown and then nulled, so later calls find no
        // model and return.
        if (null != model) {
            model.release();
            model = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onHandleMessage(@NonNull Message message) {
        switch (message.what) {
            case MSG_TIMEOUT: {
                onTimeout();
                break;
            }
            case MSG_RETRY: {
                onRetry();
                break;
            }
            default: {
                break;
            }
        }
    }

    public void loadData() {
        AreaContract.View2 view = getView();
        if (null == view) return;
        model = new AreaModelImpl();
        model.loadAreas();
        view.showAreas(model.getItems());
    }

    public void onItemClick(@Nullable AreaItem item) {
        if (closing) return;
        if (null == item) return;
        if (4 != item.getType()) {
            return;
        }
        AreaOptionItem option = (AreaOptionItem) item;
        // A click on the row that is already selected is ignored, so no switch starts for it.
        if (option.isSelected()) {
            return;
        }
        AreaContract.View2 view = getView();
        if (null == view) return;
        view.onAreaChosen(option);
    }

    public void onOptionSelected(@Nullable AreaOptionItem optionItem) {
        if (closing) return;
        if (null == optionItem) return;
        if (null == model) return;
        AreaContract.View2 view = getView();
        if (null == view) return;
        model.selectArea(optionItem.getCode());
        view.notifyDataChanged();
    }

    public void refreshView() {
        if (closing) return;
        if (null == model) return;
        AreaContract.View2 view = getView();
        if (null == view) return;
        // Re-marks the option saved at load time, which undoes any selection made through
        // onOptionSelected.
        model.restoreSelection();
        view.notifyDataChanged();
    }

    public void confirmSelection(@Nullable AreaOptionItem option) {
        if (null == option) return;
        AreaContract.View2 view = getView();
        if (null == view) return;
        if (closing) {
            return;
        }
        // Set before any work, so a second tap during the switch returns above; nothing here
        // clears it again.
        closing = true;
        selectedCode = option.getCode();
        view.showLoading();

        // The finish waits for the task that clears the play records and resets the navigator;
        // the timeout is scheduled only when scheduleLoad reports that the finish was deferred.
        boolean deferred = scheduleLoad();
        if (deferred) {
            sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MILLIS);
        }
    }

    private boolean scheduleLoad() {
        if (timedOut) {
            return true;
        }
        ThreadManager.getCommonExecutorService().execute(new AreaTasks.PresenterTask(this));
        return true;
    }

    private void onTimeout() {
        dismissFlow();
        AreaContract.View2 view = getView();
        if (null == view) return;
        view.hideLoading();
    }

    private void onRetry() {
        timedOut = false;
        tryFinish();
    }

    private boolean tryFinish() {
        if (timedOut) {
            return false;
        }
        finishWithResult();
        return true;
    }

    private void dismissFlow() {
        finishWithResult();
    }

    private void finishWithResult() {
        // Cancelling the pending timeout stops a second finish when the task's message arrives
        // first.
        removeMessages(MSG_TIMEOUT);
        AreaManager.getInstance().setCurrentArea(selectedCode, false);
        AreaContract.View2 view = getView();
        if (null == view) return;
        view.closePage();
    }
}
