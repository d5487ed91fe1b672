/*
 * Serializable pairing of one ProductItemData with a list of PropertyListData groups.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.List;

public class ProductSkuData implements Serializable {
    private static final long serialVersionUID = 2102386348537246264L;
    public ProductItemData item;
    public List<PropertyListData> propertyList;
}
