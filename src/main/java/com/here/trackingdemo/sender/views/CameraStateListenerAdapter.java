/*
 * Gives empty bodies for all five CameraPreview state callbacks, so a subclass overrides only the
 * ones it needs, as the view finder does with previewSized.
 */
package com.here.trackingdemo.sender.views;

import com.journeyapps.barcodescanner.CameraPreview;

public class CameraStateListenerAdapter implements CameraPreview.StateListener {
    @Override
    public void cameraClosed() {

    }

    @Override
    public void cameraError(Exception error) {

    }

    @Override
    public void previewSized() {

    }

    @Override
    public void previewStarted() {

    }

    @Override
    public void previewStopped() {

    }
}
