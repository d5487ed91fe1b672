/*
 * Serializable triple of image id, URL and description, all public Strings with no behaviour.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class DesignerImageData implements Serializable {
    private static final long serialVersionUID = 5287421005988676851L;
    public String imageId;
    public String imageUrl;
    public String description;
}
