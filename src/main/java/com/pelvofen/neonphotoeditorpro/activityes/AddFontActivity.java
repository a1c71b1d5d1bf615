/*
 * Sets up a screen for composing a text image. It binds the editor views, fills a two-column grid
 * with every file listed under the assets folder font, and gives each control a listener object
 * built with this activity. Because every listener receives the activity itself, the public view
 * and shadow fields serve as state shared among them. Tabs follow a reset-then-select order:
 * resetTabs clears all three tabs and hides every panel, and then selectTab highlights one tab and
 * shows one panel. onCreate does this for the format tab.
 */
package com.pelvofen.neonphotoeditorpro.activityes;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapters.FontAdapter;
import app.editor.listeners.FontsTabListener;
import app.editor.listeners.ColorTabListener;
import app.editor.core.listeners.ContentTextWatcher;
import app.editor.listeners.FinishActivityListener;
import app.editor.listeners.FormatTabListener;
import app.editor.listeners.LetterSpacingListener;
import app.editor.listeners.SaveTextBitmapListener;
import app.editor.listeners.ShadowColorPickerListener;
import app.editor.listeners.ShadowOffsetXListener;
import app.editor.listeners.ShadowOffsetYListener;
import app.editor.listeners.ShadowRadiusListener;
import app.editor.listeners.TextColorPickerListener;
import app.editor.listeners.TextSizeListener;

