/*
 * Shows a titled list of strings and passes the tapped string, its index and the dialog to a
 * listener. A tap on the root view dismisses the dialog. setData fills in the title and the
 * adapter, and it must run before any item can be tapped.
 */
package com.cyrevel.wisdom.structure.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevel.wisdom.structure.base.BaseDialog;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

public class ListDialog extends BaseDialog implements AdapterView.OnItemClickListener, View.OnClickListener {
    private ListView mListView;
    private TextView mTVTitle;
    private OnItemSelectListener onItemSelectListener;

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public ListDialog(Context context) {
        super(context, R.layout.dialog_list);
        initView();
    }

    private void initView() {
        mTVTitle = findViewById(R.id.tv_title_dialog);
        mListView = findViewById(R.id.list_view);
        mListView.setOnItemClickListener(this);
        findViewById(R.id.root_view).setOnClickListener(this);
    }

    /**
     * Each row uses the item_dialog_select layout, with its text in the R.id.text view. Returns
     * this for chaining.
     */
    public ListDialog setData(String title, ArrayList<String> dataList) {
        mTVTitle.setText(title);
        ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), R.layout.item_dialog_select, R.id.text, dataList);
        mListView.setAdapter(arrayAdapter);
        return this;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Selecting an item does not dismiss the dialog, so the listener must call dismiss itself
        // if needed. The cast to String holds because setData only installs lists of strings.
        if (onItemSelectListener != null) {
            onItemSelectListener.onItemSelect(this, (String) mListView.getAdapter().getItem(position), position);
        }
    }


    @Override
    public void onClick(View v) {
        dismiss();
    }

    public interface OnItemSelectListener {
        void onItemSelect(ListDialog listDialog, String item, int index);
    }
}
