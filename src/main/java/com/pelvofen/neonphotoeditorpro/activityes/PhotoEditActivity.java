/*
 * Edits the bitmap left in MainAppActivity.pendingBitmap. After layout, onCreate's posted runnable
 * scales it to the image view, shows it, sizes the canvas to match and starts a PersonSegmentTask
 * thread with the progress overlay up. A bottom tab bar switches between three horizontal pickers.
 * The spiral picker loads matching back and front asset bitmaps around the photo, tinted through
 * colorSeekBar. The sticker picker adds movable StickerLayerView layers, and the overlay picker
 * draws an asset over everything with Glide. Text stickers come back through onActivityResult from
 * AddFontActivity.previewBitmap and are tracked by view id in stickerIds. The sticker and overlay
 * name lists are filled by load tasks started on their own threads at the end of onCreate.
 */
package com.pelvofen.neonphotoeditorpro.activityes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.editor.adapters.OverlayAdapter;
import app.editor.adapters.SpiralAdapter;
import app.editor.adapters.StickerAdapter;
import app.editor.callbacks.AssetClickCallback;
import app.editor.ui.layers.StickerLayerView;
import app.editor.listeners.BackPressListener;
import app.editor.listeners.NextClickListener;
import app.editor.listeners.OverlayListLoadTask;
import app.editor.listeners.OverlayMenuListener;
import app.editor.listeners.PersonSegmentTask;
import app.editor.listeners.NoOpClickListener;
import app.editor.listeners.ShowControlsListener;
import app.editor.listeners.SpiralMenuListener;
import app.editor.listeners.StickerListLoadTask;
import app.editor.listeners.TextToolListener;
import app.editor.ui.sticker.text.TextStickerView;
import app.editor.ui.sticker.text.callback.TextStickerCallback;
import app.editor.ui.touch.MultiTouchListener;

import com.pelvofen.neonphotoeditorpro.MainAppActivity;
import com.pelvofen.neonphotoeditorpro.R;
import com.pelvofen.neonphotoeditorpro.ViewFol.SeekbarVC;
import com.pelvofen.neonphotoeditorpro.view.CustomTextView;

