/*
 * Shows resource packages as list rows with an icon, a name, an item count, type tags, a view
 * count and a praise count with a praise state. Tags come from the bean's comma-separated type
 * string and are drawn by a tag adapter built fresh on each bind. Unlike the grid version, taps
 * pass the bean itself to a PackageListListener: opening the package from the row or the image,
 * and praising from the praise icon or its count.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomePackageListRecyclerAdapter extends RecycleCommonAdapter<ResourcePackageBean> {

    private PackageListListener listener;

    private Context context;

    public HomePackageListRecyclerAdapter(Context context, PackageListListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, ResourcePackageBean data) {
        if (data.getProductIcon() != null && !TextUtils.isEmpty(data.getProductIcon())) {
            ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.package_image), data.getProductIcon());
        } else {
            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.package_image), R.drawable.default_book_image);
        }
        holder.getTextView(R.id.package_name_text).setText(data.getProductName());
        holder.getTextView(R.id.package_label_text).setText(data.getProductNum() + "个");
        // A new tag adapter is attached on every bind, so no tag state carries over between
        // recycled rows.
        ResourceTypeTagAdapter resourceTypeTagAdapter = new ResourceTypeTagAdapter(context);
        holder.getTagFlowLayout(R.id.product_type_flow_layout).setAdapter(resourceTypeTagAdapter);
        // An empty or null type gives an empty list, so no tags show. "a,b" splits into two tags;
        // the list from Arrays.asList is fixed-size.
        List<String> tagList = new ArrayList<>();
        if (data.getProductType() != null && !TextUtils.isEmpty(data.getProductType())) {
            String tags = data.getProductType();
            String[] tagArray = tags.split(",");
            tagList = Arrays.asList(tagArray);
        }
        resourceTypeTagAdapter.setStringList(tagList);

        holder.getTextView(R.id.look_text).setText(CommonUtils.dealBigNumber(data.getAccessNum()));
        holder.getTextView(R.id.praise_text).setText(CommonUtils.dealBigNumber(data.getPraiseNum()) + "");
        // Any isMark value other than 0 counts as praised.
        if (data.getIsMark() == 0) {
            holder.getImageView(R.id.praise_image).setImageResource(R.drawable.praise_unselect);
        } else {
            holder.getImageView(R.id.praise_image).setImageResource(R.drawable.praise_selected);
        }

        // The row and the image both open the package, and the praise icon and its number both
        // send a praise, so each action has two tap targets.
        holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPackageClick(data);
                }
            }
        });

        holder.getSimpleDraweeView(R.id.package_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPackageClick(data);
                }
            }
        });

        holder.getImageView(R.id.praise_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPraisePackage(data);
                }
            }
        });

        holder.getTextView(R.id.praise_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPraisePackage(data);
                }
            }
        });

    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_home_package_list_item;
    }

    public interface PackageListListener {

        void onPackageClick(ResourcePackageBean data);

        void onPraisePackage(ResourcePackageBean data);

    }

}
