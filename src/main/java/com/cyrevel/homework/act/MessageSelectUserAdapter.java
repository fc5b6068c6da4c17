/*
 * Turns a list of class models into one flat list of recipient rows and shows it with three row
 * layouts. showInfo walks the classes: each class with at least one student gets a header row, and
 * a class whose own selected flag is set (used here as expanded) is followed by an all-teachers
 * row, its teachers, an all-students row and its students. Clicks change the selected flags held
 * in the class list and its user objects, then call showInfo again to rebuild the rows and refresh
 * the whole list. setNewData has to run before the list can show anything.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevel.homework.bean.ClassInfoModel;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 收件人选择 适配器
 */

public class MessageSelectUserAdapter extends RecyclerView.Adapter<MessageSelectUserAdapter.MessageSelectUserHolder> {
    /**
     * Used only to inflate the row layouts.
     */
    private Context mContext;

    /**
     * The list passed to setNewData, kept by reference; every click writes its selection flags
     * into these objects, so the caller reads the chosen recipients from the same list.
     */
    private List<ClassInfoModel> classAllArr;

    /**
     * Rebuilt from scratch by each showInfo call; besides the made-up class and group rows it
     * holds the real teacher and student objects taken from the class models.
     */
    private List<UserModule> userArr = new ArrayList<>();      //用于更新ui数据

    private OnItemClickListener onItemClickListener;

    public MessageSelectUserAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Stores the list and rebuilds the rows at once; a null list makes the loop in showInfo throw
     * NullPointerException.
     */
    public void setNewData(List<ClassInfoModel> classArr) {
        this.classAllArr = classArr;
        showInfo();
    }

    /**
     * Row count per class follows from the flags: a class with 2 teachers and 3 students gives 1
     * row when collapsed and 1 + 1 + 2 + 1 + 3 = 8 rows when expanded.
     */
    public void showInfo() {
        userArr = new ArrayList<>();
        for (ClassInfoModel classBean :
                classAllArr) {
            // A class with no students gets no rows at all, even if it has teachers.
            if (classBean.getStudentInfoList().size() > 0) {
                UserModule classRow = new UserModule();
                classRow.setUserType("class");
                // Header and group rows carry the class code as their user id; the bind and click
                // code matches on it to find their class again.
                classRow.setUserId(classBean.getClassCode());
                classRow.setUserName(classBean.getClassName());
                userArr.add(classRow);

                // The class flag controls expansion only; which people are chosen lives on the
                // user objects.
                if (classBean.isSelected()) {

                    UserModule allTeacherRow = new UserModule();
                    allTeacherRow.setUserType("allTeacher");
                    allTeacherRow.setUserName("全部教师");
                    allTeacherRow.setUserId(classBean.getClassCode());
                    userArr.add(allTeacherRow);
                    for (UserModule user :
                            classBean.getTeacherInfoList()) {
                        // The objects from the class model are added directly, so a flag flipped
                        // on click shows after the next rebuild.
                        userArr.add(user);
                    }

                    UserModule allStudentRow = new UserModule();
                    allStudentRow.setUserType("allStudent");
                    allStudentRow.setUserName("全部学生");
                    allStudentRow.setUserId(classBean.getClassCode());
                    userArr.add(allStudentRow);
                    for (UserModule user :
                            classBean.getStudentInfoList()) {
                        userArr.add(user);
                    }
                }
            }
        }
        // Redraws every row, which is what lets header and group checkboxes reflect changes made
        // through single-person rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (userArr == null) {
            return 0;
        }

