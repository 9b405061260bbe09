/*
 * Keeps a static map from string keys to owners, so every LifecycleOwner that asks for the same
 * key gets ViewModels from one shared store. obtainViewModel finds or creates the owner for the
 * key, binds the caller's lifecycle to it, then asks a ViewModelProvider over that owner for the
 * class. Each bound lifecycle registers a destroy observer. When the last one is destroyed, the
 * store is cleared and the key removed, so the next request for that key starts with a new owner.
 */
package com.rallerel.oversea.architecture.ui.scope;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 按 key 共享 ViewModelStore，所有绑定的 lifecycleOwner 销毁后释放
 */
public class ScopedViewModelStoreOwner implements ViewModelStoreOwner {
    /**
     * 保存了一组 lifecycleOwner
     */
    public List<LifecycleOwner> lifecycleOwners = new ArrayList<>();

    /**
     * key 与 ScopedViewModelStoreOwner 的对应关系
     */
    public static HashMap<String, ScopedViewModelStoreOwner> viewModelStores = new HashMap<>();

    public ViewModelStore viewModelStore;

    /**
     * Uses only the static map, so the instance it is called on does not matter. For example, two
     * activities ask for key "a" and share one owner; after both are destroyed, not for a
     * configuration change, the key is gone and a third request builds a fresh owner and store.
     */
    public <T extends ViewModel> T obtainViewModel(String key, LifecycleOwner lifecycleOwner, Class<T> modelClass) {
        ScopedViewModelStoreOwner viewModelStoreOwner;
        // 如果已经存在，直接拿出来用
        if (viewModelStores.containsKey(key)) {
            viewModelStoreOwner = viewModelStores.get(key);
        } else {
            viewModelStoreOwner = new ScopedViewModelStoreOwner();
            viewModelStores.put(key, viewModelStoreOwner);
        }
        // 绑定生命周期
        viewModelStoreOwner.bindLifecycle(lifecycleOwner);
        // 从该 ViewModelStoreOwner 获取 ViewModel
        return new ViewModelProvider(viewModelStoreOwner).get(modelClass);
    }

    public void bindLifecycle(LifecycleOwner lifecycleOwner) {
        // The contains check stops one owner from being added and observed twice when it requests
        // the same key again.
        if (!lifecycleOwners.contains(lifecycleOwner)) {
            lifecycleOwners.add(lifecycleOwner);
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // 配置变话的话，不做特殊处理
                        if (lifecycleOwner instanceof ComponentActivity) {
                            // While an activity is recreated for a configuration change, it leaves
                            // the list but the store is kept, so its ViewModels survive the
                            // recreation.
                            if (((ComponentActivity) lifecycleOwner).isChangingConfigurations()) {
                                lifecycleOwner.getLifecycle().removeObserver(this);
                                lifecycleOwners.remove(lifecycleOwner);
                                return;
                            }
                        }
                        lifecycleOwner.getLifecycle().removeObserver(this);
                        lifecycleOwners.remove(lifecycleOwner);
                        // 释放资源
                        if (lifecycleOwners.isEmpty()) {
                            // The map is scanned by value because the owner does not keep its own
                            // key, and removal goes through the iterator to avoid a
                            // ConcurrentModificationException.
                            Iterator<Map.Entry<String, ScopedViewModelStoreOwner>> iterator =
                                    viewModelStores.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, ScopedViewModelStoreOwner> entry = iterator.next();
                                if (entry.getValue() == ScopedViewModelStoreOwner.this) {
                                    viewModelStore.clear();
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public ViewModelStore getViewModelStore() {
        // Created lazily on first request; the same store is returned for the rest of this owner's
        // life.
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }


}
