/*
 * Serializable image entry carrying both description and imageDesc as separate Strings.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class StationImageData implements Serializable {
    private static final long serialVersionUID = -2426903662872444663L;
    public String imageId;
    public String imageUrl;
    public String description;
    public String imageDesc;
}
