/*
 * Serializable group naming one property and listing its PropertyItemsData options.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.List;

public class PropertyListData implements Serializable {
    private static final long serialVersionUID = -7236233798294714940L;
    public String propertyName;
    public List<PropertyItemsData> propertyItems;
}
