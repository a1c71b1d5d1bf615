/*
 * Part of a small working replacement for the QuadFlask colour picker (not served): told of each
 * colour picked on the wheel.
 */
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
