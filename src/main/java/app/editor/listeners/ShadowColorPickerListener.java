package app.editor.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.pelvofen.neonphotoeditorpro.R;
import com.pelvofen.neonphotoeditorpro.activityes.AddFontActivity;

/**
 * Opens a color picker for the text shadow; OK stores the color in activity.textColor and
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

        b.g.a.g.a positiveListener = new b.g.a.g.a() {
            @Override
            public void a(DialogInterface dialog, int color1, Integer[] allColors) {
                // textColor holds the shadow color, which the other shadow listeners reuse
                // whenever they rebuild the layer.
                activity.textColor = color1;
                activity.previewText.setShadowLayer(activity.alignment, activity.shadowOpacity, activity.shadowStyle, color1);
                dialog.dismiss();
            }
        };
        d.b.c.h_2.a builder = colorPicker.a_4;
        b.g.a.g.b_2 okListener = new b.g.a.g.b_2(colorPicker, positiveListener);

        AlertController.b_2 params = builder.a;
        params.g = "ok";           // String text
        params.h = okListener;          // DialogInterface.OnClickListener

        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel closes the dialog without changing any color.
                dialog.dismiss();
            }
        };

        params.i = "cancel";
        params.j = l;
        colorPicker.a().show();
    }
}
