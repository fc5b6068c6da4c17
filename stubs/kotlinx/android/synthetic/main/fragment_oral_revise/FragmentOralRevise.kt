// Stand-in for the Kotlin Android Extensions synthetic views of layout fragment_oral_revise
// (kotlinx.android.synthetic.main.fragment_oral_revise.*): one property per id the importing file uses,
// looked up on the Fragment's view.
package kotlinx.android.synthetic.main.fragment_oral_revise

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.cyrevel.wisdom.widget.StarView2
import com.cyrevel.wisdom.zxxy.R

/**
 * These throw when the fragment has no view yet or the id is missing, while the plugin returns
 * null in both cases and caches what it finds.
 */
val Fragment.line: View get() = view!!.findViewById<View>(R.id.line)!!
val Fragment.line_teacher: View get() = view!!.findViewById<View>(R.id.line_teacher)!!
val Fragment.recyclerView: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.recyclerView)!!
val Fragment.recyclerViewTeacher: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.recyclerViewTeacher)!!
val Fragment.star_view: StarView2 get() = view!!.findViewById<StarView2>(R.id.star_view)!!
val Fragment.tv_commit_times: TextView get() = view!!.findViewById<TextView>(R.id.tv_commit_times)!!
val Fragment.tv_student_content: TextView get() = view!!.findViewById<TextView>(R.id.tv_student_content)!!
val Fragment.tv_student_time: TextView get() = view!!.findViewById<TextView>(R.id.tv_student_time)!!
val Fragment.tv_student_title: TextView get() = view!!.findViewById<TextView>(R.id.tv_student_title)!!
val Fragment.tv_teacher_content: TextView get() = view!!.findViewById<TextView>(R.id.tv_teacher_content)!!
val Fragment.tv_teacher_time: TextView get() = view!!.findViewById<TextView>(R.id.tv_teacher_time)!!
val Fragment.tv_teacher_title: TextView get() = view!!.findViewById<TextView>(R.id.tv_teacher_title)!!
val Fragment.view_bottom_line: View get() = view!!.findViewById<View>(R.id.view_bottom_line)!!
