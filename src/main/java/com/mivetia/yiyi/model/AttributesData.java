/*
 * Serializable record of one name/value property tied to a product by productId; its timestamps
 * stay Strings and are never parsed here.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class AttributesData implements Serializable {
    private static final long serialVersionUID = 6712544718649943467L;
    public String productId;
    public String attributeId;
    public String propertyName;
    public String propertyValue;
    public String createdOn;
    public String updatedOn;
}
