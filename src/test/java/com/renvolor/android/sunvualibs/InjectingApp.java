/*
 * Test application whose activity and support fragment injectors only append whatever they are
 * handed to one public list, letting tests check which screens and fragments Dagger Android asked
 * to inject.
 */
package com.renvolor.android.sunvualibs;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import dagger.android.AndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.support.HasSupportFragmentInjector;

/** A caller's Application handing Dagger Android its injectors; it records what they inject. */
public class InjectingApp extends Application implements HasActivityInjector, HasSupportFragmentInjector {
    /**
     * Both injectors share this list and nothing clears it, so it keeps every object injected
     * during the application's life.
     */
    public final List<Object> injected = new ArrayList<>();

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return injected::add;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return injected::add;
    }
}
