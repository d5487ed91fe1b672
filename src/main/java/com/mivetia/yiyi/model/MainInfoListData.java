/*
 * Serializable list entry reused by the brand, designer station, home, product list and selection
 * models, with numeric catalogId, price and viewTimes and a nested images list.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.List;

public class MainInfoListData implements Serializable {

    private static final long serialVersionUID = -3621996920624940562L;

    public int catalogId;

    public String catalogName;

    public String nickname;

    public String productType;

    public String productName;

    public String description;

    public double price;

    public String productId;

    public String avatarUrl;

    public String designerId;

    public int viewTimes;

    public List<HomeImgsData> images;
}
