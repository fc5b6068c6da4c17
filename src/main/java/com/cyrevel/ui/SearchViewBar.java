/*
 * Wraps an existing search bar layout, made of an EditText, a clear icon and a cancel text, and
 * turns its events into calls on two optional callbacks. Typing shows or hides the clear icon and
 * reports when the text becomes empty. The Enter key hides the keyboard and submits the trimmed
 * text, and the cancel text reports a cancel. Touches on the EditText pass through a
 * GestureDetector whose onDown reports a tap, and losing focus reports that the keyboard is
 * hidden. The callback fields are read when each event fires, so callbacks can be set or replaced
 * at any time after construction.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevel.wisdom.zxxy.R;

public class SearchViewBar implements GestureDetector.OnGestureListener {
    private EditText searchEdit;
    private View mContainer;
    private Context context;

    private ImageView deleteIcon;

    private TextView searchViewCancel;

    public interface OnSoftInputModeClickListener {
        void onSoftInputModeClick();

        void onHideSoftInputMode();
    }

    public interface SearchViewCallBack {
        void OnEmptySearchText();

        void OnSearch(String searchText);

        void OnCancel();
    }

    private OnSoftInputModeClickListener onSoftInputModeClickListener;
    /**
     * Fed by the EditText's touch listener; of its callbacks, only onDown does anything.
     */
    private GestureDetector mGestureDetector = new GestureDetector(this);
    private SearchTextWatcher mSearchTextWatcher;

    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // This runs after every change, including setText and clearData, so clearing the text
            // from code also reports OnEmptySearchText.
            if (s.length() > 0) {
                deleteIcon.setVisibility(View.VISIBLE);
            } else {
                deleteIcon.setVisibility(View.GONE);
                if (mSearchViewCallBack != null) {
                    mSearchViewCallBack.OnEmptySearchText();
                }
            }
        }
    }

    public SearchViewBar(Context cxt, View root) {
        this.context = cxt;
        this.mContainer = root;

        searchEdit = (EditText) root.findViewById(R.id.search_view_edit);
        deleteIcon = (ImageView) mContainer.findViewById(R.id.search_view_delete);
        searchViewCancel = (TextView) mContainer.findViewById(R.id.search_view_cancel);

        initListener();
    }

    /**
     * A View holds a single focus listener, so this call replaces the one installed in
     * initListener, and onHideSoftInputMode is then no longer reported.
     */
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        searchEdit.setOnFocusChangeListener(listener);
    }

    public void setText(String value) {
        searchEdit.setText(value);
    }

    public void setTextHint(String textHint) {
        searchEdit.setHint(textHint);
    }

    public void clearData() {
        searchEdit.setText("");
    }

    public void clearFocus() {
        searchEdit.clearFocus();
    }

    private void initListener() {
        mSearchTextWatcher = new SearchTextWatcher();
        searchEdit.addTextChangedListener(mSearchTextWatcher);
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    if (onSoftInputModeClickListener != null) {
                        onSoftInputModeClickListener.onHideSoftInputMode();
                    }
                }
            }

        });
        searchEdit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every gesture callback here returns false, so the EditText still handles the
                // touch itself, including focusing and placing the cursor.
                return mGestureDetector.onTouchEvent(event);
            }
        });

        searchViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSearchViewCallBack != null) {
                    mSearchViewCallBack.OnCancel();
                }
            }
        });

        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Matching only ACTION_DOWN submits once per key press. Returning true consumes
                // that down event, so the EditText does not also process it.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    hideSoftInputFromWindow();
                    // The trimmed text may be empty, and it is passed to OnSearch as it is.
                    String keyword = searchEdit.getText().toString().trim();
                    if (mSearchViewCallBack != null) {
                        mSearchViewCallBack.OnSearch(keyword);
                    }
                    return true;
                }
                return false;
            }
        });
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText fires the text watcher, whose afterTextChanged also reports
                // OnEmptySearchText, so one click can deliver that callback twice.
                searchEdit.setText("");
                if (mSearchViewCallBack != null) {
                    mSearchViewCallBack.OnEmptySearchText();
                }
            }
        });
    }

    public void setOnSoftInputModeClickListener(OnSoftInputModeClickListener onSoftInputModeClickListener) {
        this.onSoftInputModeClickListener = onSoftInputModeClickListener;
    }

    /**
     * The text watcher and the listeners from initListener all read this field, and while it is
     * null their events reach no caller.
     */
    private SearchViewCallBack mSearchViewCallBack;

    public void setSearchViewCallBack(SearchViewCallBack mSearchViewCallBack) {
        this.mSearchViewCallBack = mSearchViewCallBack;
    }

    public void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the EditText's window token, so the keyboard is only hidden while the bar is
        // attached to a window.
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Runs on every touch down on the EditText. Returning false keeps the detector from
        // claiming the touch.
        if (onSoftInputModeClickListener != null) {
            onSoftInputModeClickListener.onSoftInputModeClick();
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