import com.pelvofen.neonphotoeditorpro.R;
import com.pelvofen.neonphotoeditorpro.view.LetterSpacingTextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class AddFontActivity extends Activity {
    /**
     * Static, so the bitmap belongs to the class rather than to one activity instance and can be
     * reached without a reference to this screen.
     */
    public static Bitmap previewBitmap;
    /**
     * Shadow defaults are radius 1, color black (shadowColor) and no x or y offset (shadowDx,
     * shadowDy).
     */
    public int shadowRadius = 1;
    public Context context;
    public TextView colorLabel;
    public LinearLayout colorLayout;
    public EditText contentEditText;
    public TextView fontsLabel;
    public LinearLayout fontsLayout;
    public RecyclerView fontRecyclerView;
    public LinearLayout formatLayout;
    public TextView formatLabel;
    public LinearLayout formatTabLayout;
    public LinearLayout fontLayout;
    public LinearLayout shaderLayout;
    public LetterSpacingTextView previewText;
    public SeekBar letterSpacingSeekBar;
    public SeekBar shadowBlurSeekBar;
    public SeekBar shadowXSeekBar;
    public SeekBar shadowYSeekBar;
    public SeekBar sizeSeekBar;
    public int shadowColor = Color.BLACK;
    public ImageView textColorView;
    public ImageView saveButton;
    public LinearLayout shadowColorLayout;
    public int shadowDx = 0;
    public int shadowDy = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_text);
        this.context = this;
        this.contentEditText = (EditText) findViewById(R.id.txtContent);
        this.previewText = (LetterSpacingTextView) findViewById(R.id.txtPreview);
        this.letterSpacingSeekBar = (SeekBar) findViewById(R.id.seekbar1);
        this.sizeSeekBar = (SeekBar) findViewById(R.id.sb_size);
        this.shadowBlurSeekBar = (SeekBar) findViewById(R.id.shadowblur);
        this.shadowXSeekBar = (SeekBar) findViewById(R.id.shadowx);
        this.shadowYSeekBar = (SeekBar) findViewById(R.id.shadowy);
        this.saveButton = (ImageView) findViewById(R.id.btnSave);
        this.colorLayout = (LinearLayout) findViewById(R.id.lin_color);
        this.fontsLayout = (LinearLayout) findViewById(R.id.lin_fonts);
        this.formatTabLayout = (LinearLayout) findViewById(R.id.lin_format);
        this.shadowColorLayout = (LinearLayout) findViewById(R.id.lin_shadowcolor);
        this.formatLayout = (LinearLayout) findViewById(R.id.format_layout);
        this.fontLayout = (LinearLayout) findViewById(R.id.font_layout);
        this.shaderLayout = (LinearLayout) findViewById(R.id.shader_layout);
        this.colorLabel = (TextView) findViewById(R.id.tv_color);
        this.fontsLabel = (TextView) findViewById(R.id.tv_fonts);
        this.formatLabel = (TextView) findViewById(R.id.tv_format);
        this.fontRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_font);
        // The font grid has two columns; the adapter below also receives previewText together with
        // the font paths.
        this.fontRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Collect the font files bundled in the assets "font" folder
        ArrayList<String> fontPaths = new ArrayList<>();
        try {
            // Each entry becomes an asset-relative path of the form font/<name>. On IOException
            // the stack trace is printed and the grid gets whatever paths were added before it,
            // possibly none.
            for (String fileName : this.context.getAssets().list("font")) {
                fontPaths.add("font" + File.separator + fileName);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.fontRecyclerView.setAdapter(new FontAdapter(this.context, fontPaths, this.previewText));
        this.fontRecyclerView.setVisibility(View.VISIBLE);
        this.textColorView = (ImageView) findViewById(R.id.iv_textColor);
        // The reset must run first so that only the format panel ends up visible.
        resetTabs();
        selectTab(this.formatTabLayout, this.formatLabel, this.formatLayout);
        findViewById(R.id.imgback).setOnClickListener(new FinishActivityListener(this));
        this.contentEditText.addTextChangedListener(new ContentTextWatcher(this));
        // The letter-spacing bar runs from 0 to 50.
        this.letterSpacingSeekBar.setMax(50);
        this.letterSpacingSeekBar.setOnSeekBarChangeListener(new LetterSpacingListener(this));
        // Progress 18 is set while the max is still the SeekBar default of 100, and then the max
        // becomes 80. The preview starts at the same size of 18, so the bar and the text match
        // before any change.
        this.sizeSeekBar.setProgress(18);
        this.sizeSeekBar.setMax(80);
        this.previewText.setTextSize(18.0f);
        this.sizeSeekBar.setOnSeekBarChangeListener(new TextSizeListener(this));
        this.shadowBlurSeekBar.setOnSeekBarChangeListener(new ShadowRadiusListener(this));
        this.shadowXSeekBar.setOnSeekBarChangeListener(new ShadowOffsetXListener(this));
        this.shadowYSeekBar.setOnSeekBarChangeListener(new ShadowOffsetYListener(this));
        this.saveButton.setOnClickListener(new SaveTextBitmapListener(this));
        this.formatTabLayout.setOnClickListener(new FormatTabListener(this));
        this.fontsLayout.setOnClickListener(new FontsTabListener(this));
        this.colorLayout.setOnClickListener(new ColorTabListener(this));
        this.textColorView.setOnClickListener(new TextColorPickerListener(this));
        this.shadowColorLayout.setOnClickListener(new ShadowColorPickerListener(this));
    }

    /**
     * Gives the tab the accent background, sets its label color and shows its panel. It hides no
     * other panel, so callers run resetTabs first.
     */
    public void selectTab(LinearLayout layout, TextView textView, LinearLayout linearLayout) {
        layout.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        textView.setTextColor(getResources().getColor(R.color.text_color2));
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns every tab to the dark background and the shared label color before the panels are
     * hidden.
     */
    public void resetTabs() {
        this.colorLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        this.fontsLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        this.formatTabLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        this.colorLabel.setTextColor(getResources().getColor(R.color.text_color2));
        this.fontsLabel.setTextColor(getResources().getColor(R.color.text_color2));
        this.formatLabel.setTextColor(getResources().getColor(R.color.text_color2));
        // All three panels are hidden here.
        this.formatLayout.setVisibility(View.GONE);
        this.fontLayout.setVisibility(View.GONE);
        this.shaderLayout.setVisibility(View.GONE);
    }
}
