/*
 * Keeps the user's push-notification settings in sync with two item lists: all settings and the
 * message-center switches. The settings are fetched once through the repository and cached in
 * pushSetting. A load method first publishes the repository's default items, then copies the
 * cached or freshly fetched flags onto them and re-posts. Toggles and quiet-hour changes write
 * into the cached settings and report the whole object back. Each item's visible flag carries its
 * on/off state, and the item's kind picks which setting it maps to.
 */
package app.me.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.me.model.PushSettingsRepository;
import app.safe.UiUtil;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.me.data.PushSettingGetEntry;

import res.AppResources;

import me.setting.data.MeMenuItem;

import java.util.List;

public class PushSettingViewModel extends LoadStateViewModel {
   public MutableLiveData<List<MeMenuItem>> allSettingsLive = new MutableLiveData();
   public MutableLiveData<List<MeMenuItem>> switchSettingsLive = new MutableLiveData();
   public PushSettingGetEntry.DataBean pushSetting;
   /**
    * Registered as a child, so it is cleared together with this view model.
    */
   public PushSettingsRepository pushModel;

   public PushSettingViewModel() {
      this.pushModel = this.addChild(new PushSettingsRepository());
   }

   /**
    * Does nothing until pushSetting has loaded. A visible item means on, so a visible kind 31 item
    * sets bespeak to 1 and reports all settings. Kind 41 and unknown kinds are ignored here.
    */
   public void onSettingChanged(MeMenuItem item) {
      if (item != null && this.pushSetting != null) {
         switch(item.getKind()) {
         case 20:
            this.pushSetting.hotnews = item.isVisible() ? 1 : 0;
            this.pushModel.reportPushSettings(this.pushSetting, null);
            break;
         case 30:
            this.pushSetting.signin = item.isVisible() ? 1 : 0;
            this.pushModel.reportPushSettings(this.pushSetting, null);
            break;
         case 31:
            this.pushSetting.bespeak = item.isVisible() ? 1 : 0;
            this.pushModel.reportPushSettings(this.pushSetting, null);
            break;
         case 40:
            this.pushSetting.sysnotice = item.isVisible() ? 1 : 0;
            this.pushModel.reportPushSettings(this.pushSetting, null);
            break;
         case 51:
            this.pushSetting.comment = item.isVisible() ? 1 : 0;
            this.pushModel.reportPushSettings(this.pushSetting, null);
            break;
         case 52:
            this.pushSetting.like = item.isVisible() ? 1 : 0;
            this.pushModel.reportPushSettings(this.pushSetting, null);
            break;
         case 53:
            this.pushSetting.follow = item.isVisible() ? 1 : 0;
            this.pushModel.reportPushSettings(this.pushSetting, null);
         }

      }
   }

   /**
    * Copies flags onto the items by kind, where a flag equal to 1 makes the item visible and any
    * other value, such as 2, counts as off. It builds the kind 41 hint from the quiet hours, then
    * posts the list. A null list or null setting posts nothing.
    */
   public final void applySettings(PushSettingGetEntry.DataBean dataBean, List<MeMenuItem> items) {
      if (items != null && dataBean != null) {
         for(int i = 0; i < items.size(); ++i) {
            if (items.get(i) != null) {
               MeMenuItem item = items.get(i);
               switch(item.getKind()) {
               case 20:
                  item.setVisible(dataBean.hotnews == 1);
                  break;
               case 30:
                  item.setVisible(dataBean.signin == 1);
                  break;
               case 31:
                  item.setVisible(dataBean.bespeak == 1);
                  break;
               case 40:
                  item.setVisible(dataBean.sysnotice == 1);
                  break;
               case 41:
                  try {
                     // Only the hour before the first colon is compared. 08:00 to 22:00 gives 22 >
                     // 8 and a same-day hint, while 22:00 to 08:00 and 09:00 to 09:30 both take
                     // the tomorrow variant. A missing or non-numeric hour lands in the catch and
                     // shows the raw range.
                     int starttime = Integer.parseInt(dataBean.untimefrom.split(":")[0]);
                     int endtime = Integer.parseInt(dataBean.untimeto.split(":")[0]);
                     if (endtime > starttime) {
                        item.setHint(UiUtil.getStringById(AppResources.StringRes2.push_setting_everyday) + dataBean.untimefrom + "-" + dataBean.untimeto);
                     } else {
                        item.setHint(UiUtil.getStringById(AppResources.StringRes2.push_setting_everyday) + dataBean.untimefrom + "-" + UiUtil.getStringById(AppResources.StringRes2.push_setting_tomorrow) + dataBean.untimeto);
                     }
                  } catch (Exception e) {
                     item.setHint(dataBean.untimefrom + "-" + dataBean.untimeto);
                  }
                  break;
               case 51:
                  item.setVisible(dataBean.comment == 1);
                  break;
               case 52:
                  item.setVisible(dataBean.like == 1);
                  break;
               case 53:
                  item.setVisible(dataBean.follow == 1);
               }
            }
         }

         this.allSettingsLive.postValue(items);
      }

   }

