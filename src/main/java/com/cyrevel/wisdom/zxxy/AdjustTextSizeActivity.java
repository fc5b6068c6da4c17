/*
 * Lets the user pick a text size for practice pages on a five-tick slider. The saved scale is read
 * from PracticeTextSizePreferences and mapped to a tick index, and the thumb is moved there after
 * the first layout. Each slider change maps the index back to a scale, saves it at once and
 * redraws a sample text at that scale. Index and scale pair as 0→0.7, 1→0.85, 2→1.0, 3→1.15,
 * 4→1.3.
 */
package com.cyrevel.wisdom.zxxy;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.FontSliderBar;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.preferences.PracticeTextSizePreferences;

public class AdjustTextSizeActivity extends BaseActivity implements View.OnClickListener {

    ImageView backArrow;
    FontSliderBar fontSeekBar;
    TextView textSample;

    private float sizeScale = 1;
    /**
     * Middle tick, used when the saved scale matches none of the checks below.
     */
    private int index=2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_adjust_text_size_layout);
        ButterKnife.bind(this);

        getBundleExtras();
        initViews();
        bindClick();
    }

    private void getBundleExtras() {
        Bundle extras = getIntent().getExtras();
    }

    private void initViews() {

        resetTextSample(1.0f);
        sizeScale = PracticeTextSizePreferences.getPracticeTextSize(this);
        // A tolerance is needed because the stored float 0.7f widens to about 0.69999999 as a
        // double, so an exact == 0.7 test would never match.
        if(Math.abs((double) sizeScale-0.7)<=0.000001){
            index=0;
        }else if(Math.abs((double) sizeScale-0.85)<=0.000001){
            index=1;
        }else if(Math.abs((double) sizeScale-0.1)<=0.000001){
            index=2;
        }else if(Math.abs((double) sizeScale-1.15)<=0.000001){
            index=3;
        }else if(Math.abs((double) sizeScale-1.3)<=0.000001){
            index=4;
        }

        // Five ticks match the five indices handled in onIndexChanged.
        fontSeekBar.setTickCount(5).setTickHeight(30).setBarColor(Color.parseColor("#dddddd")).setTextColor(Color.WHITE)
                .setTextPadding(20).setTextSize(20).setThumbRadius(32).setThumbColorNormal(Color.WHITE)
                .setThumbColorPressed(Color.WHITE)
                .withAnimation(false)
                .applay();

        // Moving the thumb waits for the first layout, when the bar has a measured size.
        fontSeekBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fontSeekBar.moveThumbToIndex(index);
                // The listener removes itself so later layouts don't snap the thumb back to the
                // starting tick.
                fontSeekBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        fontSeekBar.setOnSliderBarChangeListener(new FontSliderBar.OnSliderBarChangeListener() {
            @Override
            public void onIndexChanged(FontSliderBar rangeBar, int index) {
                if(index==0){
                    sizeScale = 0.7f;
                }else if(index==1){
                    sizeScale = 0.85f;
                }else if(index==2){
                    sizeScale=1.0f;
                }else if(index==3){
                    sizeScale=1.15f;
                }else if(index==4){
                    sizeScale=1.3f;
                }

                // Saved on every change with no confirm step, so leaving keeps the last tick
                // chosen.
                PracticeTextSizePreferences.catchPracticeTextSize(AdjustTextSizeActivity.this, sizeScale);
                resetTextSample(sizeScale);
            }
        });
    }

    public void resetTextSample(float sizeScale){
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder("学无止境，多多益善\n练习字体的大小设置只对练习页面有效哦！");
        Log.v("test","resetTextSample,sizeScale:"+sizeScale);
        // The span scales the whole text relative to the view's own size; at 1.3 a 20px base is
        // drawn at 26px.
        spannableStringBuilder.setSpan(new RelativeSizeSpan(sizeScale), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textSample.setText(spannableStringBuilder);
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
