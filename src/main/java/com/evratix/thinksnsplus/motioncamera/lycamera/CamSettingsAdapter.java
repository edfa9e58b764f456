/*
 * Feeds camera setting items into a RecyclerView and uses each item's type as its view type: -1
 * gets a plain header row and every other type a CamSettingItemWidget row. Binding fills in the
 * title and, depending on the type, the current value, the switch state or the display style. Row
 * taps go to the OnCamSettingsClickListener as the row's position, which the activity looks up in
 * the same list.
 */
package com.evratix.thinksnsplus.motioncamera.lycamera;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitia.camera.core.SJCameraSettingItem;
import com.selvitia.camera.core.callback.OnCamSettingsClickListener;
import com.selvitia.camera.widget.CamSettingItemWidget;
import com.evratix.thinksnsplus.R;

import java.util.List;

public class CamSettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case the list shows no rows.
     */
    public List<SJCameraSettingItem> mDatas;
    /**
     * Created on the first onCreateViewHolder from the parent's context and reused after that.
     */
    public LayoutInflater mInflater;
    public OnCamSettingsClickListener mListener;

    public CamSettingsAdapter(List<SJCameraSettingItem> datas, OnCamSettingsClickListener listener) {
        mDatas = datas;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The raw type is the view type, so a recycled holder is only ever rebound to items of the
        // same type.
        return mDatas.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        SJCameraSettingItem item = mDatas.get(position);

        // type -1 is a section header
        if (viewType == -1) {
            ((TitleViewHolder) holder).tv_title.setText(item.title);
        } else {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.item.setTitle(item.title);
            // A holder keeps the style its type sets here; a type with no case, such as 2, keeps
            // the widget's own default style.
            switch (item.type) {
                case 0:
                    String defaultValue = item.getDefaultValue();
                    itemHolder.item.setDesc(defaultValue);
                    itemHolder.item.setShowStyle(CamSettingItemWidget.SHOW_STYLE_MORE);
                    break;
                case 1:
                    // Any default id above 0 shows the switch as on: 1 is on and 0 is off.
                    itemHolder.item.setChecked(item.getDefaultId() > 0);
                    itemHolder.item.setShowStyle(CamSettingItemWidget.SHOW_STYLE_SWITCH);
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    itemHolder.item.setShowStyle(CamSettingItemWidget.SHOW_STYLE_NORMAL);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        RecyclerView.ViewHolder itemHolder;
        // Must follow the same -1 rule as onBindViewHolder, which casts the holder on that basis.
        if (viewType == -1) {
            itemHolder = new TitleViewHolder(mInflater.inflate(R.layout.view_sjcamcore_settings_item_header, parent, false));
        } else {
            itemHolder = new ItemViewHolder(mInflater.inflate(R.layout.view_sjcamcore_settings_normal, parent, false), mListener);
        }
        return itemHolder;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public CamSettingItemWidget item;

        public ItemViewHolder(View itemView, final OnCamSettingsClickListener listener) {
            super(itemView);
            item = itemView.findViewById(R.id.cw_item);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at click time, so it follows the row's current
                        // place and not where it was when bound.
                        listener.onCamSettingsClick(getLayoutPosition());
                    }
                }
            });
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            // The header layout's root view must itself be a TextView for this cast to work.
            tv_title = (TextView) itemView;
        }
    }
}
