/*
 * Shows a flat, scrollable list built from a list of catalogs, where the first row of each catalog
 * is a header naming its category and the rest are entries. Each entry shows a name, a star rating
 * from zero to five and a click hook. No flattened copy is kept. Instead, getItemCount,
 * getItemViewType and getItem each walk mListData and add up each catalog's getItemCount() to map
 * an adapter position onto a catalog and an offset inside it. onBindViewHolder uses those lookups
 * to pick the header or the entry layout, and it forwards entry clicks to the listener.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.bean.ResourceCatalogSubBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelfTestChooseCatalogCategoryRecyclerAdapter extends RecyclerView.Adapter<RecycleCommonViewHolder>{
        private LayoutInflater inflater;
        /**
         * These are the view types. The header type marks the first row of each catalog, and the
         * entry type marks every other row.
         */
        private static final int TYPE_CATEGORY_ITEM = 0;//分类
        private static final int TYPE_ITEM = 1;//列表项
        private Context context;
        /**
         * After setData this holds the caller's list by reference, and clearData empties that same
         * list. It starts as an empty list so that counts work before any data arrives.
         */
        private List<ResourceCatalogBean> mListData = new ArrayList<>();
        /**
         * The listener is read at click time rather than bind time, so one swapped in through
         * setListener also applies to rows already on screen.
         */
        private ResourceCatalogSubListener listener;

        public interface ResourceCatalogSubListener{
                void onCatalogSubClick(ResourceCatalogSubBean subBean);
        }

        public SelfTestChooseCatalogCategoryRecyclerAdapter(Context context,ResourceCatalogSubListener listener){
                this.context = context;
                this.listener =  listener;
                this.inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void setListener(ResourceCatalogSubListener listener) {
                this.listener = listener;
        }

        /**
         * Stores the given list itself, not a copy, and redraws every row. Passing null makes
         * getItemCount report zero.
         */
        public void setData(List<ResourceCatalogBean> data){
                mListData = data;
                notifyDataSetChanged();
        }

        /**
         * Clears the list object last passed to setData, so the caller sees its own list emptied
         * as well.
         */
        public void clearData(){
                if(mListData != null){
                        mListData.clear();
                }
                notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
                // The total is the sum of each catalog's own count, which already includes its
                // header row. For example, catalogs reporting 3 and 4 give 7 rows.
                int count = 0;
                if(mListData != null){
                        Iterator catalogIterator = mListData.iterator();

                        while(catalogIterator.hasNext()) {
                                ResourceCatalogBean catalog = (ResourceCatalogBean)catalogIterator.next();
                                count += catalog.getItemCount();
                        }
                }
                return count;
        }

        @Override
        public int getItemViewType(int position) {
                if(mListData != null && position >= 0 && position <= this.getItemCount()) {
                        // localPosition is the adapter position where the current catalog begins,
                        // and a position equal to one of these starts is a header. With counts 3
                        // and 4 the starts are 0 and 3, so positions 0 and 3 are headers and 1, 2,
                        // 4, 5 and 6 are entries.
                        int localPosition = 0;
                        Iterator catalogIterator = mListData.iterator();

                        while(catalogIterator.hasNext()) {
                                ResourceCatalogBean catalog = (ResourceCatalogBean)catalogIterator.next();
                                int curItemCount = catalog.getItemCount();
                                if((position - localPosition) == 0) {
                                        return TYPE_CATEGORY_ITEM;
                                }
                                localPosition += curItemCount;
                        }
                }
                // Any position that matches no catalog start, including every position when the
                // data is null, falls back to the entry type.
                return TYPE_ITEM;
        }

        /**
         * Maps an adapter position to the element its catalog holds at the relative offset. Offset
         * 0 is the header value, which onBindViewHolder reads as a String, and later offsets are
         * read as ResourceCatalogSubBean entries.
         */
        public Object getItem(int position) {
                if(mListData != null && position >= 0 && position <= this.getItemCount()) {
                        int localPosition = 0;
                        Iterator catalogIterator = mListData.iterator();

                        while(catalogIterator.hasNext()) {
                                ResourceCatalogBean catalog = (ResourceCatalogBean)catalogIterator.next();
                                int curItemCount = catalog.getItemCount();
                                // With counts 3 and 4, position 5 fails 5 < 3 in the first
                                // catalog. In the second it gives relative 5 - 3 = 2, which is
                                // below 4, so that catalog's item 2 is returned.
                                int relativePosition = position - localPosition;
                                if(relativePosition < curItemCount) {
                                        return catalog.getItem(relativePosition);
                                }
                                localPosition += curItemCount;
                        }
                }
                // Returned when no catalog covers the position or when the data is null.
                return null;
        }

        @Override
        public long getItemId(int position) {
                // Ids are plain positions, so they shift whenever the data changes and don't stay
                // with an entry.
                return position;
        }

        @Override
        public RecycleCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View convertView = null;
                // Header rows are inflated against the parent without attaching to it, while entry
                // rows are inflated with no parent.
                switch (viewType){
                        case TYPE_CATEGORY_ITEM:
                                convertView = inflater.inflate(R.layout.adapter_st_choose_catalog_title_item, parent, false);
                                break;
                        case TYPE_ITEM:
                                convertView = inflater.inflate(R.layout.adapter_st_choose_catalog_content_item, null);
                                break;
                }
                return new RecycleCommonViewHolder(context, convertView);
        }

        @Override
        public void onBindViewHolder(RecycleCommonViewHolder holder, int position) {
                // The type is recomputed from the position rather than read from the holder, so
                // the casts below follow the same position mapping as getItem.
                final int type = getItemViewType(position);
                switch (type){
                        case TYPE_CATEGORY_ITEM:
                                String categoryName = (String)getItem(position);
                                TextView categoryText = holder.getTextView(R.id.category_name);
                                categoryText.setText(categoryName);
                                break;
                        case TYPE_ITEM:
                                final ResourceCatalogSubBean subBean = (ResourceCatalogSubBean)getItem(position);
                                TextView nameText = holder.getTextView(R.id.catalog_name_text);
                                nameText.setText(subBean.getCatalogName());

                                ImageView star1Image = holder.getImageView(R.id.catalog_star1);
                                ImageView star2Image = holder.getImageView(R.id.catalog_star2);
                                ImageView star3Image = holder.getImageView(R.id.catalog_star3);
                                ImageView star4Image = holder.getImageView(R.id.catalog_star4);
                                ImageView star5Image = holder.getImageView(R.id.catalog_star5);

                                // All five stars are reset first because holders are reused.
                                // Without this, a row could keep lit stars from an entry bound
                                // earlier.
                                star1Image.setImageResource(R.drawable.homework_star_unselect);
                                star2Image.setImageResource(R.drawable.homework_star_unselect);
                                star3Image.setImageResource(R.drawable.homework_star_unselect);
                                star4Image.setImageResource(R.drawable.homework_star_unselect);
                                star5Image.setImageResource(R.drawable.homework_star_unselect);

                                // Values 1 to 5 light that many stars from the left. Zero,
                                // negatives and anything above 5 match no branch and leave all
                                // five unlit.
                                int starNumber = subBean.getStarFromRightRate();

                                if(starNumber == 1){
                                        star1Image.setImageResource(R.drawable.homework_star_select);
                                } else if(starNumber == 2){
                                        star1Image.setImageResource(R.drawable.homework_star_select);
                                        star2Image.setImageResource(R.drawable.homework_star_select);
                                } else if( starNumber == 3){
                                        star1Image.setImageResource(R.drawable.homework_star_select);
                                        star2Image.setImageResource(R.drawable.homework_star_select);
                                        star3Image.setImageResource(R.drawable.homework_star_select);
                                } else if( starNumber == 4){
                                        star1Image.setImageResource(R.drawable.homework_star_select);
                                        star2Image.setImageResource(R.drawable.homework_star_select);
                                        star3Image.setImageResource(R.drawable.homework_star_select);
                                        star4Image.setImageResource(R.drawable.homework_star_select);
                                }else if( starNumber == 5){
                                        star1Image.setImageResource(R.drawable.homework_star_select);
                                        star2Image.setImageResource(R.drawable.homework_star_select);
                                        star3Image.setImageResource(R.drawable.homework_star_select);
                                        star4Image.setImageResource(R.drawable.homework_star_select);
                                        star5Image.setImageResource(R.drawable.homework_star_select);
                                }

                                View catalogView = holder.getView(R.id.catalog_view);
                                // subBean is captured on each bind, so a recycled view's new
                                // listener reports the entry now shown in it.
                                catalogView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                                if(listener != null){
                                                        listener.onCatalogSubClick(subBean);
                                                }
                                        }
                                });
                                break;
                }
        }
}
