/*
 * Hosts the withdrawal form: getFragment returns a new WithdrawalsFragment, and nothing is
 * injected.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * Hosts the withdrawal form.
 */
public class WithdrawalsActivity extends TSActivity {
    @Override
    protected Fragment getFragment() {
        return new WithdrawalsFragment();
    }

    @Override
    protected void componentInject() {
    }
}
