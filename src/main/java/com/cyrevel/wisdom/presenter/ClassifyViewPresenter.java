/*
 * Runs a drag-to-classify question: items in the option pool (optionFlowLayout) are dragged with a
 * finger and dropped onto one of up to four category boxes, each with its own TagFlowLayout and
 * InnerScrollView. setTopicBean must run before any touch arrives, because it fills the option and
 * class lists, creates all five adapters and builds the categoryViews, adapterArray and
 * scrollViews arrays that onTouch and onStopDrag index. While dragging, a bitmap copy of the
 * touched item floats in a separate WindowManager window that follows each MOVE and is removed on
 * UP or CANCEL. A drop appends the option to that class's list, and tapping a tag in a box removes
 * it; both edits happen only when doState is 0.
 */
package com.cyrevel.wisdom.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.InnerScrollView;
import com.cyrevel.ui.flowlayout.FlowLayout;
import com.cyrevel.ui.flowlayout.TagAdapter;
import com.cyrevel.ui.flowlayout.TagFlowLayout;
import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.BasePresenter;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicClassBean;
import com.cyrevel.wisdom.bean.TopicOptionBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Only optionFlowLayout gets this class as its touch listener, so drags can start only from the
 * option pool; category boxes react only to taps.
 */
public class ClassifyViewPresenter extends BasePresenter implements View.OnTouchListener {
    /**
     * These fields are filled by ButterKnife.bind in the constructor. The suffixes 1 to 4 match
     * indexes 0 to 3 in categoryViews, adapterArray, scrollViews and classList.
     */
    @BindView(R.id.second_line_view)
    LinearLayout secondLineView;
    @BindView(R.id.category_view1)
    LinearLayout categoryView1;
    @BindView(R.id.category_view2)
    LinearLayout categoryView2;
    @BindView(R.id.category_view3)
    LinearLayout categoryView3;
    @BindView(R.id.category_view4)
    LinearLayout categoryView4;
    @BindView(R.id.category_text1)
    TextView categoryText1;
    @BindView(R.id.category_text2)
    TextView categoryText2;
    @BindView(R.id.category_text3)
    TextView categoryText3;
    @BindView(R.id.category_text4)
    TextView categoryText4;
    @BindView(R.id.category_flow_layout1)
    TagFlowLayout flowLayout1;
    @BindView(R.id.category_flow_layout2)
    TagFlowLayout flowLayout2;
    @BindView(R.id.category_flow_layout3)
    TagFlowLayout flowLayout3;
    @BindView(R.id.category_flow_layout4)
    TagFlowLayout flowLayout4;
    @BindView(R.id.option_flow_layout)
    TagFlowLayout optionFlowLayout;
    @BindView(R.id.scrollview1)
    InnerScrollView scrollview1;
    @BindView(R.id.scrollview2)
    InnerScrollView scrollview2;
    @BindView(R.id.scrollview3)
    InnerScrollView scrollview3;
    @BindView(R.id.scrollview4)
    InnerScrollView scrollview4;

    private View rootView;
    private LayoutInflater inflater;

    private TagAdapter<TopicOptionBean> topicOptionAdapter;
    /**
     * Both lists start empty so the adapters have data when the bean's lists are missing.
     * initViewListener replaces them with the lists the bean's getters return, and later drops and
     * tag taps change those lists in place.
     */
    private List<TopicOptionBean> topicOptionBeanList = new ArrayList<>();
    private List<TopicClassBean> classList = new ArrayList<>();
    private TopicBean topicBean;
    private WindowManager mWindowManager = null;
    private WindowManager.LayoutParams mWindowLayoutParams = null;
    private ImageView mDragImageView;
    /**
     * moveX and moveY hold screen coordinates from the last MOVE. downX and downY are relative to
     * optionFlowLayout, for findChild. downRawX and downRawY are screen coordinates, used to place
     * the floating image.
     */
    private int moveX = -1;
    private int moveY = -1;
    private int downX = -1;
    private int downY = -1;
    private int downRawX = -1;
    private int downRawY = -1;
    /**
     * True only between a DOWN that landed on an option item and the next UP or CANCEL. MOVE, UP
     * and CANCEL do nothing while it is false.
     */
    private boolean isDrag = false;
    private View mStartDragItemView = null;
    private TagAdapter<TopicOptionBean> adapter1, adapter2, adapter3, adapter4;
    /**
     * Raw TagAdapter array built at the end of initViewListener, in the same order as classList,
     * so it stays null until setTopicBean has run.
     */
    private TagAdapter[] adapterArray = null;
    /**
     * Screen-space drop areas rebuilt on each drop. Only the first min(categoryNum, 4) entries are
     * ever set or read.
     */
    private RectF[] categoryRectFArrays = new RectF[4];
    private View[] categoryViews = null;
    private InnerScrollView[] scrollViews = null;
    private Bitmap dragBitmap;
    /**
     * Index of the dragged item in topicOptionBeanList. onStopDrag skips the drop when it is -1.
     */
    private int dragPosition = -1;
    /**
     * Number of classes. The default of 3 is always overwritten by initViewListener, and loops
     * over the boxes cap it at 4.
     */
    private int categoryNum = 3;
    private ScrollView parentScrollView;
    /**
     * Only 0 allows editing. Any other value makes onTouch and every tag click consume the event
     * without changing anything.
     */
    private int doState = -1;

