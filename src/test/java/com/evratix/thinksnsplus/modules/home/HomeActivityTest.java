/*
 * Checks that the app starts where a user expects: the running application is an AppApplication,
 * the launcher intent for the app's package resolves first to HomeActivity, and the built home
 * screen's entry list begins with a text view showing the app name.
 */
package com.evratix.thinksnsplus.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Test
    public void launcherOpensHomeWithItsEntries() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.evratix.thinksnsplus");
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // An empty result throws here instead of failing an assertion, and only the first match is
        // compared.
        assertEquals(HomeActivity.class.getName(), launchers.get(0).activityInfo.name);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LinearLayout entries = home.findViewById(R.id.ll_home_entries);
        // The cast assumes the first child of ll_home_entries is a TextView; its text is turned
        // into a String because getText() may return a styled CharSequence.
        assertEquals(home.getString(R.string.app_name), ((TextView) entries.getChildAt(0)).getText().toString());
    }
}
