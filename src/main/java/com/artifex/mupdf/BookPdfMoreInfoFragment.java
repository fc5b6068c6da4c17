/*
 * Shows a PDF's outline and the current user's saved bookmarks for one file in two tabs, and hands
 * chosen entries back to the host activity. newInstance packs the outline list and the user, path
 * and file ids into arguments. onCreate unpacks them and takes the shared database helper, and
 * onCreateView wires the lists and selects the outline tab. Bookmarks are read from the database
 * only when their tab is selected, and again after each deletion. Taps on either list and on the
 * close icon are forwarded through the listener interface the host activity must implement.
 */
package com.artifex.mupdf;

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
import com.shockwave.pdfium.PdfDocument;
import com.cyrevel.wisdom.adapter.BookMarkListAdapter;
import com.cyrevel.wisdom.adapter.PdfCatalogListAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.BookMarkBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

/**
 *阅读pdf时点击更多按钮显示的目录或者书签界面
 */

public class BookPdfMoreInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Entries for the outline tab; onCreate replaces this empty list with the one passed to
     * newInstance.
     */
    private List<PdfDocument.Bookmark> mOutlineItems = new ArrayList<>();
    private Button outLine, bookMark;
    private ListView outLineList, bookMarkList;
    private PdfCatalogListAdapter adapter;
    private OnBookMoreInfoFragmentClickListener listener;
    private ImageView mCloseBookMoreInfo;
    private DbUtils dbUtils;
    /**
     * Filters for the bookmark query; they stay empty until onCreate copies them from the
     * arguments.
     */
    private String userId = "";
    private String filepath = "";
    private String fileId = "";
    /**
     * Rows behind the bookmark list's current adapter; the click handlers index it by position, so
     * it must always be replaced together with that adapter, as showBookMark does.
     */
    private List<BookMarkBean> mBookMarkBeanList = new ArrayList<>();

    public BookPdfMoreInfoFragment() {
    }

    /**
     * onCreate reads these arguments back, so the fragment must be created here rather than
     * through the bare constructor.
     */
    public static BookPdfMoreInfoFragment newInstance(ArrayList<PdfDocument.Bookmark> OutlineItemList, String userId, String filepath, String fileId) {
        BookPdfMoreInfoFragment fragment = new BookPdfMoreInfoFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("filepath", filepath);
        args.putString("fileId", fileId);
        args.putSerializable("OutlineItemList", OutlineItemList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement the listener interface; otherwise attaching fails
            // with a ClassCastException that names the activity.
            listener = (OnBookMoreInfoFragmentClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnBookMoreInfoFragmentClickListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mOutlineItems = (List<PdfDocument.Bookmark>) bundle.getSerializable("OutlineItemList");
        userId = bundle.getString("userId");
        filepath = bundle.getString("filepath");
        fileId = bundle.getString("fileId");
        // Shared database helper from the application, used for both the bookmark query and the
        // deletes.
        dbUtils = WisDomApplication.getInstance().getDbUtils();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmark_outline, container, false);
        outLine = (Button) view.findViewById(R.id.book_outline_button);
        bookMark = (Button) view.findViewById(R.id.bookmark_button);
        outLineList = (ListView) view.findViewById(R.id.book_outline);
        bookMarkList = (ListView) view.findViewById(R.id.bookmark_list);
        mCloseBookMoreInfo = (ImageView) view.findViewById(R.id.close_menu);
        outLine.setOnClickListener(this);
        bookMark.setOnClickListener(this);
        outLine.setText("目录");
        bookMark.setText("书签");
        adapter = new PdfCatalogListAdapter(getActivity(), mOutlineItems);
        outLineList.setAdapter(adapter);
        // Outline taps pass the adapter's entry at the tapped position to the host so it can show
        // that place in the PDF.
        outLineList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    PdfDocument.Bookmark outlineItem = adapter.getItem(position);
                    listener.OnOutlineItem(outlineItem);
                }
            }
        });
        bookMarkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The position indexes mBookMarkBeanList, which showBookMark loaded at the
                    // same time as the adapter now shown.
                    BookMarkBean bookMarkBean = mBookMarkBeanList.get(position);
                    listener.OnBookMarkBean(bookMarkBean);
                }
            }
        });
        bookMarkList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                BookMarkBean bookMarkBean = mBookMarkBeanList.get(position);
                deleteRecordDialog(bookMarkBean);
                // Returning true consumes the long press, so the item click does not also fire and
                // open the bookmark.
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
        // Runs onClick for the outline button, so the fragment opens with the outline tab selected
        // and the bookmark list hidden; bookmarks are not loaded until their tab is picked.
        outLine.performClick();
        return view;
    }

    @Override
    public void onClick(View view) {
        // Switches tabs by swapping the checked and unchecked backgrounds and text colors and
        // toggling which list is visible; only the bookmark tab reloads data.
        switch (view.getId()) {
            case R.id.book_outline_button:
                outLine.setBackgroundResource(R.drawable.bookmark_tab_checked);
                bookMark.setBackgroundResource(R.drawable.bookmark_tab_unchecked);
                outLineList.setVisibility(View.VISIBLE);
                bookMarkList.setVisibility(View.GONE);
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
                // Reloads from the database on every selection, so bookmarks saved since the last
                // visit appear.
                showBookMark();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 显示数据库中本地保存的书签
     */
    public void showBookMark() {
        // Builds a fresh adapter over the newly loaded rows on each call, since both the tab
        // switch and a deletion rely on this to refresh the list.
        mBookMarkBeanList = getBookMarkList();
        bookMarkList.setAdapter(new BookMarkListAdapter(getActivity(), mBookMarkBeanList));
    }

    public interface OnBookMoreInfoFragmentClickListener {
        /**
         * 显示目录具体在某一个pdf具体的页
         */
        void OnOutlineItem(PdfDocument.Bookmark bookmark);

        /**
         * 书签
         *
         * @param bookMarkBean
         */
        void OnBookMarkBean(BookMarkBean bookMarkBean);

        /**
         * 收起书签或者目录的fragment
         */
        void closeMenu();
    }

    public List<BookMarkBean> getBookMarkList() {
        List<BookMarkBean> bookMarkList = new ArrayList<>();
        // Selects only this user's bookmarks for this file, ordered by insert_time; the false flag
        // sets the sort direction.
        Selector selector = Selector.from(BookMarkBean.class);
        selector.where("user_id", "=", userId).and("file_id", "=", fileId);
        selector.orderBy("insert_time", false);
        try {
            // Any database failure yields an empty list instead of propagating, so the tab then
            // shows no rows.
            bookMarkList = dbUtils.findAll(selector);
        } catch (Exception e) {
            bookMarkList = new ArrayList<>();
        }
        return bookMarkList;
    }

    /**
     * 删除该条书签
     */
    public void deleteRecordDialog(final BookMarkBean mBookMarkBean) {
        final MaterialDialog mMaterialDialog = new MaterialDialog(getActivity());
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage("是否删除该条记录");
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The listed row's own primary key finds it, however the key was built when
                    // the bookmark was saved.
                    String key = mBookMarkBean.getId();
                    // Re-reads the row before deleting, so a row that is already gone is skipped
                    // instead of deleted.
                    BookMarkBean bookMark = dbUtils.findById(BookMarkBean.class, key);
                    if (bookMark != null) {
                        dbUtils.delete(bookMark);
                    }
                    // The dialog is dismissed and the list refreshed only after the lookup and
                    // delete succeed; on a DbException the stack trace is printed and the dialog
                    // stays open.
                    mMaterialDialog.dismiss();
                    showBookMark();
                } catch (DbException e) {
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
