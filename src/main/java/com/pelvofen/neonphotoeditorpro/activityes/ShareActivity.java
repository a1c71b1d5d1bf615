/*
 * Shows the saved image whose path arrives in the "saveImage" extra and offers share buttons. Each
 * share button builds an ACTION_SEND intent of type image/jpeg. The intent carries promotional
 * text with the app's Play Store link and a FileProvider content URI for the file. Facebook,
 * WhatsApp and Instagram pin the intent to that app's package, and "more" leaves the target open.
 * Close goes back and home finishes the activity.
 */
package com.pelvofen.neonphotoeditorpro.activityes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import com.pelvofen.neonphotoeditorpro.R;

import common.util.AppUtils;

import java.io.File;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    public File savedImageFile;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Full screen, set as both the value and the mask.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout Admob_Bottom_Frame = (RelativeLayout) findViewById(R.id.Admob_Banner_Frame);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        AppUtils.loadBannerAd(this, Admob_Bottom_Frame, adContainer);
        // The path must come in the "saveImage" extra. The File is kept for shareToApp, which
        // builds its content URI from it.
        this.savedImageFile = new File(getIntent().getExtras().getString("saveImage"));
        Glide.with(getApplicationContext()).load(this.savedImageFile.getAbsolutePath()).into((ImageView) findViewById(R.id.img_preview));
        ((ImageView) findViewById(R.id.img_more)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.img_facebook)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.img_whatsApp)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.img_insta)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.img_close)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.img_home)).setOnClickListener(this);
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                onBackPressed();
                return;
            case R.id.img_facebook:
                shareToApp("facebook");
                return;
            case R.id.img_home:
                finish();
                return;
            case R.id.img_insta:
                shareToApp("instagram");
                return;
            case R.id.img_more:
                shareToApp("shareUs");
                return;
            case R.id.img_whatsApp:
                shareToApp("whatsapp");
                return;
            default:
                return;
        }
    }

    public void shareToApp(String entry) {
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND");
        if (entry.equals("facebook")) {
            shareIntent.setPackage("com.facebook.katana");
        } else if (entry.equals("whatsapp")) {
            shareIntent.setPackage("com.whatsapp");
        } else if (!entry.equals("shareUs") && entry.equals("instagram")) {
            shareIntent.setPackage("com.instagram.android");
        }
        // The text joins two string resources and the app name with the Play Store link built from
        // this app's package name.
        shareIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.sharetext) + "  " + getResources().getString(R.string.app_name) + ". \n " + getResources().getString(R.string.sharetext1) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + " \n ");
        shareIntent.setType("image/jpeg");
        File shareFile = new File(this.savedImageFile.getAbsolutePath());
        // The authority is the package name plus ".provider", and it must match the FileProvider
        // declared for this app, or getUriForFile throws IllegalArgumentException.
        Uri imageUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", shareFile);
        shareIntent.putExtra("android.intent.extra.STREAM", imageUri);
        startActivity(shareIntent);
    }
}
