/*
 * Declares what the singleton graph hands out and which fragments it fills with injected fields.
 * The builder must receive the Application before build().
 */
package com.evratix.thinksnsplus.base;

import android.app.Application;

import com.evratix.thinksnsplus.data.source.remote.ServiceManager;
import com.evratix.thinksnsplus.modules.circle.select.SelectCircleFragment;
import com.evratix.thinksnsplus.modules.circle.select.topic.SelectTopicFragment;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;

/**
 * The app-wide component: the application and the server's services, and the screens injected
 * straight from it.
 */
@Singleton
@Component
public interface AppComponent {
    /**
     * The fragment must already exist; this sets its injected fields in place.
     */
    void inject(SelectCircleFragment fragment);

    void inject(SelectTopicFragment fragment);

    Application Application();

    ServiceManager serviceManager();

    @Component.Builder
    interface Builder {
        /**
         * The given Application becomes a bound instance, which Application() returns.
         */
        @BindsInstance
        Builder application(Application application);

        AppComponent build();
    }
}
