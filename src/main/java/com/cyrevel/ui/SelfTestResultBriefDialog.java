/*
 * Shows a result dialog after a self-test in one of three modes chosen at construction: a star
 * rating, an accuracy percentage, or a star rating whose main button becomes a leaderboard share.
 * The constructor only stores the context, the number and the mode. onCreate then sets the layout,
 * fills the views in initViews and makes the window transparent and centered. Both buttons dismiss
 * the dialog first, then tell the optional listener which one was pressed and pass the dialog
 * itself.
 */
package com.cyrevel.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.wisdom.zxxy.R;

public class SelfTestResultBriefDialog extends AlertDialog {
    private ImageView iconImage;
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    private ImageView close;
    private AutoLinearLayout starView;
    private TextView welcomeText;
    private TextView checkAnswer;
    /**
     * Holds a star count from 0 to 5 in modes 0 and 2, but a percentage in mode 1, where it is
     * printed as is. In the star modes a value outside 0 to 5 lights no star and leaves the icon
     * as the layout has it.
     */
    private int starNum = 0;
    /**
     * Optional, and read only inside the click handlers, so it may be set at any time before a
     * button is pressed.
     */
    private SelfTestResultBriefDialogListener listener;
    private Context context;
    /**
     * @parm dialogState 代表显示三种不同状态的弹窗
     * 0 星级
     * 1 正确率
     * 2 星级，按钮为分享到排行榜
     **/
    private int dialogState = 0;

