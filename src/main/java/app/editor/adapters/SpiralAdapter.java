/*
 * Lists spiral thumbnails from assets and passes taps to an AssetClickCallback. Each bind sizes
 * the row, picks the thumbnail path, sets the selection mark from selectedPosition and attaches a
 * SpiralClickListener holding the position. That listener reports the position and the raw file
 * name. Row 0 is loaded from the assets root instead of the thumb folder.
 */
package app.editor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.editor.callbacks.AssetClickCallback;

import com.pelvofen.neonphotoeditorpro.R;

import common.util.AppUtils;

import java.util.ArrayList;

public class SpiralAdapter extends RecyclerView.Adapter {
    public AssetClickCallback listener;
    public Context context;
    public ArrayList<String> spiralFiles = new ArrayList<>();
    /**
     * -1 marks no row. It is only read here, so whoever sets it must rebind rows for the mark to
     * update.
     */
    public int selectedPosition = -1;

    public SpiralAdapter(Context context, ArrayList<String> spiralFiles, AssetClickCallback listener) {
        this.context = context;
        this.spiralFiles = spiralFiles;
        this.listener = listener;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SpiralViewHolder(LayoutInflater.from(this.context).inflate(R.layout.sthumb, viewGroup, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SpiralViewHolder spiralViewHolder = (SpiralViewHolder) viewHolder;
        AppUtils.setViewSize(this.context, spiralViewHolder.container, 188, 158);
        String uri = "file:///android_asset/spiral/thumb/" + this.spiralFiles.get(i);
        if (i == 0) {
            // Row 0 still uses its own list entry but reads it from the assets root, so that file
            // must sit there rather than under spiral/thumb.
            uri = "file:///android_asset/" + this.spiralFiles.get(i);
        }
        // Row 0 never shows the mark, even when selected. Both branches are set because recycled
        // holders would otherwise keep stale visibility.
        if (this.selectedPosition != i || i == 0) {
            spiralViewHolder.selectedMark.setVisibility(View.GONE);
        } else {
            spiralViewHolder.selectedMark.setVisibility(View.VISIBLE);
        }
        Glide.with(this.context).load(uri).into(spiralViewHolder.thumbView);
        // The click passes the bare file name from spiralFiles, not the thumbnail URI built above.
        spiralViewHolder.container.setOnClickListener(new SpiralClickListener(this, i));
    }

    public int getItemCount() {
        return this.spiralFiles.size();
    }

    public class SpiralViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView selectedMark;
        public ImageView thumbView;

        public SpiralViewHolder(View view) {
            super(view);
            this.container = (LinearLayout) view.findViewById(R.id.laymain);
            this.thumbView = (ImageView) view.findViewById(R.id.setthumb);
            this.selectedMark = (ImageView) view.findViewById(R.id.imgselected);
        }
    }
}
