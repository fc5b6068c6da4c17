/*
 * Shows a list of classes where one is highlighted as selected, and each row reads grade name plus
 * class name followed by the class's unchecked count in parentheses. onBindViewHolder compares
 * each row's class code with the stored selection to choose theme or transparent background and
 * white or gray text, while the count itself is red whenever it is above zero. setNewData supplies
 * the rows, and setSelectClass must be called before any row binds because binding reads the
 * selection's class code. Tapping a row records it as the selection and reports it to the
 * listener, but repainting is left to the caller.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.ClassInfoModel;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class MessageContentHWSelectClassAdapter extends RecyclerView.Adapter<MessageContentHWSelectClassAdapter.MessageContentHWSelectClassHolder> {
    private Context mContext;
    /**
     * Held by reference rather than copied; a null list simply yields zero rows.
     */
    private List<ClassInfoModel> classArr;

    public MessageContentHWSelectClassAdapter(Context context) {
        this.mContext = context;
    }

    private OnItemClickListener onItemClickListener;
    /**
     * The class whose code is highlighted; it is replaced on a row tap without a redraw, so the
     * caller refreshes through setSelectClass or setNewData.
     */
    private ClassInfoModel selectClass;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Redraws every row because the highlight may move from any row to any other.
     */
    public void setSelectClass(ClassInfoModel selectClass) {
        this.selectClass = selectClass;
        notifyDataSetChanged();
    }

    public void setNewData(List<ClassInfoModel> classArr) {
        this.classArr = classArr;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (classArr == null) {
            return 0;
        } else {
            return classArr.size();
        }
    }

    @NonNull
    @Override
    public MessageContentHWSelectClassHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_content_select_class, viewGroup, false);
        return new MessageContentHWSelectClassHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MessageContentHWSelectClassHolder holder, final int position) {
        final ClassInfoModel classBean = classArr.get(position);
        // A null grade name becomes an empty string so the label never shows the text "null"; the
        // class name is appended with no separator, e.g. grade "G3" and class "C2" give "G3C2".
        String className = (classBean.getGradeName() == null ? "" : classBean.getGradeName()) + classBean.getClassName();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // The count is turned to text by concatenation so its length can bound the span; red marks
        // a count above zero, gray marks zero or less.
        String numStr = classBean.getUnCheckNum() + "";
        String numColor;

        if (classBean.getUnCheckNum() > 0) {
            numColor = "#ff0000";
        } else {
            numColor = "#666666";
        }

        // Classes are matched by code with equals, not by object identity, so the highlight
        // survives a fresh list whose objects carry the same codes.
        if (classBean.getClassCode().equals(selectClass.getClassCode())) {
            // Selected row: theme-colored background, with name and parentheses in white so they
            // stand out against it.
            ViewUtils.setViewBGColor(holder.bgView, ViewUtils.getThemeColorString(), 45.0F);
            SpannableString s = new SpannableString(className);
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, className.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(s);

            s = new SpannableString("(");
            // Each parenthesis is a one-character string, so its span ends at 1.
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(s);
            s = new SpannableString(numStr);
            // The count keeps its red or gray color in both branches, so a pending count of, say,
            // 4 still reads "(4)" with the 4 in red on the selected row.
            s.setSpan(new ForegroundColorSpan(Color.parseColor(numColor)), 0, numStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(s);
            s = new SpannableString(")");
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(s);
        } else {
            // Unselected row: "#00000000" is fully transparent ARGB, so the row shows whatever is
            // behind it, with gray text.
            ViewUtils.setViewBGColor(holder.bgView, "#00000000", 45.0F);
            SpannableString s = new SpannableString(className);
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, className.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(s);
            s = new SpannableString("(");
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(s);
            s = new SpannableString(numStr);
            s.setSpan(new ForegroundColorSpan(Color.parseColor(numColor)), 0, numStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(s);
            s = new SpannableString(")");
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(s);
        }
        holder.nameLab.setText(spannableStringBuilder);

        // The listener is attached on every bind so it captures this row's current item rather
        // than one from an earlier use of the recycled holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection changes only when a listener is present; code 2 is what the
                // listener receives for this kind of tap.
                if (onItemClickListener != null) {
                    selectClass = classBean;
                    onItemClickListener.onRecyclerItemClick(MessageContentHWSelectClassAdapter.this, classBean, 2);
                }
            }
        });
    }

    public class MessageContentHWSelectClassHolder extends RecyclerView.ViewHolder {
        TextView nameLab;
        RelativeLayout bgView;

        public MessageContentHWSelectClassHolder(@NonNull View itemView) {
            super(itemView);
            // Both views are looked up once per inflated row and reused on every rebind.
            bgView = itemView.findViewById(R.id.bgView);
            nameLab = itemView.findViewById(R.id.nameLab);
        }
    }
}
