/*
 * Shows the chosen recipient groups as rows, each labelled with a class name or with the first
 * member's name and a head count, on a tinted background. The delete label on a row removes the
 * matching entry from the adapter's list, which is the caller's own list, and redraws. A row tap
 * passes the context and the row position to the optional listener.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.ClassInfoModel;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class MessageCreateClassAdapter extends RecyclerView.Adapter<MessageCreateClassAdapter.MessageCreateClassHolder> {
    private List<ClassInfoModel> classArr;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public MessageCreateClassAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the caller's list reference, so deletions made by this adapter also change that list.
     */
    public void setNewData(List<ClassInfoModel> data) {
        this.classArr = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return classArr == null ? 0 : classArr.size();
    }

    @Override
    public MessageCreateClassHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_create_class, parent, false);
        return new MessageCreateClassHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageCreateClassHolder holder, final int position) {
        ClassInfoModel classBean = classArr.get(position);
        // When studentNum is the string "999" the row shows the class name; otherwise the label is
        // built from the member lists.
        if (classBean.getStudentNum().equals("999")) {
            holder.nameLab.setText(classBean.getClassName());
        } else {
            // Teachers and students are counted together: with 2 teachers and 30 students, the
            // label is the first teacher's name followed by 等32人.
            int num = classBean.getTeacherInfoList().size() + classBean.getStudentInfoList().size();
            if (classBean.getTeacherInfoList().size() > 0) {
                UserModule bean = classBean.getTeacherInfoList().get(0);
                holder.nameLab.setText(bean.getUserName() + "等" + num + "人");
            } else if (classBean.getStudentInfoList().size() > 0) {
                UserModule bean = classBean.getStudentInfoList().get(0);
                holder.nameLab.setText(bean.getUserName() + "等" + num + "人");
            }
        }
        // Applies the fixed color string and the value 9 through ViewUtils on every bind.
        ViewUtils.setViewBGColor(holder.bgView, "#3377B1FD", 9);
        holder.delLab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matches by class code rather than by the bound position, so the right entry is
                // found even if the list has shifted since binding; only the first match is
                // removed, and the break ends the loop before the changed list is walked any
                // further.
                for (ClassInfoModel classBean1 : classArr) {
                    if (classBean1.getClassCode().equals(classBean.getClassCode())) {
                        classArr.remove(classBean1);
                        break;
                    }
                }
                // A full refresh rebinds every row, so the position that each tap handler captures
                // is updated as well.
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // Passes the context instead of a model, together with the position captured
                    // when this row was last bound.
                    onItemClickListener.onRecyclerItemClick(MessageCreateClassAdapter.this, mContext, position);
                }
            }
        });
    }

    public class MessageCreateClassHolder extends RecyclerView.ViewHolder {
        RelativeLayout bgView;
        TextView nameLab, delLab;

        public MessageCreateClassHolder(View itemView) {
            super(itemView);
            bgView = itemView.findViewById(R.id.bgView);
            nameLab = itemView.findViewById(R.id.nameLab);
            delLab = itemView.findViewById(R.id.delLab);
        }
    }
}
