/*
 * Groups a list of city names under one heading; both are set at construction and only read
 * afterwards.
 */
package com.belvelor.entity;

import java.util.List;

/*城市列表项目*/
public class CityListItem {
    private String title;       //标题
    private List<String> list;  //城市列表

    public CityListItem(String title, List<String> list) {
        this.title = title;
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getList() {
        return list;
    }
}
