/*
 * Shows a row of five energy-rod images inflated from a layout, with the first num drawn lit and
 * the rest gray. When clicking is enabled with setCanClick, tapping the k-th image sets num to k
 * and reports it to the OnSelectStarListener. Clicks are ignored by default because canClick
 * starts false.
 */
package com.cyrevel.wisdom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 能量棒View
 */
public class EnergyRodView extends LinearLayout implements View.OnClickListener {

    private List<ImageView> views;
    private int num;
    private boolean canClick;    //是否可以点击

    public EnergyRodView(Context context) {
        this(context, null);
    }

    public EnergyRodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        addView(inflater.inflate(R.layout.layout_energy, this, false));
        // The list order fixes which image is index 0 to 4, and setNum lights them in that order.
        views = new ArrayList<>();
        views.add((ImageView) findViewById(R.id.img_energy_1));
        views.add((ImageView) findViewById(R.id.img_energy_2));
        views.add((ImageView) findViewById(R.id.img_energy_3));
        views.add((ImageView) findViewById(R.id.img_energy_4));
        views.add((ImageView) findViewById(R.id.img_energy_5));

        for (int i = 0; i < views.size(); i++) {
            views.get(i).setOnClickListener(this);
        }
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public void setNum(int num) {
        this.num = num;
        // Rod i is lit when i < num: num 3 lights rods 0 to 2, 0 or less leaves all gray, and 5 or
        // more lights all. The loop expects exactly five views in the list.
        for (int i = 0; i < 5; i++) {
            views.get(i).setImageResource(i < num ? R.drawable.icon_energy_rod : R.drawable.icon_energy_rod_gray);
        }
    }

    public int getNum() {
        return num;
    }

    @Override
    public void onClick(View v) {
        if (!canClick) {
            return;
        }

        switch (v.getId()) {
            case R.id.img_energy_1:
                setNum(1);
                break;
            case R.id.img_energy_2:
                setNum(2);
                break;
            case R.id.img_energy_3:
                setNum(3);
                break;
            case R.id.img_energy_4:
                setNum(4);
                break;
            case R.id.img_energy_5:
                setNum(5);
                break;
        }

        // The listener is called on every accepted click with the value just set, even when num
        // did not change.
        if (onSelectStarListener != null) {
            onSelectStarListener.onSelectStar(this, num);
        }
    }


    private OnSelectStarListener onSelectStarListener;

    public void setOnSelectStarListener(OnSelectStarListener onSelectStarListener) {
        this.onSelectStarListener = onSelectStarListener;
    }

    public interface OnSelectStarListener {
        void onSelectStar(EnergyRodView view, int num);
    }
}
