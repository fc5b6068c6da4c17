// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_class_manger_class_state
// (kotlinx.android.synthetic.main.activity_class_manger_class_state.*): one property per id the importing file uses,
// looked up on the Activity.
package kotlinx.android.synthetic.main.activity_class_manger_class_state

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import com.cyrevel.wisdom.zxxy.R

/**
 * Lookups here are not cached and throw on an absent id, while the plugin caches each view and
 * returns null for a missing one.
 */
val Activity.img_back: ImageView get() = findViewById<ImageView>(R.id.img_back)!!
val Activity.joinSwitch: Switch get() = findViewById<Switch>(R.id.joinSwitch)!!
val Activity.recyclerViewStudent: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerViewStudent)!!
val Activity.recyclerViewTeacher: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerViewTeacher)!!
val Activity.swipeRefreshLayout: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
val Activity.tv_action_bar_title: TextView get() = findViewById<TextView>(R.id.tv_action_bar_title)!!
val Activity.tvInviteStudent: TextView get() = findViewById<TextView>(R.id.tvInviteStudent)!!
val Activity.tvStudentNum: TextView get() = findViewById<TextView>(R.id.tvStudentNum)!!
val Activity.tvTeacherNum: TextView get() = findViewById<TextView>(R.id.tvTeacherNum)!!
val Activity.tvTransfer: TextView get() = findViewById<TextView>(R.id.tvTransfer)!!
