/*
 * Keeps an object through a WeakReference; getReference returns null once the object has been
 * collected.
 */
package com.cyvenor.noah.toolslib.thread;

import java.lang.ref.WeakReference;

public class WeakHolder<T> {
  private final WeakReference<T> reference;
  
  public WeakHolder(T t) {
    reference = new WeakReference<>(t);
  }
  
  public T getReference() {
    if (reference != null) {
      return reference.get();
    }
    return null;
  }
}
