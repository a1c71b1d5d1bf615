package app.editor.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.pelvofen.neonphotoeditorpro.R;
import com.pelvofen.neonphotoeditorpro.activityes.AddFontActivity;

/**
 * Opens a color picker for the preview text; OK sets the text color and reapplies the current
 * shadow.
 */
public class TextColorPickerListener implements View.OnClickListener {
    public final AddFontActivity activity;

    public TextColorPickerListener(AddFontActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Context ctx = activity.context;

        final b.g.a.g.c_2 colorPicker = new b.g.a.g.c_2(ctx);
        colorPicker.a_4.a.d = "Choose color";
        colorPicker.e(activity.getResources().getColor(R.color.white));

        colorPicker.f(b.g.a.c_2.b_2.FLOWER);
        colorPicker.c.setDensity(12);

        b.g.a.e_2 colorDotObserver = new b.g.a.e_2() {
            @Override
            public void a(int colorCode) {
            }
        };
        colorPicker.c.s.add(colorDotObserver);

        b.g.a.g.a negativeListener = new b.g.a.g.a() {
            @Override
            public void a(DialogInterface dialog, int color4, Integer[] allColors) {
                // The chosen color goes only to the text; the shadow keeps activity.textColor as
                // its color.
                activity.previewText.setTextColor(color4);
                // setShadowLayer takes radius, dx, dy and color, so alignment, shadowOpacity and
                // shadowStyle fill those roles.
                activity.previewText.setShadowLayer(activity.alignment, activity.shadowOpacity, activity.shadowStyle, activity.textColor);
                dialog.dismiss();
            }
        };
        d.b.c.h_2.a builder = colorPicker.a_4;
        b.g.a.g.b_2 okListener = new b.g.a.g.b_2(colorPicker, negativeListener);

        AlertController.b_2 params = builder.a;
        params.g = "ok";
        params.h = okListener;

        // Cancel does nothing itself and leaves every color unchanged.
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // just cancel
            }
        };

        params.i = "cancel";
        params.j = l;
        colorPicker.a().show();
    }
}
