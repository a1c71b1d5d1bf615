/*
 * Shares one image from the creations list through the system chooser, using a send intent that
 * carries the image's content URI and a promotional text line.
 */
package app.editor.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.pelvofen.neonphotoeditorpro.R;
import com.pelvofen.neonphotoeditorpro.activityes.CreattionActivity;

import java.io.File;

public class ShareTextListener implements View.OnClickListener {
    public final CreattionActivity.MyWorkAdapter adapter;
    public final int position;

    public ShareTextListener(CreattionActivity.MyWorkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The content URI of the FileProvider declared as "<package>.provider", which the
        // receiving app may read through the grant below.
        Uri uri = FileProvider.getUriForFile(adapter.activity, adapter.activity.getPackageName() + ".provider", new File(adapter.activity.imagePaths.get(position)));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The text names the app and points to its store page using the package name taken from
        // the adapter's context.
        intent.putExtra(Intent.EXTRA_TEXT, "Background Eraser Auto Cutout photo using " + adapter.activity.getString(R.string.app_name) + " to download from https://play.google.com/store/apps/details?id=" + adapter.context.getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The wildcard image type lets any app that accepts images appear in the chooser.
        intent.setType("image/*");
        // Without this flag the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        adapter.activity.startActivity(Intent.createChooser(intent, "Share images..."));
    }
}
