/*
 * Darkens the whole view except the framing rectangle reported by a zxing CameraPreview, leaving a
 * clear scanning window over the camera image. setCameraPreview must be called first: it stores
 * the preview and two layouts, and it registers a listener. When the preview is sized, that
 * listener re-reads the rectangle and redraws. Each onDraw pulls the current rectangle through
 * refreshSizes, then paints four mask bands around it. Until the preview reports a rectangle,
 * nothing is drawn.
 */
package com.here.trackingdemo.sender.views;

import com.google.zxing.client.android.R.styleable;

import com.journeyapps.barcodescanner.CameraPreview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.here.iotsenderapp.R;

import androidx.core.content.ContextCompat;

public class BasicViewFinderView extends View {

    private final Paint mPaint;
    /**
     * Resolved once in the constructor from the zxing_finder styleable and applied to the paint on
     * every draw.
     */
    private final int mMaskColor;
    private CameraPreview mCameraPreview;
    /**
     * Last framing rectangle received from the preview; it is kept even when a later lookup
     * returns null, so the previous window stays drawn.
     */
    private Rect mFramingRect;
    private FrameLayout mFrameView;
    private FrameLayout mQrCodeLayout;

    public BasicViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray a = context.obtainStyledAttributes(attrs, styleable.zxing_finder);
        // The styleable's mask attribute is read as the mask color; without it the color falls
        // back to the zxing mask resource.
        mMaskColor = a.getColor(styleable.zxing_finder_zxing_viewfinder_mask, ContextCompat.getColor(context, R.color.zxing_viewfinder_mask));
        a.recycle();
    }

    public static void refreshSizesOf(BasicViewFinderView view){
        view.refreshSizes();
    }

    private void drawBottomRectangle(Canvas canvas, Rect framingRect) {
        canvas.drawRect(0, framingRect.bottom, canvas.getWidth(), canvas.getHeight(), mPaint);
    }

    private void drawLeftRectangle(Canvas canvas, Rect framingRect) {
        canvas.drawRect(0, framingRect.top, framingRect.left, framingRect.bottom, mPaint);
    }

    private void drawRightRectangle(Canvas canvas, Rect framingRect) {
        canvas.drawRect(framingRect.right, framingRect.top, canvas.getWidth(), framingRect.bottom, mPaint);
    }

    /**
     * The four bands tile the area outside the rectangle without overlap. For example, on a
     * 1080x1920 canvas with rect (240,660,840,1260): top covers 0..660 at full width, left covers
     * x 0..240 and right covers x 840..1080 within y 660..1260, and bottom covers y 1260..1920 at
     * full width.
     */
    private void drawSemiOpaqueFrameRectangle(Canvas canvas, Rect framingRect) {
        drawTopRectangle(canvas, framingRect);
        drawLeftRectangle(canvas, framingRect);
        drawRightRectangle(canvas, framingRect);
        drawBottomRectangle(canvas, framingRect);
    }

    private void drawTopRectangle(Canvas canvas, Rect framingRect) {
        canvas.drawRect(0, 0, canvas.getWidth(), framingRect.top, mPaint);
    }

    /**
     * Returns early, changing nothing, when no preview is attached or it has no framing rectangle
     * yet.
     */
    private void refreshSizes() {
        if (mCameraPreview == null)
            return;

        Rect framingRect = mCameraPreview.getFramingRect();
        if (framingRect == null)
            return;
        this.mFramingRect = framingRect;

        // The frame view is resized to match the scanning window, and the QR-code layout is
        // revealed, only when both layouts were supplied. The cast requires the frame view to sit
        // inside a FrameLayout parent.
        if(mFrameView != null && mQrCodeLayout != null) {
            android.widget.FrameLayout.LayoutParams params =
                    (FrameLayout.LayoutParams) mFrameView.getLayoutParams();
            params.height = framingRect.height();
            params.width = framingRect.width();
            mFrameView.setLayoutParams(params);
            mQrCodeLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Refreshing on every draw keeps the mask in step with the preview even without a
        // previewSized callback.
        refreshSizes();
        if (mFramingRect == null) {
            return;
        }
        mPaint.setColor(mMaskColor);
        drawSemiOpaqueFrameRectangle(canvas, mFramingRect);
    }

    public void setCameraPreview(CameraPreview cameraPreview, FrameLayout frameview, FrameLayout qrCodeLayout) {
        mCameraPreview = cameraPreview;
        mFrameView = frameview;
        mQrCodeLayout = qrCodeLayout;

        // Once previewSized fires, the new rectangle is pulled and invalidate schedules onDraw to
        // repaint the mask.
        CameraStateListenerAdapter stateListener = new CameraStateListenerAdapter() {
            @Override
            public void previewSized() {
                refreshSizesOf(BasicViewFinderView.this);
                invalidate();
            }
        };

        cameraPreview.addStateListener(stateListener);
    }
}
