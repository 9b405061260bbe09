/*
 * ViewModel holding a lazily built HTTP client and an observer-based message bus. Observers are
 * registered on the main thread. postMessage and sendMessage fan a Message out to every registered
 * observer. onCleared cancels the client and drops all observers.
 */
package caltebex.support;

import android.content.Context;
import android.os.Message;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.rallerel.imgo.util.ThreadManager;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutorService;

import app.core.AppContext;

import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;

public class CultureViewModel extends ViewModel {
    public CultureViewModel(){}

    public HttpClient loader;
    /**
     * The client is built on first call from the network executor and the app context, then reused
     * until onCleared.
     */
    public HttpClient getLoader() {
        if(loader == null) {
            ExecutorService executors = ThreadManager.getNetWorkExecutorService();
            loader = new HttpClient(AppContext.getContext(),new CollectCallExecutor(executors, false), null);
        }
        return loader;
    }

    public static class MessageDispatcher extends Observable {
        public void dispatch(Message data) {
            // java.util.Observable only notifies when its changed flag is set, so without this
            // line observers would receive nothing.
            setChanged();
            notifyObservers(data);
        }
    }

    public MessageDispatcher messenger;

    @MainThread
    public void addMessageObserver(@NonNull Observer observer) {
        if (messenger == null) {
            messenger = new MessageDispatcher();
        }
        messenger.addObserver(observer);
    }

    /**
     * Messages posted before any observer was added are dropped, because the dispatcher is only
     * created by addMessageObserver.
     */
    public void postMessage(int messageCode, Object data) {
        if (messenger == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = messageCode;
        message.obj = data;
        sendMessage(message);
    }

    public void sendMessage(Message msg) {
        if (messenger == null) {
            return;
        }
        messenger.dispatch(msg);
    }

    @Override
    public void onCleared() {
        if (loader != null) {
            loader.cancel(null);
        }
        if (messenger != null) {
            messenger.deleteObservers();
        }
    }
}
