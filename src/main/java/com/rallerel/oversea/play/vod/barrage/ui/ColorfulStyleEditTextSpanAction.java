/*
 * Forwards a stored call to ColorfulStyleEditText.setCharacterStyleAspect, casting index 1 to an
 * Android CharacterStyle. A value of any other type in that slot fails the cast with a
 * ClassCastException.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import aspect.JoinPointInvoker;

public class ColorfulStyleEditTextSpanAction extends JoinPointInvoker {
  public ColorfulStyleEditTextSpanAction(Object[] args) { super(args); }
  @Override public Object invoke(Object[] params) {
    com.rallerel.oversea.play.vod.barrage.ui.ColorfulStyleEditText.setCharacterStyleAspect(
      (com.rallerel.oversea.play.vod.barrage.ui.ColorfulStyleEditText)this.args[0],
      (android.text.style.CharacterStyle)this.args[1], (org.aspectj.lang.JoinPoint)this.args[2]);
    return null;
  }
}
