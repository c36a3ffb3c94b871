/*
 * Holds the single menu resource identifier, menu_main, as an int.
 */
package com.belvelor;

public final class R$menu {
    public static final int menu_main = 2131689472;
    private R$menu() {
    }
}
