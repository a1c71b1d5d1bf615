/*
 * Lists sticker images from the assets sticker folder in a RecyclerView and passes taps to an
 * AssetClickCallback. Each bind sizes the row, loads the image with Glide and attaches a
 * StickerClickListener with the row position. That listener reports the position and file name.
 * Unlike the overlay and spiral lists, there is no special row 0 and no selection mark.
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

public class StickerAdapter extends RecyclerView.Adapter {
    public AssetClickCallback listener;
    public Context context;
    /**
     * Each entry is a file name under assets/sticker; the list passed to the constructor replaces
     * this initial empty one.
     */
    public ArrayList<String> stickerFiles = new ArrayList<>();

    public StickerAdapter(Context context, ArrayList<String> stickerFiles, AssetClickCallback listener) {
        this.context = context;
        this.stickerFiles = stickerFiles;
        this.listener = listener;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent but not attached, so the row's layout params are resolved
        // against the RecyclerView.
        return new StickerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.dhanvine_ad_sticker, viewGroup, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) viewHolder;
        AppUtils.setViewSize(this.context, stickerViewHolder.container, 188, 158);
        Glide.with(this.context).load("file:///android_asset/sticker/" + this.stickerFiles.get(i)).into(stickerViewHolder.thumbView);
        // The listener keeps the bind-time position i.
        stickerViewHolder.container.setOnClickListener(new StickerClickListener(this, i));
    }


    public int getItemCount() {
        return this.stickerFiles.size();
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView thumbView;

        public StickerViewHolder(View view) {
            super(view);
            this.container = (LinearLayout) view.findViewById(R.id.laymain);
            this.thumbView = (ImageView) view.findViewById(R.id.setthumb);
        }
    }
}
