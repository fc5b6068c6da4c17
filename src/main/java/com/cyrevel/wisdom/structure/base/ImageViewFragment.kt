/*
 * Shows one image from a URL passed in the arguments, filling the parent and scaled to fit inside
 * it. The view is created in code in onCreateView and loaded with Glide in onViewCreated, and a
 * failed load shows default_book_image.
 */
package com.cyrevel.wisdom.structure.base

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cyrevel.wisdom.zxxy.R

/**
 * 整本书阅读/配音的一页：只显示该页的图片
 */
class ImageViewFragment : Fragment() {

    companion object {
        fun newInstance(url: String?): ImageViewFragment {
            val fragment = ImageViewFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val imageView = ImageView(inflater.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return imageView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because onCreateView always returns a bare ImageView, and
        // Glide.with(this) ties the request to this fragment's lifecycle.
        Glide.with(this).load(arguments?.getString("url"))
                .apply(RequestOptions().error(R.drawable.default_book_image))
                .into(view as ImageView)
    }
}
