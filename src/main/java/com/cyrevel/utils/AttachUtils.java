/*
 * Fills a parent LinearLayout with a fresh grid of up to twelve attachment cells in four rows,
 * revealed at 1, 4, 7 and 10 items. attachViews inflates the grid, hides the rows, clears the
 * cells, then picks cells by count. Each chosen cell gets its AttachBean, a click handler that
 * tries DownloadAndOpenDialog.open before the caller's listener, and an image or icon chosen by
 * file type.
 */
package com.cyrevel.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.structure.dialog.DownloadAndOpenDialog;
import com.cyrevel.wisdom.widget.MySimpleDraweeView;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class AttachUtils {

    /**
     * Called on a cell click only when DownloadAndOpenDialog.open returns false; receives the
     * cell, its bean and the position passed to attachViews.
     */
    public interface OnNineViewClickListener {
        void onNineViewClick(ImageView view, AttachBean attachBean, int position);
    }

    /**
     * Cell ids in fill order; index i holds the i-th attachment, so source may hold at most twelve
     * entries.
     */
    private static final int[] res = new int[]{R.id.img_1, R.id.img_2, R.id.img_3,
            R.id.img_4, R.id.img_5, R.id.img_6,
            R.id.img_7, R.id.img_8, R.id.img_9,
            R.id.img_10, R.id.img_11, R.id.img_12};

    /**
     * Returns early if context, parent or source is null; an empty source leaves an inflated grid
     * with every row hidden.
     */
    public static void attachViews(final Context context, final int position, LinearLayout desParent,

                                   final List<AttachBean> source, final OnNineViewClickListener onNineViewClickListener) {
        if (context == null || desParent == null || source == null) {
            return;
        }

        // Inflated with attachToRoot false and added only after the old children are removed, so
        // desParent holds exactly one grid.
        LinearLayout rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_nine,
                desParent, false);

        desParent.removeAllViews();
        desParent.addView(rootLayout);

        View lin1 = rootLayout.findViewById(R.id.lin1);
        View lin2 = rootLayout.findViewById(R.id.lin2);
        View lin3 = rootLayout.findViewById(R.id.lin3);
        View lin4 = rootLayout.findViewById(R.id.lin4);

        lin1.setVisibility(View.GONE);
        lin2.setVisibility(View.GONE);
        lin3.setVisibility(View.GONE);
        lin4.setVisibility(View.GONE);

        // Clears the image, click handler and both tags on all twelve cells, so unused cells show
        // nothing.
        for (int i : res) {
            ImageView image = (ImageView) rootLayout.findViewById(i);
            image.setImageBitmap(null);
            image.setOnClickListener(null);
            image.setTag(null);
            image.setTag(R.id.key_glide, null);
        }

        final ArrayList<ImageView> views = new ArrayList<>();

        // Two or four items use a square layout: two fill img_1 and img_2, and four add img_4 and
        // img_5.
        if ((source.size() == 2) || (source.size() == 4)) {
            //是2张或4张
            lin1.setVisibility(View.VISIBLE);

            views.add((ImageView) rootLayout.findViewById(R.id.img_1));
            views.add((ImageView) rootLayout.findViewById(R.id.img_2));

            if (source.size() == 4) {
                lin2.setVisibility(View.VISIBLE);

                views.add((ImageView) rootLayout.findViewById(R.id.img_4));
                views.add((ImageView) rootLayout.findViewById(R.id.img_5));
            }
        } else {
            // Other counts fill cells in order; e.g. five items show rows one and two and use
            // img_1 through img_5.
            if (source.size() >= 1) {
                lin1.setVisibility(View.VISIBLE);
            }
            if (source.size() >= 4) {
                lin2.setVisibility(View.VISIBLE);
            }
            if (source.size() >= 7) {
                lin3.setVisibility(View.VISIBLE);
            }
            if (source.size() >= 10) {
                lin4.setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < source.size(); i++) {
                ImageView selected = (ImageView) rootLayout.findViewById(res[i]);
                views.add(selected);
            }
        }

        for (int i = 0; i < views.size(); i++) {
            MySimpleDraweeView view = (MySimpleDraweeView) views.get(i);

            final AttachBean attachBean = source.get(i);
            view.setObject(attachBean);
            view.setTag(R.id.key_glide, attachBean.getUrl());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is read back from the view at click time; a view with no object
                    // ignores the click.
                    Object object = ((MySimpleDraweeView) v).getObject();
                    if (object == null) {
                        return;
                    }
                    AttachBean clickedBean = (AttachBean) object;
                    //打开附件并下载
                    Context context = v.getContext();
                    // Opening is tried first with this cell's captured bean; the listener runs
                    // only if open returns false and a listener was given.
                    if (!DownloadAndOpenDialog.open(context, attachBean)) {
                        if (onNineViewClickListener != null) {
                            onNineViewClickListener.onNineViewClick((ImageView) v, clickedBean, position);
                        }
                    }
                }
            });

            desParent.requestLayout();

            // A null file type throws NullPointerException in this string switch; unmatched types
            // are treated as documents.
            switch (attachBean.getFileType()) {
                case "image":       //图片
                    // With a URL the image loads through CommonUtils; without one it loads from
                    // the local file path, sized 100 by 100.
                    if (!TextUtils.isEmpty(attachBean.getUrl())) {
                        ImageLoader.loadImage(view, CommonUtils.getQiNiuImageThumbnail(attachBean.getUrl()));
                    } else {
                        ImageLoader.loadFile(view, attachBean.getFileSdCardPath(), 100, 100);
                    }
                    break;
                case "video":       //视频
                    ImageLoader.loadDrawable(view, R.drawable.icon_file_video);
                    break;
                case "audio":       //声音
                    ImageLoader.loadDrawable(view, R.drawable.audio_default_image);
                    break;
                default:            //文档
                    // The URL's suffix picks a document icon; paired suffixes such as doc and docx
                    // share one, and unlisted suffixes get the unknown-file icon.
                    switch (FileUtils.getFileSuffix(attachBean.getUrl())) {
                        case "pdf":
                            ImageLoader.loadDrawable(view, R.drawable.icon_file_doc_pdf);
                            break;
                        case "ppt":
                        case "pptx":
                            ImageLoader.loadDrawable(view, R.drawable.icon_file_doc_ppt);
                            break;
                        case "doc":
                        case "docx":
                            ImageLoader.loadDrawable(view, R.drawable.icon_file_doc_word);
                            break;
                        case "xls":
                        case "xlsx":
                            ImageLoader.loadDrawable(view, R.drawable.icon_file_doc_excel);
                            break;
                        case "txt":
                            ImageLoader.loadDrawable(view, R.drawable.icon_file_doc_txt);
                            break;
                        default:
                            ImageLoader.loadDrawable(view, R.drawable.unknow_file);
                            break;
                    }
                    break;
            }
        }
    }
}
