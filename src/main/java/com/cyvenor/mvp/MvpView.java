package com.cyvenor.mvp;

/**
 * Marker interface that bounds BasePresenter's view type; it declares no methods.
 */
public interface MvpView {
}
