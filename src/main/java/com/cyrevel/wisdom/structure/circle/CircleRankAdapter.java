/*
 * Shows a ranking list in a RecyclerView, one row per CircleRankBean, and can also fill a header
 * card outside the list. onBindViewHolder and the activity's header code both go through
 * showItemData, which picks a rank badge from the position, loads a circular avatar with Glide and
 * shows either praise or reply counts depending on the type string. Taps on the avatar are
 * forwarded to the registered OnItemClickListener. The type must be set before binding for the
 * count and label to match, and changing it only affects rows bound afterwards.
 */
package com.cyrevel.wisdom.structure.circle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lornevik.glide.transformation.BitmapCircleTransformation;
import com.cyrevel.wisdom.structure.base.listener.OnItemClickListener;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

public class CircleRankAdapter extends RecyclerView.Adapter<CircleRankAdapter.ViewHolder> {

    private Context context;
    /**
     * Owned by the caller and returned by getDataList, so the activity adds rows to it directly
     * and then notifies the adapter itself.
     */
    private ArrayList<CircleRankBean> dataList;
    private OnItemClickListener onItemClickListener;
    /**
     * Either "praise" or anything else; any value other than "praise", including null, shows reply
     * counts.
     */
    private String type;

    public String getType() {
        return type;
    }

    public CircleRankAdapter(Context context, ArrayList<CircleRankBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        showItemData(holder, position, dataList.get(position), type);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Public and static so the activity can wrap its standalone header card in one and reuse
     * showItemData on it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTVNum;
        private ImageView mIVHead;
        private TextView mTVUserName;
        private TextView mTVSchool;
        private TextView mTVCount;
        private TextView mTVType;
        public ViewHolder(View itemView) {
            super(itemView);
            mTVNum = itemView.findViewById(R.id.tv_rank_num);
            mIVHead = itemView.findViewById(R.id.img_head);
            mTVUserName = itemView.findViewById(R.id.tv_user_name);
            mTVSchool = itemView.findViewById(R.id.tv_school_name);
            mTVCount = itemView.findViewById(R.id.tv_count);
            mTVType = itemView.findViewById(R.id.tv_num_type);
        }
    }

    public ArrayList<CircleRankBean> getDataList() {
        return dataList;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Fills one row or the header card; pos -1 marks the header, and 0-based positions drive the
     * badge, so pos 0 to 2 get the three medal icons and later rows get plain numbers.
     */
    public void showItemData(ViewHolder viewHolder, int pos, CircleRankBean circleRankBean, String type) {
        // Cleared first because holders are recycled, and a medal row must not keep a number left
        // from an earlier binding.
        viewHolder.mTVNum.setText("");
        switch (pos) {
            case -1:
                // Only the header card hides its bottom divider; it takes the first-place badge
                // like position 0.
                viewHolder.itemView.findViewById(R.id.line_bottom).setVisibility(View.GONE);
                viewHolder.mTVNum.setBackgroundResource(R.drawable.icon_rank_1);
                break;
            case 0:
                viewHolder.mTVNum.setBackgroundResource(R.drawable.icon_rank_1);
                break;
            case 1:
                viewHolder.mTVNum.setBackgroundResource(R.drawable.icon_rank_2);
                break;
            case 2:
                viewHolder.mTVNum.setBackgroundResource(R.drawable.icon_rank_3);
                break;
            default:
                // Removes any medal background left over from a recycled row before the number is
                // shown.
                viewHolder.mTVNum.setBackgroundResource(0);
                // Shows a 1-based rank, e.g. pos 5 shows "6".
                viewHolder.mTVNum.setText((pos + 1) + "");
                break;
        }
        // Center-crops and rounds the avatar, with a round placeholder shown while loading or when
        // there is no URL.
        Glide.with(context).load(circleRankBean.getLogoUrl()).apply(new RequestOptions().centerCrop().placeholder(R.drawable.default_head_round).transform(new BitmapCircleTransformation())).into(viewHolder.mIVHead);
        // The count and its label on the next line must use the same type test so that the label
        // matches the number.
        viewHolder.mTVCount.setText("" + (TextUtils.equals("praise", type) ? circleRankBean.getPraiseCount() : circleRankBean.getReplyCount()));
        viewHolder.mTVType.setText(TextUtils.equals("praise", type) ? "点赞数" : "评论数");
        viewHolder.mTVUserName.setText(circleRankBean.getUserName());
        viewHolder.mTVSchool.setText(circleRankBean.getSchoolName());
        // The bean and holder are stored on the view so the click handler reads what is bound now,
        // not what was bound when the listener was created.
        viewHolder.mIVHead.setTag(R.id.key_glide, circleRankBean);
        viewHolder.mIVHead.setTag(R.id.key_glide_1, viewHolder);
        viewHolder.mIVHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleRankBean circleRankBean = (CircleRankBean) v.getTag(R.id.key_glide);
                // Clicks before a listener is set are ignored.
                if (onItemClickListener != null) {
                    RecyclerView.ViewHolder clickedHolder = (RecyclerView.ViewHolder) v.getTag(R.id.key_glide_1);
                    // Position comes from the holder at click time, so it reflects inserts made
                    // after binding.
                    onItemClickListener.onItemClick(clickedHolder, circleRankBean, clickedHolder.getAdapterPosition());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
