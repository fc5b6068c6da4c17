/*
 * Pages through homework topics, creating one answer fragment per topic according to its item type
 * and passing every fragment the same doState. FragmentStatePagerAdapter calls getItem only when a
 * page is first built, or rebuilt after its fragment was destroyed, and keeps just the saved state
 * for pages off screen. setPrimaryItem records the fragment on screen so that callers can reach it
 * through getCurrentFragment.
 */
package com.cyrevel.wisdom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.homework.fragment.DoAxisFillBlankFragment;
import com.cyrevel.wisdom.homework.fragment.DoChoiceFragment;
import com.cyrevel.wisdom.homework.fragment.DoClassifyFragment;
import com.cyrevel.wisdom.homework.fragment.DoFillBlankFragment;
import com.cyrevel.wisdom.homework.fragment.DoJudgementFragment;
import com.cyrevel.wisdom.homework.fragment.DoMatchFragment;
import com.cyrevel.wisdom.homework.fragment.DoOralMathFragment;
import com.cyrevel.wisdom.homework.fragment.DoPinyinFillBlankFragment;
import com.cyrevel.wisdom.homework.fragment.DoSelectFillBlankFragment;
import com.cyrevel.wisdom.homework.fragment.DoSortFragment;
import com.cyrevel.wisdom.homework.fragment.DoXSOralFragment;

import java.util.ArrayList;
import java.util.List;

public class DoHomeworkFragmentViewPagerAdapter extends FragmentStatePagerAdapter {
    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    private ViewPager viewPager;
    private int currentPageIndex = 0;
    private List<TopicBean> topicBeanList = new ArrayList<>();
    /**
     * This is passed unchanged to every fragment. It holds the doState value given to the
     * constructor.
     */
    private int doState = -1;
    /**
     * Passed only to oral-type fragments and read as each fragment is created, so a change affects
     * pages built afterwards, not those already built.
     */
    private boolean isShowTranslation = true;

    public DoHomeworkFragmentViewPagerAdapter(FragmentManager fragmentManager, List<TopicBean> topicBeanList, int doState) {
        super(fragmentManager);
        // Kept by reference; its size sets the page count, and a null list fails in getCount.
        this.topicBeanList = topicBeanList;
        this.doState = doState;
    }

    @Override
    public Fragment getItem(int position) {
        return initFragment(topicBeanList.get(position));
    }

    @Override
    public int getCount() {
        return topicBeanList.size();
    }

    public void setShowTranslation(boolean showTranslation) {
        isShowTranslation = showTranslation;
    }

    private Fragment initFragment(TopicBean topicBean) {
        BaseFragment baseFragment;
        // A switch on a String throws NullPointerException when the item type is null. Several
        // types share one fragment: both choice kinds use DoChoiceFragment, and all seven oral
        // kinds use DoXSOralFragment.
        switch (topicBean.getItemType()) {
            case "singleChoice":
            case "multipleChoice":
                baseFragment = DoChoiceFragment.newInstance(topicBean, doState);
                break;
            case "match":
                baseFragment = DoMatchFragment.newInstance(topicBean, doState);
                break;
            case "drag":
                baseFragment = DoSortFragment.newInstance(topicBean, doState);
                break;
            case "fillBlank":
                baseFragment = DoFillBlankFragment.newInstance(topicBean, doState);
                break;
            case "axisFillBlank":
                baseFragment = DoAxisFillBlankFragment.newInstance(topicBean, doState);
                break;
            case "oralMath":
                baseFragment = DoOralMathFragment.newInstance(topicBean, doState);
                break;
            case "judgement":
                baseFragment = DoJudgementFragment.newInstance(topicBean, doState);
                break;
            case "oralReadSing":
            case "oralChinese":
            case "oralExpression":
            case "oralSentence":
            case "oralAnswer":
            case "oralSection":
            case "oralWord":
                baseFragment = DoXSOralFragment.newInstance(topicBean, doState, isShowTranslation);
                break;
            case "pinyinBlank":
                baseFragment = DoPinyinFillBlankFragment.newInstance(topicBean, doState);
                break;
            case "selectFillBlank":
                baseFragment = DoSelectFillBlankFragment.newInstance(topicBean, doState);
                break;
            case "classify":
                baseFragment = DoClassifyFragment.newInstance(topicBean, doState);
                break;
            // Any unrecognised item type is shown with the choice fragment instead of failing.
            default:
                baseFragment = DoChoiceFragment.newInstance(topicBean, doState);
                break;
        }
        return baseFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return (Fragment) super.instantiateItem(container, position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager passes the object returned by instantiateItem for the page being shown, which
        // is that page's Fragment, so the cast holds.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    /**
     * Returns null until the pager has set a primary item.
     */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The base class saves the fragment's state before removing it, so getItem builds a fresh
        // fragment when the page comes back.
        super.destroyItem(container, position, object);
    }
}
