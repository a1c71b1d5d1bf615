/*
 * Asks the user to confirm, then deletes one saved image from the creations list by its position.
 * Yes deletes the file, drops its path from the activity's imagePaths, refreshes the adapter, asks
 * the media scanner to rescan the path and shows a toast. No only closes the dialog.
 */
package app.editor.listeners;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pelvofen.neonphotoeditorpro.R;
import com.pelvofen.neonphotoeditorpro.activityes.CreattionActivity;

import java.io.File;

public class DeleteImageListener implements View.OnClickListener {
    public final CreattionActivity.MyWorkAdapter adapter;
    public final int position;
    public DeleteImageListener(CreattionActivity.MyWorkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The path is read when the user confirms, from the shared imagePaths list at the
                // position stored when the listener was made.
                File file = new File(adapter.activity.imagePaths.get(position));
                if (file.exists()) {
                    if (file.delete()) {
                        // The list entry is removed only after the file delete succeeds, so a
                        // failed delete leaves both the file and its row in place.
                        adapter.activity.imagePaths.remove(position);
                        adapter.notifyDataSetChanged();
                        CreattionActivity ctx = adapter.activity;
                        Log.e("-->", " >= 14");
                        // The scan targets the deleted file's path, so the media index drops it.
                        MediaScannerConnection.scanFile(ctx, new String[]{file.getAbsolutePath()}, null, new DeletedImageScanListener(ctx));
                        Toast.makeText(adapter.activity, "Image delete successfully", Toast.LENGTH_LONG).show();
                    }
                    dialog.cancel();
                }
            }
        };
        DialogInterface.OnClickListener dialogClickListener2 = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        };
        // The dialog uses the adapter's activity as its context and the app name as its title, and
        // nothing changes until a button is pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
        builder.setTitle(adapter.activity.getResources().getString(R.string.app_name));
        builder.setMessage("Are you sure, You wanted to delete this Image?");
        builder.setPositiveButton("yes", dialogClickListener);
        builder.setNegativeButton("No", dialogClickListener2);
        builder.create().show();
    }
}
