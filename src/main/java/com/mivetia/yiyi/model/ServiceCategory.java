/*
 * Serializable category node that refers to its parent by parentId and keeps children as a String,
 * not a list.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class ServiceCategory implements Serializable {
    private static final long serialVersionUID = 6854889835042530960L;

    public String categoryId;
    public String parentId;
    public String children;
    public String categoryName;
    public String productType;
    public String description;
    public String imageUrl;
}
