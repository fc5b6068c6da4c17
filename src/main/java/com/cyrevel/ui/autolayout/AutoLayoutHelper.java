/*
 * Converts px values written in child layout XML to screen pixels for the Auto* layouts. At
 * inflation, getAutoLayoutInfo reads the px-valued attributes into an AutoLayoutInfo kept in the
 * child's LayoutParams. On every measure of the host, adjustChildren walks the children and
 * fillAttrs writes the converted width, height, margins, padding and text size back onto each
 * view. The stored design values never change, so repeated measure passes recompute from them and
 * never scale twice.
 */
package com.cyrevel.ui.autolayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.ui.utils.DimenUtils;

/**
 * 屏幕适配：子 View 布局里以 px 写的宽高、外边距、内边距和字号按设计稿换算成屏幕像素
 */
public class AutoLayoutHelper {

    /**
     * Order matters: the INDEX_ constants and the per-side offsets in fillAttrs assume textSize,
     * padding, four paddings, width, height, margin and four margins in exactly this order.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.textSize,
            android.R.attr.padding,
            android.R.attr.paddingLeft,
            android.R.attr.paddingTop,
            android.R.attr.paddingRight,
            android.R.attr.paddingBottom,
            android.R.attr.layout_width,
            android.R.attr.layout_height,
            android.R.attr.layout_margin,
            android.R.attr.layout_marginLeft,
            android.R.attr.layout_marginTop,
            android.R.attr.layout_marginRight,
            android.R.attr.layout_marginBottom,
    };
    private static final int INDEX_TEXT_SIZE = 0;
    private static final int INDEX_PADDING = 1;
    private static final int INDEX_WIDTH = 6;
    private static final int INDEX_MARGIN = 8;

    /**
     * Only this group's direct children are adjusted; deeper views are converted only by their own
     * Auto* parent.
     */
    private final ViewGroup mHost;

    public AutoLayoutHelper(ViewGroup host) {
        mHost = host;
    }

    public void adjustChildren() {
        for (int i = 0, n = mHost.getChildCount(); i < n; i++) {
            View view = mHost.getChildAt(i);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Children without Auto params, or with params created in code (info null), are
            // skipped.
            if (params instanceof AutoLayoutParams) {
                AutoLayoutInfo info = ((AutoLayoutParams) params).getAutoLayoutInfo();
                if (info != null) {
                    info.fillAttrs(view);
                }
            }
        }
    }

    /**
     * 读出子 View 属性里以 px 为单位的值（设计稿值），没有则为 null
     */
    public static AutoLayoutInfo getAutoLayoutInfo(Context context, AttributeSet attrs) {
        AutoLayoutInfo info = new AutoLayoutInfo();
        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        for (int i = 0; i < ATTRS.length; i++) {
            TypedValue value = array.peekValue(i);
            // Only px values are kept; a dp or sp value leaves its slot null, so the view keeps
            // what the framework resolved. A px value comes back as the design number itself, so
            // 30px is stored as 30.
            if (DimenUtils.isPxVal(value)) {
                info.values[i] = array.getDimensionPixelOffset(i, 0);
            }
        }
        array.recycle();
        return info;
    }

    public interface AutoLayoutParams {
        AutoLayoutInfo getAutoLayoutInfo();
    }

    public static class AutoLayoutInfo {
        // 与 ATTRS 一一对应，null 表示不是 px 值，不做换算
        final Integer[] values = new Integer[ATTRS.length];

        public void fillAttrs(View view) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (values[INDEX_WIDTH] != null) {
                params.width = AutoUtils.transformValue(values[INDEX_WIDTH]);
            }
            if (values[INDEX_WIDTH + 1] != null) {
                params.height = AutoUtils.transformValue(values[INDEX_WIDTH + 1]);
            }
            // Width and height apply to any params, but margins apply only when the params support
            // them.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) params;
                lp.leftMargin = scaled(INDEX_MARGIN, INDEX_MARGIN + 1, lp.leftMargin);
                lp.topMargin = scaled(INDEX_MARGIN, INDEX_MARGIN + 2, lp.topMargin);
                lp.rightMargin = scaled(INDEX_MARGIN, INDEX_MARGIN + 3, lp.rightMargin);
                lp.bottomMargin = scaled(INDEX_MARGIN, INDEX_MARGIN + 4, lp.bottomMargin);
            }
            // Padding is always reset, but scaled returns the current side when neither value is
            // px, so sides without px values stay unchanged.
            view.setPadding(scaled(INDEX_PADDING, INDEX_PADDING + 1, view.getPaddingLeft()),
                    scaled(INDEX_PADDING, INDEX_PADDING + 2, view.getPaddingTop()),
                    scaled(INDEX_PADDING, INDEX_PADDING + 3, view.getPaddingRight()),
                    scaled(INDEX_PADDING, INDEX_PADDING + 4, view.getPaddingBottom()));
            if (values[INDEX_TEXT_SIZE] != null && view instanceof TextView) {
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.transformValue(values[INDEX_TEXT_SIZE]));
            }
        }

        // 单边的值优先，其次是四边统一的值，都没有则保持原值
        private int scaled(int allIndex, int sideIndex, int current) {
            // Example: layout_marginLeft=20px with layout_margin=10px converts the left side from
            // 20 and the top, right and bottom from 10.
            if (values[sideIndex] != null) {
                return AutoUtils.transformValue(values[sideIndex]);
            }
            if (values[allIndex] != null) {
                return AutoUtils.transformValue(values[allIndex]);
            }
            return current;
        }
    }
}
