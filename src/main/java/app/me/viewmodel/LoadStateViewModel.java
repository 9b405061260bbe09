/*
 * Base view model that tracks one load state, published to stateLive, and clears registered
 * Clearable children when it is cleared. Subclasses register helpers with addChild and may call
 * the setState methods from any thread.
 */
package app.me.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.me.model.Clearable;

import java.util.ArrayList;
import java.util.List;

public class LoadStateViewModel extends ViewModel {
   public static final int STATE_IDLE = 0;
   public static final int STATE_LOADING = 1;
   public static final int STATE_SUCCESS = 2;
   public static final int STATE_ERROR = 3;
   public static final int STATE_EMPTY = 4;
   public List<Clearable> children;
   /**
    * The field is volatile and the setters use postValue, so they work off the main thread. Values
    * posted before the main thread runs may reach observers only as the last one.
    */
   public volatile int state = 0;
   public final MutableLiveData<Integer> stateLive = new MutableLiveData();

   public LoadStateViewModel() {
   }

   /**
    * Returns its argument so a subclass can register a child in a field initializer. The list is
    * created on first use.
    */
   public <T extends Clearable> T addChild(@NonNull T t) {
      if (this.children == null) {
         this.children = new ArrayList(4);
      }

      this.children.add(t);
      return t;
   }

   public MutableLiveData<Integer> getStateLive() {
      return this.stateLive;
   }

   public void setStateSuccess() {
      this.state = 2;
      this.stateLive.postValue(this.state);
   }

   public void setStateError() {
      this.state = 3;
      this.stateLive.postValue(this.state);
   }

   public void setStateEmpty() {
      this.state = 4;
      this.stateLive.postValue(this.state);
   }

   public void setStateIdle() {
      this.state = 0;
      this.stateLive.postValue(this.state);
   }

   public void setStateLoading() {
      this.state = 1;
      this.stateLive.postValue(this.state);
   }

   @Override
   public void onCleared() {
      super.onCleared();
      List<Clearable> children = this.children;
      if (children != null) {
         for (Clearable child : children) {
            if (child != null) {
               child.onCleared();
            }
         }

         // Null entries are skipped. Emptying the list afterwards means a second onCleared calls
         // no child twice.
         this.children.clear();
      }

   }
}