   /**
    * Rebuilds from fresh repository items. With nothing cached, it neither fetches nor posts.
    */
   public void reapplySettings() {
      List<MeMenuItem> items = this.pushModel.getPushSettingItems();
      if (this.pushSetting != null) {
         this.applySettings(this.pushSetting, items);
      }

   }

   public MutableLiveData<List<MeMenuItem>> getSwitchSettingsLive() {
      return this.switchSettingsLive;
   }

   public MutableLiveData<List<MeMenuItem>> getAllSettingsLive() {
      return this.allSettingsLive;
   }

   public PushSettingGetEntry.DataBean getPushSetting() {
      return this.pushSetting;
   }

   /**
    * setValue needs the main thread, so call this from there. The defaults show at once and are
    * replaced when the flags are applied.
    */
   public void loadSwitchSettings() {
      this.getSwitchSettingsLive().setValue(this.pushModel.getMessageCenterTabs());
      if (this.pushSetting == null) {
         // Only success is handled. On failure pushSetting stays null, the default items remain,
         // and the next load fetches again.
         this.pushModel.fetchPushSettings(new ImgoHttpCallBack<PushSettingGetEntry>() {
            @Override
            public void success(PushSettingGetEntry pushSettingGetEntry) {
               if (pushSettingGetEntry != null && pushSettingGetEntry.data != null) {
                  PushSettingViewModel.this.pushSetting = pushSettingGetEntry.data;
                  PushSettingViewModel.this.applySwitchSettings(PushSettingViewModel.this.pushSetting, PushSettingViewModel.this.getSwitchSettingsLive().getValue());
               }

            }
         });
      } else {
         this.applySwitchSettings(this.pushSetting, this.getSwitchSettingsLive().getValue());
      }

   }

   /**
    * Same flow as loadSwitchSettings, but for the full list and applySettings.
    */
   public void loadAllSettings() {
      this.allSettingsLive.setValue(this.pushModel.getPushSettingItems());
      if (this.pushSetting == null) {
         this.pushModel.fetchPushSettings(new ImgoHttpCallBack<PushSettingGetEntry>() {
            @Override
            public void success(PushSettingGetEntry pushSettingGetEntry) {
               if (pushSettingGetEntry != null && pushSettingGetEntry.data != null) {
                  PushSettingViewModel.this.pushSetting = pushSettingGetEntry.data;
                  PushSettingViewModel.this.applySettings(PushSettingViewModel.this.pushSetting, PushSettingViewModel.this.getAllSettingsLive().getValue());
               }

            }
         });
      } else {
         this.applySettings(this.pushSetting, this.allSettingsLive.getValue());
      }

   }

   /**
    * Ignored until settings have loaded. The new range is reported, and the quiet-hours hint on
    * the full list is rebuilt.
    */
   public void setQuietHours(String from, String to) {
      if (this.pushSetting != null) {
         this.pushSetting.untimefrom = from;
         this.pushSetting.untimeto = to;
         this.pushModel.reportPushSettings(this.pushSetting, null);
         this.applySettings(this.pushSetting, this.allSettingsLive.getValue());
      }
   }

   /**
    * Applies only the comment, like and follow flags (kinds 51 to 53). Other kinds keep their
    * state, and the list is posted to switchSettingsLive.
    */
   public final void applySwitchSettings(PushSettingGetEntry.DataBean dataBean, List<MeMenuItem> items) {
      if (items != null && dataBean != null) {
         for(int i = 0; i < items.size(); ++i) {
            if (items.get(i) != null) {
               MeMenuItem item = items.get(i);
               switch(item.getKind()) {
               case 51:
                  item.setVisible(dataBean.comment == 1);
                  break;
               case 52:
                  item.setVisible(dataBean.like == 1);
                  break;
               case 53:
                  item.setVisible(dataBean.follow == 1);
                  break;
               default:
                  break;
               }
            }
         }

         this.switchSettingsLive.postValue(items);
      }

   }
}
