/*
 * Switches the text screen to its format tab when clicked; the panel it shows for that tab is
 * formatLayout.
 */
package app.editor.listeners;

import android.view.View;

import com.pelvofen.neonphotoeditorpro.activityes.AddFontActivity;

/**
 * Click handler that resets the tabs, then selects the format tab with its label and layout.
 */
public class FormatTabListener implements View.OnClickListener {
    public final AddFontActivity activity;

    public FormatTabListener(AddFontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // selectTab runs after resetTabs, so only this tab's panel is left showing, as
        // tabsShowOnlyTheirPanel expects.
        activity.resetTabs();
        activity.selectTab(activity.formatTabLayout, activity.formatLabel, activity.formatLayout);
    }
}
