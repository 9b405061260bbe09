/*
 * Tracks one current update notice and whether each string key has seen it, and pushes a show flag
 * to the observer registered under that key. Read flags live in an UpdateRecordEntity loaded from
 * preferences on construction and written back as JSON when markRead or updateInfo changes them.
 * updateInfo stores the notice, resets every flag when the notice name differs from the stored
 * version, then notifies every observer. registerObserver and markRead notify only their own key.
 * A value of 0 suppresses the notice, 1 shows it until read, and above 1 shows it even after
 * reading.
 */
package com.rallerel.oversea.business.update.notice;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.config.ParsedValue;
import app.util7.CollectionUtils;
import app.util7.PrefsKeys;

public class UpdateNoticeManager {
    public static UpdateNoticeManager INSTANCE = new UpdateNoticeManager();
    public static final String SP_KEY = "sp_key_update_notice_business";

    public final UpdateRecordEntity records;
    public ParsedValue updateInfo;
    /**
     * Created on first registration, and holds at most one observer per key.
     */
    public HashMap<String, UpdateNoticeObserver> observers;

    public UpdateNoticeManager() {
        records = UpdateRecordEntity.fromJson(PrefsKeys.getString(SP_KEY));
    }

    public static UpdateNoticeManager getInstance() {
        return INSTANCE;
    }

    public void notifyObserver(String key) {
        // Example: value 2 gives needUpdate true, so the flag is true even for a read key. Value 1
        // on a read key gives false.
        if (updateInfo != null && !TextUtils.isEmpty(updateInfo.getName()) && updateInfo.getValue() != 0) {
            // 值为 0 时不提示；大于 1 时即使已读也提示
            boolean needUpdate = updateInfo.getValue() > 1;
            if (!CollectionUtils.isEmptyMap(observers) && observers.get(key) != null) {
                // Delivery goes through postUpdate, so the observer receives the flag later on the
                // main thread, not within this call.
                observers.get(key).postUpdate(updateInfo, needUpdate || !records.getValue(key));
            }

        }
    }

    public void notifyAllObservers() {
        // Only positive values reach the observers here.
        if (updateInfo != null && !TextUtils.isEmpty(updateInfo.getName()) && updateInfo.getValue() > 0) {
            boolean needUpdate = updateInfo.getValue() > 1;
            if (!CollectionUtils.isEmptyMap(observers)) {
                for (Map.Entry<String, UpdateNoticeObserver> item : observers.entrySet()) {
                    item.getValue().postUpdate(updateInfo, needUpdate || !records.getValue(item.getKey()));
                }
            }
        }
    }

    /**
     * Answers synchronously with the same value rules that the notify paths use, and returns false
     * when no notice has been set.
     */
    public boolean shouldShowNotice(String key) {
        // 值为 0 时不提示；大于 1 时即使已读也提示
        return updateInfo != null && !TextUtils.isEmpty(updateInfo.getName())
                && updateInfo.getValue() != 0
                && (updateInfo.getValue() > 1 || !records.contains(key) || !records.getValue(key));
    }

    public final void unregisterObserver(String key, UpdateNoticeObserver observer) {
        if (observers != null) {
            // Uses an identity check, so a stale observer cannot remove a newer one registered
            // under the same key. The observer's canceller is cleared in every case, so observer
            // must not be null.
            if (observers.get(key) == observer) {
                observers.remove(key);
            }
        }
        observer.setCanceller(null);
    }

    public void markRead(String key) {
        // Preferences are written only when the flag actually flips, but the observer is
        // re-notified in every case, and it then sees false unless the value is above 1.
        if (!records.getValue(key)) {
            records.putRecord(key, true);
            PrefsKeys.putString(SP_KEY, records.toString());
        }
        notifyObserver(key);
    }


    public void registerObserver(String key, UpdateNoticeObserver observer) {
        if (observer != null && !observer.isDestroyed()) {
            if (observers == null) {
                observers = new HashMap<>();
            }
            // This canceller lets the observer's own ON_DESTROY handler remove it from the map.
            observer.setCanceller(() -> unregisterObserver(key, observer));

            UpdateNoticeObserver old = observers.put(key, observer);
            if (old != null) {
                // Once replaced, the old observer's destroy no longer touches the map.
                old.setCanceller(null);
            }
            // New keys start as unread in memory. They are persisted only at the next markRead or
            // updateInfo write.
            if (!records.contains(key)) {
                records.putRecord(key, false);
            }
            notifyObserver(key);
        }
    }

    public void removeObserver(String key) {
        if (observers != null) {
            UpdateNoticeObserver observer = observers.remove(key);
            if (observer != null) {
                // onOwnerDestroy marks the observer destroyed and runs its canceller. Because the
                // entry is already removed, unregisterObserver then only clears the canceller.
                observer.onOwnerDestroy();
            }
        }
    }


    public void updateInfo(ParsedValue update) {
        this.updateInfo = update;
        if (update != null) {
            // Example: stored version "a" and new name "b" clear all flags, then re-add every
            // registered key as unread. A repeat of "b" keeps the existing flags.
            if (!TextUtils.equals(records.getVersion(), updateInfo.getName())) {
                records.clear();

                if (!CollectionUtils.isEmptyMap(observers)) {
                    for (Map.Entry<String, UpdateNoticeObserver> item : observers.entrySet()) {
                        records.putRecord(item.getKey(), false);
                    }
                }
            }
            records.setVersion(updateInfo.getName());
            PrefsKeys.putString(SP_KEY, records.toString());
        }
        // Runs even for a null update, in which case notifyAllObservers posts nothing.
        notifyAllObservers();
    }
}
