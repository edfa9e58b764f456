/*
 * Opens the send form from its home entry and, through BoundViews, checks that all 33 of its
 * fragment's view fields are set while it is open and null after it is destroyed.
 */
package com.evratix.thinksnsplus.modules.dynamic.send;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.home.BoundViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendDynamicActivityTest {
    @Test
    public void formOpensFromHomeWithEveryViewBoundAndUnbindsWhenClosed() throws Exception {
        BoundViews.checkOpenAndClose(R.string.send_dynamic, SendDynamicActivity.class, 33);
    }
}
