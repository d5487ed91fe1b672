/*
 * Serializable catalog entry pairing a numeric id with a display name; StoreData extends it, so
 * fields added here also become part of that class and its serialized form.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

/**
 * 发现页分类下的子分类
 */
public class ChildrenEntity implements Serializable {
    private static final long serialVersionUID = 3178962361297445032L;
    private int catalogId;
    private String catalogName;

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }
}
