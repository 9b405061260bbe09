/*
 * Drives a RecyclerView of search result sections, mapping each Content's type string to a view
 * type and holder through the ViewHolderRegistry singleton. New holders get onChildEvent as their
 * listener and the current bridge before init. Each bind and each holder event is passed to every
 * registered EventListener with a URI. contents starts null, so setContents must run before
 * appendContents, which reads its size.
 */
package com.rallerel.oversea.search.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.search.bean.SearchResultEntity;
import com.rallerel.oversea.search.viewholder.BaseViewHolder;
import com.rallerel.oversea.search.viewholder.ViewHolderRegistry;

import java.util.ArrayList;
import java.util.List;

import bridge.CommunicateBridge;
import listener.EventListener;
import tracking.ReportTracker;

public class SearchResultAdapter extends RecyclerView.Adapter<BaseViewHolder>
{
    public final List<EventListener> listeners = new ArrayList<>();
    public List<SearchResultEntity.Content> contents;
    public CommunicateBridge communicateBridge;

    public void addListener(EventListener listener)
    {
        listeners.add(listener);
    }

    @Override
    public int getItemCount()
    {
        return contents == null ? 0 : contents.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        return ViewHolderRegistry.getInstance().getTypeOf(contents.get(position).type);
    }

    public void appendContents(List<SearchResultEntity.Content> newContents)
    {
        int startPos = contents.size();
        int length = newContents.size();
        // The stored list is changed in place, so it must be modifiable; it is the same object
        // passed to setContents and returned by getContents. Example: 10 rows plus 5 new ones
        // notify an insert at positions 10 to 14.
        contents.addAll(newContents);
        notifyItemRangeInserted(startPos, length);
    }

    public List<SearchResultEntity.Content> getContents()
    {
        return contents;
    }

    public final void onChildEvent(Uri uri, BaseViewHolder viewHolder, Object payload)
    {
        dispatchEvent(uri, viewHolder, payload);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int position)
    {
        SearchResultEntity.Content content = contents.get(position);
        baseViewHolder.onBind(baseViewHolder, position, contents.get(position));

        // After the holder binds, listeners get an onBind event built from the module name and
        // position, with the content as payload.
        Uri uri = ReportTracker.buildUri(baseViewHolder.getModuleName(), "onBind", position);
        dispatchEvent(uri, baseViewHolder, content);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        BaseViewHolder holder = ViewHolderRegistry.getInstance().createHolder(inflater, viewGroup, viewType);
        holder.setListener(this::onChildEvent);
        // The bridge is read here, so a bridge set later reaches only holders created after it.
        holder.setChildCommunicateBridge(communicateBridge);
        holder.init();
        return holder;
    }

    public final void dispatchEvent(Uri uri, BaseViewHolder baseViewHolder, @Nullable Object payload)
    {
        for (EventListener listener : listeners)
        {
            listener.send(uri, baseViewHolder, payload);
        }
    }

    public void setCommunicateBridge(CommunicateBridge communicateBridge)
    {
        this.communicateBridge = communicateBridge;
    }

    public void setContents(List<SearchResultEntity.Content> contents)
    {
        // A null argument becomes an empty list so appends work. No notify is sent, so the caller
        // refreshes the view.
        if (contents == null)
        {
            contents = new ArrayList<>();
        }
        this.contents = contents;
    }
}
