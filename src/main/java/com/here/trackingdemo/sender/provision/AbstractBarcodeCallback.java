/*
 * Gives BarcodeCallback empty implementations of both methods, so callers can subclass it and
 * override only barcodeResult, as the scanning screen does.
 */
package com.here.trackingdemo.sender.provision;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.List;

class AbstractBarcodeCallback implements BarcodeCallback {

    @Override
    public void barcodeResult(BarcodeResult result) {

    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {

    }
}
