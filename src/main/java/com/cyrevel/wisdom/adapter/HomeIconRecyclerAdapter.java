/*
 * Shows home-screen shortcut icons in a grid, each with a rounded image and, optionally, a title.
 * Flags set before binding decide the layout (with or without text), whether the first three cells
 * get coloured backgrounds, and whether they get a coloured separator line. Images load through
 * Glide, from a remote URL or from a local resource looked up by the bean's code. Taps on the
 * image or title go to the inherited item click listener with the position.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lornevik.glide.transformation.BitmapCircleAutoTransformation;
import com.cyrevel.ui.utils.ScreenUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.bean.HomeIconBean;
import com.cyrevel.wisdom.zxxy.R;

public class HomeIconRecyclerAdapter extends RecycleCommonAdapter<HomeIconBean> {
    private boolean hasLine = false;
    private boolean hasBackgroundColor = false;
    private Context context;
    /**
     * Eight density-independent pixels turned into pixels and cut to an int; at density 2.0 this
     * is 16 px, used as the corner size of the round transformation.
     */
    private int dp8;
    /**
     * Checked once when the adapter is built; when true, a bean's big icon URL is preferred.
     */
    private boolean is43;
    /**
     * Picks the item layout and decides whether the title is bound, so it has to match the holders
     * that already exist.
     */
    private boolean hasText = true;

    public HomeIconRecyclerAdapter(Context context) {
        super(context);
        this.context = context;
        dp8 = (int) (8 * context.getResources().getDisplayMetrics().density);
        is43 = ScreenUtils.is43();
    }

    /**
     * None of these setters redraw, so a change only shows on rows bound after it.
     */
    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
    }

    public void setHasBackgroundColor(boolean hasBackgroundColor) {
        this.hasBackgroundColor = hasBackgroundColor;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, HomeIconBean data) {
        if (data.getNormalIcon() != null && !TextUtils.isEmpty(data.getNormalIcon())) {
            String normalUrl = data.getNormalIcon();
            String bigUrl = normalUrl;
            // The big icon replaces the normal one only on a screen where is43 is true and the big
            // URL is non-empty. Otherwise both names point to the normal URL.
            if (is43 && !TextUtils.isEmpty(data.getBigIcon())) {
                bigUrl = data.getBigIcon();
            }
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new BitmapCircleAutoTransformation(context, dp8)).error(R.drawable.default_book_image)
                    .placeholder(R.drawable.default_book_image)
                    ;
            Glide.with(context).load(bigUrl)
                    .apply(requestOptions).into(holder.getImageView(R.id.home_icon_image));
        } else {
            // With no remote icon, a known code loads its own icon resource. An unknown
            // code (-1) loads nothing, and the holder keeps whatever image it showed before.
            if (data.getTcode() != null && !TextUtils.isEmpty(data.getTcode())) {
                int iconResId = CommonUtils.getHomeIconDrawableByCode(data.getTcode());
                if (iconResId != -1) {
                    RequestOptions requestOptions = new RequestOptions()
                            .transform(new BitmapCircleAutoTransformation(context, dp8)).error(R.drawable.default_book_image)
                            .placeholder(R.drawable.default_book_image)
                            ;
                    Glide.with(context).load(iconResId)
                            .apply(requestOptions).into(holder.getImageView(R.id.home_icon_image));
                }
            }
        }

        // The coloured backgrounds go by position, not by data: cells 0, 1 and 2 get red, blue and
        // green. Later cells, and all cells when the flag is off, are set transparent so a
        // recycled holder loses its old colour.
        if (hasBackgroundColor) {
            holder.getView(R.id.background_view).setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.getView(R.id.background_view).setBackgroundResource(R.drawable.home_discipline_red_bg);
            } else if (position == 1) {
                holder.getView(R.id.background_view).setBackgroundResource(R.drawable.home_discipline_blue_bg);
            } else if (position == 2) {
                holder.getView(R.id.background_view).setBackgroundResource(R.drawable.home_discipline_green_bg);
            } else {
                holder.getView(R.id.background_view).setBackgroundColor(Color.parseColor("#00000000"));
            }
        } else {
            holder.getView(R.id.background_view).setBackgroundColor(Color.parseColor("#00000000"));
        }

        // The separator is likewise shown only for positions 0 to 2, each with its own colour, and
        // hidden everywhere else.
        if (hasLine) {
            holder.getView(R.id.separate_line).setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.getView(R.id.separate_line).setBackgroundColor(Color.parseColor("#a2d14f"));
            } else if (position == 1) {
                holder.getView(R.id.separate_line).setBackgroundColor(Color.parseColor("#b6f1fd"));
            } else if (position == 2) {
                holder.getView(R.id.separate_line).setBackgroundColor(Color.parseColor("#ff9099"));
            } else {
                holder.getView(R.id.separate_line).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.separate_line).setVisibility(View.GONE);
        }

        holder.getImageView(R.id.home_icon_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        // Without text, the layout used has no home_icon_text view, so this step is skipped
        // entirely.
        if (hasText) {
            holder.getTextView(R.id.home_icon_text).setText(data.getTitle());
            holder.getTextView(R.id.home_icon_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // RecyclerView asks for this only when it creates a holder, so setType must be called
        // before the rows are first created.
        if (hasText) {
            return R.layout.adapter_home_icon_item;
        } else {
            return R.layout.adapter_home_icon_item_no_txt;
        }
    }

    public void setType(boolean hasText) {
        this.hasText = hasText;
    }
}
