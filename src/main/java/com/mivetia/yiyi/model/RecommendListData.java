/*
 * Serializable catalog entry; children and childrenCount are plain Strings rather than nested
 * entries, and numProduct is the only numeric field.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class RecommendListData implements Serializable {

    private static final long serialVersionUID = 1450252722530999181L;
    public String catalogId;
    public String catalogName;
    public String parentId;
    public String description;
    public String catalogType;
    public String imageUrl;
    public String rootId;
    public String children;
    public String childrenCount;
    public String createdOn;
    public String updatedOn;
    public int numProduct;

}
