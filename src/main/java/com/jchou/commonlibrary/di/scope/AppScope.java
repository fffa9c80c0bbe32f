package com.jchou.commonlibrary.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per application component.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {
}
