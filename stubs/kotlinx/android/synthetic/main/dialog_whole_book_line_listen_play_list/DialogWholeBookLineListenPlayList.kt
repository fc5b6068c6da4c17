// Stand-in for the Kotlin Android Extensions synthetic views of layout dialog_whole_book_line_listen_play_list
// (kotlinx.android.synthetic.main.dialog_whole_book_line_listen_play_list.*): one property per id the importing file uses,
// looked up on the Dialog.
package kotlinx.android.synthetic.main.dialog_whole_book_line_listen_play_list

import android.app.Dialog
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.cyrevel.wisdom.zxxy.R

/**
 * A missing id throws here, while the plugin gives null.
 */
val Dialog.iv_close: ImageView get() = findViewById<ImageView>(R.id.iv_close)!!
val Dialog.recycler_view: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_view)!!
