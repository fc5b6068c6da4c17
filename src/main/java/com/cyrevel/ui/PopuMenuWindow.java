/*
 * Shows a row of up to five text items as a popup positioned over an anchor view, and reports the
 * tapped index to a listener. show builds the PopupWindow and looks up the fixed item and divider
 * views only when no window exists. bindViewData then fills and hides views for the current items
 * before the popup is placed. dismiss nulls popupWindow, so the next show builds a new window
 * around the same inflated rootView.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.zxxy.R;

public class PopuMenuWindow {
    protected View anchorView;
    /**
     * Read once in the constructor and subtracted from the anchor's screen y in show.
     */
    private int statusBarHeight = 0;
    private Context context;
    private LayoutInflater inflater;
    private PopupWindow popupWindow;
    private View rootView;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private OnPopuMenuListItemClickListener onPopuMenuListItemClickListener;
    private TextView[] itemText;
    private View[] intervalLine;

    public interface OnPopuMenuListItemClickListener {
        void onItemClick(PopupWindow popupWindow, int position);
    }

    public PopuMenuWindow(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.popu_menu_layout, null);
        statusBarHeight = CommonUtils.getStatusBarHeight(context);
    }

    public void initPupWindow() {
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mOnDismissListener != null)
            popupWindow.setOnDismissListener(mOnDismissListener);
        // The background is fully transparent. With outside-touchable and focusable set, a touch
        // outside the popup closes it.
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#00000000"));
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public void show(View view, String[] items) {
        anchorView = view;
        if (popupWindow == null) {
            initPupWindow();
            initView();
        }
        bindViewData(items);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Estimated popup width: the item width times the number of entries in items.
        int width = context.getResources().getDimensionPixelSize(R.dimen.popu_menu_item_width) * items.length;
        // Gravity 0 places the popup at absolute coordinates, and x centres that width on the
        // anchor's centre. For example, an anchor at x 300 that is 100 wide, with three 120-pixel
        // items, gives 300 − 180 + 50 = 170. y is the anchor's top minus the status bar height.
        popupWindow.showAtLocation(anchorView, 0, location[0] - width / 2 + anchorView.getWidth() / 2, location[1] - statusBarHeight);
    }

    private void bindViewData(String[] items) {
        // Only five item views exist, so extra items are silently ignored. Item views and
        // dividers left over from an earlier show are hidden here.
        int size = items.length > 5 ? 5 : items.length;
        for (int i = 0; i < size; i++) {
            itemText[i].setVisibility(View.VISIBLE);
            itemText[i].setText(items[i]);
            // The index is stored as the tag so the click handler can read which item was tapped.
            itemText[i].setTag(i);
            itemText[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    if (onPopuMenuListItemClickListener != null)
                        onPopuMenuListItemClickListener.onItemClick(popupWindow, position);
                }
            });
        }
        // One divider sits between each pair of visible items, so size items show size − 1
        // dividers. For three items, dividers 0 and 1 show and dividers 2 and 3 are hidden. k
        // carries over so the next loop hides the rest; with no items, all four dividers are
        // hidden.
        int k = 0;
        for (int i = 1; i < size; i++, k++) {
            intervalLine[k].setVisibility(View.VISIBLE);
        }
        for (; k < 4; k++) {
            intervalLine[k].setVisibility(View.GONE);
        }
        for (int i = size; i < 5; i++) {
            itemText[i].setVisibility(View.GONE);
        }
    }


    private void initView() {
        // The arrays have fixed sizes of five items and four dividers, and bindViewData's limits
        // depend on these sizes.
        itemText = new TextView[5];
        itemText[0] = (TextView) rootView.findViewById(R.id.menu_item_1);
        itemText[1] = (TextView) rootView.findViewById(R.id.menu_item_2);
        itemText[2] = (TextView) rootView.findViewById(R.id.menu_item_3);
        itemText[3] = (TextView) rootView.findViewById(R.id.menu_item_4);
        itemText[4] = (TextView) rootView.findViewById(R.id.menu_item_5);
        intervalLine = new View[4];
        intervalLine[0] = rootView.findViewById(R.id.menu_item_interval_line1);
        intervalLine[1] = rootView.findViewById(R.id.menu_item_interval_line2);
        intervalLine[2] = rootView.findViewById(R.id.menu_item_interval_line3);
        intervalLine[3] = rootView.findViewById(R.id.menu_item_interval_line4);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public PopuMenuWindow setListener(OnPopuMenuListItemClickListener onPopuMenuListItemClickListener) {
        this.onPopuMenuListItemClickListener = onPopuMenuListItemClickListener;
        return this;
    }
}
