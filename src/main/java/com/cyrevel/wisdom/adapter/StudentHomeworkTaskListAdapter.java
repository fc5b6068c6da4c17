/*
 * Binds each homework or exam task to one row of a student's task list. A row shows a status icon
 * and a status or score text chosen from the record status and task type, a type label icon,
 * discipline-specific backgrounds, the teacher's name, and start or publish times and end or
 * deadline times. bindData sets these in a fixed order: status and score first, then title, label,
 * discipline, teacher and dates, and finally the click listeners. getScoreText colours the numeric
 * part of a percentage label so that the colour depends on the score.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.DataTransUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Rows are HomeworkTaskInfoBean items held by RecycleCommonAdapter, and each bind reads only the
 * bean passed in with its position.
 */
public class StudentHomeworkTaskListAdapter extends RecycleCommonAdapter<HomeworkTaskInfoBean> {
    private Context context;
    private UserModule userModule;

    public StudentHomeworkTaskListAdapter(Context context) {
        super(context);
        this.context = context;
        // The user module is read once from the application singleton when the adapter is
        // constructed.
        userModule = WisDomApplication.getInstance().getUserModule();

    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_student_homework_task_list_item;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, HomeworkTaskInfoBean data) {


        //-----------------------    Score       ------------------------------//
        holder.getTextView(R.id.homework_state_text).setTextColor(Color.parseColor("#78839d"));
        // Record status 3 is the completed case. Every other value goes to default, where exams
        // are shown by their exam status and other tasks by record status 0, 1 or 2.
        switch (data.getRecordStatus()) {
            case 3:
//                已完成
                if (data.getTaskType().equals("exam")) {
                    holder.getImageView(R.id.task_info_image).setImageResource(R.drawable.little_exam_complete);
                } else {
                    holder.getImageView(R.id.task_info_image).setImageResource(R.drawable.student_homework_state_complete);
                }


                // TextUtils.isEmpty also returns true for null, so a missing or empty score hides
                // the star and shows the completed text.
                if (data.getScore() == null || TextUtils.isEmpty(data.getScore())) {
//                                   不显示分数
                    holder.getImageView(R.id.star_image).setVisibility(View.GONE);
                    holder.getTextView(R.id.homework_state_text).setText("已完成");
                } else {
                    if (data.getTaskType().equals("oral")
                            || data.getTaskType().equals("written")) {
                        // Oral and written scores are star counts. A string that
                        // CommonUtils.isNumeric accepts and that parses to 0 through 5 shows as "
                        // x N" beside the star, so "4" gives " x 4". Anything else, such as "8",
                        // shows as a rating label with no star.
                        if (CommonUtils.isNumeric(data.getScore()) && Integer.parseInt(data.getScore()) >= 0 && Integer.parseInt(data.getScore()) <= 5) {
                            holder.getTextView(R.id.homework_state_text).setText(" x " + data.getScore());
                            holder.getImageView(R.id.star_image).setVisibility(View.VISIBLE);

                        } else {
                            holder.getTextView(R.id.homework_state_text).setText("评分: " + data.getScore());
                            holder.getImageView(R.id.star_image).setVisibility(View.GONE);

                        }
                    } else if (data.getTaskType().equals("oralObject")) {
                        // oralObject scores are rounded to the nearest whole star. Math.round
                        // rounds halves up, so "3.6" gives 4 and "2.5" gives 3.
                        int star = Math.round(Float.parseFloat(data.getScore()));
                        holder.getTextView(R.id.homework_state_text).setText(" x " + star);
                        holder.getImageView(R.id.star_image).setVisibility(View.VISIBLE);


                    } else if (data.getTaskType().equals("objective") || data.getTaskType().equals("exam")) {
                        // Objective and exam scores are fractions. They are scaled to a percentage
                        // and the int cast truncates the result, so "0.857" becomes 85.
                        int score = (int) (Double.parseDouble(data.getScore()) * 100);
                        holder.getImageView(R.id.star_image).setVisibility(View.GONE);
                        // A null model name shows the score as a plain accuracy percentage.
                        if (data.getModelName() != null) {
                            holder.getImageView(R.id.task_label).setVisibility(View.VISIBLE);
                            // The model name is a comma-separated list. More than one entry shows
                            // an overall percentage. A single entry shows stars for oral
                            // evaluation and an accuracy percentage for anything else.
                            String[] mofulArr = data.getModelName().split(",");
                            if (mofulArr.length > 1) {
                                holder.getTextView(R.id.homework_state_text).setText(getScoreText("综合: " + score + "%", score));

                            } else if (mofulArr.length == 1) {
                                if (mofulArr[0].equals("口语评测")) {
                                    // DataTransUtils.getStar turns the same truncated percentage
                                    // into the star count shown next to the star image.
                                    int star = DataTransUtils.getStar((int) (Double.parseDouble(data.getScore()) * 100));
                                    holder.getTextView(R.id.homework_state_text).setText(" x " + star);
                                    holder.getImageView(R.id.star_image).setVisibility(View.VISIBLE);

                                } else {
                                    holder.getTextView(R.id.homework_state_text).setText(getScoreText("正确率: " + score + "%", score));

                                }
                            }
                        } else {
                            holder.getImageView(R.id.task_label).setVisibility(View.INVISIBLE);
                            holder.getTextView(R.id.homework_state_text).setText(getScoreText("正确率: " + score + "%", score));

                        }
                    } else if (data.getTaskType().equals("evaluation")) {
                        // Evaluation scores take the same path: fraction to truncated percentage,
                        // then getStar to a star count.
                        int score = (int) (Double.parseDouble(data.getScore()) * 100);
                        holder.getTextView(R.id.homework_state_text).setText(" x " + DataTransUtils.getStar(score));
                        holder.getImageView(R.id.star_image).setVisibility(View.VISIBLE);
                    } else {
                        holder.getImageView(R.id.star_image).setVisibility(View.GONE);
                        holder.getTextView(R.id.homework_state_text).setText("已完成");
                    }

                }
                break;


            // The star is hidden for every unfinished state, so a reused holder never keeps a star
            // from a completed row.
            default:
                holder.getImageView(R.id.star_image).setVisibility(View.GONE);

                if (data.getTaskType().equals("exam")) {
                    // Exam status 0, 1 and 2 choose the not-started, in-progress and ended icon
                    // and text. Other values leave both views unchanged.
                    if (data.getExamStatus() == 0) {
                        holder.getImageView(R.id.task_info_image).setImageResource(R.drawable.little_exam_start);
                        holder.getTextView(R.id.homework_state_text).setText("未开始");
                    } else if (data.getExamStatus() == 1) {
                        holder.getImageView(R.id.task_info_image).setImageResource(R.drawable.little_exam_doing);
                        holder.getTextView(R.id.homework_state_text).setText("进行中");
                    } else if (data.getExamStatus() == 2) {
                        holder.getImageView(R.id.task_info_image).setImageResource(R.drawable.little_exam_expire);
                        holder.getTextView(R.id.homework_state_text).setText("已结束");
                    }
                } else {
                    if (data.getRecordStatus() == 0) {

//                                未完成
//                                需要对比时间 判断是否补做
                        String finshDatestr = data.getFinishDate();
                        boolean isRepair = false;
                        if (!TextUtils.isEmpty(finshDatestr)) {

                            // Only a yyyy-MM-dd prefix is needed. parse(String) stops after the
                            // matched text, so a value with a trailing time still parses to
                            // midnight of that day in the default time zone.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                Date date = simpleDateFormat.parse(finshDatestr);
                                long dateTime = date.getTime();
                                long currentTime = new Date().getTime();
//                                截止日期拉到下一天的凌晨00点
                                if (dateTime + 24 * 60 * 60 * 1000 < currentTime) {
                                    isRepair = true;
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        holder.getImageView(R.id.task_info_image).setImageResource(isRepair ? R.drawable.student_homework_state_buzuo : R.drawable.student_homework_state_start);
                        holder.getTextView(R.id.homework_state_text).setText(isRepair ? "补做" : "未做");


                    } else if (data.getRecordStatus() == 1) {
//                                待批复
                        holder.getImageView(R.id.task_info_image).setImageResource(R.drawable.student_homework_state_submit);
                        holder.getTextView(R.id.homework_state_text).setText("待批复");
                    } else if (data.getRecordStatus() == 2) {
//                                需订正
                        holder.getImageView(R.id.task_info_image).setImageResource(R.drawable.student_homework_state_correct);
                        holder.getTextView(R.id.homework_state_text).setText("需订正");

                    }
                }

                break;
        }

        // The title is set after the status block because it does not depend on the status.
        holder.getTextView(R.id.task_name).setText(data.getTitle());

        // The score block may have hidden the label, and reused holders may still carry INVISIBLE
        // from an earlier row, so visibility is restored before the switch below decides it again.
        holder.getImageView(R.id.task_label).setVisibility(View.VISIBLE);
        // Objective tasks take their label from the model name. written, oral/oralObject,
        // evaluation and exam each have a fixed label, and unknown types hide it.
        switch (data.getTaskType()) {
            case "objective":
                Log.v("test", "TaskType" + data.getTaskType() + ",Title:" + data.getTitle() + ",ModelName:" + data.getModelName());
                if (data.getModelName() != null) {
                    // Several models get the comprehensive label. A single known model name gets
                    // its own label, and an unknown name hides it. A name made only of commas,
                    // such as ",", splits to an empty array and also hides the label.
                    String[] objectiveHwArr = data.getModelName().split(",");
                    if (objectiveHwArr.length > 1) {
                        holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_comprehensive);
                    } else if (objectiveHwArr.length == 1) {
                        switch (objectiveHwArr[0]) {
                            case "口语评测":
                                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_evaluation);
                                break;
                            case "同步训练":
                            case "基础训练":
                                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_basic);
                                break;
                            case "拓展拔高":
                                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_expand);
                                break;
                            case "听力专练":
                                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_listening);
                                break;
                            case "口算题":
                                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_mental_arithmetic);
                                break;
                            case "模卷真题卷":
                            case "高频错题卷":
                                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_text_paper);
                                break;
                            case "教材精练":
                                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_material);
                                break;
                            case "词语专练":
                                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_words);
                                break;
                            case "单词专练":
                                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_word);
                                break;
                            default:
                                holder.getImageView(R.id.task_label).setVisibility(View.INVISIBLE);
                                break;

                        }
                    } else {
                        holder.getImageView(R.id.task_label).setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.getImageView(R.id.task_label).setVisibility(View.INVISIBLE);
                }
                break;
            case "written":
                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_writting);
                break;
            case "oral":
            case "oralObject":
                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_oral);

                break;
            case "evaluation":
                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_evaluation);
                break;
            case "exam":
                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_exam);
                break;
            default:
                holder.getImageView(R.id.task_label).setVisibility(View.INVISIBLE);
                break;
        }


        holder.getTextView(R.id.discipline_name).setText(data.getDisciplineName());
        // Chinese and Math each pick their own tab and shadow drawables. English and any other
        // code share the same pair.
        switch (data.getDisciplineCode()) {
            case "Chinese":
                holder.getView(R.id.discipline_view_bg).setBackgroundResource(R.drawable.student_homework_task_tab_red_bg);
                holder.getView(R.id.item_view).setBackgroundResource(R.drawable.homework_task_item_bg_with_red_shadow);


                break;
            case "Math":
                holder.getView(R.id.discipline_view_bg).setBackgroundResource(R.drawable.student_homework_task_tab_green_bg);
                holder.getView(R.id.item_view).setBackgroundResource(R.drawable.homework_task_item_bg_with_green_shadow);
                break;
            case "English":
                holder.getView(R.id.discipline_view_bg).setBackgroundResource(R.drawable.student_homework_task_tab_blue_bg);
                holder.getView(R.id.item_view).setBackgroundResource(R.drawable.homework_task_item_bg_with_blue_shadow);
                break;
            default:
                holder.getView(R.id.discipline_view_bg).setBackgroundResource(R.drawable.student_homework_task_tab_blue_bg);
                holder.getView(R.id.item_view).setBackgroundResource(R.drawable.homework_task_item_bg_with_blue_shadow);
                break;
        }
        // The span starts at index 2, just after the two-character label. The colon, space and
        // teacher name take the span colour, while the label keeps the view's text colour.
        SpannableString teacherName = new SpannableString("教师: " + data.getUserName());
        ForegroundColorSpan spanGray = new ForegroundColorSpan(Color.parseColor("#64728f"));
        teacherName.setSpan(spanGray, 2, teacherName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.getTextView(R.id.task_teacher_name).setText(teacherName);

//           如果是考试要显示 分开始时间和结束时间
        if (data.getTaskType().equals("exam")) {


            // Exam start and end times arrive with seconds. CommonUtils.dateFormat reformats them
            // to minute precision, and each time gets its own label with the same index-2 span.
            String starttimeStr = CommonUtils.dateFormat(data.getStartDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            SpannableString time = new SpannableString("开始: " + starttimeStr);
            ForegroundColorSpan blueColor = new ForegroundColorSpan(Color.parseColor("#64728f"));
            time.setSpan(blueColor, 2, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.getTextView(R.id.task_create_time).setText(time);
            //                    结束时间
            String endTimeStr = CommonUtils.dateFormat(data.getFinishDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            SpannableString endText = new SpannableString("结束: " + endTimeStr);
            ForegroundColorSpan blueColor2 = new ForegroundColorSpan(Color.parseColor("#64728f"));
            endText.setSpan(blueColor2, 2, endText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.getTextView(R.id.task_end_time).setText(endText);

        } else {
            // Non-exam rows show the publish time instead of a start time, reformatted the same
            // way.
            String createTimeStr = CommonUtils.dateFormat(data.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            SpannableString time = new SpannableString("发布: " + createTimeStr);
            ForegroundColorSpan blueColor = new ForegroundColorSpan(Color.parseColor("#64728f"));
            time.setSpan(blueColor, 2, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.getTextView(R.id.task_create_time).setText(time);
            // 截止时间只有日期，补上当天 23:59
            String finishDate = (data.getFinishDate() + " 23:59").replace("/", "-");
            String endTimeStr = CommonUtils.dateFormat(finishDate, "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm");
            SpannableString endTimestring;
            // TextUtils.isEmpty covers both a null and an empty result from dateFormat, and either
            // shows "无" after the label.
            if (!TextUtils.isEmpty(endTimeStr)) {
                endTimestring = new SpannableString("截止: " + endTimeStr);
            } else {
                endTimestring = new SpannableString("截止: 无");
            }

            ForegroundColorSpan blueColor2 = new ForegroundColorSpan(Color.parseColor("#64728f"));
            endTimestring.setSpan(blueColor2, 2, endTimestring.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.getTextView(R.id.task_end_time).setText(endTimestring);

        }


        // Both listeners capture the position passed to this bind, not the holder's current
        // adapter position.
        holder.getView(R.id.homework_item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        holder.getView(R.id.homework_item_view).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long-click listener is optional and is checked before use.
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(v, position);
                }
                // Returning false leaves the long press unconsumed, so the view may also deliver
                // the normal click when the finger lifts.
                return false;
            }
        });

    }

    /**
     * The first occurrence of the score's digits in the label is coloured through to the end,
     * which includes the "%". For "正确率: 85%" with score 85, "85%" gets the colour from
     * CommonUtils.getTextColorByScore. If the digits are not found, the label is returned without
     * a span. SPAN_EXCLUSIVE_INCLUSIVE lets text appended at the end pick up the colour too.
     */
    public SpannableStringBuilder getScoreText(String scoreName, int score) {
        SpannableStringBuilder builder = new SpannableStringBuilder(scoreName);
        int startIndex = scoreName.indexOf(score + "");
        if (startIndex != -1) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(CommonUtils.getTextColorByScore(score)));
            builder.setSpan(colorSpan, startIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }


}
