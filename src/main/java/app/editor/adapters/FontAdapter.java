/*
 * Fills a RecyclerView with one "Preview" label per entry in fontNames, each drawn in the typeface
 * loaded from that asset path. Each bind attaches a FontSelectListener holding the row position.
 * On click, that listener applies the same font to the letterSpacingView given to the constructor,
 * reading the adapter's public fields.
 */
package app.editor.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvofen.neonphotoeditorpro.R;
import com.pelvofen.neonphotoeditorpro.view.LetterSpacingTextView;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<String> fontNames;
    /**
     * Receives the chosen typeface; FontSelectListener reads this field rather than the adapter
     * setting it.
     */
    public LetterSpacingTextView letterSpacingView;
    /**
     * Overwritten on every bind, so it only refers to the label of the most recently bound row.
     */
    public TextView previewText;

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public FontViewHolder(View view) {
            super(view);
        }
    }

    public FontAdapter(Context context, ArrayList<String> fontNames, LetterSpacingTextView letterSpacingView) {
        this.context = context;
        this.fontNames = fontNames;
        this.letterSpacingView = letterSpacingView;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the item root's layout_ attributes are not resolved
        // against the list.
        return new FontViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_fontview, null));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        this.previewText = (TextView) ((FontViewHolder) viewHolder).itemView.findViewById(R.id.item_fontTxt);
        // Each fontNames entry is used as a path relative to the assets folder, and the typeface
        // is created again on every bind; createFromAsset throws if the asset is missing.
        Typeface font = Typeface.createFromAsset(this.context.getAssets(), this.fontNames.get(i));
        this.previewText.setText("Preview");
        this.previewText.setTypeface(font);
        // The listener keeps the position from bind time, not the holder's current adapter
        // position.
        this.previewText.setOnClickListener(new FontSelectListener(this, i));
    }

    public int getItemCount() {
        return this.fontNames.size();
    }
}
