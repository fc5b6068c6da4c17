// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_reset_pwsuccess_activity
// (kotlinx.android.synthetic.main.activity_reset_pwsuccess_activity.*): one property per id the importing file uses,
// looked up on the Activity.
package kotlinx.android.synthetic.main.activity_reset_pwsuccess_activity

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.cyrevel.wisdom.zxxy.R

/**
 * A missing id throws here; the plugin returns null.
 */
val Activity.llShareView: LinearLayout get() = findViewById<LinearLayout>(R.id.llShareView)!!
val Activity.tv_action_bar_title: TextView get() = findViewById<TextView>(R.id.tv_action_bar_title)!!
val Activity.tvShowSuccess: TextView get() = findViewById<TextView>(R.id.tvShowSuccess)!!
