package base;

import androidx.annotation.Nullable;

import app.presenter.BaseView;

/**
 * A presenter that also holds the data provider of its page, beside its view and HTTP client
 * ({@link app.presenter.BasePresenter}).
 */
public abstract class BasePresenter<Provider, View extends BaseView> extends app.presenter.BasePresenter<View> {

    @Nullable
    public Provider provider;

    public BasePresenter(Provider provider, View view) {
        super(view);
        this.provider = provider;
    }

    /** Null after {@link #onDestroy()}. */
    @Nullable
    public Provider getProvider() {
        return provider;
    }

    @Override
    public void onDestroy() {
        provider = null;
        super.onDestroy();
    }
}
