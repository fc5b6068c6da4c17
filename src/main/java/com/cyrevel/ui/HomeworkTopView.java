/*
 * A FrameLayout that inflates the arc header layout and, in onDraw, clips the canvas to a region
 * whose lower edge is a downward curve. It uses the same path construction as the airplane view
 * but with shallower heights, and it has no bindings or animations.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.wisdom.zxxy.R;

public class HomeworkTopView extends FrameLayout {
    private Paint paint;
    private Path path;
    private int screenWidth = 0;

    public HomeworkTopView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.homework_arc_top_layout, this);
        init();
    }

    public HomeworkTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.homework_arc_top_layout, this);
        init();
    }

    public HomeworkTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.homework_arc_top_layout, this);
        init();
    }

    private void init() {
        // The physical screen width, not this view's width, serves as the right edge of the clip.
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        paint = new Paint();//创建画笔
        paint.setColor(Color.RED);//设置颜色
        paint.setAntiAlias(true);//抗锯齿
        paint.setStyle(Paint.Style.FILL);//填充
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

    }


    @Override
    protected void onDraw(Canvas canvas) {
        Log.v("test", "调用onDraw方法");
        //创建一个圆弧形状的屏障
        path = new Path();
        // The edges meet at 125 units, with the curve's control point at 690. The curve's midpoint
        // therefore lies at 0.25·125 + 0.5·690 + 0.25·125 = 407.5 design units, before AutoUtils
        // scaling.
        path.lineTo(0, AutoUtils.transformValue(125));
        path.quadTo(screenWidth / 2, AutoUtils.transformValue(690), screenWidth, AutoUtils.transformValue(125));
        path.lineTo(screenWidth, 0);
        path.close();//闭合path,得到一个封闭的区域
        //设置抗锯齿
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // REPLACE ignores any clip already on the canvas, so only the path area remains drawable.
        canvas.clipPath(path, Region.Op.REPLACE);

    }

}
