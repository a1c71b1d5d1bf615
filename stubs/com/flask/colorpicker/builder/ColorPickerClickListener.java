/*
 * Part of a small working replacement for the QuadFlask colour picker (not served): the dialog's
 * ok button hands the picked colour here.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
