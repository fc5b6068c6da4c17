/*
 * Binds one HomeworkTaskInfoBean into a teacher's homework task row. The row shows either a
 * finished panel or, for unfinished tasks, a progress panel whose two counters depend on the task
 * type. It then sets a type label icon, chosen from the task type and, for objective tasks, from
 * the comma-separated module names. Teacher and class lines follow, then two date lines whose
 * meaning differs for exams. Click and long-click on the row go to the listeners inherited from
 * RecycleCommonAdapter, with the position captured at bind time.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

public class TeacherHomeworkTaskListAdapter extends RecycleCommonAdapter<HomeworkTaskInfoBean> {
    private Context context;
    private UserModule userModule;

    public TeacherHomeworkTaskListAdapter(Context context) {
        super(context);
        this.context = context;
        userModule = WisDomApplication.getInstance().getUserModule();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_teacher_homework_task_list_item;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, final int position, HomeworkTaskInfoBean data) {
        // Any status other than 1 counts as in progress and shows the counters. Status 1 only
        // swaps the two panels.
        if (data.getTaskStatus() != 1) {
            holder.getView(R.id.task_info_complete_view).setVisibility(View.GONE);
            holder.getView(R.id.task_info_doing_view).setVisibility(View.VISIBLE);
            // When the status record is null, the counter texts and colors are left as they are.
            if (data.getRecordStatusVO() != null) {
                // Submission-type tasks show the submitted count and the not-done count. The first
                // counter takes the alert color only when submissions exist, and the else branch
                // resets the color for recycled rows.
                if (data.getTaskType().equals("oral") || data.getTaskType().equals("written") || data.getTaskType().equals("oralObject")) {
                    holder.getTextView(R.id.task_info_text1).setText("待批 " + data.getRecordStatusVO().getSubmitNum());
                    holder.getTextView(R.id.task_info_text2).setText("未做 " + data.getRecordStatusVO().getNodoNum());
                    if (data.getRecordStatusVO().getSubmitNum() != 0) {
                        holder.getTextView(R.id.task_info_text1).setTextColor(Color.parseColor("#ff0000"));
                    } else {
                        holder.getTextView(R.id.task_info_text1).setTextColor(Color.parseColor("#78839d"));
                    }
                } else if (data.getTaskType().equals("objective") || data.getTaskType().equals("exam") || data.getTaskType().equals("evaluation")) {
                    holder.getTextView(R.id.task_info_text1).setText("完成 " + data.getRecordStatusVO().getFinishNum());
                    holder.getTextView(R.id.task_info_text2).setText("未做 " + data.getRecordStatusVO().getNodoNum());
                    holder.getTextView(R.id.task_info_text1).setTextColor(Color.parseColor("#3ac5ff"));
                }
            }
        } else {
            holder.getView(R.id.task_info_complete_view).setVisibility(View.VISIBLE);
            holder.getView(R.id.task_info_doing_view).setVisibility(View.GONE);

        }
        holder.getTextView(R.id.task_name).setText(data.getTitle());
        // Set visible on every bind because several branches below hide the label, and a recycled
        // holder would otherwise stay hidden.
        holder.getImageView(R.id.task_label).setVisibility(View.VISIBLE);
        // Each known type picks its own drawable. Both oral types share one icon, and unknown
        // types hide the label.
        switch (data.getTaskType()) {
            case "written":
                //拍照题
                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_writting);
                break;
            case "oralObject":
                //口语提交测试
                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_oral);
                break;
            case "oral":
                //口语提交测试
                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_oral);
                break;

            case "evaluation":
                //口语评测
                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_evaluation);
                break;
            case "objective":
                Log.v("test", "TaskType" + data.getTaskType() + ",Title:" + data.getTitle() + ",ModelName:" + data.getModelName());
                if (data.getModelName() != null) {
                    // More than one module name gets the comprehensive label, and exactly one name
                    // is looked up in the switch below. For example, a value with one comma splits
                    // into two parts and shows the comprehensive icon.
                    String[] modules = data.getModelName().split(",");
                    if (modules.length > 1) {
                        holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_comprehensive);
                    } else if (modules.length == 1) {
                        switch (modules[0]) {
                            case "同步训练":
                            case "基础训练":
                                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_basic);
                                break;
                            case "单词专练":
                                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_word);
                                break;
                            case "听力专练":
                                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_listening);
                                break;
                            case "口算题":
                                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_mental_arithmetic);
                                break;
                            case "口语评测":
                                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_evaluation);
                                break;
                            case "拓展拔高":
                                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_expand);
                                break;
                            case "教材精练":
                                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_material);
                                break;
                            case "词语专练":
                                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_words);
                                break;
                            case "模卷真题卷":
                            case "高频错题卷":
                                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_text_paper);
                                break;
                            // A single module name that matches no case hides the label.
                            default:
                                holder.getImageView(R.id.task_label).setVisibility(View.INVISIBLE);
                                break;
                        }
                    } else {
                        // Reached when the name is made only of commas, because split drops
                        // trailing empty strings and returns an empty array. An empty name instead
                        // yields one empty part and falls to the default case above.
                        holder.getImageView(R.id.task_label).setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.getImageView(R.id.task_label).setVisibility(View.INVISIBLE);
                }
                break;
            case "exam":
                //测试
                holder.getImageView(R.id.task_label).setImageResource(R.drawable.homework_label_exam);
                break;
            default:
                holder.getImageView(R.id.task_label).setVisibility(View.INVISIBLE);
                break;
        }

        // The color span starts at index 2, after the two-character label, and runs to the end, so
        // the colon, the space and the value are colored. With a three-character name the string
        // is 7 long and the span covers indices 2 to 6.
        SpannableString teacherstr = new SpannableString("教师: " + data.getUserName());
        teacherstr.setSpan(new ForegroundColorSpan(Color.parseColor("#64728f")), 2, teacherstr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.getTextView(R.id.task_teacher_name).setText(teacherstr);

        SpannableString classstr = new SpannableString("班级: " + data.getClassInfos());
        classstr.setSpan(new ForegroundColorSpan(Color.parseColor("#44adf1")), 2, classstr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.getTextView(R.id.task_class_name).setText(classstr);
        // Exams show formatted start and finish times; every other type shows its creation time
        // and a deadline.
        if (data.getTaskType().equals("exam")) {
            // The stored value is read as yyyy-MM-dd HH:mm:ss and shown cut down to minutes.
            String startDateStr = CommonUtils.dateFormat(data.getStartDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            SpannableString startstr = new SpannableString("开始: " + startDateStr);
            startstr.setSpan(new ForegroundColorSpan(Color.parseColor("#64728f")), 2, startstr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.getTextView(R.id.task_create_time).setText(startstr);

            String endDateStr = CommonUtils.dateFormat(data.getFinishDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            SpannableString endstr = new SpannableString("结束: " + endDateStr);
            endstr.setSpan(new ForegroundColorSpan(Color.parseColor("#64728f")), 2, endstr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.getTextView(R.id.task_end_time).setText(endstr);
        } else {
            String createDateStr = CommonUtils.dateFormat(data.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            SpannableString startstr = new SpannableString("发布: " + createDateStr);
            startstr.setSpan(new ForegroundColorSpan(Color.parseColor("#64728f")), 2, startstr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.getTextView(R.id.task_create_time).setText(startstr);

            String endDateStr = "";
            // Here the finish date holds only a day, possibly written with slashes. Appending
            // 23:59 and swapping slashes for dashes turns a yyyy/MM/dd value into yyyy-MM-dd
            // 23:59, so the deadline reads as the end of that day.
            if (!TextUtils.isEmpty(data.getFinishDate())) {
                endDateStr = CommonUtils.dateFormat((data.getFinishDate() + " 23:59").replace("/", "-"), "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm");
            }
            SpannableString endstr;

            // An empty finish date, or an empty string back from dateFormat, shows a fixed
            // placeholder after the label instead.
            if (!TextUtils.isEmpty(endDateStr)) {
                endstr = new SpannableString("截止: " + endDateStr);
            } else {
                endstr = new SpannableString("截止: " + "无");
            }
            endstr.setSpan(new ForegroundColorSpan(Color.parseColor("#64728f")), 2, endstr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.getTextView(R.id.task_end_time).setText(endstr);

        }

        // onItemClickListener is called without a null check, so a click listener must be set
        // before any row is tapped.
        holder.getView(R.id.homework_item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, position);
            }
        });

        holder.getView(R.id.homework_item_view).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(v, position);
                }
                // The long press is consumed, so the click listener does not open the task as well.
                return true;
            }
        });
    }
}
