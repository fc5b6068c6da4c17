/*
 * Fragment that lists ten numbered rows in a vertical RecyclerView and opens Test1Activity with a
 * shared-element transition when a row's image is tapped. onCreateView inflates the layout and
 * binds views, then initViews fills the list and builds the adapter. TestAdapter sets each row's
 * number and routes image taps to the fragment's item listener, which starts the activity from the
 * tapped view.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.RecycleCommonViewHolder;
import com.cyrevel.wisdom.application.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TestFragment extends BaseFragment implements View.OnClickListener {
    RecyclerView recyclerView;

    private List<String> stringList=new ArrayList<>();

    public static TestFragment newInstance(){
        return  new TestFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout attributes have no container to
        // apply to.
        View rootView = inflater.inflate(R.layout.activity_test_layout, null, false);
        ButterKnife.bind(this, rootView);
        initViews();
        bindClick();
        return rootView;
    }

    /**
     * Each call refills the list with ten entries, so a recreated view still shows ten rows.
     */
    private void initViews() {
        stringList.clear();
        for (int i = 0; i < 10; i++) {
            stringList.add("");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        TestAdapter adapter = new TestAdapter(getActivity());
        adapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                Intent intent = new Intent(TestFragment.this.getActivity(), Test1Activity.class);
                // The tapped view becomes the shared element under the transition name "content",
                // which a view in the started activity must also carry for the animation to pair
                // them.
                ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(TestFragment.this.getActivity(), itemView, "content");
                ActivityCompat.startActivity(TestFragment.this.getActivity(), intent, activityOptionsCompat.toBundle());
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Row content comes from the position, not the strings, so only the list's size matters.
        adapter.setData(stringList);
    }


    public void bindClick() {

    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    /**
     * A non-static inner class, so each adapter keeps a reference to its fragment.
     */
    public class TestAdapter extends RecycleCommonAdapter<String> {

        public TestAdapter(Context context) {
            super(context);
        }

        @Override
        protected void bindData(RecycleCommonViewHolder holder, int position, String data) {
            // Rows show one-based numbers: position 0 reads "1" and position 9 reads "10".
            holder.getTextView(R.id.test_text).setText((position + 1) + "");
            // A new listener is set on every bind, replacing the one from the row's previous
            // position, so a recycled row reports its current position; the image view, not the
            // whole row, is passed as itemView.
            holder.getView(R.id.attachment_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });

        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.adapter_test_item;
        }
    }
}
