/*
 * Paging figures of a list reply: current page, last page, page size and total count. The field
 * names match the reply's snake_case keys, and only getters are offered.
 */
package com.belvelor.entity.result;

/*分页结果基类*/
public class BasePageResult {
    private int current_page; //当前页
    private int last_page;    //最后一页
    private int per_page;     //每页条数
    private int total;        //总条数

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getTotal() {
        return total;
    }
}
