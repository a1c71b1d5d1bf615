/*
 * Starts in edit mode and maps the base layer's hooks onto TextStickerCallback. A delete through
 * the corner reports onDelete, and any down on the bitmap, including the start of a drag, reports
 * onEdit. controlItemsHidden is always kept as the opposite of the edit flag.
 */
package app.editor.ui.sticker.text;

import android.content.Context;
import android.graphics.Bitmap;

import app.editor.ui.layers.StickerLayerView;
import app.editor.ui.sticker.text.callback.TextStickerCallback;

/**
 * A text bitmap on the canvas with control items (frame and delete corner) that hide and show. A
 * touch on it asks the callback to edit it; the delete corner removes it and tells the callback.
 */
public class TextStickerView extends StickerLayerView {
    public final TextStickerCallback callback;
    public boolean controlItemsHidden;

    public TextStickerView(Context context, TextStickerCallback callback) {
        super(context);
        this.callback = callback;
        // Starting in edit mode means the frame and the delete corner show from the first draw.
        setInEdit(true);
        setOperationListener(new OperationListener() {
            public void onDelete(StickerLayerView layerView) {
                TextStickerView.this.callback.onDelete(TextStickerView.this);
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    public void setControlItemsHidden(boolean hidden) {
        this.controlItemsHidden = hidden;
        // Hiding the controls turns edit mode off, which also disables the delete corner tap.
        setInEdit(!hidden);
    }

    @Override
    protected void onTouched() {
        callback.onEdit(this);
    }
}
