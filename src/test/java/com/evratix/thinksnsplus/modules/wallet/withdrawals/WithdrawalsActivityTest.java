package com.evratix.thinksnsplus.modules.wallet.withdrawals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.home.BoundViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalsActivityTest {
    @Test
    public void formOpensFromHomeWithEveryViewBoundAndUnbindsWhenClosed() throws Exception {
        ActivityController<WithdrawalsActivity> screen = BoundViews.openFromHome(R.string.withdrawals, WithdrawalsActivity.class);
        WithdrawalsFragment form = (WithdrawalsFragment) screen.get().getSupportFragmentManager()
                .findFragmentById(R.id.fl_ts_container);
        assertTrue(BoundViews.unset(form).isEmpty());
        assertEquals(form.getString(R.string.withdrawals_sure), form.mBtSure.getText().toString());

        screen.pause().stop().destroy();
        assertEquals(6, BoundViews.unset(form).size());
    }
}
