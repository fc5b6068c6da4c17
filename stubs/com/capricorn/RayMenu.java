// Stand-in for RayMenu (com.capricorn.RayMenu): a toggle that shows or hides a row of item views; a click
// on an item closes the row and calls that item's listener.
package com.capricorn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RayMenu extends RelativeLayout {

    private final LinearLayout itemLayout;
    private final TextView toggle;

    public RayMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        toggle = new TextView(context);
        toggle.setId(View.generateViewId());
        toggle.setGravity(Gravity.CENTER);
        toggle.setText("+");
        LayoutParams toggleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        toggleParams.addRule(ALIGN_PARENT_LEFT);
        toggleParams.addRule(CENTER_VERTICAL);
        addView(toggle, toggleParams);

        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        itemLayout.setVisibility(GONE);
        LayoutParams itemParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        itemParams.addRule(RIGHT_OF, toggle.getId());
        itemParams.addRule(CENTER_VERTICAL);
        addView(itemLayout, itemParams);

        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(itemLayout.getVisibility() != VISIBLE);
            }
        });
    }

    public void addItem(View item, final OnClickListener listener) {
        itemLayout.addView(item);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(false);
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * Here the row shows or hides at once and the toggle just swaps its text. The library's
     * RayMenu animates the items out and rotates its hint icon.
     */
    private void setExpanded(boolean expanded) {
        itemLayout.setVisibility(expanded ? VISIBLE : GONE);
        toggle.setText(expanded ? "×" : "+");
    }
}
