/*
 * Serializable pairing of one OrderListData with its list of OrderStoreItem groups.
 */
package com.mivetia.yiyi.model;

import java.io.Serializable;
import java.util.List;

public class OrderStoreListData implements Serializable {
	public OrderListData orderListData;
	public List<OrderStoreItem> orderStoreItems;
}
