/*
 * Process-wide map from name to Store, with several ways to build one. The map keeps the first
 * store registered under a name, and later registrations under that name leave it in place.
 */
package com.cyvenor.mgfp.moonbox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ConcurrentMap;

public class StoreRegistry {

    public static final ConcurrentMap<String, Store> stores = new ConcurrentHashMap<>(5);

    public static Store createStore(@NonNull StoreName name) {
        StoreImpl store = new StoreImpl(name);
        // Returns the store just built. That store is the registered one only if the name was
        // free; otherwise the caller gets a store the map does not hold.
        stores.putIfAbsent(name.getName(), store);
        return store;
    }

    /**
     * if you want to use this api, you should care about your thread-safety.
     */
    public static Store createNamedStore(String name) {
        StoreName storeName = new StoreName(name);
        StoreImpl store = new StoreImpl(storeName);
        stores.putIfAbsent(name, store);
        return store;
    }

    @Nullable
    public static Store findStore(String name) {
        return stores.get(name);
    }

    public static Store getOrCreateStore(String name) {
        Store store = stores.get(name);
        if (store != null) {
            return store;
        }
        Store created = new StoreImpl(new StoreName(name));
        // Two threads that both miss the first lookup each build a store, but putIfAbsent lets one
        // win and both return that one.
        Store existing = stores.putIfAbsent(name, created);
        return existing == null ? created : existing;
    }

    public static Store createDetachedStore(String name, boolean hold) {
        StoreName storeName = new StoreName(name);
        StoreImpl store = new StoreImpl(storeName);
        // With hold false the store never enters the map, so findStore and getOrCreateStore never
        // return it.
        if (hold) {
            stores.putIfAbsent(name, store);
        }
        return store;
    }

    public static Store removeStore(String name) {
        return stores.remove(name);
    }

}
