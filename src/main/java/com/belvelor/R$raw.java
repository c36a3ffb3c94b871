/*
 * Holds the single raw resource identifier, bubble, as an int.
 */
package com.belvelor;

public final class R$raw {
    public static final int bubble = 2131886080;
    private R$raw() {
    }
}
