/*
 * Lists resource packages, each with a name and an icon, and passes a tapped package to the
 * listener given to the constructor. The row layout depends on whether the current user is a
 * teacher, which is read once from the application's user module when the adapter is built.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class DisciplineResourceListRecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {
    private List<ResourcePackageBean> dataList = new ArrayList<ResourcePackageBean>();
    private Context context;
    private LayoutInflater inflater;
    private DisciplineResourceAdapterListener listener;
    /**
     * Captured in the constructor, so a later change of user type does not change this adapter's
     * layouts.
     */
    private UserModule userModule;

    public DisciplineResourceListRecyclerAdapter(Context context, DisciplineResourceAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        userModule = WisDomApplication.getInstance().getUserModule();
    }

    /**
     * Keeps the given list by reference; it must not be null, because getItemCount calls size on
     * it.
     */
    public void setData(List<ResourcePackageBean> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }


    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The user type must not be null, since equals is called on it, and any value other than
        // "teacher" gets the student layout. With a single view type, every holder shares the
        // layout chosen here.
        if (userModule.getUserType().equals("teacher"))
            view = inflater.inflate(R.layout.adapter_teacher_resource_package_content_item, parent, false);
        else
            view = inflater.inflate(R.layout.adapter_student_resource_package_content_item, parent, false);
        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
        // Final so that the click listener sends the package from this bind.
        final ResourcePackageBean resourcePackageBean = dataList.get(position);
        holder.getTextView(R.id.resource_package_name).setText(resourcePackageBean.getProductName());
        ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.resource_package_icon), resourcePackageBean.getProductIcon());

        holder.getView(R.id.resource_package_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickPackage(resourcePackageBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface DisciplineResourceAdapterListener {
        void onClickPackage(ResourcePackageBean resourcePackageBean);
    }
}
