// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_class_manger_student_join_class
// (kotlinx.android.synthetic.main.activity_class_manger_student_join_class.*): one property per id the importing file uses,
// looked up on the Activity.
package kotlinx.android.synthetic.main.activity_class_manger_student_join_class

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.ImageView
import com.cyrevel.wisdom.zxxy.R

/**
 * A missing id throws here; the plugin gives null.
 */
val Activity.btEnsure: Button get() = findViewById<Button>(R.id.btEnsure)!!
val Activity.img_back: ImageView get() = findViewById<ImageView>(R.id.img_back)!!
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
