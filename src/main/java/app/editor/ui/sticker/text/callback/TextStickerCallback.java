/*
 * Lets the owner of a text sticker react to it being removed or chosen for editing.
 */
package app.editor.ui.sticker.text.callback;

import app.editor.ui.sticker.text.TextStickerView;

/**
 * Told when a text sticker is deleted through its control, or touched for editing.
 */
public interface TextStickerCallback {
    void onDelete(TextStickerView stickerView);

    void onEdit(TextStickerView stickerView);
}
