/*
 * Tests the video lists with a private AppServer per test, started before each test and stopped
 * after it, so removing its videos affects no other test. The tests cover the standalone video
 * screen, the strip embedded above the posts list and its link to the host's pull-to-refresh, and
 * an unreachable server.
 */
package com.evratix.thinksnsplus.modules.dynamic.list.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evratix.apistub.AppServer;
import com.evratix.thinksnsplus.ApiStandIn;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.modules.dynamic.list.list.DynamicListActivity;
import com.evratix.thinksnsplus.modules.home.HomeActivity;
import com.evratix.thinksnsplus.modules.home.HomeEntries;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DynamicVideoListActivityTest {
    private final AppServer server = new AppServer();

    @Before
    public void setUp() throws Exception {
        // Points the app at this test's server; the third test overrides the address.
        System.setProperty(ServiceManager.BASE_URL_PROPERTY, server.start(0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void videoListLoadsAndAnEmptyFirstPageClearsIt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeEntries.click(home, R.string.dynamic_video_list);
        DynamicVideoListActivity activity = Robolectric.buildActivity(DynamicVideoListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        DynamicVideoListFragment fragment = (DynamicVideoListFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fl_ts_container);
        // Opened from the home entry, the screen holds the DynamicVideoList3Fragment subclass.
        assertTrue(fragment instanceof DynamicVideoList3Fragment);
        ApiStandIn.waitFor(() -> fragment.getListDatas().size() == 3);
        assertEquals("Live at the harbour", fragment.getListDatas().get(0).getFeed_content());

        // The server now answers with no videos, so the refreshed first page is empty and must
        // clear the three rows rather than keep them.
        server.removeVideos();
        fragment.onRefresh();
        ApiStandIn.waitFor(() -> fragment.getListDatas().isEmpty());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.tv_ts_empty).getVisibility());
    }

    @Test
    public void embeddedListLoadsFromCacheMissAndClosesItsHostsRefresh() {
        // Started with no intent, the posts screen embeds the video strip in
        // fl_dynamic_video_list.
        DynamicListActivity activity = Robolectric.buildActivity(DynamicListActivity.class).setup().get();
        View host = activity.getSupportFragmentManager().findFragmentById(R.id.fl_ts_container).getView();
        // The posts' list follows the embedded video list, which has the same ids.
        SwipeRefreshLayout hostRefresh = ((ViewGroup) host.findViewById(R.id.fl_dynamic_video_list).getParent())
                .getChildAt(1).findViewById(R.id.srl_ts_list);
        DynamicVideoList2Fragment strip = (DynamicVideoList2Fragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fl_ts_container).getChildFragmentManager()
                .findFragmentById(R.id.fl_dynamic_video_list);
        // Waits for both the strip's rows and the end of the host's refresh indicator, because the
        // strip ends the host's refresh when it has loaded.
        ApiStandIn.waitFor(() -> strip.getListDatas().size() == 3 && !hostRefresh.isRefreshing());
        // The embedded strip's own pull-to-refresh is switched off, so refreshing is left to the
        // host.
        assertFalse(strip.getView().findViewById(R.id.srl_ts_list).isEnabled());

        // Turns the host's indicator on by hand, to check that the strip's reload turns it off
        // again.
        hostRefresh.setRefreshing(true);
        strip.refreshDataWithNoAnimation();
        ApiStandIn.waitFor(() -> !hostRefresh.isRefreshing());
        assertEquals(3, strip.getListDatas().size());
    }

    @Test
    public void unreachableServerEndsTheRefreshOnAnEmptyList() {
        // Overrides the server started in setUp, which tearDown still stops.
        ApiStandIn.useUnreachable();
        DynamicVideoListActivity activity = Robolectric.buildActivity(DynamicVideoListActivity.class).setup().get();
        View list = activity.getSupportFragmentManager().findFragmentById(R.id.fl_ts_container).getView();
        SwipeRefreshLayout refresh = list.findViewById(R.id.srl_ts_list);
        // Ends when the failed load stops the refresh indicator; the list then shows its empty
        // view.
        ApiStandIn.waitFor(() -> !refresh.isRefreshing());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_ts_empty).getVisibility());
    }
}
