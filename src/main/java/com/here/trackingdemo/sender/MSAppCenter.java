/*
 * start ignores its application and secret arguments and always returns true.
 */
package com.here.trackingdemo.sender;

import android.app.Application;

public class MSAppCenter {

    public static boolean start(Application application, String appSecret) {
        return true;
    }
}
