/*
 * Serializable cart summary with counts, amount and a list of CartProData lines; isEmpty is a
 * stored flag, not derived from productList.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.List;

public class CartData implements Serializable {
    private static final long serialVersionUID = -5233210571268042471L;
    public String cartId;
    public String userId;
    public int quantity;
    public double amount;
    public boolean isEmpty;
    public List<CartProData> productList;
}
