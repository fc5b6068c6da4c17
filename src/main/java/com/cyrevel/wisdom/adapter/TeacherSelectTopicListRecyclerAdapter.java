/*
 * Shows a list of question topics as RecyclerView rows, picking a layout for each kind of question
 * and filling in its title, body text, attachments and kind-specific options. getItemViewType
 * turns each TopicBean's item-type string into an int view type. onCreateViewHolder inflates the
 * layout for that type, and onBindViewHolder runs the same mapping again to choose a branch that
 * calls setTopicContent, setTopicOption, setAxisFillBlankImage or setModelTab. The adapterState
 * field changes how the check icon, module tab and divider appear, and it is read only while
 * binding. Row taps, check toggles and attachment taps go to the
 * TeacherSelectTopicAdapterListener, and a long press on an attachment opens a copy menu.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.FullyLinearLayoutManager;
import com.cyrevel.ui.PopuMenuWindow;
import com.cyrevel.ui.completion.DraweeSpan;
import com.cyrevel.ui.flowlayout.FlowLayout;
import com.cyrevel.ui.flowlayout.TagAdapter;
import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.AxisBlankPositionBean;
import com.cyrevel.wisdom.bean.AxisFBImageBean;
import com.cyrevel.wisdom.bean.TopicAttachBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicOptionBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherSelectTopicListRecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount returns 0 before setDataList is called. setDataList stores the
     * caller's list object itself, and getDataList hands that same object back. Checked flags
     * flipped by taps in onBindViewHolder can therefore be read by the caller through its own
     * list.
     */
    private List<TopicBean> topicList = new ArrayList<>();
    /**
     * Read only in onBindViewHolder, so a change made through setAdapterState shows only on rows
     * bound after it.
     */
    private int adapterState = 0;//0 默认制卷模式   1模块选择模式 2布置任务模式


    /**
     * These codes are returned by getItemViewType. onCreateViewHolder and onBindViewHolder both
     * switch on them, so one value picks both the inflated layout and the binding branch.
     */
    private final int Type_Choice = 0;//选择
    private final int Type_FillBlank = 1;//填空
    private final int Type_Match = 2;//连线
    private final int Type_Judgement = 3;//判断
    private final int Type_Select_FillBlank = 4;//填空选择
    private final int Type_Classify = 5;//分类
    private final int Type_Drag = 6;//拖拽
    private final int Type_AxisFillBlank = 7;//坐标填空
    private final int Type_OralMath = 8;//口算
    private final int Type_PinyinFillBlank = 9;//拼音填空
    private final int Type_Reading = 10;//阅读理解

    /**
     * May be null; every callback below checks for null before calling it.
     */
    private TeacherSelectTopicAdapterListener listener;

    public TeacherSelectTopicListRecyclerAdapter(Context context, TeacherSelectTopicAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        // The inflater serves both the row layouts and the option chips built in setTopicOption.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setDataList(List<TopicBean> dataList) {
        topicList = dataList;
        // Redraws every row, so checked state and the current adapterState are applied again to
        // all visible items.
        notifyDataSetChanged();
    }

    public List<TopicBean> getDataList() {
        return topicList;
    }

    public void setAdapterState(int state) {
        // Does not notify the adapter. Rows already on screen keep their old mode until they are
        // bound again, for example after setDataList.
        this.adapterState = state;
    }

    @Override
    public int getItemViewType(int position) {
        TopicBean topic = topicList.get(position);
        // Single and multiple choice both map to 0, so they share one layout and one binding
        // branch.
        if (topic.getItemType().equals("singleChoice") || topic.getItemType().equals("multipleChoice")) {
            return Type_Choice;
        } else if (topic.getItemType().equals("fillBlank")) {
            return Type_FillBlank;
        } else if (topic.getItemType().equals("match")) {
            return Type_Match;
        } else if (topic.getItemType().equals("judgement")) {
            // judgement topics share the choice layout
            return Type_Choice;
        } else if (topic.getItemType().equals("selectFillBlank")) {
            return Type_Select_FillBlank;
        } else if (topic.getItemType().equals("classify")) {
            return Type_Classify;
        } else if (topic.getItemType().equals("drag")) {
            return Type_Drag;
        } else if (topic.getItemType().equals("axisFillBlank")) {
            return Type_AxisFillBlank;
        } else if (topic.getItemType().equals("oralMath")) {
            return Type_OralMath;
        } else if (topic.getItemType().equals("pinyinBlank")) {
            return Type_PinyinFillBlank;
        } else if (topic.getItemType().equals("reading")) {
            return Type_Reading;
        } else {
            // Any unrecognised item type falls back to the plain fill-blank layout. Its binding
            // branch only hides the option flow layout.
            return Type_FillBlank;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the row slot, not the topic. After the list changes, the same id can refer to
        // a different topic.
        return position;
    }

    @Override
    public int getItemCount() {
        return topicList.size();
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Several types reuse a layout: select-fill-blank and drag use the fill-blank layout, and
        // oral math uses the choice layout. Their binding branches differ in what they put into
        // it.
        switch (viewType) {
            case Type_Choice:
                view = inflater.inflate(R.layout.adapter_database_topic_choice_item, parent, false);
                break;
            case Type_FillBlank:
                view = inflater.inflate(R.layout.adapter_database_topic_fill_blank_item, parent, false);
                break;
            case Type_Match:
                view = inflater.inflate(R.layout.adapter_database_topic_match_item, parent, false);
                break;
            case Type_Judgement:
                break;
            case Type_Select_FillBlank:
                view = inflater.inflate(R.layout.adapter_database_topic_fill_blank_item, parent, false);
                break;
            case Type_Classify:
                view = inflater.inflate(R.layout.adapter_database_topic_classify_item, parent, false);
                break;
            case Type_Drag:
                view = inflater.inflate(R.layout.adapter_database_topic_fill_blank_item, parent, false);
                break;
            case Type_AxisFillBlank:
                view = inflater.inflate(R.layout.adapter_database_topic_axis_fill_blank_item, parent, false);
                break;
            case Type_OralMath:
                view = inflater.inflate(R.layout.adapter_database_topic_choice_item, parent, false);
                break;
            case Type_PinyinFillBlank:
                view = inflater.inflate(R.layout.adapter_database_topic_pinyin_fill_blank_item, parent, false);
                break;
            case Type_Reading:
                view = inflater.inflate(R.layout.adapter_database_topic_reading_item, parent, false);
                break;
        }
        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(final RecycleCommonViewHolder holder, final int position) {
        // Binding runs in a fixed order: mode-dependent header views, the row click, attachments,
        // the title, the body content, then the type-specific options.
        final TopicBean topic = topicList.get(position);

        //选择模式
        if (adapterState == 0) {
            // The icon follows the bean's checked flag. The click handler flips that flag on the
            // bean itself, redraws this row, then tells the listener.
            if (topic.isChecked()) {
                holder.getImageView(R.id.topic_check_state).setImageResource(R.drawable.database_topic_selected);
            } else {
                holder.getImageView(R.id.topic_check_state).setImageResource(R.drawable.database_topic_unselect);
            }
            holder.getImageView(R.id.topic_check_state).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (topic.isChecked()) {
                        topic.setChecked(false);
                    } else {
                        topic.setChecked(true);
                    }
                    // Redrawing runs onBindViewHolder again for this position, and that picks the
                    // icon from the flipped flag.
                    notifyItemChanged(position);
                    if (listener != null) {
                        listener.onTopicSelect();
                    }
                }
            });

        } else if (adapterState == 1) {     //模块选择模式
            // Module-selection mode swaps the check icon for a text tab set by setModelTab. The
            // divider is made INVISIBLE rather than GONE, so it still takes up its space.
            holder.getImageView(R.id.topic_check_state).setVisibility(View.GONE);
            holder.getTextView(R.id.model_tab_text).setVisibility(View.VISIBLE);
            setModelTab(topic, holder);
            holder.getView(R.id.objective_database_divider).setVisibility(View.INVISIBLE);
        }else if (adapterState==2){
            // In mode 2 the whole tab view is removed from layout, while the divider again keeps
            // its space.
            holder.getView(R.id.model_tab_view).setVisibility(View.GONE);
            holder.getView(R.id.objective_database_divider).setVisibility(View.INVISIBLE);
        }

        // A tap anywhere on the row passes the whole topic bean to the listener.
        holder.getView(com.lornevik.fileselector.R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTopicClick(topic);
                }
            }
        });


        //附件
        if (topic.getAttachBeanList() == null || topic.getAttachBeanList().size() == 0) {
            // A null or empty attachment list hides the strip. Otherwise a new
            // AttachmentShowAdapter is built on every bind, so the attachment views always come
            // from the current topic's list.
            holder.getRecyclerView(R.id.topic_attach_recycler_view).setVisibility(View.GONE);
        } else {
            holder.getRecyclerView(R.id.topic_attach_recycler_view).setVisibility(View.VISIBLE);
            final AttachmentShowAdapter adapter = new AttachmentShowAdapter(context);
            adapter.setListener(new AttachmentRecyclerAdapter.AttachClickListener() {
                @Override
                public void onAttachClick(View v, AttachBean mAttachBean) {
                    if (listener != null) {
                        // The row position and the full attachment list are passed along with the
                        // tapped bean, so the receiver can find the item within its list.
                        listener.onAttachClick(position, v, mAttachBean, topic.getAttachBeanList());
                    }
                }

                @Override
                public void onAttachLongClick(View v, final AttachBean mAttachBean) {
                    // The menu opens anchored on the long-pressed attachment view.
                    popuMenuWindow(v, mAttachBean, false);
                }
            });
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
            // Attachments scroll sideways in a single row.
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.getRecyclerView(R.id.topic_attach_recycler_view).setLayoutManager(mLinearLayoutManager);
            holder.getRecyclerView(R.id.topic_attach_recycler_view).setItemAnimator(new DefaultItemAnimator());
            holder.getRecyclerView(R.id.topic_attach_recycler_view).setAdapter(adapter);
            adapter.setUrlList(topic.getAttachBeanList());
        }

        //发布数量
        int taskTimes = topic.getTaskTimes();
        // The shown number is one-based: a topic with index 0 is titled "1. " followed by its
        // title.
        String topicNumberText = (topic.getIndex() + 1) + ". " + topic.getTitle();
        // Only a non-zero assignment count adds the suffix. For index 2, title "Add" and taskTimes
        // 5, topicNumberText is "3. Add" (6 chars) and the suffix has 7 chars. The colour span
        // therefore covers characters 6 to 13, and the number and title stay uncoloured.
        if (taskTimes != 0) {
            String timesText = "(已布置" + taskTimes + "次)";
            SpannableStringBuilder ssb = new SpannableStringBuilder(topicNumberText + timesText);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#46923b")), topicNumberText.length(), topicNumberText.length() + timesText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.getTextView(R.id.topic_title_text).setText(ssb);
        } else {
            holder.getTextView(R.id.topic_title_text).setText(topicNumberText);
        }

        //题目内容显示 content/ 图片/控件
        setTopicContent(holder, position, topic);
        //根据题目类型显示不同的选项内容
        switch (getItemViewType(position)) {
            // A new layout manager and option adapter are created on each bind. setLetter(true) is
            // set here but not in the oral-math branch, which otherwise uses the same list and
            // adapter class.
            case Type_Choice:
                FullyLinearLayoutManager mLinearLayoutManager = new FullyLinearLayoutManager(context);
                mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.getRecyclerView(R.id.topic_choice_recycler_view).setLayoutManager(mLinearLayoutManager);
                DataBaseChoiceOptionAdapter choiceOptionAdapter = new DataBaseChoiceOptionAdapter(context);
                choiceOptionAdapter.setLetter(true);
                holder.getRecyclerView(R.id.topic_choice_recycler_view).setAdapter(choiceOptionAdapter);
                choiceOptionAdapter.setData(topic.getOptionList());
                break;
            case Type_FillBlank:
                // Plain fill-blank shows no option chips. This layout is shared with
                // select-fill-blank and drag, which make the flow layout visible in
                // setTopicOption, so it is hidden here in case a recycled holder had shown it.
                holder.getTagFlowLayout(R.id.topic_option_flow_layout).setVisibility(View.GONE);
                break;
            case Type_Match:
                // Match options are split by their position value: "1" fills the left column and
                // "2" the right. An option with any other position value appears in neither
                // column.
                DataBaseMatchOptionAdapter matchLeftOptionAdapter = new DataBaseMatchOptionAdapter(context);
                holder.getMyListView(R.id.topic_match_left_list_view).setAdapter(matchLeftOptionAdapter);
                matchLeftOptionAdapter.setTopicOptionBeanList(getMatchOptionListByPosition(topic.getOptionList(), "1"));

                DataBaseMatchOptionAdapter matchRightOptionAdapter = new DataBaseMatchOptionAdapter(context);
                holder.getMyListView(R.id.topic_match_right_list_view).setAdapter(matchRightOptionAdapter);
                matchRightOptionAdapter.setTopicOptionBeanList(getMatchOptionListByPosition(topic.getOptionList(), "2"));
                break;
            case Type_Judgement:
                break;
            case Type_Select_FillBlank:
                setTopicOption(holder, position, topic);
                break;
            case Type_Classify:
                // All class headers are made visible first, because a recycled holder may still
                // have some hidden from an earlier bind with fewer classes. The switch below then
                // hides the unused ones.
                holder.getView(R.id.topic_top_class).setVisibility(View.VISIBLE);
                holder.getView(R.id.topic_bottom_class).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.topic_class1).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.topic_class2).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.topic_class3).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.topic_class4).setVisibility(View.VISIBLE);
                // A null or empty class list removes both header rows from layout.
                if (topic.getClassList() == null || topic.getClassList().size() == 0) {
                    holder.getView(R.id.topic_top_class).setVisibility(View.GONE);
                    holder.getView(R.id.topic_bottom_class).setVisibility(View.GONE);
                } else {
                    // One or two classes hide the bottom row. With one class the second top slot
                    // is INVISIBLE, and with three the fourth slot is INVISIBLE, so the used slots
                    // keep their positions instead of spreading out.
                    switch (topic.getClassList().size()) {
                        case 1:
                            holder.getView(R.id.topic_bottom_class).setVisibility(View.GONE);
                            holder.getTextView(R.id.topic_class2).setVisibility(View.INVISIBLE);
                            holder.getTextView(R.id.topic_class1).setText(topic.getClassList().get(0).getClassName());
                            break;
                        case 2:
                            holder.getView(R.id.topic_bottom_class).setVisibility(View.GONE);
                            holder.getTextView(R.id.topic_class1).setText(topic.getClassList().get(0).getClassName());
                            holder.getTextView(R.id.topic_class2).setText(topic.getClassList().get(1).getClassName());
                            break;

                        case 3:
                            holder.getTextView(R.id.topic_class4).setVisibility(View.INVISIBLE);
                            holder.getTextView(R.id.topic_class1).setText(topic.getClassList().get(0).getClassName());
                            holder.getTextView(R.id.topic_class2).setText(topic.getClassList().get(1).getClassName());
                            holder.getTextView(R.id.topic_class3).setText(topic.getClassList().get(2).getClassName());
                            break;
                        case 4:
                            holder.getTextView(R.id.topic_class1).setText(topic.getClassList().get(0).getClassName());
                            holder.getTextView(R.id.topic_class2).setText(topic.getClassList().get(1).getClassName());
                            holder.getTextView(R.id.topic_class3).setText(topic.getClassList().get(2).getClassName());
                            holder.getTextView(R.id.topic_class4).setText(topic.getClassList().get(3).getClassName());
                            break;
                    }
                }

                // Classify also shows its options as chips, taken from the main option list.
                setTopicOption(holder, position, topic);
                break;
            case Type_Drag:
                setTopicOption(holder, position, topic);
                break;
            case Type_AxisFillBlank:
                setAxisFillBlankImage(holder, position, topic);
                break;
            case Type_OralMath:
                // Same list setup as the choice branch, but without setLetter(true).
                FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.getRecyclerView(R.id.topic_choice_recycler_view).setLayoutManager(linearLayoutManager);
                DataBaseChoiceOptionAdapter choiceAdapter = new DataBaseChoiceOptionAdapter(context);
                holder.getRecyclerView(R.id.topic_choice_recycler_view).setAdapter(choiceAdapter);
                choiceAdapter.setData(topic.getOptionList());
                break;
            case Type_PinyinFillBlank:
                // The width is the screen width minus 10 dp twice, minus 40 dp, minus 40 scaled
                // units twice. For example, with a 1080 px screen, if dip2px returns 30 for 10 and
                // 120 for 40 and transformValue(40) returns 40, the width is 1080 - 60 - 120 - 80
                // = 820.
                int contentWidth = CommonUtils.getDisplayMetricsWidth(context) - CommonUtils.dip2px(context, 10) * 2 - CommonUtils.dip2px(context, 40) - AutoUtils.transformValue(40) * 2;
                holder.getPinyinFillBlankView(R.id.pinyin_fill_blank_view).setViewWidth(contentWidth);
                holder.getPinyinFillBlankView(R.id.pinyin_fill_blank_view).setTopicBean(topic, -1);
                break;
            case Type_Reading:
                // Only the default mode shows the sub-question count, built from the size of the
                // topic's sub list. For example, three sub-questions give "共3小题". Other modes hide
                // the label.
                if (adapterState == 0) {
                    int number = topic.getSubList().size();
                    holder.getTextView(R.id.sub_number).setText("共" + number + "小题");
                } else {
                    holder.getTextView(R.id.sub_number).setVisibility(View.GONE);
                }
                break;

        }
    }

    /**
     * Returns true as soon as any attachment's type is not "text". An empty list returns false.
     */
    public boolean checkHasAttach(TopicBean topic) {
        for (TopicAttachBean attachBean : topic.getTopicAttachBeanList()) {
            if (!attachBean.getAttachType().equals("text")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new chip adapter on every call and makes the flow layout visible. onBindViewHolder
     * calls it only for select-fill-blank, classify and drag.
     */
    public void setTopicOption(final RecycleCommonViewHolder holder, int position, final TopicBean topicBean) {
        holder.getTagFlowLayout(R.id.topic_option_flow_layout).setVisibility(View.VISIBLE);
        TagAdapter<TopicOptionBean> fillBlankAdapter = new TagAdapter<TopicOptionBean>() {
            @Override
            public View getView(FlowLayout parent, int position, TopicOptionBean option) {
                // Inflating with the flow layout as parent but attachToRoot false gives the chip
                // that parent's layout params without adding it; the flow layout adds the returned
                // view itself.
                View optionView = inflater.inflate(R.layout.adapter_database_flow_layout_option_item, holder.getTagFlowLayout(R.id.topic_option_flow_layout), false);
                TextView textView = optionView.findViewById(R.id.option_text);
                SimpleDraweeView imageView = optionView.findViewById(R.id.option_attach);
                // A non-empty option URL wins: the chip then shows only the image, even if the
                // option also has text.
                if (!TextUtils.isEmpty(option.getOptionUrl())) {
                    imageView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    ImageLoader.loadImage(imageView, option.getOptionUrl());
                } else {
                    imageView.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(option.getOptionContent());
                }
                return optionView;
            }
        };
        holder.getTagFlowLayout(R.id.topic_option_flow_layout).setAdapter(fillBlankAdapter);

        // Select-fill-blank takes its chips from the separate select option list, while classify
        // and drag use the main option list.
        switch (getItemViewType(position)) {
            case Type_FillBlank:
                break;
            case Type_Select_FillBlank:
                fillBlankAdapter.setStringList(topicBean.getSelectFillBlankoptionList());
                break;
            case Type_Classify:
                fillBlankAdapter.setStringList(topicBean.getOptionList());
                break;
            case Type_Drag:
                fillBlankAdapter.setStringList(topicBean.getOptionList());
                break;

        }
    }

    /**
     * Each "$##$" occurrence is matched by order to the content list: the n-th placeholder uses
     * entry n. For content "1+$##$=3" the placeholder starts at 2, so the span covers 2 to 6. A
     * null or empty content list leaves the placeholders as literal text.
     */
    public void setTopicContent(final RecycleCommonViewHolder holder, int position, TopicBean topicBean) {
        if (!TextUtils.isEmpty(topicBean.getTopic())) {
            holder.getDraweeTextView(R.id.topic_content_text).setVisibility(View.VISIBLE);
            String content = topicBean.getTopic();
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
            int startIndex = 0;
            int i = 0;
            if (topicBean.getContentList() != null && topicBean.getContentList().size() != 0) {
                // each "$##$" placeholder is replaced by the matching content entry (image or blank)
                while (content.indexOf("$##$", startIndex) != -1) {
                    // The search resumes at startIndex, so each loop finds the next unused
                    // placeholder.
                    startIndex = content.indexOf("$##$", startIndex);
                    // An entry that is neither "image" nor "blank" leaves its placeholder text
                    // unchanged but still uses up its entry.
                    if (topicBean.getContentList().get(i).getType().equals("image")) {
                        String url = topicBean.getContentList().get(i).getUrl();
                        ssb.setSpan(new DraweeSpan.Builder(url).build(), startIndex, startIndex + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (topicBean.getContentList().get(i).getType().equals("blank")) {
                        Drawable editBg = ContextCompat.getDrawable(context, R.drawable.database_fill_blank_edit_text_bg);
                        // A blank has no picture to load. Its span shows the edit-box drawable as
                        // the placeholder, at a fixed scaled size of 150 by 60.
                        ssb.setSpan(new DraweeSpan.Builder("").setPlaceHolderImage(editBg)
                                        .setLayout(AutoUtils.transformValue(150), AutoUtils.transformValue(60)).build(),
                                startIndex, startIndex + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // Skipping the four placeholder characters stops the next indexOf from finding
                    // the same placeholder again.
                    startIndex = startIndex + 4;
                    i++;
                }

            }
            // The text is set even when no spans were added, so a topic without content entries
            // still shows its raw text.
            holder.getDraweeTextView(R.id.topic_content_text).setText(ssb);
        } else {
            holder.getDraweeTextView(R.id.topic_content_text).setVisibility(View.GONE);
        }
    }

    private void setAxisFillBlankImage(RecycleCommonViewHolder holder, int position, TopicBean topicBean) {
        AxisFBImageBean image = topicBean.getAxisFBBean().getImage();
        List<AxisBlankPositionBean> blankList = topicBean.getAxisFBBean().getData();

        // The image width is the screen width minus 43 scaled units on each side and 60 dp. All
        // blank positions are scaled from this width.
        int width = CommonUtils.getDisplayMetricsWidth(context) - AutoUtils.transformValue(43) * 2 - CommonUtils.dip2px(context, 60);

        // Casting to double keeps the division fractional, so the image keeps its aspect ratio.
        // For an image 600 wide and 400 high shown at a width of 900, the height is 400 * 900.0 /
        // 600 = 600.
        int height = (int) (image.getH() * (double) width / image.getW());
        ViewGroup.LayoutParams lp = holder.getSimpleDraweeView(R.id.topic_image).getLayoutParams();
        lp.width = width;
        lp.height = height;
        holder.getSimpleDraweeView(R.id.topic_image).setLayoutParams(lp);
        ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.topic_image), image.getUrl());

        // One disabled EditText is added per blank each time a holder is bound, and the blanks of
        // earlier binds are removed first; the topic image, also in the container, stays.
        FrameLayout container = holder.getAutoFrameLayout(R.id.edit_text_container);
        // Children are walked from the end because removing one shifts the indexes of those after
        // it. Walking forward would skip the child that moves into the removed slot.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i) instanceof EditText) {
                container.removeViewAt(i);
            }
        }
        for (int i = 0; i < blankList.size(); i++) {
            AxisBlankPositionBean blank = blankList.get(i);
            EditText editText = new EditText(context);
            // Disabled, so the blank only marks the answer area and cannot be typed into.
            editText.setEnabled(false);

            // blank position and size are relative to the image size
            int blankWidth = (int) (blank.getW() * (double) width);
            // Example: with the image at 900 by 600, a blank with w 0.2, h 0.1, x 0.5 and y 0.25
            // becomes 180 by 60 px, placed 450 px from the left and 150 px from the top.
            int blankHeight = (int) (blank.getH() * (double) height);
            int blankX = (int) (blank.getX() * (double) width);
            int blankY = (int) (blank.getY() * (double) height);
            // The WRAP_CONTENT values are overwritten at once by the exact sizes. The margins
            // place the blank inside the frame, measured from its top-left corner.
            FrameLayout.LayoutParams editLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            editLayoutParams.width = blankWidth;
            editLayoutParams.height = blankHeight;
            editLayoutParams.leftMargin = blankX;
            editLayoutParams.topMargin = blankY;
            editText.setLayoutParams(editLayoutParams);
            editText.setBackgroundResource(R.drawable.fill_blank_edittext_bg);

            editText.setTextColor(Color.parseColor("#000000"));
            editText.setGravity(Gravity.CENTER);

            // The blank is added after the image in the same frame, so it draws on top of it.
            holder.getAutoFrameLayout(R.id.edit_text_container).addView(editText);
        }
    }

    /**
     * Returns a new list with the matching options in their original order and leaves the input
     * list as it was. If nothing matches, the list is empty.
     */
    public ArrayList<TopicOptionBean> getMatchOptionListByPosition(List<TopicOptionBean> optionList, String position) {
        ArrayList<TopicOptionBean> newList = new ArrayList<>();
        for (TopicOptionBean optionBean : optionList) {
            if (optionBean.getPosition().equals(position)) {
                newList.add(optionBean);
            }
        }
        return newList;
    }

    /**
     * onTopicClick comes from a tap on the row, onAttachClick from a tap on an attachment, and
     * onTopicSelect after the check icon is toggled in the default mode.
     */
    public interface TeacherSelectTopicAdapterListener {
        void onTopicClick(TopicBean topic);

        void onAttachClick(int position, View view, AttachBean attach, List<AttachBean> attachList);

        void onTopicSelect();
    }

    /**
     * A null module name leaves the tab as it is. Each known name gets a short label and a
     * background; for example "同步训练" becomes "基础", the same as "基础训练". Any other non-null name
     * gets the red background and the label "综合".
     */
    public void setModelTab(TopicBean topicBean, RecycleCommonViewHolder holder) {
        if (topicBean.getModelName() != null) {
            String modelText = topicBean.getModelName();
            if (modelText.equals("口语评测")) {
                holder.getTextView(R.id.model_tab_text).setBackgroundResource(R.drawable.model_type_green_light_bg);
                modelText = "评测";
            } else if (modelText.equals("基础训练") || modelText.equals("同步训练")) {
                holder.getTextView(R.id.model_tab_text).setBackgroundResource(R.drawable.model_type_purple_bg);
                modelText = "基础";
            } else if (modelText.equals("口算题")) {
                holder.getTextView(R.id.model_tab_text).setBackgroundResource(R.drawable.model_type_yellow_bg);
                modelText = "口算";
            } else if (modelText.equals("单词专练")) {
                holder.getTextView(R.id.model_tab_text).setBackgroundResource(R.drawable.model_type_purple_deep_bg);
                modelText = "单词";
            } else if (modelText.equals("词语专练")) {
                holder.getTextView(R.id.model_tab_text).setBackgroundResource(R.drawable.model_type_green_bg);
                modelText = "词语";
            } else if (modelText.equals("拓展拔高")) {
                holder.getTextView(R.id.model_tab_text).setBackgroundResource(R.drawable.model_type_blue_light_bg);
                modelText = "拓展";
            } else if (modelText.equals("教材精练")) {
                holder.getTextView(R.id.model_tab_text).setBackgroundResource(R.drawable.model_type_green_deep_bg);
                modelText = "精练";
            } else if (modelText.equals("听力专练")) {
                holder.getTextView(R.id.model_tab_text).setBackgroundResource(R.drawable.model_type_green_light_bg);
                modelText = "听力";
            } else if (modelText.equals("微课")) {
                holder.getTextView(R.id.model_tab_text).setBackgroundResource(R.drawable.model_type_orange_bg);
                modelText = "微课";
            } else if (modelText.equals("活动")) {
                holder.getTextView(R.id.model_tab_text).setBackgroundResource(R.drawable.model_type_orange_bg);
                modelText = "活动";
            } else if (modelText.equals("自测")) {
                holder.getTextView(R.id.model_tab_text).setBackgroundResource(R.drawable.model_type_orange_bg);
                modelText = "自测";
            } else if (modelText.equals("模卷真题卷")) {
                holder.getTextView(R.id.model_tab_text).setBackgroundResource(R.drawable.model_type_green_deep_bg);
                modelText = "模卷";
            }else {
                holder.getTextView(R.id.model_tab_text).setBackgroundResource(R.drawable.model_type_red_bg);
                modelText = "综合";
            }
            holder.getTextView(R.id.model_tab_text).setText(modelText);
        }
    }

    public void popuMenuWindow(final View view, final AttachBean mAttachBean, final boolean canDelete) {
        // The menu entries come from a string array resource. Only the index of the tapped entry
        // is handled below.
        String[] attachOperator = context.getResources().getStringArray(R.array.Attach_onlyCopy);
        PopuMenuWindow popuMenuWindow = new PopuMenuWindow(context);
        popuMenuWindow
                .setListener(new PopuMenuWindow.OnPopuMenuListItemClickListener() {
                    @Override
                    public void onItemClick(PopupWindow popupWindow, int position) {
                        // The popup is dismissed for any entry before the index is handled.
                        popupWindow.dismiss();
                        switch (position) {
                            case 0:
                                // Entry 0 stores the attachment bean on the application object,
                                // not on the system clipboard. Any other index only closes the
                                // menu.
                                WisDomApplication.getInstance().setClickBoard(mAttachBean);
                                break;
                        }
                    }
                })
                .show(view, attachOperator);
    }
}
