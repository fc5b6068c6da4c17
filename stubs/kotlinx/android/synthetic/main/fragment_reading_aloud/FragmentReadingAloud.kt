// Stand-in for the Kotlin Android Extensions synthetic views of layout fragment_reading_aloud
// (kotlinx.android.synthetic.main.fragment_reading_aloud.*): one property per id the importing file uses,
// looked up on the Fragment's view.
package kotlinx.android.synthetic.main.fragment_reading_aloud

import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cyrevel.wisdom.widget.StarView2
import com.cyrevel.wisdom.zxxy.R

/**
 * With no fragment view or an unknown id these throw, while the plugin gives null and caches found
 * views.
 */
val Fragment.group_play: View get() = view!!.findViewById<View>(R.id.group_play)!!
val Fragment.group_result: View get() = view!!.findViewById<View>(R.id.group_result)!!
val Fragment.iv_play: ImageView get() = view!!.findViewById<ImageView>(R.id.iv_play)!!
val Fragment.iv_record: ImageView get() = view!!.findViewById<ImageView>(R.id.iv_record)!!
val Fragment.star_view: StarView2 get() = view!!.findViewById<StarView2>(R.id.star_view)!!
val Fragment.tv_content: TextView get() = view!!.findViewById<TextView>(R.id.tv_content)!!
val Fragment.tv_specialist: TextView get() = view!!.findViewById<TextView>(R.id.tv_specialist)!!
val Fragment.tv_title: TextView get() = view!!.findViewById<TextView>(R.id.tv_title)!!
