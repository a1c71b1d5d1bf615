/*
 * Forwards a tap on one sticker row to the adapter's callback, with the fixed row position and its
 * stickerFiles entry.
 */
package app.editor.adapters;

import android.view.View;

public class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final int position;

    public StickerClickListener(StickerAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public void onClick(View v) {
        this.adapter.listener.onAssetClick(this.position, this.adapter.stickerFiles.get(this.position));
    }
}
