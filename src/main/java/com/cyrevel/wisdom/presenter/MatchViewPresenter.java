/*
 * Builds and drives a line-matching question. Options with position "1" fill the left column and
 * options with "2" fill the right, each bound by a MatchItemPresenter, and a pair is linked by
 * setting each option's linkId to the other's optionId. setTopicBean builds the rows. After
 * layout, setMatchViewParams evens out row heights, sizes the LinkView, and then either loads
 * stored answers (states 2 and 3) or draws the links the options already hold. onItemClick keeps a
 * half-made pair in lastId and lastPosition, and translateToLinkLineBeanList turns mutual links
 * into lines whose y values come from summed row heights.
 */
package com.cyrevel.wisdom.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.cyrevel.ui.LinkView;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.BasePresenter;
import com.cyrevel.wisdom.bean.LinkViewBean;
import com.cyrevel.wisdom.bean.MatchCorrectBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicOptionBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class MatchViewPresenter extends BasePresenter implements MatchItemPresenter.OnMatchItemListener {


    @ViewInject(R.id.left_view)
    private LinearLayout leftLayout;

    @ViewInject(R.id.right_view)
    private LinearLayout rightLayout;

    @ViewInject(R.id.match_link_view)
    private LinkView linkView;

    @ViewInject(R.id.match_item_view)
    private RelativeLayout matchView;


    private TopicBean topicBean;

    /**
     * Replaced by the topic's own list, so linkId and isCorrect changes land on the topic's option
     * objects. Every lookup by id searches this list.
     */
    private ArrayList<TopicOptionBean> topicOptionBeanList = new ArrayList<>();
    /**
     * Index i in this list and in rightItemList is row i. setMatchViewParams and getLocationY read
     * both lists at the same index, so the two columns need equal counts.
     */
    private ArrayList<MatchItemPresenter> leftItemList = new ArrayList<>();
    private ArrayList<MatchItemPresenter> rightItemList = new ArrayList<>();

    /**
     * Together with lastPosition, holds the first click of a pair not yet made; both empty means
     * nothing is selected.
     */
    private String lastId = "";

    private String lastPosition = "";

    /**
     * Read from LinkView in setMatchViewParams. Each line runs from x 0 to this width, so lines
     * drawn before that call use a width of 0.
     */
    private int linkViewWidth = 0;

    //试题状态0正常做题；1查看解析；2纠错；3订正
    private int doState = -1;

    /**
     * Chooses student pairs over correct ones when setMatchViewParams loads answers in states 2
     * and 3.
     */
    private boolean showStudentAnswer = false;

    public MatchViewPresenter(BaseActivity activity, View view, int doState) {
        super(activity);
        ViewUtils.inject(this, view);
        this.activity = activity;
        this.doState = doState;
    }

    /**
     * Must run before setMatchViewParams, which reads the rows built here.
     */
    public void setTopicBean(TopicBean topicBean) {
        this.topicBean = topicBean;
        // Clearing views also clears leftItemList and rightItemList, so a second topic replaces
        // the old presenters.
        leftLayout.removeAllViews();
        rightLayout.removeAllViews();
        leftItemList.clear();
        rightItemList.clear();
        initViewListener();
    }

    public void setShowStudentAnswer(boolean showStudentAnswer) {
        this.showStudentAnswer = showStudentAnswer;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }


    private void initViewListener() {
        // With no options, both columns stay empty and topicOptionBeanList keeps whatever it held
        // before.
        if (topicBean.getOptionList() == null || topicBean.getOptionList().size() == 0) {
            return;
        }
        topicOptionBeanList = topicBean.getOptionList();
        for (int i = 0; i < topicOptionBeanList.size(); i++) {
            TopicOptionBean optionBean = topicOptionBeanList.get(i);
            // An option with a position other than "1" or "2" gets no view but can still be found
            // in topicOptionBeanList.
            if (optionBean.getPosition().equals("1")) {
                leftLayout.addView(creatLeftView(optionBean));
            } else if (optionBean.getPosition().equals("2")) {
                rightLayout.addView(creatRightView(optionBean));
            }
        }
    }

    /**
     * Reads measured heights, so it must run after layout; before layout the heights are 0. Each
     * row takes the height of its taller cell: a left cell of 120 and a right cell of 80 make both
     * 120.
     */
    public void setMatchViewParams() {
        for (int i = 0; i < leftItemList.size(); i++) {
            MatchItemPresenter left = leftItemList.get(i);
            MatchItemPresenter right = rightItemList.get(i);
            int leftHeight = left.rootView.getHeight();
            int rightHeight = right.rootView.getHeight();
            int layoutHeight = rightHeight;
            if (leftHeight > rightHeight) {
                layoutHeight = leftHeight;
            }
            ViewGroup.LayoutParams leftParam = left.rootView.getLayoutParams();
            leftParam.height = layoutHeight;
            ViewGroup.LayoutParams rightParam = right.rootView.getLayoutParams();
            rightParam.height = layoutHeight;

            left.rootView.setLayoutParams(leftParam);
            right.rootView.setLayoutParams(rightParam);
        }
        linkViewWidth = linkView.getWidth();
        initLinkViewHeight();

        // States 2 and 3 load stored answers; any other state draws from the links already on the
        // options.
        if (doState == 2 || doState == 3) {
            initAnswers(showStudentAnswer);
        } else {
            translateToLinkLineBeanList();
        }
    }

    /**
     * The cast requires LinkView to sit in a RelativeLayout. Matching matchView's height lets
     * lines reach every row.
     */
    public void initLinkViewHeight() {
        //设置linkView高度
        RelativeLayout.LayoutParams linkViewParam = (RelativeLayout.LayoutParams) linkView.getLayoutParams();
        linkViewParam.height = matchView.getHeight();
        linkView.setLayoutParams(linkViewParam);
    }

    /**
     * true grades the student's pairs first and uses them; false uses the correct pairs. In each
     * pair, source names a left option and target a right one. Each option found gets its linkId
     * set to the other, a non-empty isCorrect is copied to both, and the lines are then drawn.
     */
    public void initAnswers(boolean isShowStudentAnswer) {
        List<MatchCorrectBean> matchCorrectBeanArrayList = new ArrayList<>();
        if (isShowStudentAnswer) {
            judgeStudentAnswer();
            matchCorrectBeanArrayList = (List<MatchCorrectBean>) topicBean.getMatchStudentAnswerList();
        } else {
            matchCorrectBeanArrayList = (List<MatchCorrectBean>) topicBean.getMatchCorrectBeanList();
        }
        for (int i=0;i<matchCorrectBeanArrayList.size();i++){
            MatchCorrectBean matchCorrectBean=matchCorrectBeanArrayList.get(i);
            TopicOptionBean leftOption = getDataBaseTopicOptionBeanById(matchCorrectBean.getSource(), "1");
            if (leftOption != null) {
                leftOption.setLinkId(matchCorrectBean.getTarget());
            }
            TopicOptionBean rightOption = getDataBaseTopicOptionBeanById(matchCorrectBean.getTarget(), "2");
            if (rightOption != null) {
                rightOption.setLinkId(matchCorrectBean.getSource());
            }
            if (matchCorrectBean.getIsCorrect() != null && !TextUtils.isEmpty(matchCorrectBean.getIsCorrect())) {
                if (leftOption != null) {
                    leftOption.setIsCorrect(matchCorrectBean.getIsCorrect());
                }
                if (rightOption != null) {
                    rightOption.setIsCorrect(matchCorrectBean.getIsCorrect());
                }

            }
        }
        translateToLinkLineBeanList();
    }

    //判断学生答案是否正确(适用于纠错做题及已纠错下次订正)
    private void judgeStudentAnswer() {
        List<MatchCorrectBean> studentAnswers = topicBean.getMatchStudentAnswerList();
        List<MatchCorrectBean> correctAnswers = topicBean.getMatchCorrectBeanList();
        for (int i=0;i<studentAnswers.size();i++){
            MatchCorrectBean matchCorrectBean=studentAnswers.get(i);
            for (int j=0;j<correctAnswers.size();j++){
                MatchCorrectBean correctBean=correctAnswers.get(j);
                if (matchCorrectBean.getSource().equals(correctBean.getSource())){
                    if (matchCorrectBean.getTarget().equals(correctBean.getTarget())) {
                        matchCorrectBean.setIsCorrect("1");
                    } else {
                        matchCorrectBean.setIsCorrect("0");
                    }
                }
            }
        }
    }


    /**
     * The item is inflated without a parent, so it gets its parent's default layout params when
     * added to the column. The two creat methods differ only in which list they fill, and each
     * item reports clicks back to this presenter.
     */
    public View creatLeftView(TopicOptionBean optionBean) {
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = mInflater.inflate(R.layout.adapter_do_match_option_item, null);
        MatchItemPresenter itemPresenter = new MatchItemPresenter(activity, convertView, doState, this);
        itemPresenter.setTopicData(optionBean);
        leftItemList.add(itemPresenter);
        return convertView;
    }

    public View creatRightView(TopicOptionBean optionBean) {
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = mInflater.inflate(R.layout.adapter_do_match_option_item, null);
        MatchItemPresenter itemPresenter = new MatchItemPresenter(activity, convertView, doState, this);
        itemPresenter.setTopicData(optionBean);
        rightItemList.add(itemPresenter);
        return convertView;
    }

    /**
     * There are four cases. If nothing is selected, a linked option is unlinked on both sides and
     * an unlinked one becomes the selection. In the same column as the selection, clicking the
     * same option deselects it, another unlinked option takes over the selection, and a linked
     * option is ignored. In the other column, an unlinked option completes the pair and a linked
     * one does nothing. Example: clicking left A and then right X sets A.linkId to X and X.linkId
     * to A, clears the selection and redraws the lines.
     */
    @Override
    public void onItemClick(TopicOptionBean topicOptionBean) {
        if (doState != 0) {
            return;
        }
        if (TextUtils.isEmpty(lastId) && TextUtils.isEmpty(lastPosition)) {
            lastId = topicOptionBean.getOptionId();
            lastPosition = topicOptionBean.getPosition();

            //如果已连接则解除连接
            if (!TextUtils.isEmpty(topicOptionBean.getLinkId())) {
                // Clicking a linked option clears the selection at once, so the option never stays
                // selected.
                lastId="";
                lastPosition="";

                //设置ID相连但位置不同的Bean为初始状态
                if (topicOptionBean.getPosition().equals("1")){
                    TopicOptionBean rightBean=getDataBaseTopicOptionBeanById(topicOptionBean.getLinkId(),"2");
                    rightBean.setLinkId("");

                    MatchItemPresenter rightMatchItem = getMatchItemById(topicOptionBean.getLinkId(), "2");
                    rightMatchItem.itemView.setBackgroundResource(R.mipmap.do_match_option_2);

                    MatchItemPresenter leftMatchItem = getMatchItemById(topicOptionBean.getOptionId(), "1");
                    leftMatchItem.itemView.setBackgroundResource(R.mipmap.do_match_option_2);
                }else {
                    TopicOptionBean rightBean=getDataBaseTopicOptionBeanById(topicOptionBean.getLinkId(),"1");
                    rightBean.setLinkId("");

                    MatchItemPresenter rightMatchItem = getMatchItemById(topicOptionBean.getLinkId(), "1");
                    rightMatchItem.itemView.setBackgroundResource(R.mipmap.do_match_option_2);

                    MatchItemPresenter leftMatchItem = getMatchItemById(topicOptionBean.getOptionId(), "2");
                    leftMatchItem.itemView.setBackgroundResource(R.mipmap.do_match_option_2);
                }
                topicOptionBean.setLinkId("");
                translateToLinkLineBeanList();
            } else {
                MatchItemPresenter selectItem = getMatchItemById(lastId, lastPosition);
                selectItem.itemView.setBackgroundResource(R.mipmap.do_match_option_1);
            }
        } else if (lastPosition.equals(topicOptionBean.getPosition())) {
            //如果点击了同一个选项，则取消选择，置为初始状态
            if (TextUtils.isEmpty(topicOptionBean.getLinkId())) {
                if (topicOptionBean.getOptionId().equals(lastId)) {
                    MatchItemPresenter selectItem = getMatchItemById(lastId, lastPosition);
                    selectItem.itemView.setBackgroundResource(R.mipmap.do_match_option_2);

                    lastId = "";
                    lastPosition = "";
                } else {
                    MatchItemPresenter selectItem = getMatchItemById(lastId, lastPosition);
                    selectItem.itemView.setBackgroundResource(R.mipmap.do_match_option_2);

                    lastId = topicOptionBean.getOptionId();
                    lastPosition = topicOptionBean.getPosition();

                    MatchItemPresenter newSelectItem = getMatchItemById(lastId, lastPosition);
                    newSelectItem.itemView.setBackgroundResource(R.mipmap.do_match_option_1);
                }
            }
        } else if (TextUtils.isEmpty(topicOptionBean.getLinkId())) {
            String clickId = topicOptionBean.getOptionId();
            // The selected option is found by its stored id and column, and then both sides are
            // set to point at each other.
            TopicOptionBean lastOptionBean = getDataBaseTopicOptionBeanById(lastId, lastPosition);
            lastOptionBean.setLinkId(clickId);
            topicOptionBean.setLinkId(lastId);

            // The clicked item sits in the column opposite the selection.
            String newPosition = getOtherPosition(lastPosition);
            MatchItemPresenter newSelectItem = getMatchItemById(clickId, newPosition);
            newSelectItem.itemView.setBackgroundResource(R.mipmap.do_match_option_1);

            lastId = "";
            lastPosition = "";
            translateToLinkLineBeanList();
        }
    }

    /**
     * A line is drawn only when both options point at each other. Start y comes from left row i,
     * end y comes from right row j, and x runs from 0 to linkViewWidth. An isCorrect of "0" marks
     * the line wrong, and any other value marks it right. Example: with rows 100, 120 and 80 high
     * and left row 0 linked to right row 2, start is 0 + 50 = 50 and end is 220 + 40 = 260.
     */
    public void translateToLinkLineBeanList() {
        ArrayList<LinkViewBean> linkLineBeanList = new ArrayList<>();
        for (int i = 0; i < leftItemList.size(); i++) {
            MatchItemPresenter item = leftItemList.get(i);
            if (TextUtils.isEmpty(item.topicOptionBean.getLinkId())) {
                continue;
            }
            String leftLinkId = item.topicOptionBean.getLinkId();
            for (int j = 0; j < rightItemList.size(); j++) {
                MatchItemPresenter rightItem = rightItemList.get(j);
                if (leftLinkId.equals(rightItem.topicOptionBean.getOptionId())) {
                    if (rightItem.topicOptionBean.getLinkId().equals(item.topicOptionBean.getOptionId())) {
                        float startLocationY = getLocationY(i);
                        float endLocationY = getLocationY(j);
                        LinkViewBean linkViewBean = new LinkViewBean(0, startLocationY, linkViewWidth, endLocationY);
                        if (item.topicOptionBean.getIsCorrect().equals("0")) {
                            linkViewBean.setCorrect(false);
                        } else {
                            linkViewBean.setCorrect(true);
                        }
                        linkLineBeanList.add(linkViewBean);
                    }
                }
            }
        }

        // The LinkView receives doState along with the lines.
        linkView.setLinkLineBeanList(linkLineBeanList, doState);
    }


    /**
     * The centre of a row is the total height of the rows above it plus half the height of its
     * taller cell, using the left cell when the two are equal.
     */
    public float getLocationY(int position) {
        MatchItemPresenter left = leftItemList.get(position);
        MatchItemPresenter right = rightItemList.get(position);
        int leftHeight = left.rootView.getHeight();
        int rightHeight = right.rootView.getHeight();
        View selectView = left.rootView;
        if (leftHeight < rightHeight) {
            selectView = right.rootView;
        }
        float maxTop = getMaxTopByPosition(position);
        return maxTop + (float) selectView.getHeight() * 0.5f;
    }

    /**
     * Sums the taller cell of each row before position, so position 0 gives 0. This total equals
     * the row's top only while the rows stack with no gaps between them.
     */
    public float getMaxTopByPosition(int position) {
        float locationY = 0;
        for (int i = 0; i < position; i++) {
            MatchItemPresenter left = leftItemList.get(i);
            MatchItemPresenter right = rightItemList.get(i);
            int leftHeight = left.rootView.getHeight();
            int rightHeight = right.rootView.getHeight();
            View selectView = left.rootView;
            if (leftHeight < rightHeight) {
                selectView = right.rootView;
            }
            locationY += selectView.getHeight();
        }
        return locationY;
    }


    /**
     * Both id and column must match, so an option with the same id in the other column is not
     * returned. Returns null when nothing matches.
     */
    public TopicOptionBean getDataBaseTopicOptionBeanById(String id, String position) {
        for (TopicOptionBean topicOptionBean : topicOptionBeanList) {
            if (topicOptionBean.getOptionId().equals(id) && topicOptionBean.getPosition().equals(position)) {
                return topicOptionBean;
            }
        }
        return null;
    }

    /**
     * Searches only the column list for the given position, matching on optionId. Returns null for
     * an unknown position or id, and id must be non-null.
     */
    public MatchItemPresenter getMatchItemById(String id, String position) {
        if ("1".equals(position)) {
            for (int i = 0; i < leftItemList.size(); i++) {
                MatchItemPresenter item = leftItemList.get(i);
                if (id.equals(item.topicOptionBean.getOptionId())) {
                    return item;
                }
            }
        } else if ("2".equals(position)) {
            for (int i = 0; i < rightItemList.size(); i++) {
                MatchItemPresenter item = rightItemList.get(i);
                if (id.equals(item.topicOptionBean.getOptionId())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Any value other than "1" or "2" maps to an empty string.
     */
    public String getOtherPosition(String position) {
        if ("1".equals(position)) {
            return "2";
        } else if ("2".equals(position)) {
            return "1";
        } else {
            return "";
        }
    }

}
