/*
 * Provides one shared HttpClient for the process, built from the application context on the first
 * getHelper call and reused after that through a Kotlin Lazy.
 */
package com.mirevio.caltebex.share;

import android.content.Context;

import app.core.AppContext;
import app.http.trace.HttpClient;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class SharedHelperHolder {
   @NotNull
   public static final SharedHelperHolder instance = new SharedHelperHolder();
   @NotNull
   public static final Lazy helperLazy = LazyKt.lazy(() -> createHelper());

   @NotNull
   public final HttpClient getHelper() {
      return (HttpClient)helperLazy.getValue();
   }

   public static final HttpClient createHelper() {
      Context applicationContext = AppContext.getContext();
      return new HttpClient(applicationContext);
   }
}
