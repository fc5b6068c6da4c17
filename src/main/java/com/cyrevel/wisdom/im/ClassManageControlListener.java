/*
 * Lets a caller ask its host to open a school, area or grade-class chooser, passing the picked
 * school and its active codes, or to pop back to CMFragment.
 */
package com.cyrevel.wisdom.im;

import com.cyrevel.wisdom.bean.ClassActiveCodeBean;
import com.cyrevel.wisdom.bean.SchoolBean;

import java.util.ArrayList;

public interface ClassManageControlListener {
    void openSchoolChooseFragment(int position);

    void openRegionAreaFragment(String areaCode);

    void openGradeClassDisplineChooseFragment(SchoolBean schoolBean, ArrayList<ClassActiveCodeBean> classActiveCodeBeanList);

    void popBackStackToCMFragment();
}
