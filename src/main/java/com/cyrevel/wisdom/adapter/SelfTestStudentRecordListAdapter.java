/*
 * Binds one student self-test record per row: the book name, a one-character subject label, the
 * exam title, a short coloured tag for the exam source, a score line and the creation time. The
 * base RecycleCommonAdapter supplies the items and calls getItemLayoutId and bindData, and this
 * class only fills views. The score line comes from getStringBuilder, which switches to a star
 * display when the source resolved to the speaking tag. That is why the tag mapping has to run
 * before the score text is set.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.DataTransUtils;
import com.cyrevel.wisdom.bean.StudentSTRecordBean;
import com.cyrevel.wisdom.zxxy.R;

public class SelfTestStudentRecordListAdapter extends RecycleCommonAdapter<StudentSTRecordBean> {

        public SelfTestStudentRecordListAdapter(Context context) {
                super(context);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
                return R.layout.adapter_self_test_student_record_item;
        }

        @Override
        protected void bindData(RecycleCommonViewHolder holder, final int position, final StudentSTRecordBean data) {
                holder.getTextView(R.id.book_name).setText(data.getBookName());

                // A known code maps to one character, and any other non-null code still shows the
                // brackets, as "[]". A null code hides the label with INVISIBLE, so the label
                // keeps its space.
                if(data.getDisciplineCode() != null){
                        String discipline = "";
                        if(data.getDisciplineCode().equals("English")){
                                discipline = "英";
                        } else if(data.getDisciplineCode().equals("Chinese")){
                                discipline = "语";
                        } else if(data.getDisciplineCode().equals("Math")){
                                discipline = "数";
                        }
                        holder.getTextView(R.id.discipline).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.discipline).setText("["+discipline+"]");
                } else {
                        holder.getTextView(R.id.discipline).setVisibility(View.INVISIBLE);
                }

                holder.getTextView(R.id.practice_name).setText(data.getExamTitle());
                // modelType is overwritten with the short tag below, and the score line later
                // checks that short value.
                String modelType = data.getExamSourceDesc();
                // The star icon is hidden on every bind and shown again only for the speaking
                // source, so a recycled row can't keep a stale icon.
                holder.getImageView(R.id.star_image).setVisibility(View.GONE);
                if(modelType != null) {
                        if (modelType.equals("口语评测")) {
                                modelType = "口语";
                                holder.getTextView(R.id.model_type).setBackgroundResource(R.drawable.model_type_green_light_bg);
                                holder.getImageView(R.id.star_image).setVisibility(View.VISIBLE);
                        } else if (modelType.equals("基础训练") || modelType.equals("同步训练")) {
                                modelType = "同步";
                                holder.getTextView(R.id.model_type).setBackgroundResource(R.drawable.model_type_purple_bg);
                        } else if (modelType.equals("口算题")) {
                                modelType = "口算";
                                holder.getTextView(R.id.model_type).setBackgroundResource(R.drawable.model_type_yellow_bg);
                        } else if (modelType.equals("单词专练")) {
                                modelType = "单词";
                                holder.getTextView(R.id.model_type).setBackgroundResource(R.drawable.model_type_purple_deep_bg);
                        } else if (modelType.equals("词语专练")) {
                                modelType = "词语";
                                holder.getTextView(R.id.model_type).setBackgroundResource(R.drawable.model_type_green_bg);
                        } else if (modelType.equals("拓展拔高")) {
                                modelType = "拓展";
                                holder.getTextView(R.id.model_type).setBackgroundResource(R.drawable.model_type_blue_light_bg);
                        } else if (modelType.equals("教材精练")) {
                                modelType = "精练";
                                holder.getTextView(R.id.model_type).setBackgroundResource(R.drawable.model_type_green_deep_bg);
                        } else if (modelType.equals("听力专练")) {
                                modelType = "听力";
                                holder.getTextView(R.id.model_type).setBackgroundResource(R.drawable.model_type_green_light_bg);
                        } else if (modelType.equals("微课")) {
                                modelType = "微课";
                                holder.getTextView(R.id.model_type).setBackgroundResource(R.drawable.model_type_orange_bg);
                        } else if (modelType.equals("活动")) {
                                modelType = "活动";
                                holder.getTextView(R.id.model_type).setBackgroundResource(R.drawable.model_type_orange_bg);
                        } else if (modelType.equals("自测")) {
                                modelType = "自测";
                                holder.getTextView(R.id.model_type).setBackgroundResource(R.drawable.model_type_orange_bg);
                        }else if (modelType.equals("模卷真题卷")) {
                                modelType = "模卷";
                                holder.getTextView(R.id.model_type).setBackgroundResource(R.drawable.model_type_green_deep_bg);
                        }else if (modelType.equals("学霸笔记")) {
                                modelType = "学霸";
                                holder.getTextView(R.id.model_type).setBackgroundResource(R.drawable.model_type_purple_deep_bg);
                        }else {
                                modelType = "综合";
                                holder.getTextView(R.id.model_type).setBackgroundResource(R.drawable.model_type_red_bg);
                        }
                        holder.getTextView(R.id.model_type).setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.model_type).setText(modelType);
                } else {
                        // INVISIBLE rather than GONE keeps the tag's space in the row.
                        holder.getTextView(R.id.model_type).setVisibility(View.INVISIBLE);
                }

                // isSpeech is true only when the source was exactly 口语评测, since that is the only
                // branch that yields 口语. A source that already reads 口语 falls to the generic tag,
                // and a null source leaves modelType null, which gives the percentage line.
                holder.getTextView(R.id.correct_rate).setText(getStringBuilder(data.getUserScore(),"口语".equals(modelType)));
                holder.getTextView(R.id.create_time).setText(data.getCreateTime());

                holder.getView(R.id.record_item_view).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                // position is the value captured when this row was bound, and
                                // onItemClickListener comes from the base adapter.
                                onItemClickListener.onItemClick(v, position);
                        }
                });
        }

        /**
         * Builds the styled score text. For speech it shows " x" plus the value from
         * DataTransUtils.getStar and colours the whole text in one fixed colour. Otherwise it
         * shows a percentage whose number takes the colour from CommonUtils.getTextColorByScore.
         */
        public SpannableStringBuilder getStringBuilder(int userScore,boolean isSpeech){
                SpannableStringBuilder rateBuilder = new SpannableStringBuilder("");
                String color = CommonUtils.getTextColorByScore(userScore);
                if(isSpeech){
                        rateBuilder.append(" x"+DataTransUtils.getStar(userScore));
                        rateBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#78839d")),0,rateBuilder.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }else {
                        rateBuilder.append("正确率：" + userScore + "%");
                        // The span starts at 4 to skip the four-character 正确率： prefix, so only the
                        // number and the percent sign take the score colour. For 85 the text is
                        // 正确率：85% and the span covers 85%.
                        rateBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 4, rateBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                return rateBuilder;
        }

}
