/*
 * An extension that maps enabling refresh onto the layout's enabled flag.
 */
package com.evratix.thinksnsplus.modules.dynamic.list.video

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Turns the pull-to-refresh gesture on or off. */
fun SwipeRefreshLayout.setEnableRefresh(enable: Boolean) {
    // While disabled, the layout ignores the pull gesture.
    isEnabled = enable
}
