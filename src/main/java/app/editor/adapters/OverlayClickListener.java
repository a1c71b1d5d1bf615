/*
 * Forwards a tap on one overlay row to the adapter's callback, with that row's fixed position and
 * its overlayFiles entry.
 */
package app.editor.adapters;

import android.view.View;

public class OverlayClickListener implements View.OnClickListener {
    public final OverlayAdapter adapter;
    public final int position;

    public OverlayClickListener(OverlayAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public void onClick(View v) {
        this.adapter.listener.onAssetClick(this.position, this.adapter.overlayFiles.get(this.position));
    }
}
