/*
 * Hosts the circle picker: it builds SelectCircleFragment from the launching intent's extras, and
 * on back it first lets a TSFragment container run its own back handling, which writes the result.
 */
package com.evratix.thinksnsplus.modules.circle.select;

import androidx.fragment.app.Fragment;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.baseproject.base.TSFragment;

public class CircleSelectActivity extends TSActivity {
    @Override
    public Fragment getFragment () {
        return SelectCircleFragment.newInstance (this.getIntent ().getExtras ());
    }


    @Override
    public void onBackPressed () {
        // This runs before super.onBackPressed, so the fragment sets the activity result before
        // the default back handling closes the screen.
        if (mContanierFragment instanceof TSFragment) {
            ((TSFragment) mContanierFragment).onBackPressed ();
        }
        super.onBackPressed ();
    }

    @Override
    public void componentInject () {

    }


}
