// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_book_line_listen
// (kotlinx.android.synthetic.main.activity_book_line_listen.*): one property per id the importing file uses,
// looked up on the Activity.
package kotlinx.android.synthetic.main.activity_book_line_listen

import android.app.Activity
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.cyrevel.wisdom.zxxy.R

/**
 * Each access here calls findViewById again and throws on a missing id, while the plugin caches
 * views and gives null.
 */
val Activity.img_back: ImageView get() = findViewById<ImageView>(R.id.img_back)!!
val Activity.iv_icon: ImageView get() = findViewById<ImageView>(R.id.iv_icon)!!
val Activity.iv_menu: ImageView get() = findViewById<ImageView>(R.id.iv_menu)!!
val Activity.iv_play: ImageView get() = findViewById<ImageView>(R.id.iv_play)!!
val Activity.iv_play_next: ImageView get() = findViewById<ImageView>(R.id.iv_play_next)!!
val Activity.iv_play_pre: ImageView get() = findViewById<ImageView>(R.id.iv_play_pre)!!
val Activity.seek_bar: SeekBar get() = findViewById<SeekBar>(R.id.seek_bar)!!
val Activity.tv_action_bar_title: TextView get() = findViewById<TextView>(R.id.tv_action_bar_title)!!
val Activity.tv_info: TextView get() = findViewById<TextView>(R.id.tv_info)!!
val Activity.tv_time_current: TextView get() = findViewById<TextView>(R.id.tv_time_current)!!
val Activity.tv_time_total: TextView get() = findViewById<TextView>(R.id.tv_time_total)!!
