/*
 * Read-only record of one VIP package; the price and duration are kept as strings, so no
 * arithmetic is done on them here.
 */
package com.belvelor.entity;

/*VIP套餐项目*/
public class VIPItem {
    private long id;        //套餐Id
    private String title;   //标题
    private String time;    //时长
    private String money;   //价格
    private String content; //内容

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getMoney() {
        return money;
    }

    public String getContent() {
        return content;
    }
}
