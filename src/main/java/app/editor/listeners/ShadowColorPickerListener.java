/*
 * Builds and shows a flower-style color wheel dialog from the font screen's context on each click.
 * Only OK changes anything, and wheel movements while picking have no effect. Cancel dismisses the
 * dialog and leaves the preview untouched.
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

/**
 * Opens a color picker for the text shadow; OK stores the color in activity.shadowColor and
 * reapplies the shadow with it.
 */
public class ShadowColorPickerListener implements View.OnClickListener {
    public final AddFontActivity activity;

    public ShadowColorPickerListener(AddFontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Context ctx = activity.context;
        final ColorPickerDialogBuilder colorPicker = ColorPickerDialogBuilder.with(ctx);

        colorPicker.setTitle("Choose color");

        // The wheel always opens on white, not on the current shadowColor.
        colorPicker.initialColor(activity.getResources().getColor(R.color.white));

        colorPicker.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);

        colorPicker.density(12);

        // The empty change listener means dragging the wheel previews nothing, so the text changes
        // only after OK.
        OnColorChangedListener colorDotObserver = new OnColorChangedListener() {
            @Override
            public void onColorChanged(int colorCode) {
            }
        };
        colorPicker.setOnColorChangedListener(colorDotObserver);

        ColorPickerClickListener positiveListener = new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int color1, Integer[] allColors) {
                // The other shadow listeners reuse shadowColor whenever they rebuild the layer.
                activity.shadowColor = color1;
                // The radius and both offsets come from the fields that the shadow seek bars
                // write, so only the color changes here.
                activity.previewText.setShadowLayer(activity.shadowRadius, activity.shadowDx, activity.shadowDy, color1);
                dialog.dismiss();
            }
        };
        colorPicker.setPositiveButton("ok", positiveListener);

        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel leaves shadowColor and the preview text's shadow as they were.
                dialog.dismiss();
            }
        };

        colorPicker.setNegativeButton("cancel", l);
        colorPicker.build().show();
    }
}