    /**
     * Binding first means every view field is set before setTopicBean. The inflater taken from the
     * activity is shared by all five adapters.
     */
    public ClassifyViewPresenter(BaseActivity activity, View rootView, int doState) {
        super(activity);
        ButterKnife.bind(this, rootView);
        this.rootView = rootView;
        this.activity = activity;
        this.doState = doState;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Each call rebuilds all adapters and listeners from the new bean.
     */
    public void setTopicBean(TopicBean topicBean) {
        this.topicBean = topicBean;
        initViewListener();
    }

    /**
     * Must be called before setTopicBean. initViewListener hands the current value to the four
     * InnerScrollViews only once, so a later call does not reach them.
     */
    public void setParentScrollView(ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    private void initViewListener() {
        // The option pool is replaced only by a non-empty list; otherwise the earlier list (empty
        // on the first call) stays.
        if (topicBean.getOptionList() != null && topicBean.getOptionList().size() != 0) {
            topicOptionBeanList = topicBean.getOptionList();
        }
        if (topicBean.getClassList() != null && topicBean.getClassList().size() != 0) {
            classList = topicBean.getClassList();
            categoryNum = classList.size();
        } else {
            categoryNum = 0;
        }
        // With an empty or missing class list categoryNum is 0, so no box name is set. With more
        // than 4 classes, no name is set and no box is hidden.
        if (categoryNum == 1) {
            secondLineView.setVisibility(View.GONE);
            categoryView2.setVisibility(View.INVISIBLE);
            categoryText1.setText(topicBean.getClassList().get(0).getClassName());
        } else if (categoryNum == 2) {
            secondLineView.setVisibility(View.GONE);
            categoryText1.setText(topicBean.getClassList().get(0).getClassName());
            categoryText2.setText(topicBean.getClassList().get(1).getClassName());
        } else if (categoryNum == 3) {
            categoryView4.setVisibility(View.INVISIBLE);
            categoryText1.setText(topicBean.getClassList().get(0).getClassName());
            categoryText2.setText(topicBean.getClassList().get(1).getClassName());
            categoryText3.setText(topicBean.getClassList().get(2).getClassName());
        } else if (categoryNum == 4) {
            categoryText1.setText(topicBean.getClassList().get(0).getClassName());
            categoryText2.setText(topicBean.getClassList().get(1).getClassName());
            categoryText3.setText(topicBean.getClassList().get(2).getClassName());
            categoryText4.setText(topicBean.getClassList().get(3).getClassName());
        }
        // The five adapters differ only in the parent used for inflation. An item with a non-empty
        // optionUrl shows its image and hides the text; otherwise it shows optionContent.
        topicOptionAdapter = new TagAdapter<TopicOptionBean>() {
            @Override
            public View getView(FlowLayout parent, int position, TopicOptionBean data) {
                View convertView = inflater.inflate(R.layout.adapter_database_flow_layout_option_item, optionFlowLayout, false);
                TextView optionText = convertView.findViewById(R.id.option_text);
                SimpleDraweeView optionAttach = convertView.findViewById(R.id.option_attach);
                if (!TextUtils.isEmpty(data.getOptionUrl())) {
                    optionAttach.setVisibility(View.VISIBLE);
                    optionText.setVisibility(View.GONE);
                    ImageLoader.loadImage(optionAttach, data.getOptionUrl());
                } else {
                    optionAttach.setVisibility(View.GONE);
                    optionText.setVisibility(View.VISIBLE);
                    optionText.setText(data.getOptionContent());
                }
                return convertView;
            }
        };
        optionFlowLayout.setAdapter(topicOptionAdapter);
        topicOptionAdapter.setStringList(topicOptionBeanList);
        optionFlowLayout.setOnTouchListener(this);
        adapter1 = new TagAdapter<TopicOptionBean>() {
            @Override
            public View getView(FlowLayout parent, int position, TopicOptionBean data) {
                View convertView = inflater.inflate(R.layout.adapter_database_flow_layout_option_item, flowLayout1, false);
                TextView optionText = convertView.findViewById(R.id.option_text);
                SimpleDraweeView optionAttach = convertView.findViewById(R.id.option_attach);
                if (!TextUtils.isEmpty(data.getOptionUrl())) {
                    optionAttach.setVisibility(View.VISIBLE);
                    optionText.setVisibility(View.GONE);
                    ImageLoader.loadImage(optionAttach, data.getOptionUrl());
                } else {
                    optionAttach.setVisibility(View.GONE);
                    optionText.setVisibility(View.VISIBLE);
                    optionText.setText(data.getOptionContent());
                }
                return convertView;
            }
        };
        flowLayout1.setAdapter(adapter1);
        // These size guards leave the adapters of absent classes without a list.
        if (classList.size() >= 1) {
            adapter1.setStringList(classList.get(0).getOptionList());
        }

        adapter2 = new TagAdapter<TopicOptionBean>() {
            @Override
            public View getView(FlowLayout parent, int position, TopicOptionBean data) {
                View convertView = inflater.inflate(R.layout.adapter_database_flow_layout_option_item, flowLayout2, false);
                TextView optionText = convertView.findViewById(R.id.option_text);
                SimpleDraweeView optionAttach = convertView.findViewById(R.id.option_attach);
                if (!TextUtils.isEmpty(data.getOptionUrl())) {
                    optionAttach.setVisibility(View.VISIBLE);
                    optionText.setVisibility(View.GONE);
                    ImageLoader.loadImage(optionAttach, data.getOptionUrl());
                } else {
                    optionAttach.setVisibility(View.GONE);
                    optionText.setVisibility(View.VISIBLE);
                    optionText.setText(data.getOptionContent());
                }
                return convertView;
            }
        };
        flowLayout2.setAdapter(adapter2);
        if (classList.size() >= 2) {
            adapter2.setStringList(classList.get(1).getOptionList());
        }
        adapter3 = new TagAdapter<TopicOptionBean>() {
            @Override
            public View getView(FlowLayout parent, int position, TopicOptionBean data) {
                View convertView = inflater.inflate(R.layout.adapter_database_flow_layout_option_item, flowLayout3, false);
                TextView optionText = convertView.findViewById(R.id.option_text);
                SimpleDraweeView optionAttach = convertView.findViewById(R.id.option_attach);
                if (!TextUtils.isEmpty(data.getOptionUrl())) {
                    optionAttach.setVisibility(View.VISIBLE);
                    optionText.setVisibility(View.GONE);
                    ImageLoader.loadImage(optionAttach, data.getOptionUrl());
                } else {
                    optionAttach.setVisibility(View.GONE);
                    optionText.setVisibility(View.VISIBLE);
                    optionText.setText(data.getOptionContent());
                }
                return convertView;
            }
        };
        flowLayout3.setAdapter(adapter3);
        if (classList.size() >= 3) {
            adapter3.setStringList(classList.get(2).getOptionList());
        }
        adapter4 = new TagAdapter<TopicOptionBean>() {
            @Override
            public View getView(FlowLayout parent, int position, TopicOptionBean data) {
                View convertView = inflater.inflate(R.layout.adapter_database_flow_layout_option_item, flowLayout4, false);
                TextView optionText = convertView.findViewById(R.id.option_text);
                SimpleDraweeView optionAttach = convertView.findViewById(R.id.option_attach);
                if (!TextUtils.isEmpty(data.getOptionUrl())) {
                    optionAttach.setVisibility(View.VISIBLE);
                    optionText.setVisibility(View.GONE);
                    ImageLoader.loadImage(optionAttach, data.getOptionUrl());
                } else {
                    optionAttach.setVisibility(View.GONE);
                    optionText.setVisibility(View.VISIBLE);
                    optionText.setText(data.getOptionContent());
                }
                return convertView;
            }
        };
        flowLayout4.setAdapter(adapter4);
        if (classList.size() >= 4) {
            adapter4.setStringList(classList.get(3).getOptionList());
        }
        // A tap removes the option at that position from the class's list and re-sets the adapter
        // to redraw. adapterArray is assigned only at the end of this method, but it is read only
        // when a tap happens, by which time it is set. The option stays in the pool, so it can be
        // dropped again, even into the same box.
        flowLayout1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (doState != 0) {
                    return true;
                }
                classList.get(0).getOptionList().remove(position);
                adapterArray[0].setStringList(classList.get(0).getOptionList());
                return true;
            }
        });
        flowLayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (doState != 0) {
                    return true;
                }
                classList.get(1).getOptionList().remove(position);
                adapterArray[1].setStringList(classList.get(1).getOptionList());
                return true;
            }
        });
        flowLayout3.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (doState != 0) {
                    return true;
                }
                classList.get(2).getOptionList().remove(position);
                adapterArray[2].setStringList(classList.get(2).getOptionList());
                return true;
            }
        });
        flowLayout4.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (doState != 0) {
                    return true;
                }
                classList.get(3).getOptionList().remove(position);
                adapterArray[3].setStringList(classList.get(3).getOptionList());
                return true;
            }
        });
        // Passes the parent ScrollView known at this moment, which is why setParentScrollView has
        // to come first.
        scrollview1.setParentScrollView(parentScrollView);
        scrollview2.setParentScrollView(parentScrollView);
        scrollview3.setParentScrollView(parentScrollView);
        scrollview4.setParentScrollView(parentScrollView);
        categoryViews = new View[]{categoryView1, categoryView2, categoryView3, categoryView4};
        adapterArray = new TagAdapter[]{adapter1, adapter2, adapter3, adapter4};
        scrollViews = new InnerScrollView[]{scrollview1, scrollview2, scrollview3, scrollview4};
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // In any state but 0 every event is consumed, so no drag starts and the parent receives
        // nothing.
        if (doState != 0) {
            return true;
        }
        int action = event.getAction();

        switch (action) {
            // UP ends a drag with a drop. CANCEL ends it without a drop, removing the floating
            // image and showing the hidden item again.
            case MotionEvent.ACTION_CANCEL:
                if (isDrag) {
                    isDrag = false;
                    removeDragImage();
                    mStartDragItemView.setVisibility(View.VISIBLE);
                    rootView.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;

            case MotionEvent.ACTION_UP:

                if (isDrag) {
                    isDrag = false;
                    onStopDrag(event.getRawX(), event.getRawY());
                    // Lets the parent intercept touches again once the drop has been handled.
                    rootView.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;

            // findChild takes coordinates relative to optionFlowLayout. A null result means the
            // touch fell between items, so no drag starts, but returning true still takes the
            // event.
            case MotionEvent.ACTION_DOWN: {
                downX = (int) event.getX();
                downY = (int) event.getY();
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();

                mStartDragItemView = optionFlowLayout.findChild(downX, downY);
                if (mStartDragItemView == null) {
                    isDrag = false;
                    return true;
                }

                isDrag = true;
                // Stops ancestors such as the outer ScrollView from intercepting the MOVE events,
                // which would scroll the page instead of moving the item.
                rootView.getParent().requestDisallowInterceptTouchEvent(true);

                mStartDragItemView.setDrawingCacheEnabled(true);
                // 根据cache创建一个新的bitmap对象
                dragBitmap = Bitmap.createBitmap(mStartDragItemView.getDrawingCache());
                // The drawing cache is released once Bitmap.createBitmap has made the copy that
                // the floating image uses.
                mStartDragItemView.destroyDrawingCache();
                createDragImage(dragBitmap, downRawX, downRawY);

                // 隐藏该item
                mStartDragItemView.setVisibility(View.INVISIBLE);
                // The position is looked up in the pool layout and later indexes
                // topicOptionBeanList, so the adapter's order must match that list.
                dragPosition = optionFlowLayout.findPosByView(mStartDragItemView);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (isDrag) {
                    // Raw coordinates are used because the floating window is placed in screen
                    // coordinates.
                    moveX = (int) event.getRawX();
                    moveY = (int) event.getRawY();
                    onDragItem(moveX, moveY);
                }
                break;
            }
        }
        return true;
    }

    /**
     * Centres the copy on the touch point. For example, a 200x80 item touched at screen (500, 900)
     * gives x = 500 - 100 = 400 and y = 900 - 40 = 860. The layout params are created once and
     * reused, and a new ImageView is added for each drag.
     */
    private void createDragImage(Bitmap bitmap, int downX, int downY) {

        int width = mStartDragItemView.getWidth();
        int height = mStartDragItemView.getHeight();
        width = Math.round(width);
        height = Math.round(height);

        if (mWindowLayoutParams == null) {
            mWindowLayoutParams = new WindowManager.LayoutParams();
            mWindowLayoutParams.format = PixelFormat.TRANSLUCENT;        // 图片之外的其他地方透明
            mWindowLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            mWindowLayoutParams.alpha = 1.0f;
            // FLAG_NOT_TOUCHABLE lets touches pass through the floating window, so the gesture
            // keeps reaching optionFlowLayout; FLAG_NOT_FOCUSABLE leaves focus on the activity.
            mWindowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        }

        mWindowLayoutParams.width = width;
        mWindowLayoutParams.height = height;
        mWindowLayoutParams.x = (int) (downX - width / 2.0f);
        mWindowLayoutParams.y = (int) (downY - height / 2.0f);

        mDragImageView = new ImageView(activity);
        mDragImageView.setImageBitmap(bitmap);
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        }
        mWindowManager.addView(mDragImageView, mWindowLayoutParams);
    }

    /**
     * The null check and reset make repeated calls harmless, for example CANCEL after the image is
     * already gone.
     */
    private void removeDragImage() {
        if (mDragImageView != null) {
            mWindowManager.removeView(mDragImageView);
            mDragImageView = null;
        }
    }

    /**
     * Uses the same centring formula as createDragImage, so the image stays under the finger at
     * the item's size.
     */
    private void onDragItem(int moveX, int moveY) {

        int width = mStartDragItemView.getWidth();
        int height = mStartDragItemView.getHeight();
        width = Math.round(width);
        height = Math.round(height);

        mWindowLayoutParams.x = (int) (moveX - width / 2.0f);
        mWindowLayoutParams.y = (int) (moveY - height / 2.0f);
        mWindowManager.updateViewLayout(mDragImageView, mWindowLayoutParams);
    }

    /**
     * The pool item is made visible again, so a drop copies the option rather than moving it. The
     * first box whose area contains the release point wins. Releasing outside every box, or with
     * dragPosition at -1, changes nothing.
     */
    private void onStopDrag(float stopx, float stopy) {
        removeDragImage();
        mStartDragItemView.setVisibility(View.VISIBLE);

        int categoryIndex = -1;
        // Areas are recomputed at drop time because scrolling the page moves the boxes on screen.
        refreshCategoryRectFArrays();
        for (int i = 0; i < Math.min(categoryNum, categoryRectFArrays.length); i++) {
            if (categoryRectFArrays[i].contains(stopx, stopy)) {
                categoryIndex = i;
                break;
            }
        }
        if (categoryIndex != -1 && dragPosition != -1) {
            // The same option object from the pool is appended, with no check for duplicates in
            // that class.
            classList.get(categoryIndex).getOptionList().add(topicOptionBeanList.get(dragPosition));
            adapterArray[categoryIndex].setStringList(classList.get(categoryIndex).getOptionList());
            // Scrolls the receiving box so the newly added tag is in view.
            setScrollviewToBottom(scrollViews[categoryIndex]);
        }
    }

    /**
     * Each area takes its left, top and width from the box's current screen position, but its
     * height is the fixed AutoUtils.transformValue(400) rather than the view's height. For
     * example, a box at screen (40, 600) and 300 wide gives the rect (40, 600, 340, 600 + that
     * scaled value).
     */
    public void refreshCategoryRectFArrays() {
        int[] location = new int[2];
        float left, top, right, bottom;
        for (int i = 0; i < Math.min(categoryNum, categoryRectFArrays.length); i++) {
            categoryViews[i].getLocationOnScreen(location);
            left = location[0];
            top = location[1];
            right = left + categoryViews[i].getWidth();
            bottom = top + AutoUtils.transformValue(400);
            categoryRectFArrays[i] = new RectF(left, top, right, bottom);
            Log.v("test", categoryRectFArrays[i].toString());
        }
    }

    /**
     * Posting defers fullScroll until the queued message runs, after the adapter change has had a
     * chance to lay out the new tag; scrolling at once could miss it.
     */
    public void setScrollviewToBottom(final InnerScrollView scrollView) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }
}
