/*
 * Builds each tag of a flow layout from a plain string. Every tag inflates the same flow-item
 * layout and shows the string with one fixed grey text colour and tab background, unlike
 * ResourceTypeTagAdapter, which colours tags by type.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.ui.flowlayout.FlowLayout;
import com.cyrevel.ui.flowlayout.TagAdapter;
import com.cyrevel.wisdom.zxxy.R;

public class ResourcePackageTabTagAdapter extends TagAdapter {

    private LayoutInflater inflater;

    public ResourcePackageTabTagAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // Inflates a new view on every call; no earlier view is reused.
        View view = inflater.inflate(R.layout.adapter_resource_package_flow_item, parent, false);
        TextView tabText = view.findViewById(R.id.resource_type_tab);
        // Tag data must be a String; any other object throws ClassCastException.
        String name = (String) o;

        tabText.setVisibility(View.VISIBLE);

        tabText.setText(name);
        tabText.setTextColor(Color.parseColor("#5f6d8a"));
        tabText.setBackgroundResource(R.drawable.resource_package_tab_bg);
        return view;
    }
}
