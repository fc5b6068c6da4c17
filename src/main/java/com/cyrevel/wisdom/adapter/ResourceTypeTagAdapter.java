/*
 * Turns product-type strings into coloured tags for a flow layout. Each of the five known types
 * gets its own label, text colour and background, using the same mapping as the product rows of
 * the in-class category adapter. Any other type is hidden. Every call inflates a new view from the
 * shared flow-item layout.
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

public class ResourceTypeTagAdapter extends TagAdapter {

    private LayoutInflater inflater;

    public ResourceTypeTagAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        View view = inflater.inflate(R.layout.adapter_resource_package_flow_item, parent, false);
        TextView tabText = view.findViewById(R.id.resource_type_tab);
        // Tag data must be a non-null String: a null makes the string switch throw
        // NullPointerException, and any other object fails the cast.
        String type = (String) o;
        // Made visible before the switch, so only the default case leaves the tag hidden.
        tabText.setVisibility(View.VISIBLE);
        switch (type) {
            case "reading":
                tabText.setText("点读");
                tabText.setTextColor(Color.parseColor("#FAB63B"));
                tabText.setBackgroundResource(R.drawable.resource_type_tab_yellow_bg);
                break;
            case "microclass":
                tabText.setText("微课");
                tabText.setTextColor(Color.parseColor("#7CE591"));
                tabText.setBackgroundResource(R.drawable.resource_type_tab_green_bg);
                break;
            case "sound":
                tabText.setText("静听");
                tabText.setTextColor(Color.parseColor("#B786F4"));
                tabText.setBackgroundResource(R.drawable.resource_type_tab_purple_bg);
                break;
            case "ebook":
                tabText.setText("阅读");
                tabText.setTextColor(Color.parseColor("#FF796F"));
                tabText.setBackgroundResource(R.drawable.resource_type_tab_red_bg);
                break;
            case "apk":
                tabText.setText("APP");
                tabText.setTextColor(Color.parseColor("#13D4EF"));
                tabText.setBackgroundResource(R.drawable.resource_type_tab_blue_bg);
                break;
            // Unknown types are set to GONE rather than INVISIBLE, so they take no space in the
            // flow and leave no gap between tags.
            default:
                tabText.setVisibility(View.GONE);
                break;
        }
        return view;
    }
}
