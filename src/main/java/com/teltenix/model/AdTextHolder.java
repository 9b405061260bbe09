/*
 * Holds a single text string behind a getter and setter.
 */
package com.teltenix.model;

public class AdTextHolder {
  public String text;

  public void setText(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
