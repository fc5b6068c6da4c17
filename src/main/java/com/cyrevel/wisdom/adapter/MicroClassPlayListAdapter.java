/*
 * Flattens a list of catalog sections into one RecyclerView list of videos: the first position of
 * each section is a title row, and every other position is a video row shown in either a normal or
 * a richer layout. getItemCount, getItemViewType and getItem all walk the same sections and sum
 * each section's item count, so a flat position maps to one section and an offset inside it.
 * Binding reads state set from outside: the bean now playing, the tab state and the menu-button
 * flag. Clicks go back out through two listener interfaces, carrying either the bound bean or a
 * position read from view tags.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.preferences.MediaPlayTimeCache;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class MicroClassPlayListAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder> {

    /**
     * View types: 0 for section title rows, 1 for normal video rows, and 2 for the richer rows
     * used when resourceTabState is 1.
     */
    private static final int TYPE_CATEGORY_ITEM = 0;
    private static final int NORMAL_TYPE_ITEM = 1;
    private static final int FINE_TYPE_ITEM = 2;
    /**
     * Receives row taps, practice taps and long presses from content rows; may be null, in which
     * case those taps do nothing.
     */
    private MicroVideoPlayListener listener;
    private LayoutInflater inflater;
    private Context context;

    private UserModule userModule;

    private List<ResourceCatalogBean> mListData = new ArrayList<>();

    /**
     * Bean marked as playing; null means no row is highlighted. Rows are matched to it by id, not
     * by object.
     */
    private ResourceCatalogSubBean resourceMicroBean = null;

    /**
     * Tab state: -1 keeps the badge image hidden on rich rows, 0 and 1 pick a badge, and 1 also
     * switches content rows to the rich layout.
     */
    private int resourceTabState = -1;

    private OnClickMenuListener onClickMenuListener;
    /**
     * When false, setMenuButton hides each row's menu toggle.
     */
    private boolean showMenuButton = true;


    public MicroClassPlayListAdapter(Context mContext, MicroVideoPlayListener listener) {
        this.context = mContext;
        this.listener = listener;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // User module read once here; its user id becomes part of the progress cache key in
        // setMicroVideoProgress.
        userModule = WisDomApplication.getInstance().getUserModule();
    }

    /**
     * A full refresh rebinds both the old and the new playing rows, so each gets the right colour
     * and progress label.
     */
    public void setPlayingPosition(ResourceCatalogSubBean resourceMicroBean) {
        this.resourceMicroBean = resourceMicroBean;
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself. A null list is allowed and yields zero items.
     */
    public void setDataList(List<ResourceCatalogBean> list) {
        this.mListData = list;

        notifyDataSetChanged();
    }

    /**
     * Only stores the value. View types and badges change on the next bind, so callers refresh the
     * adapter themselves to see the change at once.
     */
    public void setResourceTabState(int resourceTabState) {
        this.resourceTabState = resourceTabState;
    }

    @Override
    public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Each type gets its own layout, and the three cases cover every value getItemViewType
        // returns.
        switch (viewType) {
            case TYPE_CATEGORY_ITEM:
                view = inflater.inflate(R.layout.adapter_micro_class_title_item,
                        parent, false);
                break;
            case NORMAL_TYPE_ITEM:
                view = inflater.inflate(R.layout.adapter_micro_class_normal_content_item,
                        parent, false);
                break;
            case FINE_TYPE_ITEM:
                view = inflater.inflate(R.layout.adapter_micro_class_fine_content_item,
                        parent, false);
                break;
        }

        return new RecycleCommonViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
        int type = getItemViewType(position);

        switch (type) {
            case TYPE_CATEGORY_ITEM:
                // Title rows cast the section's item 0 to String, so each section must return its
                // title as a String at that offset.
                String micro_class_lessonCategory = (String) getItem(position);
                holder.getTextView(R.id.title_name).setText(micro_class_lessonCategory);
                // The very first title has no separator line above it.
                if (position == 0) {
                    holder.getView(R.id.separate_line).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.separate_line).setVisibility(View.VISIBLE);
                }
                break;
            case NORMAL_TYPE_ITEM:
                final ResourceCatalogSubBean resourceSubBean = (ResourceCatalogSubBean) getItem(position);
                // The playing row is recoloured and its progress label hidden; every other row
                // shows its stored progress.
                if (resourceMicroBean != null && resourceMicroBean.getId() == resourceSubBean.getId()) {
                    holder.getTextView(R.id.micro_video_name).setTextColor(Color.parseColor("#25adf9"));
                    holder.getTextView(R.id.video_duration).setVisibility(View.GONE);
                } else {
                    holder.getTextView(R.id.micro_video_name).setTextColor(Color.parseColor("#393939"));
                    setMicroVideoProgress(holder, resourceSubBean);
                }
                // An empty icon address falls back to the bundled default image.
                if (!TextUtils.isEmpty(resourceSubBean.getProductIcon())) {
                    ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.resource_icon_image), resourceSubBean.getProductIcon());
                } else {
                    ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.resource_icon_image), R.drawable.default_book_image);
                }

                holder.getTextView(R.id.micro_video_name).setText(CommonUtils.nullToString(resourceSubBean.getSourceName()));

                // The practice entry is shown only when the bean reports exercises.
                if (resourceSubBean.getHaveExercise() == 0) {
                    holder.getTextView(R.id.micro_practice).setVisibility(View.GONE);
                } else {
                    holder.getTextView(R.id.micro_practice).setVisibility(View.VISIBLE);
                }
                // Listeners are set again on every bind because holders are recycled; each one
                // captures the bean bound this time.
                holder.getView(R.id.micro_practice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMircoPractice(resourceSubBean);
                        }
                    }
                });
                holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(resourceSubBean);
                        }
                    }
                });

                holder.getView(R.id.item_view).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            listener.onItemLongClick(resourceSubBean);
                        }

                        // Returning false reports the long press as not consumed.
                        return false;
                    }
                });

                setMenuButton(holder, position);
                break;
            case FINE_TYPE_ITEM:
                // Same as the normal row, but it also toggles the play button and shows the two
                // standby fields with their labels.
                final ResourceCatalogSubBean resourceMicroBean = (ResourceCatalogSubBean) getItem(position);
                if (this.resourceMicroBean != null && this.resourceMicroBean.getId() == resourceMicroBean.getId()) {
                    holder.getImageView(R.id.play_button).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.micro_video_name).setTextColor(Color.parseColor("#25adf9"));
                    holder.getTextView(R.id.video_duration).setVisibility(View.GONE);
                } else {
                    holder.getImageView(R.id.play_button).setVisibility(View.GONE);
                    holder.getTextView(R.id.micro_video_name).setTextColor(Color.parseColor("#393939"));
                    setMicroVideoProgress(holder, resourceMicroBean);
                }
                holder.getTextView(R.id.micro_video_name).setText(CommonUtils.nullToString(resourceMicroBean.getSourceName()));

                if (!TextUtils.isEmpty(resourceMicroBean.getProductIcon())) {
                    ImageLoader.loadImage(holder.getSimpleDraweeView(R.id.resource_icon_image), resourceMicroBean.getProductIcon());
                } else {
                    ImageLoader.loadDrawable(holder.getSimpleDraweeView(R.id.resource_icon_image), R.drawable.default_book_image);
                }

                holder.getTextView(R.id.resource_tab1).setText("知识要点:" + resourceMicroBean.getStandby1());
                holder.getTextView(R.id.resource_tab2).setText("知识运用:" + resourceMicroBean.getStandby2());

                if (resourceMicroBean.getHaveExercise() == 0) {
                    holder.getTextView(R.id.micro_practice).setVisibility(View.GONE);
                } else {
                    holder.getTextView(R.id.micro_practice).setVisibility(View.VISIBLE);
                }
                holder.getView(R.id.micro_practice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMircoPractice(resourceMicroBean);
                        }
                    }
                });
                holder.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(resourceMicroBean);
                        }
                    }
                });

                holder.getView(R.id.item_view).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            listener.onItemLongClick(resourceMicroBean);
                        }

                        return false;
                    }
                });

                // Badge: hidden while the tab state is -1. Position 1, which is the first video of
                // the first section because position 0 is always a title, gets
                // resource_try_tab_image. Other rows get a badge for state 0 or 1, and none for
                // any other value.
                if (resourceTabState != -1) {
                    holder.getImageView(R.id.vip_image).setVisibility(View.VISIBLE);
                    if (position == 1) {
                        holder.getImageView(R.id.vip_image).setImageResource(R.drawable.resource_try_tab_image);
                    } else {
                        if (resourceTabState == 0) {
                            holder.getImageView(R.id.vip_image).setImageResource(R.drawable.is_vip_image);
                        } else if (resourceTabState == 1) {
                            holder.getImageView(R.id.vip_image).setImageResource(R.drawable.resource_pay_tab_image);
                        } else {
                            holder.getImageView(R.id.vip_image).setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder.getImageView(R.id.vip_image).setVisibility(View.GONE);
                }

                setMenuButton(holder, position);

                break;
        }
    }

    /**
     * Binds the praise, reply and share icons and the collapsible menu bar for the content row at
     * position. Positions are stored in view tags and read back in the click handlers, so a click
     * looks up its bean through getItem when the click happens rather than using a captured
     * object.
     */
    private void setMenuButton(RecycleCommonViewHolder holder, final int position) {
        final ResourceCatalogSubBean resourceMicroBean = (ResourceCatalogSubBean) getItem(position);
        if (resourceMicroBean.getMarkStatus() == 1) {//点过赞
            holder.getImageView(R.id.img_praise).setImageResource(R.drawable.icon_praise_yes);
        } else {//未点赞
            holder.getImageView(R.id.img_praise).setImageResource(R.drawable.icon_praise_no);
        }
        holder.getImageView(R.id.img_praise).setTag(position);
        holder.getImageView(R.id.img_reply).setTag(position);
        holder.getImageView(R.id.img_share).setTag(position);
        holder.getImageView(R.id.img_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                if (onClickMenuListener != null) {
                    onClickMenuListener.onClickMenu((ResourceCatalogSubBean) getItem(pos), pos, OnClickMenuListener.TYPE_PRAISE);
                }
            }
        });
        holder.getImageView(R.id.img_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                if (onClickMenuListener != null) {
                    onClickMenuListener.onClickMenu((ResourceCatalogSubBean) getItem(pos), pos, OnClickMenuListener.TYPE_REPLY);
                }
            }
        });
        holder.getImageView(R.id.img_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                if (onClickMenuListener != null) {
                    onClickMenuListener.onClickMenu((ResourceCatalogSubBean) getItem(pos), pos, OnClickMenuListener.TYPE_SHARE);
                }
            }
        });

        // The menu bar's open state is kept on the bean, so a recycled holder shows the bar as
        // that bean last left it.
        if (resourceMicroBean.getShowMenu()) {
            holder.getView(R.id.lin_button).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.lin_button).setVisibility(View.GONE);
        }
        // The toggle's tag holds the bar view and the bar's tag holds the position; the click
        // handler follows both to find the bean.
        holder.getImageView(R.id.img_menu).setTag(holder.getView(R.id.lin_button));
        holder.getView(R.id.lin_button).setTag(position);

        // This only hides the toggle; when the flag is true, its visibility stays as the layout or
        // an earlier bind set it.
        if (!showMenuButton) {
            holder.getImageView(R.id.img_menu).setVisibility(View.GONE);
        }

        holder.getImageView(R.id.img_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = (View) v.getTag();
                int pos = (int) view.getTag();
                ResourceCatalogSubBean resourceMicroBean = (ResourceCatalogSubBean) getItem(pos);
                // Flips the bar directly and records the new state on the bean, without notifying
                // the adapter.
                if (view.getVisibility() == View.GONE) {
                    view.setVisibility(View.VISIBLE);
                    resourceMicroBean.setShowMenu(true);
                } else {
                    view.setVisibility(View.GONE);
                    resourceMicroBean.setShowMenu(false);
                }
            }
        });
    }

    /**
     * Shows how far this user has watched the row's video, read from a cache keyed by the user id
     * followed by the product URL.
     */
    public void setMicroVideoProgress(RecycleCommonViewHolder holder, ResourceCatalogSubBean microVideoBean) {
        String vodUrl = microVideoBean.getProductUrl();

        // The cached value is treated as a count out of 1000.
        int sumDuration = 1000;
        int playDuration = MediaPlayTimeCache.getProgress(userModule.getUserId() + vodUrl);
        // Zero means no stored progress, so the label is hidden.
        if (playDuration == 0) {
            holder.getTextView(R.id.video_duration).setVisibility(View.GONE);
        } else {
            holder.getTextView(R.id.video_duration).setVisibility(View.VISIBLE);
            // Integer division truncates: a stored 457 gives 457*100/1000 = 45, shown as 45%.
            int playPercent = (playDuration * 100 / sumDuration);
            holder.getTextView(R.id.video_duration).setText("已看至" + playPercent + "%");
        }
    }


    @Override
    public int getItemCount() {
        // Total rows is the sum of each section's item count, and that count includes the
        // section's title row.
        int count = 0;
        if (mListData != null) {
            for (ResourceCatalogBean item : mListData) {
                count += item.getItemCount();
            }
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or out-of-range position skips the walk and falls back to a content type
        // chosen by the tab state.
        if (mListData == null || position < 0 || position > getItemCount()) {
            if (resourceTabState == 1) {//付费
                return FINE_TYPE_ITEM;
            } else {
                return NORMAL_TYPE_ITEM;
            }
        }
        // Example: sections with counts 3 and 2 have titles at positions 0 and 3; position 4
        // matches neither and gets a content type.
        int count = 0;
        for (ResourceCatalogBean item : mListData) {
            int itemCount = item.getItemCount();
            int diff = position - count;
            if ((diff == 0)) {
                return TYPE_CATEGORY_ITEM;
            }
            count += itemCount;

        }


        if (resourceTabState == 1) {//付费
            return FINE_TYPE_ITEM;
        } else {
            return NORMAL_TYPE_ITEM;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids follow position rather than content.
        return position;
    }

    /**
     * Walks the sections, moving past each section's count until the offset falls inside one. With
     * counts 3 and 2, position 4 leaves offset 1 in the second section and returns its getItem(1).
     * Returns null for a null list, a negative position, or a position past every section.
     */
    public Object getItem(int position) {
        if (mListData == null || position < 0 || position > getItemCount()) {
            return null;
        }
        int count = 0;
        for (ResourceCatalogBean item : mListData) {
            int itemCount = item.getItemCount();
            int diff = position - count;
            if (diff < itemCount) {
                return item.getItem(diff);
            }
            count += itemCount;
        }
        return null;
    }

    public interface MicroVideoPlayListener {

        void onItemClick(ResourceCatalogSubBean resourceMicroBean);

        void onMircoPractice(ResourceCatalogSubBean resourceMicroBean);

        void onItemLongClick(ResourceCatalogSubBean resourceMicroBean);

    }

    public void setOnClickMenuListener(OnClickMenuListener listener) {
        onClickMenuListener = listener;
    }

    public void setShowMenuButton(boolean showMenuButton) {
        this.showMenuButton = showMenuButton;
    }

    public boolean getShowMenuButton() {
        return showMenuButton;
    }


    /**
     * Menu callbacks get the bean, its position, and one of the three type constants, which tells
     * which icon was tapped.
     */
    public interface OnClickMenuListener {
        int TYPE_PRAISE = 1;
        int TYPE_REPLY = 2;
        int TYPE_SHARE = 3;

        void onClickMenu(ResourceCatalogSubBean microVideoBean, int position, int type);
    }

}
