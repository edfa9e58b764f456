/*
 * Hosts a DynamicVideoListFragment. componentInject registers a fragment lifecycle callback so the
 * list is injected just before it attaches. start() launches the screen with an empty extras
 * bundle, and getFragment() passes those extras on as the fragment's arguments.
 */
package com.evratix.thinksnsplus.modules.dynamic.list.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.evratix.baseproject.base.TSActivity

class DynamicVideoListActivity : TSActivity<DynamicVideoListPresenter, DynamicVideoListFragment>() {

    override fun componentInject() {
        // The list is made after this: it gets its presenter from the component as it attaches.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // This runs before the fragment's own onAttach. Because the callback is registered as
            // non-recursive, only fragments in this activity's manager are matched, not fragments
            // nested inside them.
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is DynamicVideoListFragment) DynamicVideoListFragment.inject(f)
            }
        }, false)
    }

    companion object {
        fun start(context: Context ) {
            val intent = Intent(context, DynamicVideoListActivity::class.java)
            // The bundle is empty, so the fragment's arguments are present but contain no keys.
            val bundle = Bundle()
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * intent.extras may be null if the activity is opened by some route other than start().
     */
    override fun getFragment(): DynamicVideoListFragment =
        DynamicVideoListFragment.newInstance(intent.extras)
}
