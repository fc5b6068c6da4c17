/*
 * Sets up a 20-key on-screen arithmetic keyboard: each button gets a label, and each tap passes
 * that label to the listener. Everything happens in the constructor, so rootView must already
 * contain all twenty buttons.
 */
package com.cyrevel.wisdom.presenter;

import android.view.View;
import android.widget.TextView;

import com.cyrevel.wisdom.zxxy.R;

public class ArithMeticKeyboardPresenter {
    private KeyboardCircleListener keyboardCircleListener;
    private final View rootView;

    public interface KeyboardCircleListener {
        void keyboardCircleClick(String text);
    }

    public ArithMeticKeyboardPresenter(View rootView, KeyboardCircleListener keyboardCircleListener) {
        this.keyboardCircleListener = keyboardCircleListener;
        this.rootView = rootView;
        setListeners();
    }

    private void setListeners() {
        // buttonIds and buttonValues are paired by index: keyboard_button10 shows "0", and
        // keyboard_button20 shows "删除".
        int buttonIds[] = {R.id.keyboard_button1, R.id.keyboard_button2, R.id.keyboard_button3,
                R.id.keyboard_button4, R.id.keyboard_button5, R.id.keyboard_button6,
                R.id.keyboard_button7, R.id.keyboard_button8, R.id.keyboard_button9,
                R.id.keyboard_button10, R.id.keyboard_button11, R.id.keyboard_button12,
                R.id.keyboard_button13, R.id.keyboard_button14, R.id.keyboard_button15,
                R.id.keyboard_button16, R.id.keyboard_button17, R.id.keyboard_button18,
                R.id.keyboard_button19, R.id.keyboard_button20
        };

        String buttonValues[] = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0",
                "+", "-", "×", "÷", ".", ">", "<", "=", "......", "删除"};

        // The bound of 20 matches the length of both arrays. Each id must resolve to a TextView,
        // or the cast or setText throws.
        for (int i = 0; i < 20; i++) {
            TextView circleView = (TextView) rootView.findViewById(buttonIds[i]);
            circleView.setText(buttonValues[i]);
            rootView.findViewById(buttonIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (keyboardCircleListener != null) {
                        // The listener gets the button's displayed text, so control keys such as
                        // "......" and "删除" come through as those strings, and the receiver has to
                        // tell them apart from digits.
                        String text = ((TextView) view).getText().toString();
                        keyboardCircleListener.keyboardCircleClick(text);
                    }
                }
            });
        }
    }

}
