/*
 * Shows the image whose path arrives in the path extra inside a crop view, scaled to that view. It
 * wires the back, next, crop, rotate and cancel controls to listener objects built with this
 * activity. The image load is posted to the crop view so it runs after layout, when the view's
 * size is known. croppedBitmap holds first the resized source and later each crop result.
 */
package com.pelvofen.neonphotoeditorpro.activityes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.listeners.CropBackListener;
import app.editor.listeners.CropCancelListener;
import app.editor.listeners.CropConfirmListener;
import app.editor.listeners.CropRotateListener;
import app.editor.listeners.CropStartListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.pelvofen.neonphotoeditorpro.view.CustomTextView;
import com.theartofdev.edmodo.cropper.CropImageView;

import common.util.AppUtils;

public class PhotoCropViewActivity extends AppCompatActivity {
    public FrameLayout adContainer;

    public CropImageView cropImageView;
    /**
     * Read from the path intent extra; it is null if the caller put none.
     */
    public String imagePath;
    public LinearLayout progressLayout;
    public ImageView rotateButton;
    public CustomTextView cropButton;
    public CustomTextView cancelButton;
    public Context context;
    public Bitmap croppedBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(com.pelvofen.neonphotoeditorpro.R.layout.crop_page_actiity);
        AppUtils.loadBannerAd(this, (RelativeLayout) findViewById(com.pelvofen.neonphotoeditorpro.R.id.Admob_Banner_Frame), (LinearLayout) findViewById(com.pelvofen.neonphotoeditorpro.R.id.banner_container));
        this.context = this;
        this.adContainer = (FrameLayout) findViewById(com.pelvofen.neonphotoeditorpro.R.id.ad_view_container);
        this.imagePath = getIntent().getStringExtra("path");
        this.cropImageView = (CropImageView) findViewById(com.pelvofen.neonphotoeditorpro.R.id.cropImageView);
        this.rotateButton = (ImageView) findViewById(com.pelvofen.neonphotoeditorpro.R.id.btnrotate);
        this.cropButton = (CustomTextView) findViewById(com.pelvofen.neonphotoeditorpro.R.id.btncrop);
        this.cancelButton = (CustomTextView) findViewById(com.pelvofen.neonphotoeditorpro.R.id.btncancel);
        this.progressLayout = (LinearLayout) findViewById(com.pelvofen.neonphotoeditorpro.R.id.layprogress);
        // 8 is View.GONE, so the progress layout starts hidden. The crop-complete callback below
        // also hides it.
        this.progressLayout.setVisibility(8);
        ImageView backButton = (ImageView) findViewById(com.pelvofen.neonphotoeditorpro.R.id.btnback);
        AppUtils.setSquareSize(this.context, backButton, 90);
        backButton.setOnClickListener(new CropBackListener(this));
        ImageView nextButton = (ImageView) findViewById(com.pelvofen.neonphotoeditorpro.R.id.btnnext);
        AppUtils.setSquareSize(this.context, nextButton, 90);
        nextButton.setOnClickListener(new CropConfirmListener(this));
        this.cropButton.setOnClickListener(new CropStartListener(this));
        this.rotateButton.setOnClickListener(new CropRotateListener(this));
        this.cancelButton.setOnClickListener(new CropCancelListener(this));
        // Posting defers the load until the view has been laid out. Read directly in onCreate,
        // getWidth and getHeight would still be 0 for the resize.
        this.cropImageView.post(new Runnable() {
            @Override
            public void run() {
                // Load the image as a bitmap sized to the crop view
                Glide.with(PhotoCropViewActivity.this.context).asBitmap().load(PhotoCropViewActivity.this.imagePath).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        PhotoCropViewActivity photoCropViewActivity = PhotoCropViewActivity.this;
                        Context context = photoCropViewActivity.context;
                        // The loaded bitmap is resized to the crop view's current width and
                        // height, and that resized copy is what gets displayed and stored.
                        photoCropViewActivity.croppedBitmap = AppUtils.resizeBitmap((Bitmap) resource, PhotoCropViewActivity.this.cropImageView.getWidth(), PhotoCropViewActivity.this.cropImageView.getHeight());
                        PhotoCropViewActivity.this.cropImageView.setImageBitmap(PhotoCropViewActivity.this.croppedBitmap);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            }
        });
        // When a crop finishes, the result bitmap replaces both croppedBitmap and the view's
        // image, and the progress layout is hidden.
        this.cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
            @Override
            public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
                PhotoCropViewActivity.this.croppedBitmap = result.getBitmap();
                PhotoCropViewActivity.this.cropImageView.setImageBitmap(PhotoCropViewActivity.this.croppedBitmap);
                PhotoCropViewActivity.this.progressLayout.setVisibility(View.GONE);
            }
        });
    }
}
