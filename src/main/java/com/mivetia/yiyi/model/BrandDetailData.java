/*
 * Serializable brand record of scalar String fields and an int id, with productList nesting
 * MainInfoListData entries so a brand and its listed items travel as one object.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.List;

public class BrandDetailData implements Serializable {
    private static final long serialVersionUID = -468315379212848489L;
    public int brandId;
    public String brandName;
    public String brandArea;
    public String brandUrl;
    public String imageUrl;
    public String imageJson;
    public String description;
    public String brandStory;
    public String backgroundUrl;
    public String createdOn;
    public String updatedOn;
    public List<MainInfoListData> productList;
}
