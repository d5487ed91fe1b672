/*
 * Serializable holder of four public String fields describing a buyer, with no behaviour.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class BuyerInfo implements Serializable {
    private static final long serialVersionUID = 5191388624011294685L;
    public String nickname;
    public String avatar;
    public String userId;
    public String mobilePhone;
}
