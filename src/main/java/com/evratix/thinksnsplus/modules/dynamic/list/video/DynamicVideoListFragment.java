/*
 * Fixes the post type to "video" and supplies the static inject. inject builds a presenter
 * component from the app component and a module that holds this fragment, then fills the fragment.
 * DynamicFragment calls inject on its child list before adding it.
 */
package com.evratix.thinksnsplus.modules.dynamic.list.video;

import android.os.Bundle;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.dynamic.list.DynamicFragment;

/**
 * The list of the posts with a video. Its presenter comes from DaggerDynamicVideoListPresenterComponent
 * (inject).
 */
public class DynamicVideoListFragment extends DynamicFragment {
    public static final String DYNAMIC_TYPE_VIDEO = "video";

    /** The list on a screen of its own. */
    public static DynamicVideoListFragment newInstance(Bundle bundle) {
        return DynamicVideoList3Fragment.Companion.newInstance(bundle);
    }

    /**
     * Call this before the fragment's onCreate, because onCreate is where a missing presenter is
     * replaced by a default one.
     */
    public static void inject(DynamicVideoListFragment fragment) {
        DaggerDynamicVideoListPresenterComponent.builder()
                .setAppComponent(AppApplication.AppComponentHolder.getAppComponent())
                .setModule(new DynamicVideoListPresenterModule(fragment))
                .build()
                .inject(fragment);
    }

    @Override
    public String getDynamicType() {
        // Overrides the argument lookup, so any dynamic_type argument given to this list is
        // ignored.
        return DYNAMIC_TYPE_VIDEO;
    }
}