    public SelfTestResultBriefDialog(Context context, int star, int dialogState) {
        super(context);
        this.context = context;
        this.starNum = star;
        this.dialogState = dialogState;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_self_test_result_layout); //将布局设置给Dialog
        // initViews must follow setContentView, because its findViewById lookups find nothing
        // before the layout is set.
        initViews();
        setDialogAttributes();
    }

    /**
     * Looks up every view, wires the two buttons, then fills the content by dialogState. A mode
     * other than 0, 1 or 2 keeps the layout's default texts and images.
     */
    public void initViews() {
        iconImage = findViewById(R.id.icon_image);
        star1 = findViewById(R.id.self_test_star1);
        star2 = findViewById(R.id.self_test_star2);
        star3 = findViewById(R.id.self_test_star3);
        star4 = findViewById(R.id.self_test_star4);
        star5 = findViewById(R.id.self_test_star5);
        starView = findViewById(R.id.star_view);
        welcomeText = findViewById(R.id.welcome_text);
        checkAnswer = findViewById(R.id.self_test_check_answer);
        close = findViewById(R.id.self_test_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports false, meaning the close icon was pressed rather
                // than the main button.
                dismiss();
                if (listener != null) {
                    listener.onClick(false, SelfTestResultBriefDialog.this);
                }
            }
        });
        checkAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports true for the main button, whose text comes from the layout in modes 0
                // and 1 and is the share label in mode 2.
                dismiss();
                if (listener != null) {
                    listener.onClick(true, SelfTestResultBriefDialog.this);
                }
            }
        });

        if (dialogState == 0) {
            starView.setVisibility(View.VISIBLE);
            welcomeText.setText("恭喜完成");
            // Lights the first starNum stars, and any star not set here keeps the layout's image.
            // The large icon rises in three steps: 0 or 1 star gives the first icon, 2 or 3 the
            // second, 4 or 5 the third.
            if (starNum == 0) {
                iconImage.setImageResource(R.drawable.self_test_icon_star1);
            } else if (starNum == 1) {
                star1.setImageResource(R.drawable.self_test_star_light);
                iconImage.setImageResource(R.drawable.self_test_icon_star1);
            } else if (starNum == 2) {
                star1.setImageResource(R.drawable.self_test_star_light);
                star2.setImageResource(R.drawable.self_test_star_light);
                iconImage.setImageResource(R.drawable.self_test_icon_star2);
            } else if (starNum == 3) {
                star1.setImageResource(R.drawable.self_test_star_light);
                star2.setImageResource(R.drawable.self_test_star_light);
                star3.setImageResource(R.drawable.self_test_star_light);
                iconImage.setImageResource(R.drawable.self_test_icon_star2);
            } else if (starNum == 4) {
                star1.setImageResource(R.drawable.self_test_star_light);
                star2.setImageResource(R.drawable.self_test_star_light);
                star3.setImageResource(R.drawable.self_test_star_light);
                star4.setImageResource(R.drawable.self_test_star_light);
                iconImage.setImageResource(R.drawable.self_test_icon_star3);
            } else if (starNum == 5) {
                star1.setImageResource(R.drawable.self_test_star_light);
                star2.setImageResource(R.drawable.self_test_star_light);
                star3.setImageResource(R.drawable.self_test_star_light);
                star4.setImageResource(R.drawable.self_test_star_light);
                star5.setImageResource(R.drawable.self_test_star_light);
                iconImage.setImageResource(R.drawable.self_test_icon_star3);
            }
        } else if (dialogState == 1) {
            starView.setVisibility(View.GONE);
            // The label plus newline is four characters, so indexes 0 to 3 cover the label and 4
            // to the end cover the number and percent sign. For starNum 85 the text is seven
            // characters long, and the doubled, second-colour spans run from 4 to 7.
            SpannableStringBuilder spanStr = new SpannableStringBuilder("正确率\n" + starNum + "%");
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#DAAB21")), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置第一个字体颜色
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#F87860")), 4, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置第二个字体颜色
            spanStr.setSpan(new RelativeSizeSpan(2.0f), 4, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置第二个字体的大小
            welcomeText.setText(spanStr);
        } else if (dialogState == 2) {
            starView.setVisibility(View.VISIBLE);
            welcomeText.setText("恭喜完成");
            // Stars are lit as in mode 0, but the icon steps differ: 0 stars gives the first icon,
            // 1 or 2 the second, and 3 to 5 the third.
            if (starNum == 0) {
                iconImage.setImageResource(R.drawable.self_test_icon_star1);
            } else if (starNum == 1) {
                star1.setImageResource(R.drawable.self_test_star_light);
                iconImage.setImageResource(R.drawable.self_test_icon_star2);
            } else if (starNum == 2) {
                star1.setImageResource(R.drawable.self_test_star_light);
                star2.setImageResource(R.drawable.self_test_star_light);
                iconImage.setImageResource(R.drawable.self_test_icon_star2);
            } else if (starNum == 3) {
                star1.setImageResource(R.drawable.self_test_star_light);
                star2.setImageResource(R.drawable.self_test_star_light);
                star3.setImageResource(R.drawable.self_test_star_light);
                iconImage.setImageResource(R.drawable.self_test_icon_star3);
            } else if (starNum == 4) {
                star1.setImageResource(R.drawable.self_test_star_light);
                star2.setImageResource(R.drawable.self_test_star_light);
                star3.setImageResource(R.drawable.self_test_star_light);
                star4.setImageResource(R.drawable.self_test_star_light);
                iconImage.setImageResource(R.drawable.self_test_icon_star3);
            } else if (starNum == 5) {
                star1.setImageResource(R.drawable.self_test_star_light);
                star2.setImageResource(R.drawable.self_test_star_light);
                star3.setImageResource(R.drawable.self_test_star_light);
                star4.setImageResource(R.drawable.self_test_star_light);
                star5.setImageResource(R.drawable.self_test_star_light);
                iconImage.setImageResource(R.drawable.self_test_icon_star3);
            }
            checkAnswer.setText("分享到排行榜");
            // getDimension returns pixels, hence COMPLEX_UNIT_PX, so the size is not scaled again
            // as an sp value would be.
            checkAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.title_right_text_size));
        }
    }

    /**
     * The zero-colour drawable makes the window background fully transparent, so only the layout's
     * own shapes show. The attributes are read and written back unchanged, and the dialog is
     * centered.
     */
    public void setDialogAttributes() {
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public void show() {
        super.show();
    }

    public void setListener(SelfTestResultBriefDialogListener listener) {
        this.listener = listener;
    }

    public interface SelfTestResultBriefDialogListener {
        /**
         * toTest is true for the main button and false for the close icon, and the dialog is
         * already dismissed when this runs.
         */
        void onClick(boolean toTest, SelfTestResultBriefDialog dialog);
    }
}
