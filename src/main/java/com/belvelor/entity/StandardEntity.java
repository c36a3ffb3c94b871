/*
 * Pairs an int colour value and a string key with a value of any type, all replaceable through
 * setters.
 */
package com.belvelor.entity;

// 通用情况下的标准实体类
public class StandardEntity {
    private int color;      // 用于表示具体色值
    private String key;     // 用于表示具体业务逻辑
    private Object Value;   // 用于表示数据内容

    public StandardEntity(int color, String key, Object value) {
        this.color = color;
        this.key = key;
        // The field is Value with a capital V, so the lowercase parameter needs no this. prefix.
        Value = value;
    }

    public int getColor() {
        return color;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return Value;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(Object value) {
        Value = value;
    }
}
