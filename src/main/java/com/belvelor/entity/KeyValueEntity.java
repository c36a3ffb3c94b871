/*
 * Pairs a display key with a value of any type for the wheel picker. provideText returns the key,
 * so the wheel shows keys while callers read the value of the chosen entry.
 */
package com.belvelor.entity;

import com.github.gzuliyujiang.wheelview.contract.TextProvider;

import java.io.Serializable;

/*键值数据*/
public class KeyValueEntity implements Serializable, TextProvider {
    private String key;    //键
    /**
     * Java serialization of an entry succeeds only when this value is itself Serializable or null.
     */
    private Object value;  //值

    public KeyValueEntity() {

    }

    public KeyValueEntity(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String provideText() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "KeyValueEntity{" +
                "key='" + key + '\'' +
                ", value=" + value +
                '}';
    }
}
