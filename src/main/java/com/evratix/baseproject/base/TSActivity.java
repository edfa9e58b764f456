/*
 * Sets the container layout and runs componentInject. It then either creates the fragment and adds
 * it to fl_ts_container, or, after the activity is recreated, takes back the fragment the fragment
 * manager restored.
 */
package com.evratix.baseproject.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evratix.thinksnsplus.R;

/**
 * An activity that hosts one fragment, the one getFragment returns, as mContanierFragment.
 * componentInject runs before the fragment is made.
 */
public abstract class TSActivity<P, F extends Fragment> extends AppCompatActivity {
    protected F mContanierFragment;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ts_container);
        // Runs before getFragment, so anything the injection sets up is ready when the fragment is
        // built.
        componentInject();
        // On recreation the fragment manager has already restored the old fragment, so adding a
        // new one here would put two fragments in the container.
        if (savedInstanceState == null) {
            mContanierFragment = getFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_ts_container, mContanierFragment).commit();
        } else {
            // Unchecked cast: whatever sits in fl_ts_container is taken to be of type F.
            mContanierFragment = (F) getSupportFragmentManager().findFragmentById(R.id.fl_ts_container);
        }
    }

    protected abstract F getFragment();

    protected abstract void componentInject();
}
