/*
 * Draws each SimpleTopicBean as a "#title#" tag and keeps the highlighted position in its own
 * selectedPosition field, which SelectTopicFragment sets and reads. getView colours a tag as
 * selected only when its position equals that field, and getSelectedTopic turns the position back
 * into a bean.
 */
package com.evratix.thinksnsplus.modules.circle.select.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.SimpleTopicBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TopicInfoTagsAdapter extends TagAdapter<SimpleTopicBean> {
    public List<SimpleTopicBean> topics;
    public Context context;
    public final LayoutInflater inflater;
    /**
     * Index into topics of the highlighted tag; -1 means none.
     */
    public int selectedPosition = -1;

    public TopicInfoTagsAdapter(List<SimpleTopicBean> datas, Context context) {
        super(datas);
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.topics = datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, SimpleTopicBean topic) {
        TextView tv = (TextView) inflater.inflate(R.layout.item_simpletopic_tags,
                parent, false);
        tv.setText("#" + topic.getTitle() + "#");

        if (position == selectedPosition) {
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.colorT1));
            tv.setBackgroundResource(R.drawable.blue_stoke_bg);
        } else {
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.text_voice_receive_length));
            tv.setBackgroundResource(R.drawable.grey_stoke_bg);
        }
        return tv;
    }

    /**
     * Returns null for -1 or for any out-of-range position. For example, position 3 with three
     * topics gives null.
     */
    public SimpleTopicBean getSelectedTopic() {
        if (topics != null && selectedPosition >= 0 && selectedPosition < topics.size()) {
            return topics.get(selectedPosition);
        }
        return null;
    }


}
