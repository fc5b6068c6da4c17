/*
 * Supplies pages for a ConvenientBanner carousel. createView inflates the page layout and stores
 * its image, caption and button views in fields, and UpdateUI then fills them for one position.
 * createView must run first on the same instance, because UpdateUI reads the views it stored.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

public class AdvitisementHolderView implements Holder<Integer> {

    private ImageView advertisementImage;
    private TextView advertisementText;
    private ImageView openButton;
    private LayoutInflater inflater;
    private View rootView;

    private UserModule userModule;

    @Override
    public View createView(Context context) {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.adapter_advertisement_item,null);
        advertisementImage = (ImageView) rootView.findViewById(R.id.advertisement_image);
        advertisementText = (TextView) rootView.findViewById(R.id.advertisement_text);
        openButton = (ImageView) rootView.findViewById(R.id.open_button);

        userModule = WisDomApplication.getInstance().getUserModule();
        return rootView;
    }

    /**
     * data is used as a drawable resource id. Positions 0, 1 and 2 each set their own background
     * color and fixed two-line caption, and only position 2 shows the open button. Any other
     * position leaves the page unchanged.
     */
    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        if (position == 0) {
            rootView.setBackgroundColor(Color.parseColor("#6CA6EE"));
            advertisementText.setText("全天候陪伴\n让知识不打烊");
            advertisementImage.setImageResource(data);
            openButton.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            rootView.setBackgroundColor(Color.parseColor("#9389F2"));
            advertisementText.setText("巧用练习\n孩子能力全面考察");
            advertisementImage.setImageResource(data);
            openButton.setVisibility(View.INVISIBLE);
        } else if (position == 2) {
            rootView.setBackgroundColor(Color.parseColor("#FC8787"));
            advertisementText.setText("孩子学习点滴\n在这里有迹可循");
            advertisementImage.setImageResource(data);
            openButton.setVisibility(View.VISIBLE);
        }
    }
}
