/*
 * Serializable option with a title and a status held as a String.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;

public class PropertyItemsData implements Serializable {
    private static final long serialVersionUID = 6486142360577218838L;
    public String status;
    public String title;
}
