/*
 * Lists the files saved in the app's pictures folder in a two-column grid, with share and delete
 * controls on each item. onCreate creates Pictures/Neon Photo Editor and launches the system
 * folder picker pointed at it with request code 101. It then loads the grid at once from the same
 * folder through the File API, and a successful picker result triggers another load. MyWorkAdapter
 * reads the outer imagePaths list on every count and bind, so when loadImages replaces that list,
 * the adapter sees the change.
 */
package com.pelvofen.neonphotoeditorpro.activityes;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.listeners.DeleteImageListener;
import app.editor.listeners.ShareImageListener;
import app.editor.listeners.ShareTextListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.pelvofen.neonphotoeditorpro.R;

import common.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class CreattionActivity extends AppCompatActivity {
    public ArrayList<String> imagePaths;
    public MyWorkAdapter adapter;
    public ImageView backButton;
    public GridLayoutManager layoutManager;
    public LinearLayout noItemLayout;
    public RecyclerView recyclerView;
    public int requestCode = 101;

    public class MyWorkAdapter extends RecyclerView.Adapter {
        /**
         * These fields are overwritten on every bind, so they hold only the views of the most
         * recently bound row.
         */
        public ImageView imageView;
        public ImageView deleteButton;
        public ImageView shareButton;
        public Context context;
        public CreattionActivity activity = CreattionActivity.this;

        public MyWorkAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyWorkViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_mywork_image, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            this.imageView = (ImageView) ((MyWorkViewHolder) holder).itemView.findViewById(R.id.gallery_image);
            this.shareButton = (ImageView) ((MyWorkViewHolder) holder).itemView.findViewById(R.id.iv_share);
            this.deleteButton = (ImageView) ((MyWorkViewHolder) holder).itemView.findViewById(R.id.iv_delete);
            // Glide loads the path at this position, keeps both the source and the transformed
            // image in its disk cache, and center-crops the result into the cell.
            Glide.with(this.context).load(CreattionActivity.this.imagePaths.get(position)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()).into(this.imageView);
            // Each listener gets this adapter and the position as it was when the row was bound.
            this.imageView.setOnClickListener(new ShareImageListener(this, position));
            this.shareButton.setOnClickListener(new ShareTextListener(this, position));
            this.deleteButton.setOnClickListener(new DeleteImageListener(this, position));
        }

        @Override
        public int getItemCount() {
            return CreattionActivity.this.imagePaths.size();
        }

        public class MyWorkViewHolder extends RecyclerView.ViewHolder {
            public MyWorkViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work);
        AppUtils.loadBannerAd(this, (RelativeLayout) findViewById(R.id.Admob_Banner_Frame), (LinearLayout) findViewById(R.id.banner_container));
        // Creates the app folder under public Pictures. mkdirs returns false when the folder
        // already exists, and the result is not checked.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Neon Photo Editor").mkdirs();
        StorageManager storageManager = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
        String folder_main = "Neon Photo Editor";
        File folder = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)) + File.separator + folder_main);
        Log.e("file location", "Pictures%2F" + folder_main);
        Intent i = null;
        String targetPath = null;
        // Ask for access to the app's pictures folder, starting the picker there
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            i = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            Uri file = (Uri) i.getParcelableExtra("android.provider.extra.INITIAL_URI");
            targetPath = file.toString().replace("/root/", "/document/");
            targetPath = targetPath + "%3A" + "Pictures%2F" + folder_main;
        } else {
            i = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
            // Older versions build the same document URI for the primary volume by hand.
            targetPath = "content://com.android.externalstorage.documents/document/primary%3A" + "Pictures%2F" + folder_main;
        }
        i.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(targetPath));
        // Flags 2, 1, 128 and 64 are Intent's write grant, read grant, prefix grant and
        // persistable grant, respectively.
        i.addFlags(2);
        i.addFlags(1);
        i.addFlags(128);
        i.addFlags(64);
        startActivityForResult(i, this.requestCode);
        this.backButton = (ImageView) findViewById(R.id.iv_arrowBack);
        this.noItemLayout = (LinearLayout) findViewById(R.id.noItemFound);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview_mycollage);
        this.layoutManager = new GridLayoutManager(this, 2);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreattionActivity.this.finish();
            }
        });
        // Loads right away; the listing reads the folder by path and does not use the picker's
        // result.
        loadImages();
    }

    /**
     * Builds a new imagePaths list from the folder at external storage plus Pictures/Neon Photo
     * Editor.
     */
    public void loadImages() {
        String folder_main = "/Neon Photo Editor";
        File f = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + folder_main);
        // When storage is not mounted, a short toast (duration 0) is shown and f becomes null,
        // which leads to the empty state below.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            f = new File(f + File.separator);
        } else {
            Toast.makeText(this, "Error! No SDCARD Found!", 0).show();
            f = null;
        }
        this.imagePaths = new ArrayList();
        if (f != null && f.isDirectory()) {
            // listFiles returns null on an I/O error. Otherwise every entry, subfolders included,
            // is added in whatever order the file system returns.
            File[] listFile = f.listFiles();
            if (listFile != null) {
                Log.e("TAG", "JORDAN====> " + listFile.length);
                for (int i = 0; i < listFile.length; i++) {
                    this.imagePaths.add(listFile[i].getAbsolutePath());
                }
            }
        }
        // An empty result shows the no-items view and returns before any adapter is created.
        if (this.imagePaths.size() == 0) {
            this.noItemLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.noItemLayout.setVisibility(View.GONE);
        this.adapter = new MyWorkAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onActivityResult(int requestCode2, int resultCode, Intent data) {
        super.onActivityResult(requestCode2, resultCode, data);
        // -1 is RESULT_OK; on success the folder is listed again and a fresh adapter is set.
        if (requestCode2 == this.requestCode && resultCode == -1) {
            Log.e("onActivityResult: ", "" + data.getData());
            loadImages();
        }
    }
}
