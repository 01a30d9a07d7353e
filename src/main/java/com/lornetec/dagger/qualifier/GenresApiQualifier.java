package com.lornetec.dagger.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for the genres API.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface GenresApiQualifier {
}
