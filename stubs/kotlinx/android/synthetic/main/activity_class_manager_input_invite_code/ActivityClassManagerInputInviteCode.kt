// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_class_manager_input_invite_code
// (kotlinx.android.synthetic.main.activity_class_manager_input_invite_code.*): one property per id the importing file uses,
// looked up on the Activity.
package kotlinx.android.synthetic.main.activity_class_manager_input_invite_code

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import com.cyrevel.wisdom.widget.InviteCodeInputView
import com.cyrevel.wisdom.zxxy.R

/**
 * The plugin yields null for a missing id, but this accessor throws.
 */
val Activity.btEnsure: Button get() = findViewById<Button>(R.id.btEnsure)!!
val Activity.img_back: ImageView get() = findViewById<ImageView>(R.id.img_back)!!
val Activity.inviteView: InviteCodeInputView get() = findViewById<InviteCodeInputView>(R.id.inviteView)!!
