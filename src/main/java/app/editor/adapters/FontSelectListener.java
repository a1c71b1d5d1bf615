/*
 * Click handler for one font row: it reloads the typeface at its fixed position from assets and
 * sets it on the adapter's letterSpacingView.
 */
package app.editor.adapters;

import android.graphics.Typeface;
import android.view.View;

public class FontSelectListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final int position;

    public FontSelectListener(FontAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public void onClick(View v) {
        this.adapter.letterSpacingView.setTypeface(Typeface.createFromAsset(this.adapter.context.getAssets(), this.adapter.fontNames.get(this.position)));
    }
}
