/*
 * Backs a mixed search result list whose items build and fill their own views through the ListItem
 * interface. Items of type 1 are product results, and their images get isAdded wish flags before
 * they join the list. markAddedImages recomputes those flags later. Items only accumulate through
 * addItems until clearItems empties them, and every change notifies the list.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivetia.yiyi.interfaces.ListItem;
import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.model.HomeImgsData;
import com.mivetia.yiyi.model.SearchProductData;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter {

    private Context context;
    private List<ListItem> items = new ArrayList<ListItem>();

    public SearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * Mark added images.
     * 
     */
    public final void markAddedImages() {
        if (items != null && !items.isEmpty()) {
            for (ListItem item : items) {
                // Type 1 is cast to SearchProductData; other types carry no wish flags and are
                // left alone.
                switch (item.getType()) {
                    case 1:
                        SearchProductData searchProductData = (SearchProductData) item;
                        if (searchProductData.images == null) {
                            break;
                        }

                        for (HomeImgsData homeImgsData : searchProductData.images) {
                            homeImgsData.isAdded = JApplication.getInstance().isAddedToWishList(
                                    homeImgsData.imageUrl);
                        }

                        break;
                    default:
                        break;
                }
            }
        }
        // Notifies even with no items, so the list always redraws after a wish-list change.
        this.notifyDataSetChanged();
    }

    /**
     * Add a list of items.
     */
    public final void addItems(List<ListItem> list) {
        if (list != null && !list.isEmpty()) {
            for (ListItem item : list) {
                switch (item.getType()) {
                    case 1:
                        SearchProductData searchProductData = (SearchProductData) item;
                        if (searchProductData.images == null) {
                            break;
                        }

                        for (HomeImgsData homeImgsData : searchProductData.images) {
                            homeImgsData.isAdded = JApplication.getInstance().isAddedToWishList(
                                    homeImgsData.imageUrl);
                        }

                        break;
                    default:
                        break;
                }
            }
            // Flags are set before the items join the list, so the notify below draws them already
            // marked. A null or empty list changes nothing and sends no notify.
            this.items.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Clear the items.
     */
    public final void clearItems() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not stay with its item after clearItems.
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ListItem item = this.items.get(position);

        View view = v;
        // The tag holds the item type set when the view was created, and it is read back through
        // its string form and parsed. A recycled view is reused only when its type matches;
        // otherwise the item builds a fresh view.
        if (view == null || Integer.parseInt(String.valueOf(view.getTag())) != item.getType()) {
            view = item.getView(context);
            view.setTag(item.getType());
        }

        item.setData(context, view);
        return view;
    }
}
