/*
 * Picks a random set of topics across all topic types in the adapter and reports the result by
 * type. onSelect parses the requested count, pools every type's items, shuffles them and takes the
 * first count. It then calls the listener once per type with that type's picked items in their
 * original order, and finally shows the number picked.
 */
package com.cyrevel.utils;

import android.widget.TextView;

import com.cyrevel.wisdom.adapter.TeacherChooseTopicListRecyclerAdapter;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicModelBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自动选题：从当前章节（adapter中的各题型）随机选出指定数量的题目
 */
public class SelectTopicAutoUtils {

    /**
     * content 为选择的数量；按题型逐个回调 listener（该题型选中的题目，可能为空列表），
     * 并把数量显示在 numText 上
     */
    public static void onSelect(String content, List<TopicModelBean> currentSelectList,
                                TeacherChooseTopicListRecyclerAdapter adapter, TextView numText,
                                OnSelectListener listener) {
        int number;
        try {
            // Content that is null or not a number ends the call with no callbacks and no text
            // change.
            number = Integer.parseInt(content.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return;
        }
        List<TopicModelBean> models = adapter == null ? null : adapter.getData();
        if (models == null) {
            return;
        }
        List<TopicBean> all = new ArrayList<>();
        for (TopicModelBean model : models) {
            if (model.getItemlist() != null) {
                all.addAll(model.getItemlist());
            }
        }
        // Only the pooled list is shuffled; each type's own item list keeps its order.
        Collections.shuffle(all);
        // The count is clamped to 0..pool size; e.g. asking for 20 from 12 topics picks all 12,
        // and a negative count picks none.
        List<TopicBean> picked = all.subList(0, Math.min(Math.max(number, 0), all.size()));
        for (TopicModelBean model : models) {
            List<TopicBean> modelPicked = new ArrayList<>();
            if (model.getItemlist() != null) {
                for (TopicBean topicBean : model.getItemlist()) {
                    // Items are matched against the picked sublist, so every type gets a callback,
                    // with an empty list when none of its items were picked.
                    if (picked.contains(topicBean)) {
                        modelPicked.add(topicBean);
                    }
                }
            }
            if (listener != null) {
                listener.onSelect(model, modelPicked);
            }
        }
        if (numText != null) {
            // Shows the number actually picked, which can be lower than the requested count.
            numText.setText(picked.size() + "题");
        }
    }

    public interface OnSelectListener {
        void onSelect(TopicModelBean topicModelBean, List<TopicBean> topicBeans);
    }
}
