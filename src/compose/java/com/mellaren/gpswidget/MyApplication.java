/*
 * Builds the application's component lazily through ComponentCache and hands it out through
 * generatedComponent. onCreate fetches it once, guarded by the initialized flag, before the
 * platform's own onCreate runs.
 */
package com.mellaren.gpswidget;

import android.app.Application;

import unnamed.AppComponent;
import unnamed.ApplicationLambda;
import unnamed.ComponentCache;
import unnamed.ComponentProvider;
import unnamed.LazyValue;
import unnamed.TypedHolder;

public final class MyApplication extends Application implements ComponentProvider {
    public static final int STATE_DEFAULT;
    public boolean initialized = false;
    /**
     * The TypedHolder is given this application, so the cache can reach it when the component is
     * first requested.
     */
    public final ComponentCache componentManagerHolder = new ComponentCache(new TypedHolder(4, this));
    public final LazyValue lazyValue;

    static {
        STATE_DEFAULT = 0;
    }

    public MyApplication() {
        ApplicationLambda factory = new ApplicationLambda(this, 3);
        this.lazyValue = new LazyValue(factory);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManagerHolder.get();
    }

    @Override
    public final void onCreate() {
        if (!this.initialized) {
            // The flag is set before the fetch, so a repeated onCreate does not fetch the
            // component again.
            this.initialized = true;
            ((AppComponent) this.componentManagerHolder.get()).getClass();
        }
        super.onCreate();
    }

}
