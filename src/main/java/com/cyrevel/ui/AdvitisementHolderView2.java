/*
 * Builds and fills one page of a banner carousel whose data item is a drawable resource id.
 * createView inflates the page layout and caches its root and three image views in fields, and
 * UpdateUI then restyles those cached views by page position. createView must therefore run before
 * UpdateUI on the same instance. Positions 0 to 2 each get their own background and text image,
 * and only position 2 shows the open button.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

public class AdvitisementHolderView2 implements Holder<Integer> {
    private UserModule userModule;
    private ImageView openButton;
    private ImageView advertisementImage;
    private ImageView advertisementText;
    private LayoutInflater inflater;
    private View rootView;

    @Override
    public View createView(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.adapter_advertisement_item_2, null);
        advertisementImage = rootView.findViewById(R.id.advertisement_image);
        advertisementText = rootView.findViewById(R.id.advertisement_text);
        openButton = rootView.findViewById(R.id.open_button);

        userModule = WisDomApplication.getInstance().getUserModule();
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer integer) {
        // Positions above 2 match no branch, so a reused page keeps whatever an earlier call set.
        // The Integer is unboxed for setImageResource, so it must not be null.
        if (position == 0) {
            rootView.setBackgroundResource(R.drawable.bg_ad_1);
            advertisementText.setImageResource(R.drawable.wel_text_1);
            advertisementImage.setImageResource(integer);
            // INVISIBLE rather than GONE keeps the button's space, so the three pages lay out
            // alike.
            openButton.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            rootView.setBackgroundResource(R.drawable.bg_ad_2);
            advertisementText.setImageResource(R.drawable.wel_text_2);
            advertisementImage.setImageResource(integer);
            openButton.setVisibility(View.INVISIBLE);
        } else if (position == 2) {
            rootView.setBackgroundResource(R.drawable.bg_ad_3);
            advertisementText.setImageResource(R.drawable.wel_text_3);
            advertisementImage.setImageResource(integer);
            openButton.setVisibility(View.VISIBLE);
        }
    }
}
