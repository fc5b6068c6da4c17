/*
 * Pager adapter over a fixed fragment list: page n is fragmentList[n] and the page count is the
 * list size, so one or two pages here.
 */
package com.cyrevel.wisdom.structure.wholebookreading

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class WholeBookReadingDetailPagerAdapter(private val fragmentList: ArrayList<Fragment>, manager: FragmentManager) : FragmentPagerAdapter(manager) {
    override fun getItem(position: Int): Fragment {
        return fragmentList[position];
    }

    override fun getCount(): Int {
        return fragmentList.size;
    }
}
