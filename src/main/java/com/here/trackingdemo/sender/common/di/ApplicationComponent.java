/*
 * Root application-scoped injector: its Builder takes the Application, build() creates the
 * component, and inject fills a SenderApplication.
 */
package com.here.trackingdemo.sender.common.di;

import android.app.Application;

import com.here.trackingdemo.sender.SenderApplication;

@ApplicationScope
public interface ApplicationComponent {

    interface Builder {
        Builder application(Application application);

        ApplicationComponent build();
    }

    void inject(SenderApplication senderApplication);

}
