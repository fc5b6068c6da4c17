// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_class_manger_share_pw
// (kotlinx.android.synthetic.main.activity_class_manger_share_pw.*): one property per id the importing file uses,
// looked up on the Activity.
package kotlinx.android.synthetic.main.activity_class_manger_share_pw

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cyrevel.wisdom.zxxy.R

/**
 * Nothing is cached here and a missing id throws, while the plugin caches views and gives null.
 */
val Activity.img_back: ImageView get() = findViewById<ImageView>(R.id.img_back)!!
val Activity.ivShareToQQ: ImageView get() = findViewById<ImageView>(R.id.ivShareToQQ)!!
val Activity.ivShareToWX: ImageView get() = findViewById<ImageView>(R.id.ivShareToWX)!!
val Activity.llItemTitle: LinearLayout get() = findViewById<LinearLayout>(R.id.llItemTitle)!!
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val Activity.tv_action_bar_title: TextView get() = findViewById<TextView>(R.id.tv_action_bar_title)!!
