/*
 * Displays ResourcePackageBean items as image-only cells whose width is the screen width split
 * evenly by the column count num and whose height follows a fixed ratio. The list is set and read
 * back through setDataList and getDataList. A click looks up the holder stored in the tag and
 * reports its current adapter position to an optional listener.
 */
package com.cyrevel.wisdom.structure.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class WholeBookReadingAdapter extends RecyclerView.Adapter<WholeBookReadingAdapter.ViewHolder> {

    private Context context;
    private List<ResourcePackageBean> dataList;
    protected RecycleCommonAdapter.OnItemClickListener onItemClickListener;
    private final int horWidth;

    private int imgWidth, imgHeight;

    public void setOnItemClickListener(RecycleCommonAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * num must be non-zero, or the integer division throws ArithmeticException. Example:
     * widthPixels 1080, horWidth 16, num 3 gives (1080 - 4 * 32) / 3 = 317, and imgHeight is (int)
     * (317 * 1.2666...) = 401.
     */
    public WholeBookReadingAdapter(Context context, int num) {
        this.context = context;

        horWidth = context.getResources().getDimensionPixelOffset(R.dimen.hor_width_normal);//最左和右
        imgWidth = (context.getResources().getDisplayMetrics().widthPixels - (num + 1) * horWidth * 2) / num;
        imgHeight = (int) (imgWidth * 1.2666666666666666f);//大图的 宽高比
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_whole_book_reading, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.mIVIcon.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;
        holder.mIVIcon.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams itemViewParams = holder.itemView.getLayoutParams();
        holder.itemView.setLayoutParams(itemViewParams);

        // dataList is non-null here, since getItemCount returns 0 for a null list; only an error
        // drawable is set, with no placeholder.
        Glide.with(context)
                .load(dataList.get(position).getProductIcon())
                .apply(new RequestOptions().error(R.drawable.default_book_image))
                .into(holder.mIVIcon);

        // The holder is stored instead of a fixed position, so a click reports getAdapterPosition
        // at click time, which follows later inserts and removals and is RecyclerView.NO_POSITION
        // (-1) once the item is gone.
        holder.itemView.setTag(holder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHolder viewHolder = (ViewHolder) v.getTag();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Replaces the list reference only; cells already on screen keep their content until the
     * adapter is notified by the caller.
     */
    public void setDataList(List<ResourcePackageBean> dataList) {
        this.dataList = dataList;
    }

    public List<ResourcePackageBean> getDataList() {
        return dataList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIVIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            mIVIcon = (ImageView) itemView.findViewById(R.id.img_icon);
        }
    }
}
