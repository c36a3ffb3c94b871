package com.github.gzuliyujiang.wheelview.contract;

/**
 * Stand-in for the wheel picker library's item text contract (not served by any registry):
 * only the member the project implements.
 */
public interface TextProvider {
    String provideText();
}
