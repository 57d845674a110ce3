/*
 * Contract for the open source notices screen: the presenter tells the View to set its title and
 * load the notices.
 */
package com.here.trackingdemo.sender.about.contract;

public interface OpenSourceNoticesContract {
    interface View {

        void loadAndShowNotices();

        void showTitle();
    }

    interface Presenter {

        void start();

        void setView(View view);

    }
}
