/*
 * Serializable service listing in which every scalar field, price and viewTimes included, is a
 * String; only images is a list, of HomeImgsData.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.List;

public class ServiceListData implements Serializable {

    private static final long serialVersionUID = 7170176600082470824L;

    public String typeId;
    public String description;
    public String statusCode;

    public String price;
    public String avatarUrl;
    public String categoryId;
    public String catalogName;

    public String designerId;
    public String nickname;

    public String productId;
    public String status;
    public String productType;
    public String productName;
    /**
     * Numeric-looking values kept as text must be parsed before any comparison or sum.
     */
    public String viewTimes;
    public String pageVisits;
    public String statusValue;
    public List<HomeImgsData> images;
}
