/*
 * Wraps the string that StoreImpl and StoreRegistry use as a store's key.
 */
package com.cyvenor.mgfp.moonbox;

import androidx.annotation.NonNull;

public class StoreName {

    public String name;

    public StoreName(@NonNull String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
