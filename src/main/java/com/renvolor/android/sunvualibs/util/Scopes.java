/*
 * Holds two javax.inject scope annotations for Dagger components. ActivityScoped also has runtime
 * retention and is @Documented.
 */
package com.renvolor.android.sunvualibs.util;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scoped Annotation.
 *
 */
public class Scopes {
    @Scope
    public @interface FragmentScope{}
    /**
     * Scope annotation the Activity.
     */
    @Scope
    @Documented
    @Retention(value= RetentionPolicy.RUNTIME)
    public @interface ActivityScoped {}
}
