/*
 * Catalog entry that adds an image URL to the id and name fields and accessors it inherits from
 * ChildrenEntity.
 */
package com.mivetia.yiyi.model;

/**
 * 商城的商品分类：分类（同ChildrenEntity）及其图片
 */
public class StoreData extends ChildrenEntity {
    private static final long serialVersionUID = -6201436214788932571L;
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
