/*
 * Shows SendDynamicFragment in the base activity's container and injects nothing.
 */
package com.evratix.thinksnsplus.modules.dynamic.send;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;

/**
 * Hosts the send-post form.
 */
public class SendDynamicActivity extends TSActivity {
    @Override
    protected Fragment getFragment() {
        return new SendDynamicFragment();
    }

    /**
     * Left empty because the fragment it shows has no injected fields.
     */
    @Override
    protected void componentInject() {
    }
}
