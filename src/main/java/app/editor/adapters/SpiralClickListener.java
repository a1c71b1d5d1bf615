/*
 * Forwards a tap on one spiral row to the adapter's callback, with the fixed row position and its
 * spiralFiles entry.
 */
package app.editor.adapters;

import android.view.View;

public class SpiralClickListener implements View.OnClickListener {
    public final SpiralAdapter adapter;
    public final int position;

    public SpiralClickListener(SpiralAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public void onClick(View v) {
        this.adapter.listener.onAssetClick(this.position, this.adapter.spiralFiles.get(this.position));
    }
}
