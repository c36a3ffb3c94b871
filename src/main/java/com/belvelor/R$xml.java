/*
 * Int identifiers for three XML resources: backup_rules, data_extraction_rules and file_paths.
 */
package com.belvelor;

public final class R$xml {
    public static final int backup_rules = 2132213760;
    public static final int data_extraction_rules = 2132213761;
    public static final int file_paths = 2132213762;
    private R$xml() {
    }
}
