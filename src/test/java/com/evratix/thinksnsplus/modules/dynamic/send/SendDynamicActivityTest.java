package com.evratix.thinksnsplus.modules.dynamic.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.home.BoundViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SendDynamicActivityTest {
    @Test
    public void formOpensFromHomeWithEveryViewBoundAndUnbindsWhenClosed() throws Exception {
        ActivityController<SendDynamicActivity> screen = BoundViews.openFromHome(R.string.send_dynamic, SendDynamicActivity.class);
        SendDynamicFragment form = (SendDynamicFragment) screen.get().getSupportFragmentManager()
                .findFragmentById(R.id.fl_ts_container);
        assertTrue(BoundViews.unset(form).isEmpty());
        assertEquals(form.getString(R.string.send_dynamic_add_topic), form.mTvAddTopic.getText().toString());

        screen.pause().stop().destroy();
        assertEquals(33, BoundViews.unset(form).size());
    }
}
