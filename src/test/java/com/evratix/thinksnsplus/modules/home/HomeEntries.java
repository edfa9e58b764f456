/*
 * Finds the child of the home screen's ll_home_entries list whose text equals a given string
 * resource and clicks it, so tests reach screens through the same entry a user taps.
 */
package com.evratix.thinksnsplus.modules.home;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evratix.thinksnsplus.R;

/** Taps a start-screen entry by its title, as a user does. */
public class HomeEntries {
    public static void click(HomeActivity home, int titleRes) {
        ViewGroup entries = home.findViewById(R.id.ll_home_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            // contentEquals compares the resource string with the view's CharSequence text
            // character by character, so styled text still matches; the first match wins, and
            // every child must be a TextView.
            if (home.getString(titleRes).contentEquals(((TextView) entries.getChildAt(i)).getText())) {
                entries.getChildAt(i).performClick();
                return;
            }
        }
        // Reaching here means no child matched, so the test fails and names the missing title.
        throw new AssertionError("no start-screen entry " + home.getString(titleRes));
    }
}
