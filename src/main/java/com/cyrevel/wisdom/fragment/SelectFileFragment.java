/*
 * Shows a grid of files found under external storage for one category and lets the user tick up to
 * a limit of them, then returns the chosen paths to the host activity. Arguments set the category,
 * the limit and the initial selection. onCreateView registers a media broadcast receiver, binds
 * the views, sets up the grid and starts a scan. The scan runs on a worker thread and posts to a
 * handler, whose callback pushes the file list and the current selection into the adapter. Item
 * clicks toggle paths in selectFilePathList, which the confirm button hands back as the "result"
 * extra.
 */
package com.cyrevel.wisdom.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.wisdom.adapter.ImageFileExplorerGridAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.FileInfo;
import com.cyrevel.wisdom.zxxy.BrowseImageFileActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class SelectFileFragment extends BaseFragment implements ImageFileExplorerGridAdapter.OnFileExplorerGridListener, Handler.Callback, View.OnClickListener {
    public static final String LimitNumber = "LimitNumber";
    public static final String FileCategoryType = "FileCategoryType";
    public static final String FilePathList = "FilePathList";

    /**
     * Category codes passed through FileCategoryType; this class forwards the value unchanged to
     * FileUtils.getFileInfoList.
     */
    public static final int Picture = 1;
    public static final int Audio = 2;
    public static final int Video = 3;

    /**
     * Replaced wholesale by the worker thread in getFileList and read by handleMessage once the
     * scan message arrives.
     */
    private List<FileInfo> mFileList = new ArrayList<>();

    private String SDCardPath = Environment.getExternalStorageDirectory().toString();

    private ImageFileExplorerGridAdapter fileGridAdapter;

    private ScannerReceiver mScannerReceiver;

    private int mLimitNumber;
    private int mFileCategoryType;
    /**
     * Paths currently ticked, in click order; the same list object is passed to the adapter,
     * returned by getSelectFilePathList and sent back on confirm.
     */
    private ArrayList<String> selectFilePathList = new ArrayList<>();

    protected DisplayMetrics displayMetrics;
    private GridLayoutManager gridLayoutManager;

    /**
     * These views are assigned by SelectFileFragment_ViewBinding when ButterKnife.bind runs, so
     * they stay package-private and are null until onCreateView binds them.
     */
    RecyclerView fileGridView;
    TextView closeFragmentButton;
    TextView titleName;
    TextView confirmButton;
    RecycleEmptyView emptyView;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SelectFileFragment.
     */
    public static SelectFileFragment newInstance(int mFileCategoryType, int mLimitNumber, ArrayList<String> mInitFilePathList) {
        SelectFileFragment fragment = new SelectFileFragment();
        Bundle args = new Bundle();
        args.putInt(LimitNumber, mLimitNumber);
        args.putInt(FileCategoryType, mFileCategoryType);
        args.putStringArrayList(FilePathList, mInitFilePathList);
        fragment.setArguments(args);
        return fragment;
    }

    public SelectFileFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the limit and the category both stay 0; with arguments but no
        // LimitNumber key, the limit defaults to 1.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(LimitNumber)) {
                mLimitNumber = bundle.getInt(LimitNumber);
            } else {
                mLimitNumber = 1;
            }
            if (bundle.containsKey(FileCategoryType)) {
                mFileCategoryType = bundle.getInt(FileCategoryType);
            }
            if (bundle.containsKey(FilePathList)) {
                ArrayList<String> selectList = bundle.getStringArrayList(FilePathList);
                // Clearing and refilling keeps the same list object, so any reference already held
                // to it sees the restored selection.
                selectFilePathList.clear();
                selectFilePathList.addAll(selectList);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_file_explorer_grid, container, false);
        // Registered here and unregistered in onDestroyView, so the two calls pair once per view
        // lifetime; binding must come before the next two calls, which use the bound views.
        registerScannerReceiver();
        ButterKnife.bind(this, view);
        initViewListener();
        loadFileList(mFileCategoryType);
        return view;
    }

    private void initViewListener() {
        displayMetrics = getDisplayMetrics();
        int itemSize = getResources().getDimensionPixelOffset(R.dimen.file_grid_size);
        // Integer division drops the remainder: a 1080 px wide screen with a 240 px item size
        // gives 4 columns.
        int columnNum = displayMetrics.widthPixels / itemSize;
        gridLayoutManager = new GridLayoutManager(getContext(), columnNum);
        fileGridView.setLayoutManager(gridLayoutManager);
        fileGridAdapter = new ImageFileExplorerGridAdapter(getActivity(), new ArrayList<FileInfo>());
        fileGridAdapter.setListener(this);
        fileGridAdapter.setLimitNumber(mLimitNumber);
        fileGridView.setAdapter(fileGridAdapter);

        confirmButton.setOnClickListener(this);
        closeFragmentButton.setOnClickListener(this);

        closeFragmentButton.setText("取消");
        // The label shows selected over limit, e.g. 2 paths picked with a limit of 9 shows 2/9.
        confirmButton.setText("确认" + "(" + selectFilePathList.size() + "/" + mLimitNumber + ")");
        titleName.setText("选择文件");
    }

    public void registerScannerReceiver() {
        mScannerReceiver = new ScannerReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media broadcasts carry a file: URI, and a filter without a data scheme does not match
        // intents that have data, so none of these actions would arrive.
        filter.addDataScheme("file");
        getActivity().registerReceiver(mScannerReceiver, filter);
    }

    public void unregisterScannerReceiver() {
        getActivity().unregisterReceiver(mScannerReceiver);
    }

    public void loadFileList(int fileCategoryType) {
        getFileList(SDCardPath, fileCategoryType);
    }

    @Override
    public void browseFile(String fielPath) {
        // 展示图片的方法 在这里调用
        String suffixName = FileUtils.getFileSuffix(fielPath).toLowerCase();
        // Only jpg, png and jpeg suffixes open the viewer, matched case-insensitively; any other
        // file is ignored on browse.
        if (suffixName.endsWith("jpg") || suffixName.endsWith("png") || suffixName.endsWith("jpeg")) {
            Bundle bundle = new Bundle();
            ArrayList<String> filePaths = new ArrayList<String>();
            filePaths.add(fielPath);
            bundle.putSerializable("filePathList", filePaths);
            openActivity(BrowseImageFileActivity.class, bundle);
        }
    }

    @Override
    public void onFileItemClick(String fielPath) {
        // 在这里添加选择文件列表交互
        if (selectFilePathList.contains(fielPath)) {
            selectFilePathList.remove(fielPath);
        } else {
            selectFilePathList.add(fielPath);
        }
        // The path is added before the limit check and removed when it overflows: with a limit of
        // 3 and 3 picked, a fourth click briefly makes 4, shows the toast and drops back to 3.
        if (selectFilePathList.size() > mLimitNumber) {
            CommonUtils.showShortToast(getActivity(), "您只能选择" + mLimitNumber + "张图片");
            selectFilePathList.remove(fielPath);
        }
        fileGridAdapter.setCheckedFilePathList(selectFilePathList);
        confirmButton.setText("确认" + "(" + selectFilePathList.size() + "/" + mLimitNumber + ")");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterScannerReceiver();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // An empty scan hides the grid, switches the placeholder to its empty state and shows a
        // toast, leaving the adapter's previous list untouched.
        if (mFileList.size() == 0) {
            fileGridView.setVisibility(View.GONE);
            // RecycleEmpty is used for the empty result, RecycleLoding while loading.
            emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
            CommonUtils.showShortToast(getActivity(), "存储卡没有你要选择的资源");
            return false;
        }
        // The selection is reapplied after the new list so earlier picks show as checked.
        fileGridView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        fileGridAdapter.setFileList(mFileList);
        fileGridAdapter.setCheckedFilePathList(selectFilePathList);
        return false;
    }

    /**
     * Built with no looper argument, the handler uses the looper of the thread that constructs the
     * fragment, so handleMessage runs there rather than on the scan thread.
     */
    private Handler handler = new Handler(this);

    private void getFileList(final String filePath, final int fileCategoryType) {
        fileGridView.setVisibility(View.GONE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        new Thread(new Runnable() {
            @Override
            public void run() {
                mFileList = FileUtils.getFileInfoList(filePath, fileCategoryType);
                // handleMessage does not read the message code; the 100 ms delay only defers the
                // UI update.
                handler.sendEmptyMessageDelayed(1, 100);
            }
        }).start();
    }

    /**
     * Returns the live list, not a copy, so callers see later clicks and any change they make
     * alters the selection.
     */
    public ArrayList<String> getSelectFilePathList() {
        return selectFilePathList;
    }

    /**
     * 广播接受者，用于SD卡挂载相关的广播处理
     */
    private class ScannerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any of the three media actions triggers a full rescan with the category read in
            // onCreate.
            if (action.equals(Intent.ACTION_MEDIA_SCANNER_FINISHED) ||
                    action.equals(Intent.ACTION_MEDIA_MOUNTED) ||
                    action.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
                loadFileList(mFileCategoryType);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Close finishes the activity without setting a result; confirm returns the selection
        // under the "result" key with RESULT_OK before finishing.
        switch (v.getId()) {
            case R.id.close:
                getActivity().finish();
                break;
            case R.id.confirmButton:
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putStringArrayList("result", selectFilePathList);
                intent.putExtras(mBundle);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
        }
    }
}
