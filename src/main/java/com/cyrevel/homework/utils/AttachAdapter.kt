/*
 * Binds media attachments into fixed-size grid cells and shows a thumbnail for each. The parent
 * adapter does the base binding, then this class sizes the cell from itemWidth. It picks an image
 * by file kind: a bundled icon for video or audio, the file itself for images, and a remote type
 * icon for anything else. Every Glide request applies BitmapCircleTransformation with the same
 * radius.
 */
package com.cyrevel.homework.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lornevik.glide.transformation.BitmapCircleTransformation
import com.cyrevel.homework.DataBindingAdapter
import com.cyrevel.wisdom.zxxy.R
import java.util.ArrayList

/**
 * itemWidth sets each cell's width and also its height, and radius is passed to every thumbnail
 * transformation.
 */
class AttachAdapter(
    context: Context,
    var itemWidth: Int,
    var radius: Int,
    dataList: ArrayList<MediaResBean>?,
    layRes: Int = R.layout.item_attach1
) :
    DataBindingAdapter<MediaResBean>(context, layRes, dataList) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The delete and upload-error badges are hidden on every bind, so cells show only the
        // thumbnail.
        holder.itemView.findViewById<View>(R.id.iv_delete).visibility = View.GONE
        holder.itemView.findViewById<View>(R.id.iv_upload_error).visibility = View.GONE
        val view = holder.itemView.findViewById<ImageView>(R.id.iv_attach)
        // A null list or null item skips both the sizing and the image load for that cell.
        dataList?.get(position)?.let { mediaResBean ->
            val layoutParams: ViewGroup.LayoutParams = holder.itemView.layoutParams
            layoutParams.width = itemWidth
            // Narrow cells are square, wider ones 4:3, so itemWidth 150 gives 150x150 and 300
            // gives 300x225.
            if (itemWidth < 200) {
                layoutParams.height = itemWidth
            } else {
                layoutParams.height = itemWidth * 3 / 4
            }
            var path = mediaResBean.url
            // The file kind is judged from url, or from localPath when url is null.
            if (path == null) {
                path = mediaResBean.localPath
            }
            when {
                // The first matching check wins, in the order video, audio, image.
                FileUtils.isVideo(path) -> {
                    Glide.with(view.context)
                        .load(R.drawable.icon_default_video_two)
                        .apply(RequestOptions.bitmapTransform(BitmapCircleTransformation(radius)))
                        .into(view)
                }
                FileUtils.isAudio(path) -> {
                    Glide.with(view.context)
                        .load(R.drawable.icon_default_audio_tw)
                        .apply(RequestOptions.bitmapTransform(BitmapCircleTransformation(radius)))
                        .into(view)
                }
                // The image load uses the bean's path field and shows the default image if loading
                // fails.
                FileUtils.isImage(path) -> {
                    Glide.with(view.context)
                        .load(mediaResBean.path)
                        .apply(
                            RequestOptions.errorOf(R.drawable.icon_default_image).transform(
                                BitmapCircleTransformation(radius)
                            )
                        )
                        .into(view)
                }
                else -> {
                    // Other files show an icon chosen by their file type
                    val fileType: String = "http://file.homework.example/common/" + FileUtils.getType(
                        mediaResBean.path
                    ) + ".png"
                    // This icon is fetched over the network by the type name, with the default
                    // image on failure.
                    Glide.with(view.context)
                        .load(fileType)
                        .apply(
                            RequestOptions.errorOf(R.drawable.icon_default_image).transform(
                                BitmapCircleTransformation(radius)
                            )
                        )
                        .into(view)
                }
            }
        }
    }

}
