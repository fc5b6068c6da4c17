// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_student_do_oral_record
// (kotlinx.android.synthetic.main.activity_student_do_oral_record.*): one property per id the importing file uses,
// looked up on the Activity.
package kotlinx.android.synthetic.main.activity_student_do_oral_record

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.cyrevel.wisdom.zxxy.R

/**
 * A missing id throws here; the plugin returns null.
 */
val Activity.img_back: ImageView get() = findViewById<ImageView>(R.id.img_back)!!
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val Activity.tv_action_bar_title: TextView get() = findViewById<TextView>(R.id.tv_action_bar_title)!!
