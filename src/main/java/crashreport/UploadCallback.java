package crashreport;

/**
 * Told what the crash reporting did: a success or a failure line, each with its category (a log
 * tag) and text.
 */
public interface UploadCallback {

    void onSuccess(String category, String results);

    void onFailure(String category, String results);
}
