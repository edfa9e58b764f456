/*
 * Checks the posts screen's comment sheet against the shared AppServer. Tapping a post's comment
 * button opens mCommentFragment with that post's content as its title and its comments listed, and
 * tapping another post swaps them. Back closes the sheet before it finishes the screen, and a post
 * with no comments shows the empty tip.
 */
package com.evratix.thinksnsplus.modules.dynamic.list.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.ApiStandIn;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeEntries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DynamicListActivityTest {
    private DynamicListFragment fragment;

    private void clickComment(int row) {
        // The posts' list follows the embedded video list, which has the same ids.
        View posts = ((ViewGroup) fragment.getView().findViewById(R.id.fl_dynamic_video_list).getParent()).getChildAt(1);
        RecyclerView list = posts.findViewById(R.id.rv_ts_list);
        // row indexes the RecyclerView's laid-out children, not adapter positions.
        list.getChildAt(row).findViewById(R.id.tv_dynamic_comment).performClick();
    }

    private String sheetText(int id) {
        return ((TextView) fragment.mCommentFragment.getView().findViewById(id)).getText().toString();
    }

    private int shownComments() {
        return ((RecyclerView) fragment.mCommentFragment.getView().findViewById(R.id.rv_comment_list))
                .getAdapter().getItemCount();
    }

    @Test
    public void commentSheetOpensSwapsAndBackClosesItBeforeTheScreen() throws Exception {
        ApiStandIn.use();
        // Started from the home entry, the list has three posts; started with no intent, as in the
        // next test, it gets two.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeEntries.click(home, R.string.dynamic_list);
        DynamicListActivity activity = Robolectric.buildActivity(DynamicListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        fragment = (DynamicListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_ts_container);
        ApiStandIn.waitFor(() -> fragment.getListDatas().size() == 3);
        assertEquals("Night market finds", fragment.getListDatas().get(1).getFeed_content());

        clickComment(1);
        // Post 1 has three comments.
        ApiStandIn.waitFor(() -> fragment.mCommentFragment.isVisible() && shownComments() == 3);
        assertEquals("Night market finds", sheetText(R.id.tv_comment_title));
        clickComment(0);
        // Opening another post while the sheet is up swaps its content to post 0's single comment.
        ApiStandIn.waitFor(() -> shownComments() == 1);
        assertEquals("Live at the harbour", sheetText(R.id.tv_comment_title));

        // The first back only hides the sheet; the loop advances the main looper's clock in 100 ms
        // steps, up to 5 seconds, so that the closing runs to the end.
        activity.onBackPressed();
        for (int i = 0; i < 50 && fragment.mCommentFragment.isVisible(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(fragment.mCommentFragment.isVisible());
        // The screen must stay open until the second back.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void postWithoutCommentsShowsTheEmptyTip() throws Exception {
        ApiStandIn.use();
        DynamicListActivity activity = Robolectric.buildActivity(DynamicListActivity.class).setup().get();
        fragment = (DynamicListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_ts_container);
        ApiStandIn.waitFor(() -> fragment.getListDatas().size() == 2);
        assertEquals("Trail to the lake", fragment.getListDatas().get(0).getFeed_content());
        clickComment(0);
        // Waits on the empty tip itself, because the sheet's view may not exist yet when the click
        // returns.
        ApiStandIn.waitFor(() -> fragment.mCommentFragment.getView() != null && fragment.mCommentFragment
                .getView().findViewById(R.id.tv_comment_empty).getVisibility() == View.VISIBLE);
        // Post 0 in this list has no comments, so the comment list stays empty.
        assertEquals(0, shownComments());
    }
}
