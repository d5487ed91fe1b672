/*
 * Serializable set of title, image URL, description and link Strings with no behaviour.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class ShareData implements Serializable {
    private static final long serialVersionUID = -4590891703897143014L;
    public String title;
    public String imgUrl;
    public String description;
    public String link;
}
