/*
 * Shows ResourcePackageBean items as cells with a name, a count followed by 个, and an icon loaded
 * through Glide with a transformation. The constructor fixes the icon size from the screen width
 * and the column count num, and onBindViewHolder applies that size to each cell's image so all
 * cells match. Clicks report the cell's parent view and the position stored at bind time to an
 * optional listener, and setData swaps the list and redraws all cells.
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
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

public class HomePackageAdapter extends RecyclerView.Adapter<HomePackageAdapter.ViewHolder> {

    private static final String TAG = "HomePackageAdapter";
    private Context context;
    private List<ResourcePackageBean> mDataList;
    protected RecycleCommonAdapter.OnItemClickListener onItemClickListener;
    private final int horWidth;

    private int dp8;
    private int imgWidth;
    private int imgHeight;
    private int viewHeight;

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public HomePackageAdapter setOnItemClickListener(RecycleCommonAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * num must be non-zero, or the integer division throws ArithmeticException. Example:
     * widthPixels 720, horWidth 12, num 3 gives 720 - 4 * 12 * 2 = 624, so imgWidth is 208 and
     * imgHeight is (int) (208 * 0.90285...) = 187.
     */
    public HomePackageAdapter(Context context, List<ResourcePackageBean> data, int num) {
        this.context = context;
        // A null list is accepted and shows no cells, because getItemCount returns 0 for it.
        mDataList = data;
        dp8 = (int) (8 * context.getResources().getDisplayMetrics().density);
        horWidth = context.getResources().getDimensionPixelOffset(R.dimen.hor_width_normal);//最左和最右
        int sumWidth = context.getResources().getDisplayMetrics().widthPixels - (num + 1) * horWidth * 2;
        imgWidth = (sumWidth) / num;
        imgHeight = (int) (imgWidth * 0.9028571428571428f);//大图的 宽高比

        viewHeight = (int) (imgHeight + 35 * context.getResources().getDisplayMetrics().density);
    }

    public void setData(List<ResourcePackageBean> data) {
        this.mDataList = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_package, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ResourcePackageBean data = mDataList.get(position);
        holder.mTVPackage.setText(data.getProductName());
        // The count is concatenated with the literal 个, so the text is the number followed by that
        // character.
        holder.mTVPackageNum.setText(data.getProductNum() + "个");

        // default_book_2 shows during loading and on failure; the transformation receives the dp8
        // pixel value.
        Glide.with(context).load(data.getProductIcon())
                .apply(new RequestOptions()
                        .error(R.drawable.default_book_2)
                        .placeholder(R.drawable.default_book_2)
                        .transform(new BitmapCircleAutoTransformation(context, dp8)))
                .into(holder.mIVPackage);

        // The position from this bind is kept in the tag and read back on click, so later moves in
        // the list are not reflected.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (onItemClickListener != null) {
                    // The listener receives the cell's parent view rather than the clicked cell
                    // itself.
                    onItemClickListener.onItemClick((View) v.getParent(), position);
                }
            }
        });

        ViewGroup.LayoutParams layoutParams = holder.mIVPackage.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;
        holder.mIVPackage.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams itemViewParams = holder.itemView.getLayoutParams();
        holder.itemView.setLayoutParams(itemViewParams);
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    /**
     * Holds the name, count and icon views, looked up once per inflated cell.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIVPackage;
        private TextView mTVPackageNum;
        private TextView mTVPackage;

        public ViewHolder(View itemView) {
            super(itemView);
            mTVPackage = (TextView) itemView.findViewById(R.id.tv_package);
            mIVPackage = (ImageView) itemView.findViewById(R.id.img_package);
            mTVPackageNum = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }
}
