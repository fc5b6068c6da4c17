// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_whole_book_reading
// (kotlinx.android.synthetic.main.activity_whole_book_reading.*): one property per id the importing file uses,
// looked up on the Activity.
package kotlinx.android.synthetic.main.activity_whole_book_reading

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.cyrevel.wisdom.zxxy.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Each read repeats findViewById and throws when the id is not found, while the plugin caches
 * views and answers null for a missing one.
 */
val Activity.et_input: EditText get() = findViewById<EditText>(R.id.et_input)!!
val Activity.img_back: ImageView get() = findViewById<ImageView>(R.id.img_back)!!
val Activity.iv_clear: ImageView get() = findViewById<ImageView>(R.id.iv_clear)!!
val Activity.recycle_view: RecyclerView get() = findViewById<RecyclerView>(R.id.recycle_view)!!
val Activity.refresh_layout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!
val Activity.rel_grade: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rel_grade)!!
val Activity.rel_res: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rel_res)!!
val Activity.rel_type: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rel_type)!!
val Activity.tv_action_bar_title: TextView get() = findViewById<TextView>(R.id.tv_action_bar_title)!!
val Activity.tv_grade: TextView get() = findViewById<TextView>(R.id.tv_grade)!!
val Activity.tv_option_menu: TextView get() = findViewById<TextView>(R.id.tv_option_menu)!!
val Activity.tv_res: TextView get() = findViewById<TextView>(R.id.tv_res)!!
val Activity.tv_type: TextView get() = findViewById<TextView>(R.id.tv_type)!!
