/*
 * Binds a list of HomeIconBean items to RecyclerView cells that show an image loaded with Glide
 * and, except in the TYPE_KT layout, a title. setType picks the layout and computes the image and
 * cell sizes in pixels from the screen width, and onBindViewHolder applies those sizes to every
 * cell, so setType must run before any item is bound. Clicks go to an optional listener with the
 * position stored at bind time, and getItemCount limits TYPE_JP to four items.
 */
package com.cyrevel.wisdom.structure.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lornevik.glide.transformation.BitmapCircleAutoTransformation;
import com.cyrevel.ui.utils.ScreenUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.bean.HomeIconBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class HomeIconAdapter extends RecyclerView.Adapter<HomeIconAdapter.ViewHolder> {

    /**
     * Layout kinds accepted by setType; the type field starts at 0, so TYPE_KT applies until
     * setType is called.
     */
    public static int TYPE_KT = 0, TYPE_KW = 1, TYPE_JP = 2;

    private Context context;
    private List<HomeIconBean> dataList;
    protected RecycleCommonAdapter.OnItemClickListener onItemClickListener;
    /**
     * Eight density-independent pixels converted to pixels, passed to the image transformation
     * used only for TYPE_KT.
     */
    private final int dp8;

    private int type;
    /**
     * Pixel sizes computed by setType and applied to each bound cell; before setType runs they are
     * all 0.
     */
    private int imgWidth, imgHeight, viewHeight;
    /**
     * Result of ScreenUtils.is43() at the last setType call; it picks the height ratio and, for
     * TYPE_KT, the big icon.
     */
    private boolean is43;
    private int horWidth;

    public void setOnItemClickListener(RecycleCommonAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public HomeIconAdapter(Context context) {
        this.context = context;
        dp8 = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setDataList(List<HomeIconBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * For TYPE_KT, num is the column count and must be non-zero, or the integer division throws
     * ArithmeticException; other types ignore num.
     */
    public void setType(int type, int num) {
        this.type = type;
        is43 = ScreenUtils.is43();
        horWidth = context.getResources().getDimensionPixelOffset(R.dimen.hor_width_normal);
        if (type == TYPE_KT) {
            // Removes a gap of two horWidth for each of the num + 1 gaps. Example: widthPixels
            // 1080, horWidth 16, num 4 gives 1080 - 5 * 16 * 2 = 920, so imgWidth is 230.
            int sumWith = context.getResources().getDisplayMetrics().widthPixels - (num + 1) * horWidth * 2;
            imgWidth = sumWith / num;
            imgHeight = (int) (imgWidth * (is43 ? 0.6299435028f : 0.8063492063f));
            // The TYPE_KT cell is exactly as tall as its image because its title is hidden.
            viewHeight = imgHeight;
        } else {
            // Other types use square icons one ninth of the screen wide, such as 120 px on a 1080
            // px screen, plus 30 dp of cell height for the title.
            imgWidth = (int) (context.getResources().getDisplayMetrics().widthPixels / 9f);
            imgHeight = imgWidth;
            viewHeight = (int) (imgWidth + 30 * context.getResources().getDisplayMetrics().density);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HomeIconBean bean = dataList.get(position);
        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_book_2)
                .placeholder(R.drawable.default_book_2);
        String icon = bean.getNormalIcon();

        // Overrides the sizes from the inflated layout with the ones computed in setType.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.height = viewHeight;
        holder.itemView.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams iconParams = holder.mIVIcon.getLayoutParams();
        iconParams.width = imgWidth;
        iconParams.height = imgHeight;
        holder.mIVIcon.setLayoutParams(iconParams);

        // Only TYPE_KT applies the transformation and hides the title; when is43 is true it loads
        // the big icon instead of the normal one.
        if (type == TYPE_KT) {
            options.transform(new BitmapCircleAutoTransformation(context, dp8));
            holder.mTVIcon.setVisibility(View.GONE);
            if (is43) {
                icon = bean.getBigIcon();
            }
        } else {
            holder.mTVIcon.setText(bean.getTitle());
        }

        // The position is stored as the tag and read back on click, so the listener gets the
        // position from the last bind, not the current adapter position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        // Glide shows default_book_2 while loading and when the load fails.
        Glide.with(context)
                .load(icon)
                .apply(options)
                .into(holder.mIVIcon);

    }

    @Override
    public int getItemCount() {
        // TYPE_JP shows at most four items even when the list is longer; a null list counts as
        // empty for every type.
        if (type == TYPE_JP) {
            if (dataList != null && dataList.size() > 4) {
                return 4;
            }
        }
        return dataList != null ? dataList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIVIcon;
        private TextView mTVIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            mIVIcon = (ImageView) itemView.findViewById(R.id.img_icon);
            mTVIcon = (TextView) itemView.findViewById(R.id.tv_icon_name);
        }
    }
}
