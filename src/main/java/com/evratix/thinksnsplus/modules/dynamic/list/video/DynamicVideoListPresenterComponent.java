/*
 * A Dagger component that takes the app component as a dependency and the presenter module, and
 * fills a DynamicVideoListFragment's members.
 */
package com.evratix.thinksnsplus.modules.dynamic.list.video;

import com.evratix.thinksnsplus.base.AppComponent;

import dagger.Component;

/**
 * Gives a video list its presenter.
 */
@Component(dependencies = AppComponent.class, modules = DynamicVideoListPresenterModule.class)
public interface DynamicVideoListPresenterComponent {
    void inject(DynamicVideoListFragment fragment);
}
