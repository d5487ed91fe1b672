/*
 * Serializable service option whose fields start non-null: productItemId is "-1", the other
 * Strings are empty and workday is 0.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class ServiceInfo implements Serializable {

    private static final long serialVersionUID = -8946326572090715480L;
    public String productItemId = "-1";
    public String serviceType = "";
    public String title = "";
    public int workday = 0;
    public String price = "";
}
