/*
 * Opens the share screen for one image in the creations list, passing that image's file path in
 * the saveImage extra.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.CreattionActivity;
import com.pelvofen.neonphotoeditorpro.activityes.ShareActivity;

import common.util.AppUtils;

public class ShareImageListener implements View.OnClickListener {
    public final CreattionActivity.MyWorkAdapter adapter;
    public final int position;
    public ShareImageListener(CreattionActivity.MyWorkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.activity.getApplicationContext(), ShareActivity.class);
        // The path is read from imagePaths at click time, using the position fixed when the
        // listener was created.
        i.putExtra("saveImage", adapter.activity.imagePaths.get(position));
        AppUtils.launchActivity(adapter.activity, i);
    }
}
