/*
 * Wraps a ListAdapter and forwards every adapter query to it, so a list widget can use the wrapped
 * adapter while no Exception or Error from it propagates into list layout or observer code. Each
 * method calls the wrapped adapter inside a try. On an Exception it prints the stack trace, and on
 * an Error it calls AppInfoManager's gc(). It then returns a fixed fallback instead. For the
 * count, emptiness and enabled state, the fallbacks describe an empty list with nothing enabled:
 * 0, true and false.
 */
package com.cyvenor.live.tools.common.rootproxy.activity.view;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.cyvenor.live.tools.common.AppInfoManager;

public class ListAdapterProxy implements ListAdapter {
    /**
     * Every method dereferences this inside its try, so with a null adapter each call throws
     * NullPointerException, which is caught and printed, and the fallback is returned.
     */
    private final ListAdapter mRealAdapter;

    public ListAdapterProxy(ListAdapter adapter) {
        mRealAdapter = adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        try {
            return mRealAdapter.areAllItemsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
        // False after a failure matches isEnabled's fallback, so no row is reported as enabled
        // when the wrapped adapter cannot answer.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        try {
            return mRealAdapter.isEnabled(position);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        try {
            // A failed registration is only printed, so the caller cannot tell whether the
            // observer was attached and will receive change notifications.
            mRealAdapter.registerDataSetObserver(observer);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        try {
            mRealAdapter.unregisterDataSetObserver(observer);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
    }

    @Override
    public int getCount() {
        try {
            return mRealAdapter.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
        // Zero rows after a failure, consistent with isEmpty falling back to true.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        try {
            return mRealAdapter.getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        try {
            return mRealAdapter.getItemId(position);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        try {
            return mRealAdapter.hasStableIds();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            return mRealAdapter.getView(position, convertView, parent);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
        // A new, blank View built from the parent's context is returned for a row whose view could
        // not be produced, so the list still receives a non-null view for that position.
        return new View(parent.getContext());
    }

    @Override
    public int getItemViewType(int position) {
        try {
            return mRealAdapter.getItemViewType(position);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        try {
            return mRealAdapter.getViewTypeCount();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
        return 1;
    }

    @Override
    public boolean isEmpty() {
        try {
            return mRealAdapter.isEmpty();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
        return true;
    }
}
