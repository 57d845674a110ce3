/*
 * Declares a private empty-string constant named EMPTY, scoped to this class.
 */
package com.here.trackingdemo.trackerlibrary.persistency.converter;

public final class RefAppDataConverterKt {

    private static final String EMPTY = "";
}
