package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.AddFontActivity;
import com.pelvofen.neonphotoeditorpro.activityes.PhotoEditActivity;

public class TextToolListener implements View.OnClickListener {
    public final PhotoEditActivity activity;

    public TextToolListener(PhotoEditActivity pa) {
        activity = pa;
    }

    /**
     * Selects tab 5, then opens AddFontActivity for a result that comes back tagged with the
     * activity's textRequestCode.
     */
    public void onClick(View v) {

        activity.selectMenuTab(5);
        activity.startActivityForResult(new Intent(activity, AddFontActivity.class), activity.textRequestCode);
    }
}
