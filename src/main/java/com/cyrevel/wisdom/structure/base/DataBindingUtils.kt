/*
 * Data binding adapters let layout attributes drive view setup. They cover Glide image loading
 * with error or placeholder drawables and circular cropping, adding a fragment to a FrameLayout,
 * LinearLayout weight, HTML text and frame-animation playback. The four loadUrl overloads differ
 * only in which attribute sets they accept. Each one first builds RequestOptions, then picks
 * either a resource id or a URL as the Glide source.
 */
package com.cyrevel.wisdom.structure.base

import android.databinding.BindingAdapter
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.text.Html
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lornevik.glide.transformation.BitmapCircleTransformation

object DataBindingUtils {
    /**
     * Used only when all four attributes are set. An imageRes of 0 means no resource, so imageUrl
     * is loaded; any other value is loaded as the resource id instead of the URL.
     */
    @BindingAdapter(value = ["imageUrl", "imageRes", "errRes", "circleTrans"], requireAll = true)
    @JvmStatic
    fun loadUrl(imageView: ImageView, imageUrl: String?, imageRes: Int?, errRes: Drawable, circle: Boolean) {
        // The circle transform is added to the same options object that carries the error
        // drawable, so both apply to the single request below.
        val requestOptions = RequestOptions().error(errRes).apply {
            if (circle) transform(BitmapCircleTransformation())
        }
        when (imageRes) {
            0 -> Glide.with(imageView.context).load(imageUrl)
            else -> Glide.with(imageView.context).load(imageRes)
        }.apply(requestOptions).into(imageView)
    }

    /**
     * Same selection rule as the four-attribute overload, plus a placeholder drawable that Glide
     * shows while the request is loading.
     */
    @BindingAdapter(value = ["imageUrl", "imageRes", "errRes", "placeHolderRes", "circleTrans"], requireAll = true)
    @JvmStatic
    fun loadUrl(imageView: ImageView, imageUrl: String?, imageRes: Int?, errRes: Drawable, placeHolderRes: Drawable, circle: Boolean) {
        val requestOptions = RequestOptions().error(errRes).placeholder(placeHolderRes).apply {
            if (circle) transform(BitmapCircleTransformation())
        }
        when (imageRes) {
            0 -> Glide.with(imageView.context).load(imageUrl)
            else -> Glide.with(imageView.context).load(imageRes)
        }.apply(requestOptions).into(imageView)
    }

    /**
     * Has no imageRes attribute, so the source is always the URL.
     */
    @BindingAdapter(value = ["imageUrl", "errRes", "placeHolderRes", "circleTrans"], requireAll = true)
    @JvmStatic
    fun loadUrl(imageView: ImageView, imageUrl: String?, errRes: Drawable, placeHolderRes: Drawable, circle: Boolean) {
        val requestOptions = RequestOptions().error(errRes).placeholder(placeHolderRes).apply {
            if (circle) transform(BitmapCircleTransformation())
        }
        Glide.with(imageView.context).load(imageUrl).apply(requestOptions).into(imageView)
    }

    /**
     * With requireAll false, this runs when any subset of these attributes is set, and the unset
     * object attributes arrive as null.
     */
    @BindingAdapter(value = ["imageUrl", "imageRes", "errRes", "placeHolderRes", "circleRadius", "circleTrans"], requireAll = false)
    @JvmStatic
    fun loadUrl(imageView: ImageView, imageUrl: String?, imageRes: Int?, errRes: Drawable?, placeHolderRes: Drawable?, circleRadius: Float?, circle: Boolean?) {
        val requestOptions = RequestOptions().error(errRes).placeholder(placeHolderRes).apply {
            when {
                // A true circle value selects the plain circle transform and overrides
                // circleRadius; the radius is truncated to an Int, so 4.9 becomes 4.
                circle == true -> transform(BitmapCircleTransformation())
                circleRadius != null -> transform(BitmapCircleTransformation(circleRadius.toInt()))
            }
        }
        // A null imageRes is treated like 0 here. For example, imageRes unset with a URL given
        // loads the URL, and imageRes set to a nonzero id ignores the URL.
        if (imageRes != null && imageRes != 0) {
            Glide.with(imageView.context).load(imageRes)
        } else {
            Glide.with(imageView.context).load(imageUrl)
        }.apply(requestOptions).into(imageView)
    }

    /**
     * An integer value for imageUrl is loaded as a resource id with no error, placeholder or
     * transform options.
     */
    @BindingAdapter("imageUrl")
    @JvmStatic
    fun loadUrlFromRes(imageView: ImageView, imageUrl: Int?) {
        Glide.with(imageView.context)
                .load(imageUrl)
                .into(imageView)
    }

    /**
     * The view's context must be an AppCompatActivity, or the cast throws. Each call commits a new
     * add transaction.
     */
    @BindingAdapter("fragment")
    @JvmStatic
    fun loadUrlFromRes(frameLayout: FrameLayout, fragment: Fragment) {
        // The container needs an id so the fragment transaction can target it
        frameLayout.id = fragment.hashCode()
        (frameLayout.context as AppCompatActivity).supportFragmentManager.beginTransaction()
                .add(frameLayout.id, fragment).commit()
    }

    @BindingAdapter("weightValue")
    @JvmStatic
    fun setWeight(view: View, weight: Float) {
        // Only children of a LinearLayout carry LinearLayout.LayoutParams; other views are left
        // unchanged.
        if (view.layoutParams is LinearLayout.LayoutParams) {
            (view.layoutParams as LinearLayout.LayoutParams).weight = weight
            // Reassigning the same params makes the view request a new layout, so the changed
            // weight takes effect.
            view.layoutParams = view.layoutParams
        }
    }

    @BindingAdapter("htmlText")
    @JvmStatic
    fun setHtml(textView: TextView, html: String) {
        textView.text = Html.fromHtml(html)
    }

    @BindingAdapter("drawableAnimRes", "playAnim")
    @JvmStatic
    fun playDrawableAnim(imageView: ImageView, drawableAnimRes: Drawable, playAnim: Boolean) {
        // The drawable is set only when playing. When playAnim is false, the drawable already on
        // the view is kept.
        if (playAnim) imageView.setImageDrawable(drawableAnimRes)
        // This checks the view's current drawable, so a non-animation drawable is shown but never
        // started or stopped.
        if (imageView.drawable is AnimationDrawable) {
            if (playAnim) {
                (imageView.drawable as AnimationDrawable).start()
            } else {
                (imageView.drawable as AnimationDrawable).stop()
            }
        }
    }
}
