/*
 * RecyclerView adapter that shows one avatar for each praise entry. It keeps the list it was given
 * and changes it in place: addItem appends an entry and removeByPraiserId deletes matching
 * entries, and each is followed by a full refresh.
 */
package com.mivetia.yiyi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivetia.yiyi.JApplication;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.model.ImagePraiseEntity;

import java.util.Iterator;
import java.util.List;

/**
 * 点赞的人：一排头像
 */
public class PraiseAdapter extends RecyclerView.Adapter<PraiseAdapter.AvatarHolder> {
    private final Context context;
    /**
     * The constructor stores the caller's list reference, so changes made here and changes made by
     * the caller affect the same list.
     */
    private final List<ImagePraiseEntity> praises;

    public PraiseAdapter(Context context, List<ImagePraiseEntity> praises) {
        this.context = context;
        this.praises = praises;
    }

    public void addItem(ImagePraiseEntity praise) {
        praises.add(praise);
        // notifyDataSetChanged rebinds every avatar, not just the new one.
        notifyDataSetChanged();
    }

    public void removeByPraiserId(int praiserId) {
        // Iterator.remove deletes entries while walking the list without throwing
        // ConcurrentModificationException. Every entry with this praiser id is removed, and the
        // refresh still runs when none matched.
        for (Iterator<ImagePraiseEntity> it = praises.iterator(); it.hasNext(); ) {
            if (it.next().getPraiserId() == praiserId) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public AvatarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of the row layout is cast directly to ImageView, so it must be an ImageView.
        return new AvatarHolder((ImageView) LayoutInflater.from(context).inflate(R.layout.listitem_praise, parent, false));
    }

    @Override
    public void onBindViewHolder(AvatarHolder holder, int position) {
        JApplication.getInstance().imageLoader.displayImage(praises.get(position).getAvatarUrl(), holder.avatar);
    }

    @Override
    public int getItemCount() {
        return praises.size();
    }

    static final class AvatarHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;

        AvatarHolder(ImageView avatar) {
            super(avatar);
            this.avatar = avatar;
        }
    }
}
