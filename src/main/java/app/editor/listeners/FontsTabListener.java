/*
 * Switches the text screen to its fonts tab when clicked; the panel it shows for that tab is
 * fontLayout.
 */
package app.editor.listeners;

import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.AddFontActivity;

/**
 * Click handler that resets the editor's tabs, then selects the fonts tab with its label and
 * layout.
 */
public class FontsTabListener implements View.OnClickListener {
    public final AddFontActivity activity;

    public FontsTabListener(AddFontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // selectTab runs after resetTabs, so only this tab's panel is left showing, as
        // tabsShowOnlyTheirPanel expects.
        activity.resetTabs();
        activity.selectTab(activity.fontsLayout, activity.fontsLabel, activity.fontLayout);
    }
}
