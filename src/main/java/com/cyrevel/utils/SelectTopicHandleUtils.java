/*
 * Collects the checked topics of one topic type and passes them to the homework listener.
 */
package com.cyrevel.utils;

import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicModelBean;
import com.cyrevel.wisdom.teacher.homework.fragment.PostHomeworkFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 选题页点“完成”：把勾选的题目交给布置作业页面
 */
public class SelectTopicHandleUtils {

    /**
     * 把 topicBeanList 中勾选的题目作为 topicCatalogBean 题型的选择交给 listener；
     * 交出后返回 true（可以返回上一页）
     */
    public static boolean onSelect(List<TopicBean> topicBeanList, List<TopicModelBean> selectedCatalogList,
                                   TopicModelBean topicCatalogBean, PostHomeworkFragment.PostHomeworkListener listener) {
        // With no listener or no type, nothing is called and false is returned, so the caller
        // stays on the page.
        if (listener == null || topicCatalogBean == null) {
            return false;
        }
        List<TopicBean> checked = new ArrayList<>();
        // A null topic list still reports the type, with an empty selection.
        if (topicBeanList != null) {
            for (TopicBean topicBean : topicBeanList) {
                if (topicBean.isChecked()) {
                    checked.add(topicBean);
                }
            }
        }
        listener.onChooseCatalogGetSelectedTopicList(topicCatalogBean, checked);
        return true;
    }
}
