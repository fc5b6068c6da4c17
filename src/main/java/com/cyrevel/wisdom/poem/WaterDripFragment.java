/*
 * Shows a water-drip animation with a repeating drip sound, and a horizontal strip that marks the
 * user's signed poetry days. On view creation the views are bound, the audio player and the list
 * are set up, and the user's poetry-day list is requested. When it arrives, its size sets the
 * adapter's sign count and picks a stone image. Sound runs through the handler: onResume queues
 * message 0, handleMessage plays the audio, and each completed play queues another play. onPause
 * clears the queue, which ends the loop, and also pauses the audio and stops the animation.
 */
package com.cyrevel.wisdom.poem;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.wisdom.adapter.SignDayRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.SignDayBean;
import com.cyrevel.wisdom.entry.GetUserPoetryDayListEntry;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.audiorecord.PlayAudioManager;

import java.util.List;

public class WaterDripFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, GetUserPoetryDayListEntry.GetUserPoetryDayListListener, Handler.Callback {

    ImageView stone;
    ImageView waterDrip;
    TextView mTVAction;
    ImageView lantern;

    RecyclerView recyclerView;
    private SignDayRecyclerAdapter signAdapter;
    private AnimationDrawable dripAnim;
    /**
     * Sends messages to handleMessage through the Callback interface. Message 0 is the only one
     * ever sent, and it means "play the drip sound now".
     */
    private Handler handler = new Handler(this);
    private GetUserPoetryDayListEntry getUserPoetryDayListEntry;
    private PlayAudioManager audioManager;

    public WaterDripFragment() {
    }

    public static WaterDripFragment newInstance() {
        return new WaterDripFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so no layout params from the container are applied to the root
        // view.
        View view = inflater.inflate(R.layout.fragment_poem_water_drip_layout, null, false);
        // The root's touch listener (onTouch) returns true, so touches on empty areas are used up
        // here and never reach views underneath.
        view.setOnTouchListener(this);
        // Binding must happen before initViews, because that method uses the bound fields right
        // away.
        ButterKnife.bind(this, view);
        initViews();
        initClick();
        return view;
    }

    private void initViews() {
        // The action text and the lantern start hidden, so the lantern case in onViewClick can
        // only fire once the lantern is shown.
        mTVAction.setVisibility(View.GONE);
        lantern.setVisibility(View.GONE);
        audioManager = new PlayAudioManager(getActivity());
        audioManager.setAudioPlayListener(new PlayAudioManager.AudioPlayListener() {
            @Override
            public void onStartPrepared(String audioPath) {

            }

            @Override
            public void onPrepared(String audioPath, int totalduration, int currentduration) {

            }

            @Override
            public void onCompletion(String audioPath) {
                // Queues the next play 1800 ms after the sound ends. handleMessage then plays it
                // again, so the sound repeats until onPause removes pending messages.
                handler.sendEmptyMessageDelayed(0, 1800);
            }

            @Override
            public void onMediaPlay(String audioPath) {

            }

            @Override
            public void onMediaPause(String audioPath) {

            }

            @Override
            public void onError(String audioPath, String errorMsg) {

            }

            @Override
            public void onSeekComplete(String audioPath) {

            }
        });
        // 水滴的背景声音
        initAudioPath("audio/water_drip_sound.wav");
        // The cast needs the waterDrip image's drawable to be an AnimationDrawable; any other
        // drawable type throws a ClassCastException here.
        dripAnim = (AnimationDrawable) waterDrip.getDrawable();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Horizontal, so the sign-day items run left to right in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //调整RecyclerView的排列方向
        recyclerView.setLayoutManager(linearLayoutManager);

        signAdapter = new SignDayRecyclerAdapter(getActivity());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(signAdapter);
        // Called after the adapter is attached, because the result callback writes the sign count
        // into signAdapter.
        getUserPoetryDayList();
    }

    @Override
    public void onViewClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.lantern:
                ResourceBean resourceBean = new ResourceBean();
                resourceBean.setProductType("link");
                resourceBean.setProductName("活动介绍");
                resourceBean.setLinkUrl("http://portal.example/school-mobile/poetry/intr.html");
                ProductOperationUtils.openProductResource(getActivity(), resourceBean, false, false);
                break;

        }

    }

    public void initClick() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {

        }
        onClickViewAnimal(view);
    }

    public void getUserPoetryDayList() {
        // The entry is created once on first use and reused for later requests, with this fragment
        // as its listener.
        if (getUserPoetryDayListEntry == null) {
            getUserPoetryDayListEntry = new GetUserPoetryDayListEntry(getActivity(), this);
        }
        String userId = getUserModule().getUserId();
        // The progress dialog stays up until onGetPoetryDayListFinish dismisses it.
        showProgressDialog("正在加载数据，请稍后...");
        getUserPoetryDayListEntry.getUserPoetryDayList(userId + "", "");
    }

    @Override
    public void onGetPoetryDayListFinish(String result, String errorMsg, List<SignDayBean> dayList) {
        dismissProgressDialog();
        if (result.equals("0")) {
            if (dayList != null) {
                int count = dayList.size();
                signAdapter.setSignNumber(count);
                setStongImage(count);
            }
        } else {
            CommonUtils.showShortToast(getActivity(), errorMsg);
        }
    }

    /**
     * Picks an image in steps of three, taking the highest threshold the count reaches. For
     * example, 29 gives poem_stone27 and 45 gives poem_stone30. A count of 0 or below leaves the
     * current image in place.
     */
    private void setStongImage(int poetryCount) {

        if (poetryCount >= 30) {
            stone.setImageResource(R.drawable.poem_stone30);
        } else if (poetryCount >= 27) {
            stone.setImageResource(R.drawable.poem_stone27);
        } else if (poetryCount >= 24) {
            stone.setImageResource(R.drawable.poem_stone24);
        } else if (poetryCount >= 21) {
            stone.setImageResource(R.drawable.poem_stone21);
        } else if (poetryCount >= 18) {
            stone.setImageResource(R.drawable.poem_stone18);
        } else if (poetryCount >= 15) {
            stone.setImageResource(R.drawable.poem_stone15);
        } else if (poetryCount >= 12) {
            stone.setImageResource(R.drawable.poem_stone12);
        } else if (poetryCount >= 9) {
            stone.setImageResource(R.drawable.poem_stone9);
        } else if (poetryCount >= 6) {
            stone.setImageResource(R.drawable.poem_stone6);
        } else if (poetryCount >= 3) {
            stone.setImageResource(R.drawable.poem_stone3);
        } else if (poetryCount >= 1) {
            stone.setImageResource(R.drawable.poem_stone1);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (audioManager != null) {
            audioManager.stop();
            audioManager = null;
        }
    }

    /**
     * Needs audioManager to exist, so it can only run after initViews has created it.
     */
    public void initAudioPath(String audioPath) {
        audioManager.setAudioPath(audioPath);
        audioManager.initPlay(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dripAnim != null) {
            dripAnim.start();
        }
        if (handler != null) {
            handler.sendEmptyMessageDelayed(0, 1500);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing every pending message stops the replay loop. Without it, a queued play could
        // start the sound while paused.
        handler.removeCallbacksAndMessages(null);
        if (audioManager != null) {
            audioManager.pause();
        }
        if (dripAnim != null) {
            dripAnim.stop();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            if (audioManager != null) {
                audioManager.play();
            }
        }
        return false;
    }
}
