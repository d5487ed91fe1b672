/*
 * Serializable payment option of four Strings: id, name, desc and hint, with no behaviour.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class PayTypeData implements Serializable{
    private static final long serialVersionUID = 3902699598509136688L;
    public String paymentId;
    public String paymentName;
    public String desc;
    public String hint;
}
