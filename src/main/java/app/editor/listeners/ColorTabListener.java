/*
 * Switches the text screen to its colour tab when clicked; the panel it shows for that tab is
 * shaderLayout.
 */
package app.editor.listeners;

import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.AddFontActivity;

/**
 * Click handler that resets the tabs, then selects the color tab with its label and the shader
 * layout.
 */
public class ColorTabListener implements View.OnClickListener {
    public final AddFontActivity activity;

    public ColorTabListener(AddFontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // selectTab runs after resetTabs, so only this tab's panel is left showing, as
        // tabsShowOnlyTheirPanel expects.
        activity.resetTabs();
        activity.selectTab(activity.colorLayout, activity.colorLabel, activity.shaderLayout);
    }
}
