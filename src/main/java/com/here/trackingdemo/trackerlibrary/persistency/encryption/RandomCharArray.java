/*
 * Generates random passphrase characters. Each call to random fills a fresh array of LENGTH (21)
 * characters, each picked uniformly with SecureRandom from 62 symbols: uppercase letters,
 * lowercase letters and digits.
 */
package com.here.trackingdemo.trackerlibrary.persistency.encryption;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;

public final class RandomCharArray {
    private static final String DIGITS = "0123456789";
    public static final Companion Companion = new Companion(null);
    private static final String UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String ALPHA_NUM;
    private static final String LOWER;

    static {
        // Locale.ROOT keeps the lowercase alphabet the same whatever the device language is.
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String lowercase = UPPER.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowercase, "toLowerCase(...)");
        LOWER = lowercase;
        // The pool has 26 uppercase, 26 lowercase and 10 digit characters, 62 in total, in that
        // order.
        ALPHA_NUM = UPPER + LOWER + DIGITS;
    }

    private final Random random = new SecureRandom();
    private char[] charArray;
    private final char[] symbols;

    public RandomCharArray() {
        char[] charArray = ALPHA_NUM.toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "toCharArray(...)");
        this.symbols = charArray;
    }

    public final char[] random() {
        // A new array is created on each call, so an array returned earlier is not overwritten by
        // a later call.
        this.charArray = new char[RandomCharArrayKt.LENGTH];
        for (int i = 0; i < RandomCharArrayKt.LENGTH; i++) {
            char[] array = this.charArray;
            if (array == null) {
                Intrinsics.throwUninitializedPropertyAccessException("charArray");
                throw null;
            }
            char[] symbols = this.symbols;
            // nextInt(62) returns 0 to 61, always a valid index; for example, 0 picks 'A' and 61
            // picks '9'.
            array[i] = symbols[this.random.nextInt(symbols.length)];
        }
        char[] result = this.charArray;
        if (result != null) {
            return result;
        }
        Intrinsics.throwUninitializedPropertyAccessException("charArray");
        throw null;
    }

    public static final class Companion {
        private Companion() {
        }

        public /*synthetic*/ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
