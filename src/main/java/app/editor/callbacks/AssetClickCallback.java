/*
 * The item arrives untyped as Object, so a receiver has to cast it.
 */
package app.editor.callbacks;

/**
 * Tells the editor which asset row of a picker was tapped: its position and its file name.
 */
public interface AssetClickCallback {
    void onAssetClick(int position, Object item);
}
