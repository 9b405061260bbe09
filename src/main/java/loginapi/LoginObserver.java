package loginapi;

/**
 * Hears how a login action the user started (signing out, for one) ends.
 */
public interface LoginObserver {

    void onSucceed();

    void onFailed(int code, String msg);
}
