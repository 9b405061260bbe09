/*
 * Supplies the account-security settings list to observers of thirdItems. On construction it
 * requests the user's third-party bindings over HTTP, and the repository builds the item list from
 * them. It then starts a password-existence check whose result relabels the password item. The
 * list is shared: refreshItems and updatePasswordItem look items up by kind, change them in place
 * and re-post the same list. A relabel only takes effect once thirdItems holds a value, so a
 * password result that arrives before the list is posted changes nothing.
 */
package app.me.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.me.model.AccountSecurityRepository;
import app.safe.UiUtil;
import app.util7.CollectionUtils;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.me.data.ImgoThirdBindInfo;
import com.rallerel.oversea.session.entity.CheckPwdSetEntity;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.task.http.HttpParams;

import res.AppResources;

import setting.MeSettingItem;
import me.setting.data.MeSettingViewModel;

import java.util.List;

public class AccountBindViewModel extends ViewModel {
   /**
    * Posted from worker threads with postValue. It stays null until the first bind-list response,
    * success or failure, has been built.
    */
   public MutableLiveData<List<MeSettingItem>> thirdItems = new MutableLiveData();
   /**
    * Holds whatever checkPasswordSet returned, and both callbacks reset it to false. While it is
    * true, loadPasswordState issues no new check.
    */
   public boolean pwdChecked;
   public boolean passwordSet;
   public AccountSecurityRepository thirdBindModel = new AccountSecurityRepository();
   /**
    * Created lazily by getService and dropped in onCleared, so go through getService rather than
    * reading this field.
    */
   public HttpClient service;

   public AccountBindViewModel() {
      this.loadThirdBindList();
      this.loadPasswordState();
   }

   /**
    * Linear scan that returns the first item whose kind matches. It returns null for a null or
    * empty list or when nothing matches; callers' instanceof checks are false for null, so a
    * missing item is simply skipped.
    */
   public final MeSettingItem findItem(List<MeSettingItem> items, int kind) {
      if (items != null && items.size() != 0) {
         for (MeSettingItem item : items) {
            if (item.getKind() == kind) {
               return item;
            }
         }
      }
      return null;
   }

   public MutableLiveData<List<MeSettingItem>> getThirdItems() {
      return this.thirdItems;
   }

   public HttpClient getService() {
      // The constructor reaches this through loadThirdBindList, so the client exists from
      // construction until onCleared. A call after onCleared builds a new one.
      if (this.service == null) {
         this.service = new HttpClient(AppContext.getContext(), new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false), null);
      }

      return this.service;
   }

   public boolean isPasswordSet() {
      return this.passwordSet;
   }

   @Override
   public void onCleared() {
      super.onCleared();
      this.thirdBindModel.onCleared();
      if (this.service != null) {
         this.service.setCallback(null);
         this.service = null;
      }

   }

   public boolean isPwdChecked() {
      return this.pwdChecked;
   }

   public void loadPasswordState() {
      if (!this.pwdChecked) {
         this.pwdChecked = this.thirdBindModel.checkPasswordSet(new ImgoHttpCallBack<CheckPwdSetEntity>() {
            @Override
            public void failed(@Nullable CheckPwdSetEntity resultEntity, int status, int ret, @Nullable String errorMsg, @Nullable Throwable e) {
               super.failed(resultEntity, status, ret, errorMsg, e);
               AccountBindViewModel.this.pwdChecked = false;
               AccountBindViewModel.this.passwordSet = false;
               AccountBindViewModel.this.updatePasswordItem(false);
            }

            @Override
            public void success(CheckPwdSetEntity checkPwdSetEntity) {
               AccountBindViewModel.this.pwdChecked = false;
               // A null entity counts as no password, so the item gets the set-password text.
               AccountBindViewModel.this.passwordSet = checkPwdSetEntity != null && checkPwdSetEntity.isExist();
               AccountBindViewModel.this.updatePasswordItem(AccountBindViewModel.this.isPasswordSet());
            }
         });
      }

   }

   public final void loadThirdBindList() {
      UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();
      // With no signed-in user, the request goes out with an empty ticket.
      String ticket = userInfo != null ? userInfo.ticket : "";
      HttpParams httpParams = new ImgoHttpParams();
      httpParams.put("invoker", "exampleappphone");
      httpParams.put("ticket", ticket);
      this.getService().request("https://passport.example/GetThirdRelateList", httpParams, new ImgoHttpCallBack<ImgoThirdBindInfo>() {
         @Override
         public void failed(@Nullable ImgoThirdBindInfo resultEntity, int status, int ret, @Nullable String errorMsg, @Nullable Throwable e) {
            super.failed(resultEntity, status, ret, errorMsg, e);
            // A failed request still posts items built from a null list, so observers get the
            // default rows. Building runs on a ThreadManager task and reaches observers through
            // postValue.
            ThreadManager.execute(() -> {
               AccountBindViewModel.this.thirdItems.postValue(AccountBindViewModel.this.thirdBindModel.buildSecurityItems(null));
            });
         }

         @Override
         public void success(ImgoThirdBindInfo info) {
            // A null body or an empty list is handled like a failure and builds from null.
            if (info != null && info.list != null && !info.list.isEmpty()) {
               ThreadManager.execute(() -> {
                  AccountBindViewModel.this.thirdItems.postValue(AccountBindViewModel.this.thirdBindModel.buildSecurityItems(info.list));
               });
            } else {
               ThreadManager.execute(() -> {
                  AccountBindViewModel.this.thirdItems.postValue(AccountBindViewModel.this.thirdBindModel.buildSecurityItems(null));
               });
            }

         }
      });
   }

   /**
    * Refreshes the kind 2 item from the repository and sets the kind 7 item's secondary text to
    * the account email, then re-posts the current list. It does nothing while no list has been
    * posted.
    */
   public void refreshItems() {
      List<MeSettingItem> items = this.thirdItems.getValue();
      if (!CollectionUtils.isEmpty(items)) {
         MeSettingItem mobileItem = this.findItem(items, 2);
         if (mobileItem instanceof MeSettingViewModel) {
            this.thirdBindModel.setMobileItem((MeSettingViewModel)mobileItem);
         }

         MeSettingItem accountItem = this.findItem(items, 7);
         if (accountItem instanceof MeSettingViewModel) {
            ((MeSettingViewModel)accountItem).setSecondaryText(this.thirdBindModel.getAccountEmail());
         }

         this.thirdItems.postValue(items);
      }

   }

   public final void updatePasswordItem(boolean passwordSet) {
      List<MeSettingItem> items = this.thirdItems.getValue();
      if (!CollectionUtils.isEmpty(items)) {
         MeSettingItem passwordItem = this.findItem(items, 1);
         if (passwordItem instanceof MeSettingViewModel) {
            // passwordSet true picks the modify-password string, and false picks the set-password
            // one.
            String passwordText = passwordSet ? UiUtil.getStringById(AppResources.StringRes2.account_security_modify_password) : UiUtil.getStringById(AppResources.StringRes2.account_security_set_password);
            ((MeSettingViewModel)passwordItem).setPrimaryText(passwordText);
            this.thirdItems.postValue(items);
         }

      }
   }
}
