/*
 * Linear equals-based membership check; a null array throws NullPointerException.
 */
package com.fenledor.game.sdk.util;

public class Arrays {
    public static boolean contain(String[] array, String value) {
        return java.util.Arrays.asList(array).contains(value);
    }
}
