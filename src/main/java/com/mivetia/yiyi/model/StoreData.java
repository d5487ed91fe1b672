package com.mivetia.yiyi.model;

import java.io.Serializable;

/**
 * 商城的商品分类
 */
public class StoreData implements Serializable {
    private static final long serialVersionUID = -6201436214788932571L;
    private int catalogId;
    private String catalogName;
    private String imageUrl;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
