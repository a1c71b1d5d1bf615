/*
 * Small working replacement for the image-cropper library's CropImageView (not served): shows a
 * bitmap fitted to the view with a crop rectangle (the whole image until its edges are dragged),
 * turns the image with rotateImage, and cuts it to the rectangle off the UI thread, handing the
 * result to the OnCropImageCompleteListener on the UI thread.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A plain View here; the library's CropImageView is a FrameLayout that holds an image view and a
 * separate crop overlay.
 */
public class CropImageView extends View {
    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;

        public CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    private static final int LEFT = 1;
    private static final int TOP = 2;
    private static final int RIGHT = 4;
    private static final int BOTTOM = 8;

    private Bitmap bitmap;
    /** The crop rectangle in the bitmap's pixels. */
    private final RectF cropRect = new RectF();
    private OnCropImageCompleteListener listener;
    private int dragEdges;
    private float lastX;
    private float lastY;
    private final float touchRadius;
    private final Paint framePaint = new Paint();
    private final Paint shadePaint = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchRadius = 24 * context.getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
        shadePaint.setColor(0x99000000);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            // Every new bitmap resets the crop to the whole image, while the library's view starts
            // its crop window inset by its initial padding ratio.
            cropRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The crop goes back to the whole turned image, because setImageBitmap resets it; the
        // library's rotateImage turns the current crop window along with the image.
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public void getCroppedImageAsync() {
        final Bitmap source = bitmap;
        final Rect rect = new Rect();
        cropRect.round(rect);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap cropped = source == null ? null
                        : Bitmap.createBitmap(source, rect.left, rect.top, Math.max(1, rect.width()), Math.max(1, rect.height()));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onCropImageComplete(CropImageView.this, new CropResult(cropped));
                        }
                    }
                });
            }
        }).start();
    }

    private float scale() {
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    /** Maps a rectangle in the bitmap's pixels to the view. */
    private RectF toView(RectF rect) {
        float scale = scale();
        float left = (getWidth() - bitmap.getWidth() * scale) / 2;
        float top = (getHeight() - bitmap.getHeight() * scale) / 2;
        return new RectF(left + rect.left * scale, top + rect.top * scale, left + rect.right * scale, top + rect.bottom * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        RectF image = toView(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        RectF crop = toView(cropRect);
        canvas.drawBitmap(bitmap, null, image, null);
        canvas.drawRect(image.left, image.top, image.right, crop.top, shadePaint);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, shadePaint);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, shadePaint);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, shadePaint);
        canvas.drawRect(crop, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF crop = toView(cropRect);
                boolean inRows = y > crop.top - touchRadius && y < crop.bottom + touchRadius;
                boolean inColumns = x > crop.left - touchRadius && x < crop.right + touchRadius;
                dragEdges = 0;
                dragEdges |= inRows && Math.abs(x - crop.left) < touchRadius ? LEFT : 0;
                dragEdges |= inRows && Math.abs(x - crop.right) < touchRadius ? RIGHT : 0;
                dragEdges |= inColumns && Math.abs(y - crop.top) < touchRadius ? TOP : 0;
                dragEdges |= inColumns && Math.abs(y - crop.bottom) < touchRadius ? BOTTOM : 0;
                lastX = x;
                lastY = y;
                // A touch away from every edge is refused, so the crop cannot be moved as a whole,
                // unlike the library, where dragging inside the window moves it.
                return dragEdges != 0;
            case MotionEvent.ACTION_MOVE:
                float dx = (x - lastX) / scale();
                float dy = (y - lastY) / scale();
                float min = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10.0f;
                if ((dragEdges & LEFT) != 0) {
                    cropRect.left = Math.max(0, Math.min(cropRect.right - min, cropRect.left + dx));
                }
                if ((dragEdges & RIGHT) != 0) {
                    cropRect.right = Math.min(bitmap.getWidth(), Math.max(cropRect.left + min, cropRect.right + dx));
                }
                if ((dragEdges & TOP) != 0) {
                    cropRect.top = Math.max(0, Math.min(cropRect.bottom - min, cropRect.top + dy));
                }
                if ((dragEdges & BOTTOM) != 0) {
                    cropRect.bottom = Math.min(bitmap.getHeight(), Math.max(cropRect.top + min, cropRect.bottom + dy));
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragEdges = 0;
                return true;
        }
    }
}
