/*
 * Serializable product detail aggregate of scalar descriptive fields, an attributes list, an image
 * list, a base DesignServiceItem and a list of custom ones. Note that shippingCost is an int while
 * price is a float.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.List;

public class ProductDetailsData implements Serializable {
    private static final long serialVersionUID = -2464048990221244494L;
    public String productId;
    public String productName;
    public String description;
    public String detailInfo;
    public String categoryName;
    public int shippingCost;
    public float price;
    public int numOfReviews;
    public String siteDistrict;
    public String siteName;
    public String designerUserId;
    public String designerId;
    public String model;
    public String brandName;
    public String brandArea;
    public int brandId;
    public int siteId;
    public String siteDesc;
    public String placeOrigin;
    public String nickname;
    public String avatarUrl;
    public String brandLogo;

    public String statusCode;
    public int viewTimes;
    public String defaultSkuItem;

    public List<AttributesData> attributes;

    public List<HomeImgsData> images;

    public DesignServiceItem baseServiceInfo;

    public List<DesignServiceItem> customServiceInfo;

    /**
     * items is a single String rather than a list, so its contents must be decoded by the caller.
     */
    public String items;
}
