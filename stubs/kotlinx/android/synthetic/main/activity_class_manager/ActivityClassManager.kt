// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_class_manager
// (kotlinx.android.synthetic.main.activity_class_manager.*): one property per id the importing file uses,
// looked up on the Activity.
package kotlinx.android.synthetic.main.activity_class_manager

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cyrevel.wisdom.zxxy.R

/**
 * Every access repeats findViewById and throws if the id is absent, while the plugin caches the
 * view and yields null.
 */
val Activity.img_back: ImageView get() = findViewById<ImageView>(R.id.img_back)!!
val Activity.img_option_menu: ImageView get() = findViewById<ImageView>(R.id.img_option_menu)!!
val Activity.llNOData: LinearLayout get() = findViewById<LinearLayout>(R.id.llNOData)!!
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val Activity.swipeRefreshLayout: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
val Activity.tv_action_bar_title: TextView get() = findViewById<TextView>(R.id.tv_action_bar_title)!!
val Activity.tvAddClass: TextView get() = findViewById<TextView>(R.id.tvAddClass)!!
