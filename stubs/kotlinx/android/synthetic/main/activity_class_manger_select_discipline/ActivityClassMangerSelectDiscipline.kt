// Stand-in for the Kotlin Android Extensions synthetic views of layout activity_class_manger_select_discipline
// (kotlinx.android.synthetic.main.activity_class_manger_select_discipline.*): one property per id the importing file uses,
// looked up on the Activity.
package kotlinx.android.synthetic.main.activity_class_manger_select_discipline

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.cyrevel.wisdom.zxxy.R

/**
 * Each property runs findViewById on every read and throws if nothing matches, while the plugin
 * caches views and returns null.
 */
val Activity.back_arrow: ImageView get() = findViewById<ImageView>(R.id.back_arrow)!!
val Activity.confirm_button: Button get() = findViewById<Button>(R.id.confirm_button)!!
val Activity.radio_chinese: RadioButton get() = findViewById<RadioButton>(R.id.radio_chinese)!!
val Activity.radio_english: RadioButton get() = findViewById<RadioButton>(R.id.radio_english)!!
val Activity.radio_math: RadioButton get() = findViewById<RadioButton>(R.id.radio_math)!!
val Activity.radioGroup: RadioGroup get() = findViewById<RadioGroup>(R.id.radioGroup)!!
val Activity.tvChinese: TextView get() = findViewById<TextView>(R.id.tvChinese)!!
val Activity.tvEnglish: TextView get() = findViewById<TextView>(R.id.tvEnglish)!!
val Activity.tvMath: TextView get() = findViewById<TextView>(R.id.tvMath)!!
