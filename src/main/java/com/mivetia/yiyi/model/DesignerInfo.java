/*
 * Serializable summary of a designer with six String fields; it carries designerId and
 * designerUserId as two distinct values.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class DesignerInfo implements Serializable {
    private static final long serialVersionUID = -168036248193253443L;
    public String designerId;
    public String avatarUrl;
    public String designerUserId;
    public String description;
    public String siteName;
    public String nickname;
}
