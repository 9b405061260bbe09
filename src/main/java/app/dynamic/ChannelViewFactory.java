/*
 * Builds a binder for a dynamic channel item by switching on the item's viewType string. A collect
 * view gets a presenter, and the view inside it is wired to a shared HTTP client. A rich label
 * gets an action handler that wraps a new rich text view. A null item, an empty view type or an
 * unmatched type yields null. The HTTP client is created on first use and reused for every later
 * collect view.
 */
package app.dynamic;

import android.app.Activity;
import android.text.TextUtils;

import app.dynamicview.binding.BaseViewBinder;
import app.dynamicview.binding.BinderFactory;
import app.collect3.CollectViewPresenter;
import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import aspect.richtext.RichTextActionHandler;

import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.channel.dynamic.render.collect.CollectView;
import com.rallerel.oversea.channel.dynamic.render.richTextView.RichTextView;
import com.cyvenor.dynamicview.model.ChannelStyle;

import dsl.ChannelStyleInfo;

public class ChannelViewFactory  implements BinderFactory {

    /**
     * Filled on first use by getTaskStarter. Assigning it beforehand makes every collect view use
     * the given client instead.
     */
    public HttpClient taskStarter;

    @Override
    public BaseViewBinder createBinder(Activity context, ChannelStyleInfo item, ChannelStyle channelStyle) {
        BaseViewBinder dataLookUp = null;
        if(item == null || TextUtils.isEmpty(item.viewType)){
            return null;
        }
        switch (item.viewType) {
        case ViewTypes.collectView:
        	CollectView go = new CollectView(context);
        	// Going through the getter guarantees the shared client exists before the view
        	// receives it.
        	go.setTaskStarter(getTaskStarter());
            CollectViewPresenter curPresenter = new CollectViewPresenter(go);
            dataLookUp = curPresenter;
            break;
        case ViewTypes.richLabel:
            RichTextView richTextView = new RichTextView(context);
            RichTextActionHandler richTextActionHandler = new RichTextActionHandler(richTextView);
            dataLookUp = richTextActionHandler;
            break;
        }
        return dataLookUp;
    }

    public HttpClient getTaskStarter() {
        if(taskStarter == null){
            // The executor runs on the shared network executor service from ThreadManager.
            CollectCallExecutor executor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
            taskStarter = new HttpClient(AppContext.getContext(), executor, null);
        }
        return taskStarter;
    }
}
