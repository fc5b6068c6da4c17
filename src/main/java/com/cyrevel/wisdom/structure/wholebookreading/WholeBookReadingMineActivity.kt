/*
 * Shows the user's own whole-book reading screen, with a ViewPager of shelf fragments and a
 * RadioGroup that acts as its tab bar. Students get two pages: the shelf (newInstance(true)) at
 * index 0 and the evaluation list (newInstance(false)) at index 1. Teachers get only the shelf
 * page, and the RadioGroup is hidden. The radio listener moves the pager and the page listener
 * checks the matching radio button, so tapping and swiping stay in step. Other screens open it
 * through openActivity.
 */
package com.cyrevel.wisdom.structure.wholebookreading

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import com.cyrevel.wisdom.application.BaseNewActivity
import com.cyrevel.wisdom.zxxy.R

class WholeBookReadingMineActivity : BaseNewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whole_book_reading_mine)
        initView()
    }

    private fun initView() {
        // Teachers see a single page, so the tab switcher would have nothing to switch to.
        if (userModule.isTeacher) findViewById<RadioGroup>(R.id.radio_group).visibility = View.GONE

        findViewById<TextView>(R.id.tv_action_bar_title).text = "我的"
        findViewById<ImageView>(R.id.img_back).setOnClickListener { finish() }
        // Any checked id other than the shelf button maps to page 1.
        findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.radio_book_shelf) {
                findViewById<ViewPager>(R.id.view_pager).currentItem = 0
            } else
                findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        }

        // This order fixes the pager indices: shelf must stay at index 0 and evaluation at index 1
        // to match both listeners.
        val fragments = if (userModule.isTeacher) arrayOf(WholeBookReadingMineShelfFragment.newInstance(true)) else
            arrayOf(
                WholeBookReadingMineShelfFragment.newInstance(true),
                WholeBookReadingMineShelfFragment.newInstance(false)
            )

        findViewById<ViewPager>(R.id.view_pager).adapter =
                object : FragmentPagerAdapter(supportFragmentManager) {
                    override fun getItem(position: Int): Fragment {
                        return fragments[position]
                    }

                    override fun getCount(): Int {
                        return fragments.size
                    }
                }

        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Mirrors the radio listener: page 0 checks the shelf button and any other page
                // checks the evaluation button.
                if (position == 0)
                    findViewById<RadioGroup>(R.id.radio_group).check(R.id.radio_book_shelf)
                else
                    findViewById<RadioGroup>(R.id.radio_group).check(R.id.radio_book_evaluation)

            }

        })
    }

    companion object {
        fun openActivity(context: Context) {
            context.startActivity(Intent(context, WholeBookReadingMineActivity::class.java))
        }
    }
}
