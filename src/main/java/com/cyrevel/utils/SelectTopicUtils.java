/*
 * Merges one topic type's selection from the current chapter into the overall selected list, then
 * refreshes the counts. chooseTopic swaps out that chapter's entries in the type's selected group
 * and keeps entries from other chapters. It syncs the checked flags of the chapter's items and
 * drops the group if it became empty. It then totals all selected topics, recounts each type's
 * selection for the shown contents, and notifies the adapter and the listener. Topics are matched
 * by exerciseId and groups by modelType.
 */
package com.cyrevel.utils;

import com.cyrevel.wisdom.adapter.TeacherChooseTopicListRecyclerAdapter;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicModelBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 布置作业选题：把某个题型（当前章节）选中的题目写入已选列表
 */
public class SelectTopicUtils {

    /**
     * 已选列表中按题型（modelType）各有一项，题目可来自多个章节。
     * topicModel 不为空时，用 selectedTopics 替换已选列表中属于 topicModel 的题目（按 exerciseId 判断），
     * 其他章节的题目保留；然后重算当前章节各题型的已选数，刷新列表，并回调已选总数。
     */
    public static void chooseTopic(TeacherChooseTopicListRecyclerAdapter adapter,
                                   List<TopicModelBean> currentSelectList,
                                   TopicModelBean topicModel,
                                   List<TopicBean> selectedTopics,
                                   List<TopicModelBean> topicContentsList,
                                   OnSelectListener listener) {
        if (currentSelectList != null && topicModel != null) {
            TopicModelBean selectModel = findByType(currentSelectList, topicModel.getModelType());
            // A type that is not yet selected gets a new group that copies id, type and name from
            // topicModel, so the group exists before items are merged.
            if (selectModel == null) {
                selectModel = new TopicModelBean();
                selectModel.setId(topicModel.getId());
                selectModel.setModelType(topicModel.getModelType());
                selectModel.setModelName(topicModel.getModelName());
                selectModel.setItemlist(new ArrayList<TopicBean>());
                currentSelectList.add(selectModel);
            }
            // Works on a copy, so the group's list is replaced in one step at the end.
            List<TopicBean> selectItems = selectModel.getItemlist() == null
                    ? new ArrayList<TopicBean>() : new ArrayList<>(selectModel.getItemlist());
            List<TopicBean> modelItems = topicModel.getItemlist();
            if (modelItems != null) {
                Iterator<TopicBean> iterator = selectItems.iterator();
                while (iterator.hasNext()) {
                    // Removes every selected item whose exerciseId appears among this chapter's
                    // items. E.g. selected {A1, B2}, chapter items {B1, B2} and new picks {B1}
                    // give {A1, B1}.
                    if (contains(modelItems, iterator.next())) {
                        iterator.remove();
                    }
                }
            }
            if (selectedTopics != null) {
                // selectedTopics is appended as given; with null, this type's items from the
                // chapter are just cleared from the selection.
                selectItems.addAll(selectedTopics);
            }
            if (modelItems != null) {
                for (TopicBean topicBean : modelItems) {
                    // Checked flags follow the new picks, so chapter items missing from
                    // selectedTopics become unchecked.
                    topicBean.setChecked(selectedTopics != null && contains(selectedTopics, topicBean));
                }
            }
            selectModel.setItemlist(selectItems);
            // Empty groups are removed, so the selection never holds a type with no topics.
            if (selectItems.isEmpty()) {
                currentSelectList.remove(selectModel);
            }
        }
        // The total covers every group in the selection, including topics from other chapters.
        int total = 0;
        if (currentSelectList != null) {
            for (TopicModelBean selectModel : currentSelectList) {
                total += selectModel.getItemlist() == null ? 0 : selectModel.getItemlist().size();
            }
        }
        if (topicContentsList != null) {
            // selectedNumber counts only the shown items that are in the matching group, so topics
            // of the same type from other chapters are not counted here.
            for (TopicModelBean contents : topicContentsList) {
                int number = 0;
                TopicModelBean selectModel = currentSelectList == null ? null
                        : findByType(currentSelectList, contents.getModelType());
                if (selectModel != null && selectModel.getItemlist() != null && contents.getItemlist() != null) {
                    for (TopicBean topicBean : contents.getItemlist()) {
                        if (contains(selectModel.getItemlist(), topicBean)) {
                            number++;
                        }
                    }
                }
                contents.setSelectedNumber(number);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (listener != null) {
            listener.onSelect(total);
        }
    }

    /**
     * Returns the first group with an equal non-null modelType, or null; a null modelType argument
     * never matches.
     */
    static TopicModelBean findByType(List<TopicModelBean> list, String modelType) {
        for (TopicModelBean bean : list) {
            if (bean.getModelType() != null && bean.getModelType().equals(modelType)) {
                return bean;
            }
        }
        return null;
    }

    static boolean contains(List<TopicBean> list, TopicBean topicBean) {
        for (TopicBean bean : list) {
            // Entries in list whose exerciseId is null never match, so such entries never count as
            // selected.
            if (bean.getExerciseId() != null && bean.getExerciseId().equals(topicBean.getExerciseId())) {
                return true;
            }
        }
        return false;
    }

    public interface OnSelectListener {
        void onSelect(int selectNum);
    }
}
