/*
 * Opens the withdrawals screen from its home entry through BoundViews.checkOpenAndClose, passing
 * the entry title, the activity class and the number 6.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.modules.home.BoundViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalsActivityTest {
    @Test
    public void formOpensFromHomeWithEveryViewBoundAndUnbindsWhenClosed() throws Exception {
        BoundViews.checkOpenAndClose(R.string.withdrawals, WithdrawalsActivity.class, 6);
    }
}
