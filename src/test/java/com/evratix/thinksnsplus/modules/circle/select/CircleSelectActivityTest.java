/*
 * Drives the circle picker under Robolectric against the shared AppServer. Each test opens
 * CircleSelectActivity, waits for its fragment to list seven circles, taps rows and reads the pick
 * back from the result intent that pressing back sets. The tests cover the column count by screen
 * width, a single selection that a second tap clears, a passed-in circle matched to its listed
 * entry, and a failed request.
 */
package com.evratix.thinksnsplus.modules.circle.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;

import com.evratix.thinksnsplus.ApiStandIn;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.CircleListBean;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeEntries;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CircleSelectActivityTest {
    private CircleSelectActivity activity;
    private SelectCircleFragment fragment;

    @Before
    public void setUp() throws Exception {
        // This also undoes a useUnreachable() left over from an earlier test.
        ApiStandIn.use();
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(CircleSelectActivity.class, intent).setup().get();
        fragment = (SelectCircleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_ts_container);
    }

    private void tap(int position) {
        // Clicks a row that is already laid out; findViewHolderForAdapterPosition gives null for a
        // row that is not, and this line then throws.
        fragment.mRvTopicList.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Only runs what the click posted to the main thread; there is nothing to wait for.
        ApiStandIn.waitFor(() -> true);
    }

    private Intent back() {
        activity.onBackPressed();
        ShadowActivity shadow = shadowOf(activity);
        // The picker sets RESULT_OK on back whether or not a circle is picked.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent();
    }

    @Test
    public void pickFromHomeThenBackReturnsThePick() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeEntries.click(home, R.string.circle_select);
        open(shadowOf(home).getNextStartedActivity());
        ApiStandIn.waitFor(() -> fragment.circles.size() == 7);
        // Two columns at the default screen size, and three at w360dp in the next test.
        assertEquals(2, ((GridLayoutManager) fragment.mRvTopicList.getLayoutManager()).getSpanCount());

        tap(1);
        CircleListBean picked = back().getParcelableExtra("topic");
        assertEquals("Photography", picked.getName());
        // Only the scheme of the logo's address is checked.
        assertEquals("http://", picked.getLogo().getUrl().substring(0, 7));
    }

    @Test
    @Config(qualifiers = "w360dp-xxhdpi")
    public void wideScreenGetsThreeColumnsAndTapAgainClears() {
        open(new Intent());
        ApiStandIn.waitFor(() -> fragment.circles.size() == 7);
        assertEquals(3, ((GridLayoutManager) fragment.mRvTopicList.getLayoutManager()).getSpanCount());

        tap(2);
        // Tapping row 4 after row 2 moves the single pick to Music instead of adding a second one.
        tap(4);
        assertEquals("Music", fragment.selectedCircles.get(0).getName());
        // A second tap on the picked row clears it, so back returns no topic extra.
        tap(4);
        assertFalse(back().hasExtra("topic"));
    }

    @Test
    public void passedInCircleIsPreselectedAndNotListedTwice() {
        CircleListBean passed = new Gson().fromJson("{\"id\":3,\"name\":\"Cycling\"}", CircleListBean.class);
        open(new Intent().putExtra("topic", passed));
        ApiStandIn.waitFor(() -> fragment.circles.size() == 7);

        // Still seven rows, not eight: the passed circle, id 3, is matched to its listed entry,
        // and that entry becomes the selection itself.
        assertSame(fragment.selectedCircle, fragment.circles.get(2));
        assertEquals(Long.valueOf(3), ((CircleListBean) back().getParcelableExtra("topic")).getId());
    }

    @Test
    public void failedRequestKeepsThePassedInCircleUsable() {
        ApiStandIn.useUnreachable();
        CircleListBean passed = new Gson().fromJson("{\"id\":3,\"name\":\"Cycling\"}", CircleListBean.class);
        open(new Intent().putExtra("topic", passed));
        // Waits for the request to end in failure rather than for a row count.
        ApiStandIn.waitFor(() -> fragment.subscription.isUnsubscribed());

        // Only the passed-in circle is listed; because it is preselected, tapping it clears the
        // pick.
        assertEquals(1, fragment.circles.size());
        tap(0);
        // The left title button finishes the screen with the cleared pick.
        fragment.setLeftClick();
        assertFalse(shadowOf(activity).getResultIntent().hasExtra("topic"));
        assertEquals(true, activity.isFinishing());
    }
}
