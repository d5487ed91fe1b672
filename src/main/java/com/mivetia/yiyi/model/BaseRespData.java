/*
 * Serializable envelope of code, msg and data, where data stays a raw String for callers to
 * decode.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class BaseRespData implements Serializable {

    private static final long serialVersionUID = -3949965775788843028L;
    public String code;
    public String data;
    public String msg;
}