        return userArr.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Maps the row's userType to a layout: class is 3, allTeacher and allStudent are 2, and
        // any other value, as carried by real teachers and students, is 1. Every row needs a
        // non-null userType, since equals is called on it.
        UserModule userArrBean = userArr.get(position);
        if (userArrBean.getUserType().equals("class")) {
            return 3;
        } else if (userArrBean.getUserType().equals("allTeacher") || userArrBean.getUserType().equals("allStudent")) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public MessageSelectUserHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The numbers must match those from getItemViewType; anything other than 3 or 2 gets the
        // single-person layout.
        if (viewType == 3) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_select_user_class, parent, false);
            return new MessageSelectUserHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_select_user_1, parent, false);
            return new MessageSelectUserHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_select_user_2, parent, false);
            return new MessageSelectUserHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(MessageSelectUserHolder holder, int position) {
        final UserModule userBean = userArr.get(position);
        holder.nameLab.setText(userBean.getUserName());

        // The arrow starts as up and switches to down when a class with this code is expanded.
        if (userBean.getUserType().equals("class")) {
            holder.upBtn.setImageResource(R.drawable.message_user_select_up);
            for (ClassInfoModel classInfo :
                    classAllArr) {
                if (classInfo.getClassCode().equals(userBean.getUserId()) && classInfo.isSelected()) {
                    holder.upBtn.setImageResource(R.drawable.message_user_select_down);
                }
            }

            // The header checkbox reflects students only: it is checked when every student of the
            // class is selected, and teachers play no part.
            boolean allStudent = true;
            for (ClassInfoModel classInfo :
                    classAllArr) {
                if (classInfo.getClassCode().equals(userBean.getUserId())) {
                    for (UserModule member :
                            classInfo.getStudentInfoList()) {
                        if (!member.isSelected()) {
                            allStudent = false;
                        }
                    }
                }
            }
            if (allStudent) {
                holder.selectBtn.setImageResource(R.drawable.message_user_select_s);
            } else {
                holder.selectBtn.setImageResource(R.drawable.message_user_select);
            }

            // Flips the expand flag of each class with this code; the rebuild then adds or drops
            // that class's member rows.
            holder.upBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (ClassInfoModel classInfo :
                            classAllArr) {
                        if (classInfo.getClassCode().equals(userBean.getUserId())) {
                            if (classInfo.isSelected()) {
                                classInfo.setSelected(false);
                            } else {
                                classInfo.setSelected(true);
                            }
                        }
                    }

                    showInfo();
                }
            });

        } else if (userBean.getUserType().equals("allTeacher")) {
            // Checked only when every teacher is selected; with an empty teacher list the loop
            // never clears the flag, so the row shows as checked.
            boolean allTeacher = true;
            for (ClassInfoModel classInfo :
                    classAllArr) {
                if (classInfo.getClassCode().equals(userBean.getUserId())) {
                    for (UserModule member :
                            classInfo.getTeacherInfoList()) {
                        if (!member.isSelected()) {
                            allTeacher = false;
                        }
                    }
                }
            }
            if (allTeacher) {
                holder.selectBtn.setImageResource(R.drawable.message_user_select_s);
            } else {
                holder.selectBtn.setImageResource(R.drawable.message_user_select);
            }
        } else if (userBean.getUserType().equals("allStudent")) {
            boolean allStudent = true;
            for (ClassInfoModel classInfo :
                    classAllArr) {
                if (classInfo.getClassCode().equals(userBean.getUserId())) {
                    for (UserModule member :
                            classInfo.getStudentInfoList()) {
                        if (!member.isSelected()) {
                            allStudent = false;
                        }
                    }
                }
            }
            if (allStudent) {
                holder.selectBtn.setImageResource(R.drawable.message_user_select_s);
            } else {
                holder.selectBtn.setImageResource(R.drawable.message_user_select);
            }
        } else {
            // A single person's row shows the flag on its own object.
            if (userBean.isSelected()) {
                holder.selectBtn.setImageResource(R.drawable.message_user_select_s);
            } else {
                holder.selectBtn.setImageResource(R.drawable.message_user_select);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the class's teachers as a group: if all are selected all are cleared,
                // otherwise all are selected. With 2 of 3 chosen, allTeacher is false and all 3
                // become selected; a second click clears all 3.
                if (userBean.getUserType().equals("allTeacher")) {
                    boolean allTeacher = true;
                    for (ClassInfoModel classInfo :
                            classAllArr) {
                        if (classInfo.getClassCode().equals(userBean.getUserId())) {
                            for (UserModule member :
                                    classInfo.getTeacherInfoList()) {
                                if (!member.isSelected()) {
                                    allTeacher = false;
                                }
                            }
                        }
                    }

                    for (ClassInfoModel classInfo :
                            classAllArr) {
                        if (classInfo.getClassCode().equals(userBean.getUserId())) {
                            for (UserModule member :
                                    classInfo.getTeacherInfoList()) {
                                member.setSelected(!allTeacher);
                            }
                        }
                    }
                } else if (userBean.getUserType().equals("allStudent") || userBean.getUserType().equals("class")) {
                    // A click on a class header outside the arrow acts like the all-students row:
                    // it toggles every student of that class by the same all-or-none rule and
                    // leaves teachers as they are.
                    boolean allStudent = true;
                    for (ClassInfoModel classInfo :
                            classAllArr) {
                        if (classInfo.getClassCode().equals(userBean.getUserId())) {
                            for (UserModule member :
                                    classInfo.getStudentInfoList()) {
                                if (!member.isSelected()) {
                                    allStudent = false;
                                }
                            }
                        }
                    }

                    for (ClassInfoModel classInfo :
                            classAllArr) {
                        if (classInfo.getClassCode().equals(userBean.getUserId())) {
                            for (UserModule member :
                                    classInfo.getStudentInfoList()) {
                                member.setSelected(!allStudent);
                            }
                        }
                    }
                } else {
                    // A person row is matched by user id across all classes, students and teachers
                    // alike, and each match is flipped; someone listed in two classes changes in
                    // both.
                    for (ClassInfoModel classInfo :
                            classAllArr) {
                        for (UserModule member :
                                classInfo.getStudentInfoList()) {
                            if (member.getUserId().equals(userBean.getUserId())) {
                                member.setSelected(!member.isSelected());
                            }
                        }
                        for (UserModule member :
                                classInfo.getTeacherInfoList()) {
                            if (member.getUserId().equals(userBean.getUserId())) {
                                member.setSelected(!member.isSelected());
                            }
                        }
                    }
                }

                // Rebuilds and refreshes so the group checkboxes pick up the change.
                showInfo();
            }
        });
    }

    /**
     * Looks up every view by id from whichever layout was inflated; a layout without one of the
     * ids leaves that field null, and upBtn is only used on class rows.
     */
    public class MessageSelectUserHolder extends RecyclerView.ViewHolder {

        ImageView upBtn;
        RelativeLayout bgView;
        ImageView selectBtn;
        TextView nameLab;

        public MessageSelectUserHolder(View itemView) {
            super(itemView);

            upBtn = itemView.findViewById(R.id.upBtn);
            bgView = itemView.findViewById(R.id.bgView);
            selectBtn = itemView.findViewById(R.id.selectBtn);
            nameLab = itemView.findViewById(R.id.nameLab);
        }
    }
}
