/*
 * A row of five star images that can show fractional counts. Stars below the integer part use the
 * lit drawable, the star at the integer part gets a bitmap whose left share is lit and the rest
 * unlit, and later stars use the unlit drawable. The constructor reads star width, spacing,
 * drawables and a start count from styled attributes. It then builds five fixed-size ImageViews,
 * clamps the count to 0 to 5 and draws it. When the row is clickable, tapping the k-th star sets
 * the count to the whole number k.
 */
package com.cyrevel.wisdom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrevel.wisdom.zxxy.R;

/**
 * 用于展示星星（可不完全填充）
 */
public class StarView3 extends LinearLayout implements View.OnClickListener {
    private Drawable startSelectDrawable, startSelectUnDrawable;
    private float num;

    public StarView3(Context context) {
        super(context);
    }

    public StarView3(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarView3);
        float density = context.getResources().getDisplayMetrics().density;
        int starWidth = (int) typedArray.getDimension(4, 16 * density);
        // This value, default 5 pixels, becomes the right margin of every star and the left margin
        // of all but the first, so the inner gaps are twice it.
        int dividerWidth = (int) typedArray.getDimension(0, 5);
        startSelectDrawable = typedArray.getDrawable(2);
        startSelectUnDrawable = typedArray.getDrawable(3);
        // Read as an int, so the starting count from attributes is always whole.
        num = typedArray.getInt(1, 0);
        if (startSelectDrawable == null) {
            startSelectDrawable = getResources().getDrawable(R.drawable.self_test_star_light);
        }
        if (startSelectUnDrawable == null) {
            startSelectUnDrawable = getResources().getDrawable(R.drawable.self_test_star_unlight);
        }
        typedArray.recycle();
        addViews(starWidth, dividerWidth);
        if (num < 0) {
            num = 0;
        } else if (num > 5) {
            num = 5;
        }
        setStarNum(num);
    }

    public void setStar3Width(float width) {
        setStarWidth(width);
    }

    public void setStarWidth(float width) {
        int childNum = getChildCount();
        for (int i = 0; i < childNum; i++) {
            View view = getChildAt(i);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The width is in pixels and truncated toward zero, and every star stays square.
            layoutParams.width = (int) width;
            layoutParams.height = (int) width;
            view.setLayoutParams(layoutParams);
        }
    }


    private void addViews(int starWidth, int starDividerWidth) {
        for (int i = 0; i < 5; i++) {
            ImageView view = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams(starWidth, starWidth);
            if (i != 0) {
                layoutParams.leftMargin = starDividerWidth;
            }
            layoutParams.rightMargin = starDividerWidth;
            view.setLayoutParams(layoutParams);
            view.setTag(i);
            view.setOnClickListener(this);
            view.setImageResource(R.drawable.self_test_star_unlight);
            addView(view);
        }
    }


    public float getStarNum() {
        return num;
    }

    public void setStar3Num(float num) {
        setStarNum(num);
    }

    public void setStarNum(float num) {
        this.num = num;
        for (int i = 0; i < 5; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            if (num > i) {
                // Example num 2.5: stars 0 and 1 are lit, star 2 gets a half-lit bitmap, and stars
                // 3 and 4 are unlit. For a whole num such as 3, star 3 fails num > i, so no
                // partial star with fraction 0 is drawn.
                int intNum = (int) num;
                if (intNum == i) {
                    imageView.setImageDrawable(generateFloatDrawable(num - intNum));
                } else {
                    imageView.setImageDrawable(startSelectDrawable);
                }
            } else {
                imageView.setImageDrawable(startSelectUnDrawable);
            }
        }
    }

    private Drawable generateFloatDrawable(float num) {
        // Partial filling needs a bitmap-backed lit drawable; otherwise the star is shown fully
        // lit.
        if (startSelectDrawable instanceof BitmapDrawable) {
            Bitmap selectBmp = ((BitmapDrawable) startSelectDrawable).getBitmap();
            Bitmap unSelectBmp = ((BitmapDrawable) startSelectUnDrawable).getBitmap();
            Bitmap bitmap = Bitmap.createBitmap(selectBmp.getWidth(), selectBmp.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The split falls at width times fraction: on a 40 pixel bitmap, 0.5 lights columns 0
            // to 19 and leaves 20 to 39 unlit. Source and destination rectangles are the same, so
            // each part is copied in place.
            Rect litRect = new Rect(0, 0, (int) (bitmap.getWidth() * num), bitmap.getHeight());
            Rect unlitRect = new Rect((int) (bitmap.getWidth() * num), 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawBitmap(selectBmp, litRect, litRect, null);
            canvas.drawBitmap(unSelectBmp, unlitRect, unlitRect, null);
            return new BitmapDrawable(bitmap);
        }
        return startSelectDrawable;
    }

    @Override
    public void onClick(View v) {
        if (!isClickable()) {
            return;
        }

        int num = (int) v.getTag() + 1;
        setStarNum(num);
    }
}