import common.util.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class PhotoEditActivity extends AppCompatActivity {
    /**
     * Static, and set again by each onCreate, so it points at the front spiral view of the most
     * recently created instance.
     */
    public static ImageView frontImage = null;
    public ArrayList<View> stickerViews;
    public RecyclerView overlayRecycler;
    public RecyclerView stickerRecycler;
    public RecyclerView spiralRecycler;
    public TextStickerView currentSticker;
    public LinearLayout overlayMenuLayout;
    public OverlayAdapter overlayAdapter;
    public SpiralAdapter spiralAdapter;
    public StickerAdapter stickerAdapter;
    public FrameLayout canvasLayout;
    public int stickerId;
    public Bitmap personBitmap;
    public Context context;
    public Bitmap frontBitmap;
    public Bitmap backBitmap;
    public SeekbarVC colorSeekBar;
    public Thread saveThread;
    public LinearLayout spiralMenuLayout;
    public RelativeLayout stickerViewLayout;
    public LinearLayout footerLayout;
    public Thread stickerLoadThread;
    public LinearLayout progressLayout;
    public ImageView sourceImage;
    /**
     * View ids of the TextStickerViews added to canvasLayout in onActivityResult.
     * hideStickerControls looks views up by these ids, and stickerCallback.onDelete drops an id
     * when its sticker is deleted.
     */
    public ArrayList<Integer> stickerIds = new ArrayList();
    /**
     * Request code that onActivityResult matches to add a text sticker built from
     * AddFontActivity.previewBitmap.
     */
    public int textRequestCode = 5;
    /**
     * Backing list for overlayAdapter. It is empty when the adapter is built and is handed to the
     * overlay load task through this activity.
     */
    public ArrayList<String> overlayNames = new ArrayList();
    /**
     * Backing list for stickerAdapter. Like overlayNames, it starts empty and is reached by the
     * sticker load thread through the activity.
     */
    public ArrayList<String> stickerNames = new ArrayList();
    public Thread overlayLoadThread;
    public ImageView backImage;
    public ImageView mainImage;
    public ImageView sketchImage;
    public ImageView overlayImage;
    public FrameLayout imageContainer;
    public LinearLayout stickerMenuLayout;
    public LinearLayout menuLayout1;
    public LinearLayout textMenuLayout;
    public LinearLayout menuLayout3;
    public CustomTextView menuLabel1;
    public CustomTextView textMenuLabel;
    public CustomTextView menuLabel3;
    public CustomTextView menuLabel5;
    /**
     * Holds the unscaled shared bitmap from construction until the posted runnable in onCreate
     * replaces it with the copy resized to the image view.
     */
    public Bitmap scaledBitmap = MainAppActivity.pendingBitmap;
    /**
     * The one StickerLayerView currently in edit mode, or null before the first layer is added.
     * editLayer swaps it and the layout touch listener clears its edit mode.
     */
    public StickerLayerView currentEditView;
    /**
     * Given to every TextStickerView created in onActivityResult, so deletes and edits on those
     * stickers come back here.
     */
    public TextStickerCallback stickerCallback = new TextStickerCallback() {
        public void onDelete(TextStickerView stickerView) {
            if (PhotoEditActivity.this.stickerIds.contains(stickerView.getId())) {
                ArrayList<Integer> stickerList = PhotoEditActivity.this.stickerIds;
                // Removes by position, found with indexOf, because remove(int) with the raw id
                // would treat the id as an index and fail or drop the wrong entry.
                stickerList.remove(stickerList.indexOf(stickerView.getId()));
                return;
            }
        }

        // Makes the tapped sticker current and hides the controls of every tracked sticker. It
        // then flips this sticker's controls flag from its current value. Any exception is
        // swallowed, so a failed edit leaves the UI as far as it got.
        public void onEdit(TextStickerView stickerView) {
            try {
                PhotoEditActivity.this.currentSticker = stickerView;
                PhotoEditActivity.hideStickerControls(PhotoEditActivity.this);
                PhotoEditActivity.this.currentSticker.setControlItemsHidden(!PhotoEditActivity.this.currentSticker.controlItemsHidden);
            } catch (Exception e) {
            }
        }
    };
    /**
     * The spiral colour bar's listener: SeekbarVC tints this activity's spiral halves with the
     * hue it computes.
     */
    public static class SpiralColorListener implements SeekbarVC.ValueChangeListener {
        public final PhotoEditActivity activity;

        public SpiralColorListener(PhotoEditActivity activity) {
            this.activity = activity;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar while editing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.edit_page_activity);
        RelativeLayout Admob_Bottom_Frame = (RelativeLayout) findViewById(R.id.Admob_Banner_Frame);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        AppUtils.loadBannerAd(this, Admob_Bottom_Frame, adContainer);
        // Creates the Pictures/Neon Photo Editor folder. mkdirs returns false when it already
        // exists, and the result is ignored, so repeat launches are harmless.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Neon Photo Editor").mkdirs();
        this.canvasLayout = (FrameLayout) findViewById(R.id.layimage);
        // Must be set before the AppUtils sizing calls below, which are passed this.context.
        this.context = this;
        this.stickerViews = new ArrayList<>();
        this.sourceImage = (ImageView) findViewById(R.id.setimg);
        this.mainImage = (ImageView) findViewById(R.id.setmainimg);
        this.progressLayout = (LinearLayout) findViewById(R.id.layprogress);
        this.imageContainer = (FrameLayout) findViewById(R.id.layimage);
        this.backImage = (ImageView) findViewById(R.id.setback);
        frontImage = (ImageView) findViewById(R.id.setfront);
        this.spiralRecycler = (RecyclerView) findViewById(R.id.recyclerViewspiral);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, unreversed. The same applies to the
        // sticker and overlay rows.
        this.spiralRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.stickerRecycler = (RecyclerView) findViewById(R.id.recyclerViewSticker);
        this.stickerRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.overlayRecycler = (RecyclerView) findViewById(R.id.recyclerViewOverlay);
        this.overlayRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.spiralMenuLayout = (LinearLayout) findViewById(R.id.layspiral);
        this.stickerMenuLayout = (LinearLayout) findViewById(R.id.laysticker);
        this.overlayMenuLayout = (LinearLayout) findViewById(R.id.layoverlay);
        this.sketchImage = (ImageView) findViewById(R.id.setsketch);
        this.overlayImage = (ImageView) findViewById(R.id.setoverlay);
        this.colorSeekBar = (SeekbarVC) findViewById(R.id.seekSpiralColor);
        this.stickerViewLayout = (RelativeLayout) findViewById(R.id.laystickerview);
        this.footerLayout = (LinearLayout) findViewById(R.id.layfooter);
        // Stays disabled until a spiral other than the first, "none" entry is picked in the spiral
        // callback. Picking "none" disables it again.
        this.colorSeekBar.setEnabled(false);
        this.spiralMenuLayout.setVisibility(View.GONE);
        this.stickerMenuLayout.setVisibility(View.GONE);
        this.overlayMenuLayout.setVisibility(View.GONE);
        ImageView backBtn = (ImageView) findViewById(R.id.btnback);
        AppUtils.setSquareSize(this.context, backBtn, 90);
        backBtn.setOnClickListener(new BackPressListener(this));
        ImageView nextBtn = (ImageView) findViewById(R.id.btnnext);
        AppUtils.setSquareSize(this.context, nextBtn, 90);
        nextBtn.setOnClickListener(new NextClickListener(this));
        // The value is centred at 0 in a -100 to 100 range. The SpiralColorListener set at the end
        // of onCreate turns it into the spirals' hue.
        this.colorSeekBar.setMinVal(-100.0f);
        this.colorSeekBar.setMaxVal(100.0f);
        this.colorSeekBar.setProgress(0.0f);
        this.menuLayout1 = (LinearLayout) findViewById(R.id.lin_menu1);
        this.textMenuLayout = (LinearLayout) findViewById(R.id.lin_text);
        this.menuLayout3 = (LinearLayout) findViewById(R.id.lin_menu3);
        LinearLayout menuLayout5 = (LinearLayout) findViewById(R.id.lin_menu5);
        this.menuLabel1 = (CustomTextView) findViewById(R.id.tv_menu1);
        this.textMenuLabel = (CustomTextView) findViewById(R.id.tv_text);
        this.menuLabel3 = (CustomTextView) findViewById(R.id.tv_menu3);
        this.menuLabel5 = (CustomTextView) findViewById(R.id.tv_menu5);
        // Runs after all four labels and the three picker layouts are found, because selectMenuTab
        // touches each of them. Tab 0 opens the spiral picker.
        selectMenuTab(0);
        this.menuLayout1.setOnClickListener(new SpiralMenuListener(this));
        this.textMenuLayout.setOnClickListener(new TextToolListener(this));
        this.menuLayout3.setOnClickListener(new OverlayMenuListener(this));
        menuLayout5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Case 1 shows the sticker picker and leaves all four labels in the unselected
                // colour.
                selectMenuTab(1);
            }
        });
        AppUtils.setViewSize(this.context, this.imageContainer, 988, 1224);
        AppUtils.setViewSize(this.context, this.footerLayout, 1080, 190);
        AppUtils.setViewSize(this.context, this.spiralRecycler, 1080, 180);
        AppUtils.setViewSize(this.context, this.stickerRecycler, 1080, 180);
        AppUtils.setViewSize(this.context, this.overlayRecycler, 1080, 180);
        // Setting any click listener makes the progress overlay clickable, so while it is visible
        // it takes taps instead of the views beneath it.
        this.progressLayout.setOnClickListener(new NoOpClickListener(this));
        // Once the image view is laid out, scale the picture to it and start processing
        this.sourceImage.post(new Runnable() {
            public void run() {
                // Width and height are only non-zero after layout, which is why this runs in
                // post(). The shared pendingBitmap itself is replaced with the resized copy.
                MainAppActivity.pendingBitmap = AppUtils.resizeBitmap(MainAppActivity.pendingBitmap, PhotoEditActivity.this.sourceImage.getWidth(), PhotoEditActivity.this.sourceImage.getHeight());
                PhotoEditActivity.this.scaledBitmap = MainAppActivity.pendingBitmap;
                // The container takes the scaled bitmap's exact pixel size, so the spiral, overlay
                // and layer views stacked inside it cover the picture and nothing more.
                PhotoEditActivity.this.imageContainer.getLayoutParams().width = PhotoEditActivity.this.scaledBitmap.getWidth();
                PhotoEditActivity.this.imageContainer.getLayoutParams().height = PhotoEditActivity.this.scaledBitmap.getHeight();
                PhotoEditActivity.this.mainImage.setImageBitmap(PhotoEditActivity.this.scaledBitmap);
                // The overlay is shown before the segmentation thread starts, so onBackPressed
                // already refuses back while the task runs.
                PhotoEditActivity.this.progressLayout.setVisibility(View.VISIBLE);
                new Thread(new PersonSegmentTask(PhotoEditActivity.this)).start();
            }
        });
        try {
            ArrayList<String> frameName = new ArrayList<>();
            // A "none.png" entry is prepended, so picker position 0 means no spiral and asset file
            // k of spiral/thumb sits at position k+1.
            frameName.add("none.png");
            // AssetManager.list throws IOException on failure. The catch below then leaves
            // spiralRecycler without an adapter, while the other pickers are still set up.
            frameName.addAll(new ArrayList(Arrays.asList(getAssets().list("spiral/thumb"))));
            this.spiralAdapter = new SpiralAdapter(this.context, frameName, new AssetClickCallback() {
                public void onAssetClick(int i, Object obj) {
                    if (i != 0) {
                        PhotoEditActivity.this.colorSeekBar.setEnabled(true);
                        // The same file name is looked up under spiral/back and spiral/front, so
                        // every thumb needs a matching file in both folders.
                        String backName = "spiral/back/" + ((String) obj);
                        String frontName = "spiral/front/" + ((String) obj);
                        Log.e("TAG", "OnMyClick1:2 " + backName + " >> " + i);
                        Log.e("TAG", "OnMyClick1:4 " + frontName);
                        PhotoEditActivity.this.backBitmap = AppUtils.loadAssetBitmap(PhotoEditActivity.this.context, backName);
                        PhotoEditActivity.this.frontBitmap = AppUtils.loadAssetBitmap(PhotoEditActivity.this.context, frontName);
                        PhotoEditActivity.this.backImage.setImageBitmap(PhotoEditActivity.this.backBitmap);
                        PhotoEditActivity.frontImage.setImageBitmap(PhotoEditActivity.this.frontBitmap);
                    } else {
                        // Resource id 0 clears the drawable. The bitmaps are nulled so the colour
                        // listener has nothing to tint.
                        PhotoEditActivity.this.backImage.setImageResource(0);
                        PhotoEditActivity.frontImage.setImageResource(0);
                        PhotoEditActivity.this.colorSeekBar.setEnabled(false);
                        PhotoEditActivity.this.backBitmap = null;
                        PhotoEditActivity.this.frontBitmap = null;
                    }
                    // Storing the position and then notifying redraws the whole row, so the
                    // highlight moves to the tapped item.
                    PhotoEditActivity.this.spiralAdapter.selectedPosition = i;
                    PhotoEditActivity.this.spiralAdapter.notifyDataSetChanged();
                    // Dragging moves from sketchImage to backImage. A new MultiTouchListener is
                    // attached on every pick, including "none".
                    PhotoEditActivity.this.sketchImage.setOnTouchListener(null);
                    PhotoEditActivity.this.backImage.setOnTouchListener(new MultiTouchListener(Boolean.TRUE));
                }
            });
            this.spiralRecycler.setAdapter(this.spiralAdapter);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.stickerAdapter = new StickerAdapter(this.context, this.stickerNames, new AssetClickCallback() {
            public void onAssetClick(int i, Object obj) {
                PhotoEditActivity activity = PhotoEditActivity.this;
                // Each tap adds one more layer. Tapping the same sticker twice gives two
                // independent layers.
                activity.addBitmapLayer(AppUtils.loadAssetBitmap(activity.context, "sticker/" + ((String) obj)));
            }
        });
        this.stickerRecycler.setAdapter(this.stickerAdapter);
        this.overlayAdapter = new OverlayAdapter(this.context, this.overlayNames, new AssetClickCallback() {
            public void onAssetClick(int i, Object obj) {
                if (i != 0) {
                    Glide.with(PhotoEditActivity.this.context).load("file:///android_asset/overlay/" + ((String) obj)).into(PhotoEditActivity.this.overlayImage);
                } else {
                    PhotoEditActivity.this.overlayImage.setImageResource(0);
                }
                PhotoEditActivity.this.overlayAdapter.selectedPosition = i;
                PhotoEditActivity.this.overlayAdapter.notifyDataSetChanged();
            }
        });
        this.overlayRecycler.setAdapter(this.overlayAdapter);
        // The listener is attached only after the range and initial progress are set above, when
        // the bar is already disabled.
        this.colorSeekBar.setOnSeekBarChangeListener(new SpiralColorListener(this));
        // Both load threads get the activity and start after the adapters exist, so they start
        // with the adapters already built over the empty name lists.
        this.stickerLoadThread = new Thread(new StickerListLoadTask(this));
        this.stickerLoadThread.start();
        this.overlayLoadThread = new Thread(new OverlayListLoadTask(this));
        this.overlayLoadThread.start();
    }

    /**
     * Hides the controls of every tracked text sticker. Ids that no longer resolve in
     * canvasLayout, or resolve to another view type, are skipped.
     */
    public static void hideStickerControls(PhotoEditActivity activity) {
        for (int i = 0; i < activity.stickerIds.size(); i++) {
            View child = activity.canvasLayout.findViewById(((Integer) activity.stickerIds.get(i)).intValue());
            if (child instanceof TextStickerView) {
                ((TextStickerView) child).setControlItemsHidden(true);
            }
        }
    }

    /**
     * Adds the bitmap as a new layer centred in stickerViewLayout (13 is CENTER_IN_PARENT, -1 is
     * MATCH_PARENT). Only the newest layer stays in edit mode, until a tap puts another one in it.
     */
    public final void addBitmapLayer(Bitmap bitmap) {
        final StickerLayerView stickerView = new StickerLayerView(this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerLayerView.OperationListener() {
            public void onDelete(StickerLayerView layerView) {
            }
        });
        stickerView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                editLayer(stickerView);
            }
        });
        // The layer fills stickerViewLayout, so it can be dragged anywhere over the picture.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.addRule(13);
        this.stickerViewLayout.addView(stickerView, layoutParams);
        this.stickerViews.add(stickerView);
        // The new layer takes edit mode, and the previous layer loses it.
        editLayer(stickerView);
        // A touch on the layout, off every layer, clears edit mode on the current layer. It
        // returns false, so the touch goes on to the spiral below. This listener is set again on
        // every call.
        this.stickerViewLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (PhotoEditActivity.this.currentEditView != null) {
                        PhotoEditActivity.this.currentEditView.setInEdit(false);
                        return false;
                    }
                } catch (Exception ex) {
                }
                return false;
            }
        });
    }

    /**
     * Puts the layer in edit mode and makes it currentEditView.
     */
    public final void editLayer(StickerLayerView stickerView) {
        StickerLayerView OnEditView = this.currentEditView;
        if (OnEditView != null) {
            // Turning the old layer off first keeps at most one layer in edit mode through this
            // method.
            OnEditView.setInEdit(false);
        }
        this.currentEditView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Resets all four labels to the unselected colour and hides all three pickers. It then colours
     * one label and shows at most one picker. For example, selectMenuTab(2) colours menuLabel3 and
     * shows only the overlay picker. Cases 3 and 4 show no picker, and values above 5 leave
     * everything hidden.
     */
    public void selectMenuTab(int iSelect) {
        this.menuLabel1.setTextColor(getResources().getColor(R.color.menu_unselect));
        this.textMenuLabel.setTextColor(getResources().getColor(R.color.menu_unselect));
        this.menuLabel3.setTextColor(getResources().getColor(R.color.menu_unselect));
        this.menuLabel5.setTextColor(getResources().getColor(R.color.menu_unselect));
        this.spiralMenuLayout.setVisibility(View.GONE);
        this.stickerMenuLayout.setVisibility(View.GONE);
        this.overlayMenuLayout.setVisibility(View.GONE);
        switch (iSelect) {
            case 0:
                this.menuLabel1.setTextColor(getResources().getColor(R.color.menu_select));
                this.spiralMenuLayout.setVisibility(View.VISIBLE);
                return;
            case 1:
                this.stickerMenuLayout.setVisibility(View.VISIBLE);
                return;
            case 2:
                this.menuLabel3.setTextColor(getResources().getColor(R.color.menu_select));
                this.overlayMenuLayout.setVisibility(View.VISIBLE);
                return;
            case 3:
                return;
            case 4:
                this.menuLabel5.setTextColor(getResources().getColor(R.color.menu_select));
                return;
            case 5:
                this.textMenuLabel.setTextColor(getResources().getColor(R.color.menu_select));
                return;
            default:
                return;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. Request 1111 adds the returned preview as a movable bitmap layer rather
        // than a text sticker.
        if (resultCode == -1 && requestCode == 1111) {
            addBitmapLayer(AddFontActivity.previewBitmap);
        }
        // Any result except RESULT_CANCELED (0) adds a sticker from AddFontActivity.previewBitmap.
        if (resultCode != 0 && requestCode == this.textRequestCode) {
            this.currentSticker = new TextStickerView(this, this.stickerCallback);
            this.currentSticker.setImageBitmap(AddFontActivity.previewBitmap);
            // A random id is folded to non-negative by subtracting twice its value. For example,
            // -7 - (-14) = 7, and positive values pass through unchanged.
            this.stickerId = new Random().nextInt();
            int randomId = this.stickerId;
            if (randomId < 0) {
                randomId -= randomId * 2;
            }
            this.stickerId = randomId;
            this.currentSticker.setId(this.stickerId);
            // The id is recorded so hideStickerControls and onDelete can find this sticker later.
            this.stickerIds.add(Integer.valueOf(this.stickerId));
            this.currentSticker.setOnClickListener(new ShowControlsListener(this));
            // Text stickers go into canvasLayout itself, not stickerViewLayout, so the bitmap
            // layers' touch listener doesn't clear them.
            this.canvasLayout.addView(this.currentSticker);
        }
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onBackPressed() {
        // While the progress overlay is visible, back only shows a toast and the activity stays.
        if (this.progressLayout.getVisibility() == View.VISIBLE) {
            Toast.makeText(this.context, "Please wait", Toast.LENGTH_SHORT).show();
            return;
        }
        super.onBackPressed();
    }
}
