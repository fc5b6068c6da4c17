/*
 * Binds practice model beans into list rows that show the model name, remark and icon. A tap on
 * the row's model_view reports the row position to the item click listener inherited from
 * RecycleCommonAdapter. That base class also inflates the layout id returned by getItemLayoutId.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.bean.ResourcePracticeModelBean;
import com.cyrevel.wisdom.zxxy.R;

public class ResourcePracticeModelAdapter extends RecycleCommonAdapter<ResourcePracticeModelBean>{

    public ResourcePracticeModelAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(RecycleCommonViewHolder holder, int position, ResourcePracticeModelBean data) {
        holder.getTextView(R.id.model_name).setText(data.getModelName());
        holder.getTextView(R.id.model_description).setText(data.getRemark());

        // An empty or null icon URL loads the default book image, so a recycled row does not keep
        // an earlier model's icon.
        if (!TextUtils.isEmpty(data.getIcon())){
            ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.model_icon),data.getIcon());
        }else {
            ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.model_icon),R.drawable.default_book_image);
        }

        holder.getView(R.id.model_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; until one is set, taps do nothing.
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.adapter_resource_practice_model_item;
    }
}
