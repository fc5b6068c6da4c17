/*
 * A placeholder panel shown in place of a list. It switches among four looks chosen by state
 * constant: a loading animation, the empty picture with its message, the no_search_data_image
 * picture with caller-supplied text, and a blank panel. Its layout is inflated once, its four
 * child views are bound, and taps on the description text and on the button go to an
 * EmptyViewListener. The empty state reads its picture and message when it is entered, so setters
 * must run before switching to it.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.autolayout.AutoFrameLayout;
import com.cyrevel.utils.LogUtil;
import com.cyrevel.wisdom.zxxy.R;

public class RecycleEmptyView extends FrameLayout {
    /**
     * State constants for setRecycleEmptyViewState; any other value is stored but changes no view.
     */
    public static final int RecycleEmpty = 1;
    public static final int RecycleLoding = 2;
    public static final int RecycleText = 3;
    public static final int RecycleSpace = 4;
    ImageView emptyImage;
    TextView emptyDescription;
    TextView emptyButton;
    SimpleDraweeView loadingImage;
    private EmptyViewListener listener;
    /**
     * -1 matches no constant, so the first call with any constant always takes effect.
     */
    private int recycleEmptyViewState = -1;//状态
    private LayoutInflater mInflater;


    private int emptyImg;
    private String emptyText;


    public RecycleEmptyView(Context context) {
        super(context);
        addChilderView(context);
    }

    public RecycleEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addChilderView(context);

        // Defaults for the empty state; setEmptyImg and setEmptyText replace them.
        emptyImg = R.drawable.img_no_data;
        emptyText = "暂无数据";
    }


    public void setEmptyImg(int emptyImg) {
        this.emptyImg = emptyImg;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public void setListener(EmptyViewListener listener) {
        this.listener = listener;
    }

    private void addChilderView(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added with MATCH_PARENT params, so the layout fills
        // this view whatever its root declares.
        AutoFrameLayout mview = (AutoFrameLayout) mInflater.inflate(R.layout.recycle_view_empty_item, null);
        // ButterKnife.bind fills emptyImage, emptyDescription, emptyButton and loadingImage from
        // the inflated tree; the click listeners below need them set.
        ButterKnife.bind(this, mview);
        addView(mview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        emptyDescription.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before setListener are dropped.
                if (listener != null)
                    listener.onDescriptionClick();
            }
        });

        emptyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onButtonClick();
            }
        });
    }

    public void setRecycleEmptyViewState(int recycleEmptyViewState) {
        // Repeating the current state returns early. For example, calling setEmptyText while
        // already in RecycleEmpty does not refresh the message until the state changes and comes
        // back.
        if (this.recycleEmptyViewState == recycleEmptyViewState) {
            return;
        }
        this.recycleEmptyViewState = recycleEmptyViewState;
        switch (this.recycleEmptyViewState) {
            case RecycleLoding://加载态
                LogUtil.v("RecycleEmptyView", "加载态");
                loadingImage.setVisibility(VISIBLE);
                // The loading drawable is loaded into the Fresco view each time the loading state
                // is entered.
                ImageLoader.loadDrawable(loadingImage, R.drawable.recycle_loading);
                emptyImage.setVisibility(GONE);
                emptyDescription.setVisibility(GONE);
                emptyButton.setVisibility(GONE);
                break;
            case RecycleEmpty://空状态
                LogUtil.v("RecycleEmptyView", "空状态");
                emptyImage.setVisibility(VISIBLE);
                // Message and picture are taken from the fields at this moment.
                emptyDescription.setText(emptyText);
                emptyDescription.setVisibility(VISIBLE);
                emptyButton.setVisibility(GONE);
                loadingImage.setVisibility(GONE);
                emptyImage.setImageResource(emptyImg);
                break;
            case RecycleText://文字
                LogUtil.v("RecycleEmptyView", "文字");
                emptyImage.setVisibility(VISIBLE);
                // This state keeps whatever text the description already holds; setRecycleText
                // supplies it.
                emptyImage.setImageResource(R.drawable.no_search_data_image);
                emptyDescription.setVisibility(VISIBLE);
                emptyButton.setVisibility(GONE);
                loadingImage.setVisibility(GONE);
                break;
            case RecycleSpace://空白页
                LogUtil.v("RecycleEmptyView", "空白页");
                emptyImage.setVisibility(GONE);
                emptyDescription.setVisibility(GONE);
                emptyButton.setVisibility(GONE);
                loadingImage.setVisibility(GONE);
                break;
            default:

                break;
        }
    }

    public void setRecycleText(SpannableStringBuilder string) {
        emptyDescription.setText(string);
    }

    /**
     * Every state change hides the button, so call this after setting the state.
     */
    public void setRefreshButtonVisible(boolean isVisible) {
        if (isVisible) {
            emptyButton.setVisibility(View.VISIBLE);
        } else {
            emptyButton.setVisibility(View.GONE);
        }
    }

    /**
     * Exposes the description TextView so callers can change its text or style directly.
     */
    public TextView getTextView() {
        return emptyDescription;
    }

    /**
     * 监听描述文字或按钮点击事件
     */
    public interface EmptyViewListener {
        void onDescriptionClick();

        void onButtonClick();
    }
}
