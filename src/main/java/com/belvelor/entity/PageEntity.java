/*
 * Counts pages from 1: next advances by one, reset returns to 1, and isFirst is true only on page
 * 1.
 */
package com.belvelor.entity;

/*页面实体*/
public class PageEntity {
    private int page = 1; //页面

    public int getPage() {
        return page;
    }

    public boolean isFirst() {
        return page == 1;
    }

    public void next() {
        /*下一个*/
        ++page;
    }

    public void reset() {
        /*重置*/
        page = 1;
    }
}
