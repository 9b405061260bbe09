/*
 * Uploads an avatar image through ProfileRepository and publishes the outcome on resultLive. On
 * success it carries the returned entity; on failure it carries null, so an observer tells the two
 * apart with a null check.
 */
package app.me.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.me.data.UploadAvatarEntity;

import app.me.model.ProfileRepository;

public class EditUserInfoViewModel extends LoadStateViewModel {
    public MutableLiveData<UploadAvatarEntity> resultLive = new MutableLiveData<>();
    public final ProfileRepository repository;

    public EditUserInfoViewModel() {
        // The repository is passed through LoadStateViewModel's addChild before it is stored in
        // the final field.
        this.repository = addChild(new ProfileRepository());
    }

    public static MutableLiveData<UploadAvatarEntity> accessResultLive(EditUserInfoViewModel viewModel) {
        return viewModel.resultLive;
    }

    public void submitUserInfo(String pathname) {
        repository.uploadAvatar(pathname, new ImgoHttpCallBack<UploadAvatarEntity>() {
            @Override
            public void failed(@Nullable UploadAvatarEntity editUserInfoEntity, int code, int errorCode, @Nullable String msg, @Nullable Throwable e) {
                super.failed(editUserInfoEntity, code, errorCode, msg, e);
                // setValue requires the main thread, so both callbacks must be delivered there.
                // Null is the failure signal; the entity passed to failed is dropped.
                accessResultLive(EditUserInfoViewModel.this).setValue(null);
            }

            @Override
            public void success(UploadAvatarEntity userInfoEntity) {
                accessResultLive(EditUserInfoViewModel.this).setValue(userInfoEntity);
            }
        });
    }

    public MutableLiveData<UploadAvatarEntity> getResultLive() {
        return resultLive;
    }
}
