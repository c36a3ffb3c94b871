/*
 * Holds the single transition resource identifier, grid_detail_transition, as an int.
 */
package com.belvelor;

public final class R$transition {
    public static final int grid_detail_transition = 2132148224;
    private R$transition() {
    }
}
