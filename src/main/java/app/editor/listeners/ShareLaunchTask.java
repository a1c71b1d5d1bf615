/*
 * Runs on the UI thread once a saved image has been scanned. It hides the edit screen's progress
 * view, opens the share screen with the saved path and finishes the edit screen.
 */
package app.editor.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.ShareActivity;
import com.pelvofen.neonphotoeditorpro.ads.MyApplication;

import app.editor.ads.interstitial.InterstitialAdManager;

public class ShareLaunchTask implements Runnable {
    public final SaveImageTask.SavedImageScanCallback callback;

    public ShareLaunchTask(SaveImageTask.SavedImageScanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Access Activity through saveImageTask
        callback.saveImageTask.activity.progressLayout.setVisibility(View.GONE);
        Activity act = callback.saveImageTask.activity;

        Intent intends = new Intent(act, ShareActivity.class);
        // savedPath is the written PNG's path; a failed save never reaches this step.
        intends.putExtra("saveImage", callback.savedPath);

        // When the user balance is zero, an interstitial ad is also shown after the share screen
        // starts. Otherwise the branch only starts the share screen and finishes.
        if (MyApplication.getUserBalance() == 0) {
            act.startActivity(intends);
            act.finish();
            InterstitialAdManager.getInstance().showInterstitial(act);
        } else {
            act.startActivity(intends);
            act.finish();
        }
    }
}
