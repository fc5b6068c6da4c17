// Stand-in for the Kotlin Android Extensions synthetic views of layout fragment_oral_ori
// (kotlinx.android.synthetic.main.fragment_oral_ori.*): one property per id the importing file uses,
// looked up on the Fragment's view.
package kotlinx.android.synthetic.main.fragment_oral_ori

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.cyrevel.wisdom.zxxy.R

/**
 * With no fragment view or no match this throws; the plugin gives null.
 */
val Fragment.recyclerView: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.recyclerView)!!
val Fragment.tv_content: TextView get() = view!!.findViewById<TextView>(R.id.tv_content)!!
val Fragment.tv_title: TextView get() = view!!.findViewById<TextView>(R.id.tv_title)!!
