/*
 * Switches the app's area and drives the inherited load state: loading first, then, on a
 * background task, idle after about 450 ms and empty 50 ms later. refreshStatus separately
 * publishes the loader's area items. The loader is a registered child, so it is cleared with this
 * view model.
 */
package app.me.viewmodel;

import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;

import app.core.AppContext;
import app.me.model.AreaListLoader;

import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.business.manager.area.AreaManager;

import me.setting.data.MeSettingGroup;

public class AreaSwitchViewModel extends LoadStateViewModel {
   public MutableLiveData<AreaListLoader.AreaResult> statusLive = new MutableLiveData();
   public AreaListLoader areaModel = this.addChild(new AreaListLoader());

   public void switchArea(MeSettingGroup group) {
      this.setStateLoading();
      AreaManager.getInstance().init(AppContext.getContext());
      AreaManager.getInstance().switchArea(group.getType(), false);
      ThreadManager.execute(() -> {
         this.loadWithDelay();
      });
   }

   public MutableLiveData<AreaListLoader.AreaResult> getStatusLive() {
      return this.statusLive;
   }

   public void refreshStatus() {
      this.statusLive.setValue(this.areaModel.buildAreaItems());
   }

   public final void loadWithDelay() {
      // The sleeps block the calling thread, so this runs only from the ThreadManager task in
      // switchArea. The 50 ms gap keeps the idle and empty posts apart, since postValue may
      // deliver only the last of back-to-back posts.
      SystemClock.sleep(450L);
      this.setStateIdle();
      SystemClock.sleep(50L);
      this.setStateEmpty();
   }
}
