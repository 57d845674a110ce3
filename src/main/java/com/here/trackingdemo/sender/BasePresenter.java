package com.here.trackingdemo.sender;

/**
 * Base presenter.
 *
 * @param <T> type of view.
 */
public interface BasePresenter<T extends BaseView> {

    /**
     * Set view for presenter.
     *
     * @param view view
     */
    void setView(T view);
}
