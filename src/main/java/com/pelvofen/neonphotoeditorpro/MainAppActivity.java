/*
 * Home screen: on creation it asks for storage and camera access when either is missing on API 23
 * or later, loads a banner and a native ad, and wires three buttons. The gallery button opens an
 * image picker, and its result sends the picked file's path to the crop screen. When cropping
 * returns OK with the shared static pendingBitmap set, the edit screen is launched. The other
 * buttons open the creations screen and this app's store listing.
 */
package com.pelvofen.neonphotoeditorpro;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.pelvofen.neonphotoeditorpro.activityes.PhotoCropViewActivity;
import com.pelvofen.neonphotoeditorpro.activityes.PhotoEditActivity;
import com.pelvofen.neonphotoeditorpro.activityes.CreattionActivity;
import com.facebook.ads.NativeAdLayout;

import common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MainAppActivity extends AppCompatActivity {

    /**
     * Shared across activities because it is static; this class only reads it, and a null value
     * after cropping means the edit screen is not opened.
     */
    public static Bitmap pendingBitmap = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_app);

        int currentapiVersion = Build.VERSION.SDK_INT;
        // No request is made when both permissions are already granted or the device runs below
        // API 23.
        if ((currentapiVersion >= Build.VERSION_CODES.M) && (ContextCompat.checkSelfPermission(getApplicationContext(), permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            List<String> permissions = new ArrayList<>();
            List<String> permissionsNeeded = new ArrayList<>();

            // A false return means the permission is missing and no rationale is due, as on a
            // first request, so its label goes into permissionsNeeded. Both branches below request
            // the same list with request code 1.
            if (!addMissingPermission(permissions, permission.WRITE_EXTERNAL_STORAGE))
                permissionsNeeded.add("Read Storage");
            if (!addMissingPermission(permissions, permission.CAMERA))
                permissionsNeeded.add("Camera");

            if (permissions.size() > 0) {
                if (permissionsNeeded.size() > 0) {
                    // Need Rationale
                    for (int i = 0; i < 1; i++) {
                        if (currentapiVersion >= Build.VERSION_CODES.M)
                            requestPermissions(permissions.toArray(new String[permissions.size()]), 1);
                    }

                } else {
                    //need to ask all permissions
                    Log.e("outsiceforloop0", "forloop");
                    if (currentapiVersion >= Build.VERSION_CODES.M)
                        requestPermissions(permissions.toArray(new String[permissions.size()]), 1);
                }
            }
        }


        // Ads load whether or not the permission prompt is still open, since requestPermissions
        // does not block.
        AppUtils.loadBannerAd(this, (RelativeLayout) findViewById(R.id.Admob_Banner_Frame),
                (LinearLayout) findViewById(R.id.banner_container));

        AppUtils.loadNativeAd(this, (FrameLayout) findViewById(R.id.Admob_Native_Frame),
                (NativeAdLayout) findViewById(R.id.native_ad_container),
                (FrameLayout) findViewById(R.id.max_native_ad_layout));



        ImageView mBtnGallery = (ImageView) findViewById(R.id.btnGallery);
        mBtnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                // 9072 is the code onActivityResult waits for before starting the crop screen.
                startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), 9072);

            }
        });

        ImageView mAlbum = (ImageView) findViewById(R.id.btnAlbum);

        mAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent to = new Intent(MainAppActivity.this, CreattionActivity.class);
                AppUtils.launchActivity(MainAppActivity.this, to);
            }
        });

        ImageView btnrate = (ImageView) findViewById(R.id.btnRate);

        btnrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String pkg = getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The listing's id parameter is this app's own package name, so no id is
                // hard-coded.
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
                startActivity(i);
            }
        });


    }

    /**
     * Below API 23, or when already granted, it returns true and leaves the list alone; otherwise
     * it appends the permission and returns whether a rationale should be shown, so the list is
     * changed as a side effect.
     */
    public final boolean addMissingPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                return shouldShowRequestPermissionRationale(permission);

            }
        }
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent selectedImage) {
        super.onActivityResult(requestCode, resultCode, selectedImage);

        // A cancelled picker or crop screen gives another result code and is ignored.
        if (resultCode == RESULT_OK) {

            // The picked image's path goes to the crop screen under "path". A null result intent
            // or a failed path lookup is printed, told in a toast, and the flow stops here.
            if (requestCode == 9072) {

                try {

                    // Request code 11 brings the crop screen's result back into this method.
                    startActivityForResult(new Intent(this, PhotoCropViewActivity.class)
                            .putExtra("path", AppUtils.getPathFromUri(this,
                                    selectedImage.getData())), 11);


                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Failed to open image", Toast.LENGTH_SHORT).show();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Both the OK result and a non-null pendingBitmap are needed; the bitmap itself is not
            // put in the intent.
            if (requestCode == 11 && pendingBitmap != null) {
                AppUtils.launchActivity(MainAppActivity.this, new Intent(MainAppActivity.this, PhotoEditActivity.class));

            }
        }
    }


    @Override
    public void onBackPressed() {
        // Closes this activity directly instead of running the default back handling.
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("requestcode", String.valueOf(grantResults));

        // The length check keeps index 0 from being read when the request ends with no entries, as
        // when it is cancelled.
        if (permissions.length >= 1) {
            int firstResult = grantResults[0];
        }
    }


}
