/*
 * The constructor wires this adapter into the ViewPager, so creating it is enough to show the
 * fragment list. The pager gets its pages from the list through getItem and getCount.
 * onPageSelected forwards the selected index to the optional extra listener, and the other page
 * callbacks do nothing.
 */
package com.cyrevel.wisdom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * Pager adapter for the home screens' bottom tabs: it sets itself on the given ViewPager and reports
 * page changes through OnExtraPageChangeListener.
 */
public class HomeFragmentViewPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
    private List<Fragment> fragments;
    private ViewPager viewPager;
    private OnExtraPageChangeListener onExtraPageChangeListener;

    public HomeFragmentViewPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<Fragment> fragments) {
        super(fragmentManager);
        // Fragments must be stored before setAdapter, because the pager queries getCount while the
        // adapter is being set.
        this.fragments = fragments;
        this.viewPager = viewPager;
        this.viewPager.setAdapter(this);
        this.viewPager.addOnPageChangeListener(this);
    }

    @Override
    public Fragment getItem(int position) {
        // The list is used as given; its size and order define the pages, and it must not change
        // without the adapter being notified.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Selections made before a listener is set are not reported.
        if (onExtraPageChangeListener != null) {
            onExtraPageChangeListener.onExtraPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setOnExtraPageChangeListener(OnExtraPageChangeListener onExtraPageChangeListener) {
        this.onExtraPageChangeListener = onExtraPageChangeListener;
    }

    public interface OnExtraPageChangeListener {
        void onExtraPageSelected(int i);
    }
}
