/*
 * Holds one RecyclerView row and caches the child views it looks up by id. Its setters for text,
 * images, remote images and click listeners all go through that cache.
 */
package com.evratix.thinksnsplus.motioncamera.view;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.thinksnsplus.motioncamera.util.WzhUiUtil;

public class WzhBaseViewHolder extends RecyclerView.ViewHolder {

    public View mItemView;

    public SparseArray<View> mViewSparseArray;

    public WzhBaseViewHolder(View itemView) {
        super(itemView);
        this.mItemView = itemView;
        mViewSparseArray = new SparseArray<>();
    }

    /**
     * Each id is looked up with findViewById once and the cached view is reused afterwards. An id
     * that is not found stores null, so it is searched again on the next call. The cast is
     * unchecked, so a wrong type fails where the result is used.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViewSparseArray.get(viewId);
        if (view == null) {
            view = mItemView.findViewById(viewId);
            mViewSparseArray.put(viewId, view);
        }
        return (T) view;
    }

    public void setImageResource(int viewId, int drawable) {
        ((ImageView) getView(viewId)).setImageResource(drawable);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public void setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setImageResource(Context context, int viewId, String url, int defaultdrawable) {
        WzhUiUtil.loadImage(context, url, (ImageView) getView(viewId), defaultdrawable);
    }
}
