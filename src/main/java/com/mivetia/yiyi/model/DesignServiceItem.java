/*
 * Serializable service line whose price is a float while days and workday stay Strings, so any
 * arithmetic on them needs parsing first.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class DesignServiceItem implements Serializable {
    private static final long serialVersionUID = -1280344843425190576L;
    public String orderItemId;
    public String productItemId;
    public String productItemName;
    public int quantity;
    public float price;
    public String days;
    public String workday;
    public String title;
}
