/*
 * Supplies app-wide objects built from the Application given to the constructor: the application
 * itself, its file cache, its preferences wrapper and a thread pool. @Singleton makes a component
 * keep one instance of each for its lifetime.
 */
package com.oblavo.lady.modules;

import android.app.Application;

import com.oblavo.lady.PreferenceService;
import com.oblavo.lady.utils.ACache;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

@Module
public class AppModule {

    private Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Application providesApplication() {
        return mApplication;
    }

    @Provides
    @Singleton
    ACache provideACache() {
        return ACache.get(mApplication);
    }

    @Provides
    @Singleton
    PreferenceService provideSimplePreferences() {
        return new PreferenceService(mApplication);
    }

    @Provides
    @Singleton
    ExecutorService provideExecutorService() {
        // A cached pool creates threads on demand with no upper bound and reuses idle ones.
        return Executors.newCachedThreadPool();
    }
}
