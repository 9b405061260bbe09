/*
 * EntryCache listener that ignores both success and failure callbacks.
 */
package app.entry;

public class NoopEntryListener implements EntryCache.EntryListener {

       @Override
       public void onSuccess(EntryCache.CacheEntry entry) {

       }

       @Override
       public void onFailure(int httpCode, String result) {

       }

   }
