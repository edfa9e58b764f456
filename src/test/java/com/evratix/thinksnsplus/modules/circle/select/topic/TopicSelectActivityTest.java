/*
 * Drives the topic picker against the shared AppServer. Topics arrive as six tags in tagLayout; a
 * tapped tag turns colorT1 and its title shows between # signs, and back or the left title button
 * returns the pick under BUNDLE_KEY_TOPIC. The tests cover picking from home, a passed-in topic,
 * and a failed request.
 */
package com.evratix.thinksnsplus.modules.circle.select.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evratix.thinksnsplus.ApiStandIn;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.SimpleTopicBean;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeEntries;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TopicSelectActivityTest {
    private TopicSelectActivity activity;
    private SelectTopicFragment fragment;

    @Before
    public void setUp() throws Exception {
        ApiStandIn.use();
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(TopicSelectActivity.class, intent).setup().get();
        fragment = (SelectTopicFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_ts_container);
    }

    private TextView tag(int position) {
        // Tags are the layout's direct children, in the order in which the server lists them.
        return (TextView) fragment.tagLayout.getChildAt(position);
    }

    private Intent back() {
        activity.onBackPressed();
        ShadowActivity shadow = shadowOf(activity);
        // RESULT_OK is set on back even when nothing is picked.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent();
    }

    private static SimpleTopicBean streetFood() {
        // Once the list arrives, topic 4 is the tag at index 3 of the six.
        return new Gson().fromJson("{\"id\":4,\"title\":\"Street food\"}", SimpleTopicBean.class);
    }

    @Test
    public void pickFromHomeThenBackReturnsThePick() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeEntries.click(home, R.string.topic_select);
        open(shadowOf(home).getNextStartedActivity());
        ApiStandIn.waitFor(() -> fragment.tagLayout.getChildCount() == 6);

        tag(1).performClick();
        // Shown with # signs around it, while the returned title has none.
        assertEquals("#Night shots#", fragment.topicTitle.getText().toString());
        SimpleTopicBean picked = back().getParcelableExtra(SelectTopicFragment.BUNDLE_KEY_TOPIC);
        assertEquals("Night shots", picked.getTitle());
    }

    @Test
    public void passedInTopicIsHighlightedAndTapAgainClearsIt() {
        open(new Intent().putExtra(SelectTopicFragment.BUNDLE_KEY_TOPIC, streetFood()));
        // Before the list arrives, the passed-in title shows as it is, without # signs.
        assertEquals("Street food", fragment.topicTitle.getText().toString());
        ApiStandIn.waitFor(() -> fragment.tagLayout.getChildCount() == 6);
        int picked = ContextCompat.getColor(activity, R.color.colorT1);
        // The passed-in topic's tag is highlighted once it is listed.
        assertEquals(picked, tag(3).getCurrentTextColor());

        tag(3).performClick();
        // Tapping the picked tag clears both the title and the highlight.
        assertEquals("", fragment.topicTitle.getText().toString());
        assertFalse(picked == tag(3).getCurrentTextColor());
        tag(0).performClick();
        tag(5).performClick();
        // Tag 0 and then tag 5 leave a single pick, moved to Mountains, with tag 0 no longer
        // highlighted.
        assertEquals("#Mountains#", fragment.topicTitle.getText().toString());
        assertEquals(picked, tag(5).getCurrentTextColor());
        assertFalse(picked == tag(0).getCurrentTextColor());
        tag(5).performClick();
        // Clearing the pick again leaves no extra in the result.
        assertFalse(back().hasExtra(SelectTopicFragment.BUNDLE_KEY_TOPIC));
    }

    @Test
    public void failedRequestKeepsThePassedInTopic() {
        ApiStandIn.useUnreachable();
        open(new Intent().putExtra(SelectTopicFragment.BUNDLE_KEY_TOPIC, streetFood()));
        ApiStandIn.waitFor(() -> fragment.subscription.isUnsubscribed());

        // The failed request adds no tags, yet the passed-in topic stays shown and is returned.
        assertEquals(0, fragment.tagLayout.getChildCount());
        assertEquals("Street food", fragment.topicTitle.getText().toString());
        fragment.setLeftClick();
        SimpleTopicBean kept = shadowOf(activity).getResultIntent().getParcelableExtra(SelectTopicFragment.BUNDLE_KEY_TOPIC);
        assertEquals(4, kept.getId());
    }
}
