/*
 * Int identifiers for two animation resources: fade_in and fade_out.
 */
package com.belvelor;

public final class R$anim {
    public static final int fade_in = 2130771998;
    public static final int fade_out = 2130771999;
    private R$anim() {
    }
}
