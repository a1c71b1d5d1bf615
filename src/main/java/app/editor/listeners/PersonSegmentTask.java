/*
 * Cuts the person out of the photo edit screen's scaledBitmap with a native segmentation model.
 * The two model files are first copied from the modle asset folder into private storage if they
 * are missing, and then loaded. The model fills a per-pixel mask, and the photo is kept only where
 * that mask is opaque. The cutout is stored in activity.personBitmap and shown on the UI thread,
 * where the progress layout is also hidden.
 */
package app.editor.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.PhotoEditActivity;
import com.xpro.camera.lite.utils.NcnnModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PersonSegmentTask implements Runnable {

    public final PhotoEditActivity activity;

    public PersonSegmentTask(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NcnnModel mNcnnModel = new NcnnModel();

        Context ctx = activity;
        String[] modleNames = new String[]{
                "person.bin",
                "person.proto"};
        // The models live under filesDir/modle, so later runs find the files there and skip the
        // copy.
        String outPutPath = new StringBuilder(ctx.getFilesDir().getAbsolutePath()).append(File.separator).append("modle").toString();
        File modelDir = new File(outPutPath);
        if (!modelDir.isDirectory()) {
            modelDir.mkdirs();
        }

        for (String modleName : modleNames) {
            try {
                File modelFile = new File(outPutPath +File.separator+ modleName);
                if (!modelFile.exists()) {

                    InputStream is = ctx.getAssets()
                            .open(new StringBuilder("modle").append(File.separator).append(modleName).toString());
                    // The copy goes to a .part file that is renamed once whole, so a cut-off copy
                    // is never taken for a present model file.
                    File part = new File(modelFile.getPath() + ".part");
                    FileOutputStream fos = new FileOutputStream(part);

                    byte[] buffer = new byte[1024];
                    int byteCount = 0;
                    // Streams the asset in 1 KB chunks until read returns -1 at the end of input.
                    while ((byteCount = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, byteCount);
                    }
                    fos.close();
                    is.close();
                    part.renameTo(modelFile);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // An IOException ends the loop, so a failure on person.bin also skips
                // person.proto, and the model is still initialised afterwards.
                break;
            }
        }
        // InitPerson takes the proto path first and the bin path second, both in the same model
        // directory.
        mNcnnModel.InitPerson(new StringBuilder(outPutPath).append("/person.proto").toString(), new StringBuilder(outPutPath).append("/person.bin").toString());

        // The rect runs from (0, 0) to the bitmap's width and height, so the model gets the whole
        // image as its region.
        int[] rect = {0, 0, activity.scaledBitmap.getWidth(), activity.scaledBitmap.getHeight()};
        int width = activity.scaledBitmap.getWidth();
        int height = activity.scaledBitmap.getHeight();
        int[] pixels = new int[width * height];

        // pixels holds one ARGB int per pixel, width * height in total, and is read back as the
        // mask bitmap.
        mNcnnModel.GetPersonRectRefineContour(activity.scaledBitmap,rect,pixels);
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mask.setPixels(pixels, 0, width, 0, 0, width, height);

        Bitmap photo = Bitmap.createScaledBitmap(activity.scaledBitmap, width, height, true);
        Bitmap scaledMask = Bitmap.createScaledBitmap(mask, width, height, true);


        Bitmap cutout = Bitmap.createBitmap(scaledMask.getWidth(), scaledMask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(cutout);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the photo already drawn only where the mask has alpha, scaling it by that
        // alpha. An opaque mask pixel keeps the photo pixel and a transparent one clears it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mCanvas.drawBitmap(photo, 0.0f, 0.0f, null);
        mCanvas.drawBitmap(scaledMask, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        activity.personBitmap = cutout;

        // View changes must run on the UI thread, so the new bitmap and the hidden progress layout
        // are posted there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                activity.sourceImage.setImageBitmap(activity.personBitmap);
                activity.progressLayout.setVisibility(View.GONE);
            }
        });
    }



}
