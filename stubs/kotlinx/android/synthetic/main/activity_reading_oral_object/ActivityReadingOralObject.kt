// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_reading_oral_object
// (kotlinx.android.synthetic.main.activity_reading_oral_object.*): one property per id the importing file uses,
// looked up on the Activity.
package kotlinx.android.synthetic.main.activity_reading_oral_object

import android.app.Activity
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.cyrevel.wisdom.zxxy.R

/**
 * Found views are not cached and a missing id throws, unlike the plugin.
 */
val Activity.img_back: ImageView get() = findViewById<ImageView>(R.id.img_back)!!
val Activity.recycler_view: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_view)!!
val Activity.tv_action_bar_title: TextView get() = findViewById<TextView>(R.id.tv_action_bar_title)!!
val Activity.view_pager: ViewPager get() = findViewById<ViewPager>(R.id.view_pager)!!
