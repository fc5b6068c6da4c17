/*
 * Shows a reading side panel with two tabs. One tab is the catalog of outline entries passed in at
 * creation, the other the bookmarks stored in the local database for one user and file, and the
 * reader's picks are reported to the hosting activity. newInstance packs the arguments, onCreate
 * unpacks them and fetches the shared DbUtils, and onCreateView wires the lists and opens the
 * catalog tab. Opening the bookmark tab reloads bookmarks from the database each time. A long
 * press offers to delete a bookmark and then reloads the list. The hosting activity must implement
 * OnBookMoreInfoFragmentClickListener, which onAttach checks.
 */
package com.cyrevel.wisdom.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.cyrevel.wisdom.adapter.BookMarkListAdapter;
import com.cyrevel.wisdom.adapter.TxtCatalogListAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.BookMarkBean;
import com.cyrevel.wisdom.bean.TxtCatalogBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class TxtBookMoreInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set from the hosting activity in onAttach; the click handlers still check it for null before
     * calling it.
     */
    private OnBookMoreInfoFragmentClickListener listener;
    private String userId = "";
    private String filepath = "";
    private String fileId = "";

    private TxtCatalogListAdapter adapter;
    private Button outLine;
    private Button bookMark;
    private ListView outLineList;
    private ListView bookMarkList;
    private ImageView mCloseBookMoreInfo;
    private DbUtils dbUtils;

    /**
     * Replaced in onCreate by the list from the arguments; the catalog adapter is built over it.
     */
    private ArrayList<TxtCatalogBean> mOutlineItems = new ArrayList<>();
    /**
     * Replaced on each showBookMark call. Item clicks index into it, so it must stay the same list
     * the bookmark adapter was built from, or positions would point at the wrong rows.
     */
    private List<BookMarkBean> mBookMarkBeanList = new ArrayList<>();

    /**
     * Callbacks the hosting activity receives: a chosen bookmark, a chosen catalog entry, or a
     * request to close the panel.
     */
    public interface OnBookMoreInfoFragmentClickListener {
        void OnBookMarkBean(BookMarkBean mBookMarkBean);

        void OnOutlineItem(TxtCatalogBean item);

        void closeMenu();
    }

    public TxtBookMoreInfoFragment() {

    }

    /**
     * Stores the catalog list as a Serializable ArrayList and the three strings under the keys
     * that onCreate reads back. onCreate reads them without a null check, so the fragment needs
     * these arguments.
     */
    public static TxtBookMoreInfoFragment newInstance(ArrayList<TxtCatalogBean> mOutlineItems, String userId, String filepath, String fileId) {
        TxtBookMoreInfoFragment fragment = new TxtBookMoreInfoFragment();
        Bundle args = new Bundle();

        args.putString("userId", userId);
        args.putString("filepath", filepath);
        args.putString("fileId", fileId);
        args.putSerializable("TxtCatalogBeanList", mOutlineItems);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails for any activity that does not implement the callback interface, and
            // the exception is rethrown with a message naming that activity.
            listener = (OnBookMoreInfoFragmentClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnBookMoreInfoFragmentClickListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The unchecked cast relies on newInstance having stored an ArrayList of TxtCatalogBean
        // under this key.
        mOutlineItems = (ArrayList<TxtCatalogBean>) args.getSerializable("TxtCatalogBeanList");
        userId = args.getString("userId");
        filepath = args.getString("filepath");
        fileId = args.getString("fileId");
        dbUtils = WisDomApplication.getInstance().getDbUtils();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mMainView = inflater.inflate(R.layout.fragment_bookmark_outline, container, false);
        outLine = (Button) mMainView.findViewById(R.id.book_outline_button);
        bookMark = (Button) mMainView.findViewById(R.id.bookmark_button);
        outLineList = (ListView) mMainView.findViewById(R.id.book_outline);
        bookMarkList = (ListView) mMainView.findViewById(R.id.bookmark_list);
        mCloseBookMoreInfo = (ImageView) mMainView.findViewById(R.id.close_menu);

        outLine.setOnClickListener(this);
        bookMark.setOnClickListener(this);

        outLine.setText("目录");
        bookMark.setText("书签");
        adapter = new TxtCatalogListAdapter(getActivity(), mOutlineItems);
        outLineList.setAdapter(adapter);
        outLineList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listener != null) {
                    // Takes the entry from the adapter at the clicked position, so it matches the
                    // list the adapter was built with.
                    TxtCatalogBean item = adapter.getItem(i);
                    listener.OnOutlineItem(item);
                }
            }
        });

        bookMarkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listener != null) {
                    BookMarkBean bean = mBookMarkBeanList.get(i);
                    listener.OnBookMarkBean(bean);
                }
            }
        });
        bookMarkList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Returning true consumes the long press, so the plain click handler does not also
                // report this bookmark to the activity.
                BookMarkBean mBookMarkBean = mBookMarkBeanList.get(i);
                deleteRecordDialog(mBookMarkBean);
                return true;
            }
        });

        mCloseBookMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.closeMenu();
                }
            }
        });
        // Runs onClick as if the catalog tab were tapped, so the panel always opens with the
        // catalog shown and styled as selected. The bookmark list is not queried until its tab is
        // tapped.
        outLine.performClick();
        return mMainView;
    }

    @Override
    public void onClick(View view) {
        // Each tab shows its own list, hides the other, and moves the checked background and
        // highlight text colour onto the tapped tab.
        switch (view.getId()) {
            case R.id.book_outline_button:
                outLineList.setVisibility(View.VISIBLE);
                bookMarkList.setVisibility(View.GONE);
                outLine.setBackgroundResource(R.drawable.bookmark_tab_checked);
                bookMark.setBackgroundResource(R.drawable.bookmark_tab_unchecked);
                outLine.setTextColor(Color.parseColor("#9f7041"));
                bookMark.setTextColor(Color.parseColor("#232323"));
                break;
            case R.id.bookmark_button:
                outLineList.setVisibility(View.GONE);
                bookMarkList.setVisibility(View.VISIBLE);
                bookMark.setBackgroundResource(R.drawable.bookmark_tab_checked);
                outLine.setBackgroundResource(R.drawable.bookmark_tab_unchecked);
                bookMark.setTextColor(Color.parseColor("#9f7041"));
                outLine.setTextColor(Color.parseColor("#232323"));
                // Reloads from the database on every tap, so bookmarks added while reading appear
                // without recreating the fragment.
                showBookMark();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh adapter instead of updating the old one, so the field and the adapter's data
     * stay the same list.
     */
    public void showBookMark() {
        mBookMarkBeanList = getBookMarkList();
        BookMarkListAdapter mBookMarkListAdapter = new BookMarkListAdapter(getActivity(), mBookMarkBeanList);
        bookMarkList.setAdapter(mBookMarkListAdapter);
    }

    public List<BookMarkBean> getBookMarkList() {
        List<BookMarkBean> mBookMarkBeanList = new ArrayList<BookMarkBean>();
        // Matches rows whose user_id and file_id equal the values from the arguments, sorted by
        // insert_time.
        Selector selector = Selector.from(BookMarkBean.class);
        selector.where("user_id", "=", userId).and("file_id", "=", fileId);
        selector.orderBy("insert_time", false);
        try {
            mBookMarkBeanList = dbUtils.findAll(selector);
        } catch (Exception e) {
            mBookMarkBeanList = new ArrayList<BookMarkBean>();
        }
        return mBookMarkBeanList;
    }

    public void deleteRecordDialog(final BookMarkBean mBookMarkBean) {
        // Confirm deletes the bookmark and refreshes the list; cancel only closes the dialog.
        final MaterialDialog mMaterialDialog = new MaterialDialog(getActivity());
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage("是否删除该条记录");
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The listed row's own id finds it, however the id was built when the bookmark
                    // was saved.
                    BookMarkBean markBean = dbUtils.findById(BookMarkBean.class, mBookMarkBean.getId());
                    if (markBean != null) {
                        dbUtils.delete(markBean);
                    }
                    mMaterialDialog.dismiss();
                    // Reloads the list so the deleted row disappears.
                    showBookMark();
                } catch (DbException e) {
                    // On a database error the stack trace is printed and the dialog stays open,
                    // because dismiss is skipped.
                    e.printStackTrace();
                }
            }
        });
        mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }

}
