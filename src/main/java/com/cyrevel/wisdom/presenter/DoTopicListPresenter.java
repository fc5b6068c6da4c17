/*
 * Keeps one topic model and one homework task info in static fields shared across the whole
 * process. A setter replaces the value for every reader. Nothing here clears them, so a getter
 * returns null until the first set and the last value after that.
 */
package com.cyrevel.wisdom.presenter;

import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.bean.TopicModelBean;

public class DoTopicListPresenter {
    public static TopicModelBean topicModelBean;
    public static HomeworkTaskInfoBean taskInfoBean;

    public static TopicModelBean getTopicModelBean() {
        return topicModelBean;
    }

    public static void setTopicModelBean(TopicModelBean topicModelBean) {
        DoTopicListPresenter.topicModelBean = topicModelBean;
    }

    public static HomeworkTaskInfoBean getTaskInfoBean() {
        return taskInfoBean;
    }

    public static void setTaskInfoBean(HomeworkTaskInfoBean taskInfoBean) {
        DoTopicListPresenter.taskInfoBean = taskInfoBean;
    }
}
