/*
 * Keeps the panorama sound effect's on/off state and persists it as a preference string: the key
 * holds PANORAMA_SOUND_TYPE when the effect is on and null when it is off. The singleton reads the
 * preference in its constructor. Every change goes through updateEffectState, which also mirrors
 * the flag into MusicManager's store under KEY_MUSIC_EFFECT_STATE. settingOn is separate from the
 * effect flag and is set only by applySetting, where "1" means on.
 */
package com.rallerel.oversea.ralnotix.clip.music.effect;

import android.text.TextUtils;

import com.rallerel.oversea.ralnotix.clip.music.MusicManager;

import app.util7.PrefsKeys;

public class PanoramaEffectManager {

  public static final String PANORAMA_SOUND_TYPE = "type_panorama_sound";
  public static final String SP_CHOSEN_EFFECT_KEY = "sp_chosed_effect";
  public boolean settingOn;
  public boolean effectEnabled;

  public static final class InstanceHolder {

    public static final PanoramaEffectManager INSTANCE = new PanoramaEffectManager();

    public static PanoramaEffectManager getInstance() {
      return INSTANCE;
    }
  }

  public static PanoramaEffectManager getInstance() {
    return InstanceHolder.getInstance();
  }

  /**
   * The preference is written before the flag flips, so the value written is the opposite of the
   * current effectEnabled. The player call comes after the flip and so receives the new state.
   */
  public void toggle() throws Throwable {
    if (effectEnabled) {
      PrefsKeys.putString(SP_CHOSEN_EFFECT_KEY, null);
    } else {
      PrefsKeys.putString(SP_CHOSEN_EFFECT_KEY, PANORAMA_SOUND_TYPE);
    }
    updateEffectState(!effectEnabled);
    MusicManager.getInstance().getMusicPlayer().setEffectEnabled(effectEnabled);
  }

  public final void loadState() {
    updateEffectState(
        TextUtils.equals(PANORAMA_SOUND_TYPE, PrefsKeys.getString(SP_CHOSEN_EFFECT_KEY)));
  }

  public boolean getSettingOn() {
    return settingOn;
  }

  public boolean getEffectEnabled() {
    return effectEnabled;
  }

  public void saveEffectEnabled(boolean enabled) {
    PrefsKeys.putString(SP_CHOSEN_EFFECT_KEY, enabled ? PANORAMA_SOUND_TYPE : null);
    updateEffectState(enabled);
  }

  public void applySetting(String settingValue) {
    this.settingOn = TextUtils.equals(settingValue, "1");
  }

  public final void updateEffectState(boolean enabled) {
    this.effectEnabled = enabled;
    MusicManager.getInstance().getMoonBox().put("KEY_MUSIC_EFFECT_STATE", enabled);
  }

  public PanoramaEffectManager() {
    loadState();
  }

}
