/*
 * Chains extra render-data processors, where each one holds a parent link and can hand the same
 * list on to it. process stores the callback weakly and then calls the subclass handle. A subclass
 * handle either fetches data itself or forwards through dispatchChildProcess, which sets the
 * parent's callback before calling its handle. Results go back to the callback as ValueHolder
 * messages. get(type) and clean both walk up the parent chain.
 */
package com.cyvenor.ui.channel.extra;

import android.text.TextUtils;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.TaskExecutor;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.channel.callback.ChannelCallback;
import com.cyvenor.ui.channel.center.ValueHolder;
import com.cyvenor.ui.channel.common.bean.RenderData;

import java.lang.ref.WeakReference;
import java.util.List;

abstract class AbstractExtraProcess {
    protected final AbstractExtraProcess parent;
    protected final HttpTask taskRunner;
    /**
     * Held weakly so that a processor never keeps the callback alive. It is set only by process,
     * or by a child forwarding to this instance.
     */
    protected WeakReference<ChannelCallback> centerRef;

    public AbstractExtraProcess(AbstractExtraProcess parent) {
        this.parent = parent;

        // Each instance builds its own executor on the network thread pool and its own HttpTask,
        // which subclasses use for requests.
        TaskExecutor taskExecutor = new TaskExecutor(ThreadManager.getNetWorkExecutorService(), false);
        this.taskRunner = new HttpTask(AppContext.getContext(), taskExecutor, null);
    }

    @WithTryCatchRuntime
    public void process(List<RenderData> renderDatas, ChannelCallback center) {
        setCenter(center);
        handle(renderDatas);
    }

    @WithTryCatchRuntime
    protected void dispatchChildProcess(List<RenderData> renderDatas, ChannelCallback center, boolean dispatch) {
        // The parent gets this callback before its handle runs, because its own reference would
        // otherwise still be unset.
        if (parent != null && center != null && dispatch) {
            parent.setCenter(center);
            parent.handle(renderDatas);
        }
    }

    @WithTryCatchRuntime
    protected void sendUpdateMsg(int position) {
        ChannelCallback center = getCenter();
        if (center == null) return;
        ValueHolder msg = new ValueHolder("MSG_UPDATE_POSITION");
        msg.intValue = position;
        center.handleMsg(msg);
    }

    protected void sendInsertRangeMsg(int start, int count) {
        ChannelCallback center = getCenter();
        if (center == null) return;
        ValueHolder msg = new ValueHolder("MSG_INSERT_RANGE");
        // Start comes first, then count. For example, {3, 2} means two items inserted at position
        // 3.
        msg.intArray = new int[]{start, count};
        center.handleMsg(msg);
    }

    private void setCenter(ChannelCallback center) {
        this.centerRef = new WeakReference<>(center);
    }

    public ChannelCallback getCenter() {
        // centerRef starts null, so process or a child's dispatch must run before this is called.
        // It returns null once the callback has been collected.
        return centerRef.get();
    }

    protected abstract void handle(List<RenderData> renderDatas);

    public abstract void get(List<RenderData> renderDatas, RenderData dataToProcess, boolean dispatch);

    protected abstract String getType();


    @WithTryCatchRuntime
    public AbstractExtraProcess get(String type) {
        if (TextUtils.equals(type, getType())) {
            return this;
        } else {
            // The search moves up the chain until a type matches. With no match anywhere, the top
            // processor's null parent ends the search with null.
            return parent != null ? parent.get(type) : null;
        }
    }

    @WithTryCatchRuntime
    public final void clean() {
        // This instance cleans up before its parent, so clean on any processor clears it and every
        // processor above it.
        dispatchClean();
        if (parent != null) {
            parent.clean();
        }
    }

    protected void dispatchClean() {
    }
}
