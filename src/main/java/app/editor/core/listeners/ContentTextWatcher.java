/*
 * Copies the field's whole text into the preview after every edit, so the preview always matches
 * the field; the other two hooks do nothing.
 */
package app.editor.core.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvofen.neonphotoeditorpro.activityes.AddFontActivity;

/**
 * Shows what is typed in the text screen's field in its preview.
 */
public class ContentTextWatcher implements TextWatcher {
    public final AddFontActivity activity;

    public ContentTextWatcher(AddFontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole text is replaced each time, not just the changed range, so pastes and
        // deletions are handled the same way.
        activity.previewText.setText(s.toString());
    }
}
