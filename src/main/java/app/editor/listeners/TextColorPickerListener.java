/*
 * Lets the user pick the font screen's text color from a flower-style color wheel dialog that
 * opens on each click. Only OK applies anything: it sets the preview text's color and reapplies
 * the stored shadow settings. Moving the wheel and pressing cancel change nothing.
 */
package app.editor.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import com.pelvofen.neonphotoeditorpro.R;
import com.pelvofen.neonphotoeditorpro.activityes.AddFontActivity;

public class TextColorPickerListener implements View.OnClickListener {
    public final AddFontActivity activity;

    public TextColorPickerListener(AddFontActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Context ctx = activity.context;

        final ColorPickerDialogBuilder colorPicker = ColorPickerDialogBuilder.with(ctx);
        colorPicker.setTitle("Choose color");
        // The dialog always starts on white, whatever color the text has now.
        colorPicker.initialColor(activity.getResources().getColor(R.color.white));

        colorPicker.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        colorPicker.density(12);

        // Wheel movements are ignored, so the text changes only once OK is pressed.
        OnColorChangedListener colorDotObserver = new OnColorChangedListener() {
            @Override
            public void onColorChanged(int colorCode) {
            }
        };
        colorPicker.setOnColorChangedListener(colorDotObserver);

        // This handler is bound to the OK button below, and its second argument is the selected
        // color.
        ColorPickerClickListener negativeListener = new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int color4, Integer[] allColors) {
                // The chosen color goes only to the text; the shadow keeps activity.shadowColor as
                // its color.
                activity.previewText.setTextColor(color4);
                activity.previewText.setShadowLayer(activity.shadowRadius, activity.shadowDx, activity.shadowDy, activity.shadowColor);
                dialog.dismiss();
            }
        };
        colorPicker.setPositiveButton("ok", negativeListener);

        // Cancel changes neither the text color nor the shadow.
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // just cancel
            }
        };

        colorPicker.setNegativeButton("cancel", l);
        colorPicker.build().show();
    }
}
