/*
 * Two-method host contract, finish and requestFloatAd, taking no arguments and returning nothing.
 */
package app.ui;

public interface FloatAdHost {

    void finish();

    void requestFloatAd();
}
