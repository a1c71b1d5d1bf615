/*
 * Shows overlay thumbnails from assets in a RecyclerView and passes taps to an AssetClickCallback.
 * Each bind sizes the row, loads its thumbnail with Glide and attaches an OverlayClickListener
 * holding the row position. That listener calls back with the position and that position's file
 * name. Row 0 is a fixed "none" entry. selectedPosition chooses which row shows the selection
 * mark; this adapter only reads it.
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

/**
 * Adapter for the overlay recyclerview.
 */
public class OverlayAdapter extends RecyclerView.Adapter {
    /**
     * Called with (position, file name) for every tapped row, row 0 included.
     */
    public AssetClickCallback listener;
    public Context context;
    public ArrayList<String> overlayFiles = new ArrayList<>();
    /**
     * -1 marks no row. Nothing here changes it, so code that sets it must also rebind rows for the
     * mark to move.
     */
    public int selectedPosition = -1;

    public OverlayAdapter(Context context, ArrayList<String> overlayFiles, AssetClickCallback listener) {
        this.context = context;
        this.overlayFiles = overlayFiles;
        this.listener = listener;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new OverlayViewHolder(LayoutInflater.from(this.context).inflate(R.layout.overlay_row, viewGroup, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OverlayViewHolder overlayViewHolder = (OverlayViewHolder) viewHolder;
        // Every row container is resized through AppUtils.setViewSize before its thumbnail is
        // loaded.
        AppUtils.setViewSize(this.context, overlayViewHolder.container, 188, 158);
        String folder = "file:///android_asset/overlay/";
        String fileName = this.overlayFiles.get(i);
        if (i == 0) {
            folder = "file:///android_asset/";
            fileName = "none.png";
        }
        String uri = folder + fileName;
        // The mark is shown only when this row is selected and is not row 0. Both branches set
        // visibility because recycled holders would otherwise keep a previous row's mark.
        if (this.selectedPosition != i || i == 0) {
            overlayViewHolder.selectedMark.setVisibility(View.GONE);
        } else {
            overlayViewHolder.selectedMark.setVisibility(View.VISIBLE);
        }
        Glide.with(this.context).load(uri).into(overlayViewHolder.thumbView);
        // The listener keeps the bind-time position i.
        overlayViewHolder.container.setOnClickListener(new OverlayClickListener(this, i));
    }

    public int getItemCount() {
        return this.overlayFiles.size();
    }

    public class OverlayViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView selectedMark;
        public ImageView thumbView;

        public OverlayViewHolder(View view) {
            super(view);
            this.container = (LinearLayout) view.findViewById(R.id.laymain);
            this.thumbView = (ImageView) view.findViewById(R.id.setthumb);
            this.selectedMark = (ImageView) view.findViewById(R.id.imgselected);
        }
    }
}
