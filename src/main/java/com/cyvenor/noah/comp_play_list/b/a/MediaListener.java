/*
 * Lets the play list add, remove or replace a ModuleLoadListener callback.
 */
package com.cyvenor.noah.comp_play_list.b.a;

public interface MediaListener {
    void addCallback(ModuleLoadListener listener);
    void removeCallback(ModuleLoadListener listener);
    void replaceCallback(ModuleLoadListener listener);

}
