/*
 * Binds each HKStudentBean to a row in a per-student homework status list, showing photo, name,
 * submit time and a status cell whose content depends on the record status and the task type. The
 * task type and mode names come from a HomeworkTaskInfoBean set through setTaskInfoBean; that bean
 * is read when a status-3 row with a score is bound. Durations in seconds are formatted by
 * getDTime, and getCorrectRateText colours and enlarges the number inside the status label. A row
 * click passes the bound bean to the StudentStateListener given to the constructor.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.zxxy.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Rows are views that get recycled, so bindData sets each text, colour and visibility it uses,
 * starting with defaults.
 */
public class StudentHomeworkStateListRecyclerAdapter extends RecycleCommonAdapter<HKStudentBean> {
    private StudentStateListener listener;
    /**
     * Supplies the task type that picks the status-3 layout and the comma-separated mode names
     * used for objective tasks.
     */
    private HomeworkTaskInfoBean taskInfoBean;

    public interface StudentStateListener {
        void onStudentClick(HKStudentBean studentBean);
    }

    public StudentHomeworkStateListRecyclerAdapter(Context context, StudentStateListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setTaskInfoBean(HomeworkTaskInfoBean taskInfoBean) {
        this.taskInfoBean = taskInfoBean;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, HKStudentBean data) {
        // Resets the grey colour on every bind, because only the status-1 branch turns it red and
        // a recycled row would otherwise keep that red.
        holder.getTextView(R.id.homework_state_text).setTextColor(Color.parseColor("#999999"));
        // Alternating stripes: even positions get a light grey background, odd positions white.
        if (position % 2 == 0) {
            holder.getView(R.id.item_view).setBackgroundColor(Color.parseColor("#F9F9F9"));
        } else {
            holder.getView(R.id.item_view).setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // An empty or null logo URL falls back to the bundled default head image.
        if (!TextUtils.isEmpty(data.getLogoUrl())) {
            ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.student_photo), data.getLogoUrl());
        } else {
            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.student_photo), R.drawable.default_head_logo);
        }
        holder.getTextView(R.id.student_name).setText(data.getUserName());
        // The submit time is shown only when present; the correction count is added on a second
        // line when isCorrect is 1 and the count is non-zero. Duration branches further down may
        // overwrite this text.
        if (data.getUpdateTime() != null && !TextUtils.isEmpty(data.getUpdateTime())) {
            holder.getTextView(R.id.student_submit_time).setText(data.getUpdateTime());
            int correctNum = data.getCorrectNum();
            if (data.getIsCorrect() == 1 && correctNum != 0) {
                holder.getTextView(R.id.student_submit_time).setText(data.getUpdateTime() + "\n订正" + correctNum + "次");
            }
        } else {
            holder.getTextView(R.id.student_submit_time).setText("");
        }
        int correctRate = 0;

        // Status 0 shows either a not-finished label or finished/total progress; status 1 and 2
        // show fixed labels; status 3 shows a result chosen by task type.
        if (data.getRecordStatus() == 0) {
            holder.getImageView(R.id.star_image).setVisibility(View.GONE);
            if (data.getFinishCount() == 0) {
                holder.getTextView(R.id.homework_state_text).setText("未完成");
            } else {
                Spanned textString = Html.fromHtml("<font color='#999999'>" + data.getFinishCount() + "/" + data.getTotalCount() + "</font>" + "\n进度");
                holder.getTextView(R.id.homework_state_text).setText(textString);
            }
        } else if (data.getRecordStatus() == 1) {
            holder.getImageView(R.id.star_image).setVisibility(View.GONE);
            holder.getTextView(R.id.homework_state_text).setText(data.getIsCorrect() == 1 ? "订正待批" : "待批改");
            holder.getTextView(R.id.homework_state_text).setTextColor(Color.parseColor("#FF5E41"));
        } else if (data.getRecordStatus() == 2) {
            holder.getImageView(R.id.star_image).setVisibility(View.GONE);
            holder.getTextView(R.id.homework_state_text).setText("订正");
        } else if (data.getRecordStatus() == 3) {
            if (data.getScore() == null || TextUtils.isEmpty(data.getScore())) {
                holder.getImageView(R.id.star_image).setVisibility(View.GONE);
                holder.getTextView(R.id.homework_state_text).setText("已完成");
            } else {
                // Each case below sets the star visibility and the status text, and some of them
                // also replace the submit time text with the time used.
                switch (taskInfoBean.getTaskType()) {
                    case "oralObject":
                        // The score is parsed as a float and rounded to the nearest whole number,
                        // so "3.6" is shown as " x 4" next to the star.
                        int starScore = Math.round(Float.parseFloat(data.getScore() + ""));
                        holder.getTextView(R.id.homework_state_text).setText(" x " + starScore);
                        holder.getImageView(R.id.star_image).setVisibility(View.VISIBLE);
                        break;
                    case "written":
                    case "oral":
                        // Integer scores from 0 to 5 are shown as stars; any other score is shown
                        // as text with a rating label, coloured when it parses as a number.
                        if (CommonUtils.isNumeric(data.getScore()) && Integer.parseInt(data.getScore()) >= 0 && Integer.parseInt(data.getScore()) <= 5) {
                            holder.getTextView(R.id.homework_state_text).setText(" x " + data.getScore());
                            holder.getImageView(R.id.star_image).setVisibility(View.VISIBLE);
                        } else {
                            // For example "7.5" gives (int) 7.5 = 7, so the 7 in "7.5" is
                            // coloured; text that cannot be parsed as a float is shown as it is,
                            // uncoloured.
                            try {
                                holder.getTextView(R.id.homework_state_text).setText(getCorrectRateText(data.getScore() + "\n评分", (int) Float.parseFloat(data.getScore())));
                            } catch (NumberFormatException e) {
                                holder.getTextView(R.id.homework_state_text).setText(data.getScore() + "\n评分");
                            }
                            holder.getImageView(R.id.star_image).setVisibility(View.GONE);
                        }
                        break;
                    case "objective":
                        // The time used is added under the submit time only when formatting gives
                        // non-empty text.
                        String durationText = getDTime(data.getUserDuration());
                        if (durationText != null && !TextUtils.isEmpty(durationText)) {
                            holder.getTextView(R.id.student_submit_time).setText(data.getUpdateTime() + "\n用时:" + durationText);
                        }
                        // The rate is multiplied by 100 and truncated, so 0.857 becomes 85.
                        correctRate = (int) (data.getCorrectRate() * 100);
                        holder.getImageView(R.id.star_image).setVisibility(View.GONE);
                        if (taskInfoBean.getModelName() != null) {
                            // Several modes show a percentage; a single mode equal to the
                            // oral-evaluation label shows an average with no percent sign; any
                            // other single mode shows a percentage.
                            String[] modeArray = taskInfoBean.getModelName().split(",");
                            if (modeArray.length > 1) {
                                holder.getTextView(R.id.homework_state_text).setText(getCorrectRateText(correctRate + "%\n正确率", correctRate));
                            } else if (modeArray.length == 1) {
                                if (modeArray[0].equals("口语评测")) {
                                    holder.getTextView(R.id.homework_state_text).setText(getCorrectRateText((correctRate) + "\n平均分", correctRate));
                                } else {
                                    holder.getTextView(R.id.homework_state_text).setText(getCorrectRateText(correctRate + "%\n正确率", correctRate));
                                }
                            }
                        } else {
                            holder.getTextView(R.id.homework_state_text).setText(getCorrectRateText(correctRate + "%\n正确率", correctRate));
                        }
                        break;
                    case "exam":
                        correctRate = (int) (data.getCorrectRate() * 100);
                        holder.getImageView(R.id.star_image).setVisibility(View.GONE);
                        holder.getTextView(R.id.homework_state_text).setText(getCorrectRateText(correctRate + "%\n正确率", correctRate));
                        String examDurationText = getDTime(data.getUserDuration());
                        if (examDurationText != null && !TextUtils.isEmpty(examDurationText)) {
                            holder.getTextView(R.id.student_submit_time).setText(data.getUpdateTime() + "\n用时:" + examDurationText);
                        }
                        break;
                    case "evaluation":
                        durationText = getDTime(data.getUserDuration());
                        if (durationText != null && !TextUtils.isEmpty(durationText)) {
                            holder.getTextView(R.id.student_submit_time).setText(data.getUpdateTime() + "\n用时:" + durationText);
                        }
                        correctRate = (int) (data.getCorrectRate() * 100);
                        holder.getImageView(R.id.star_image).setVisibility(View.GONE);
                        holder.getTextView(R.id.homework_state_text).setText(getCorrectRateText(correctRate + "%\n正确率", correctRate));
                        break;
                    default:
                        holder.getImageView(R.id.star_image).setVisibility(View.GONE);
                        holder.getTextView(R.id.homework_state_text).setText(
                                "已完成"
                        );
                }
            }

        }


        // The listener gets the bean bound here, not a position, and a null listener makes clicks
        // do nothing.
        holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStudentClick(data);
                }
            }
        });
    }

    // Formats a duration given in seconds
    private String getDTime(int second) {
        SimpleDateFormat formatter;
        if (second < 10) {
            formatter = new SimpleDateFormat("s秒");
        } else if (second < 60) {
            formatter = new SimpleDateFormat("ss秒");
        } else if (second < 3600) {
            formatter = new SimpleDateFormat("mm分ss秒");
        } else {
            formatter = new SimpleDateFormat("HH时mm分ss秒");
        }
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            return formatter.format(new Date(second * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Parses both timestamps with the same date-time pattern, then formats their difference in
     * milliseconds as minutes and seconds; an exception is printed, and an empty string is
     * returned.
     */
    private String getDTime(String beginDate, String endDate) {
        SimpleDateFormat formatter;


        long times;
        try {
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date d1 = formatter.parse(beginDate, null);

            Date d2 = formatter.parse(endDate, null);

            formatter = new SimpleDateFormat("mm分ss秒");

            times = d2.getTime() - d1.getTime();
            return formatter.format(new Date(times));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Finds the first place where the decimal digits of correctRate appear in the text, then
     * colours those digits with the colour CommonUtils picks for that score and makes them 1.2
     * times larger. For "85%\n正确率" with rate 85, the span covers positions 0 to 2. If the digits
     * do not appear, the text is returned without spans.
     */
    public SpannableStringBuilder getCorrectRateText(String text, int correctRate) {
        SpannableStringBuilder textString = new SpannableStringBuilder(text);
        int start = text.indexOf(correctRate + "");
        if (start != -1) {
            textString.setSpan(new ForegroundColorSpan(Color.parseColor(CommonUtils.getTextColorByScore(correctRate))), start, start + (correctRate + "").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            textString.setSpan(new RelativeSizeSpan(1.2f), start, start + (correctRate + "").length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return textString;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_student_homework_state_list_item;
    }
}
