/*
 * Shows a question's analysis section: the explanation text plus a vertical list of image
 * attachments, each opening full screen when tapped. setData stores the topic, initData parses its
 * analyse JSON ({"text": ..., "attachUrl": [...]}) into fields, and initView then shows or hides
 * the views from those fields. The two steps share state only through mStringAnalyse and
 * mAttachBeanList, so initData must run first.
 */
package com.cyrevel.wisdom.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevik.imageselect.activity.ImageShowActivity;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalysePresenter {


    TextView mTVAnalyse;
    RecyclerView mRecyclerView;

    private Activity activity;
    private View rootView;
    private TopicBean topicBean;
    private boolean showAnalyse;
    private String mStringAnalyse;
    private List<AttachBean> mAttachBeanList;

    /**
     * When either argument is null, nothing is bound and rootView stays null, so every later
     * initView returns at once.
     */
    public AnalysePresenter(Activity activity, View rootView) {
        if (activity == null || rootView == null) {
            return;
        }
        // Fills mTVAnalyse and mRecyclerView through the generated AnalysePresenter_ViewBinding. A
        // missing view id throws here.
        ButterKnife.bind(this, rootView);
        this.rootView = rootView;
        this.activity = activity;
    }

    public void setData(TopicBean topicBean, boolean showAnalyse) {
        this.topicBean = topicBean;
        this.showAnalyse = showAnalyse;
        initData();
        initView();
    }

    private void initData() {
        if (topicBean == null || TextUtils.isEmpty(topicBean.getAnalyse())) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            // A malformed analyse string leaves jsonObject null, and the whole block below is
            // skipped.
            jsonObject = new JSONObject(topicBean.getAnalyse());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            // The text and attachments are read in separate try blocks, so a missing "text" key
            // doesn't stop the attachment list from loading.
            try {
                mStringAnalyse = jsonObject.getString("text");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                Gson gson = new Gson();
                mAttachBeanList = gson.fromJson(jsonObject.getJSONArray("attachUrl").toString(), new TypeToken<List<AttachBean>>() {
                }.getType());
                if (mAttachBeanList != null) {
                    // keep only image attachments
                    for (int i = 0; i < mAttachBeanList.size(); i++) {

                        if (!TextUtils.equals(mAttachBeanList.get(i).getFileType(), "image")) {
                            mAttachBeanList.remove(i);
                            // Stepping back after a removal re-checks the element that shifted
                            // into slot i. With [pdf, pdf, image], i=0 removes the first pdf,
                            // returns to 0, removes the second pdf, and then keeps the image.
                            i--;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    private void initView() {
        if (rootView == null) {
            return;
        }
        if (showAnalyse) {
            // The section is hidden when there is neither text nor any image attachment to show.
            if (TextUtils.isEmpty(mStringAnalyse) && (mAttachBeanList == null || mAttachBeanList.size() == 0)) {
                rootView.setVisibility(View.GONE);
                return;
            }
            rootView.setVisibility(View.VISIBLE);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

            if (!TextUtils.isEmpty(mStringAnalyse)) {
                mTVAnalyse.setVisibility(View.VISIBLE);
                mTVAnalyse.setText(mStringAnalyse);
            } else {
                mTVAnalyse.setVisibility(View.GONE);
            }
            // A list that is non-null but empty after filtering still makes the RecyclerView
            // visible, though with no items.
            if (mAttachBeanList != null) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerView.setAdapter(new ImgShowAdapter(activity, mAttachBeanList));
            } else {
                mRecyclerView.setVisibility(View.GONE);
            }

        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds each image attachment to an ImageView loaded with Glide. The row layout's root must be
     * an ImageView, because onBindViewHolder casts itemView to one.
     */
    public static class ImgShowAdapter extends RecyclerView.Adapter {
        private final List<AttachBean> dataList;
        private final Activity activity;

        public ImgShowAdapter(Activity activity, List<AttachBean> dataList) {
            this.activity = activity;
            this.dataList = dataList;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_img_analyse, viewGroup, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ImageView imageView = (ImageView) viewHolder.itemView;
            // The url is stored under a keyed tag so the click handler can read back the url of
            // the row currently bound to this recycled view.
            imageView.setTag(R.id.key_glide, dataList.get(i).getUrl());
            Glide.with(activity).load(dataList.get(i).getUrl()).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the tag instead of capturing position i, so the url matches the view's
                    // latest binding.
                    String imgUrl = (String) view.getTag(R.id.key_glide);
                    Intent intent = new Intent(activity, ImageShowActivity.class);
                    intent.putExtra("url", imgUrl);
                    activity.startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }
    }

}
