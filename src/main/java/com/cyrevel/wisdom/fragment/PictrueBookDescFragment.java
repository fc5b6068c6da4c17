/*
 * Shows a picture book's description text in a single TextView. The book arrives as a Parcelable
 * argument and is read in onCreate. Its text is written in onCreateView to the view that
 * ButterKnife binds.
 */
package com.cyrevel.wisdom.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.PictureBookBean;
import com.cyrevel.wisdom.zxxy.R;

/**
 * The description tab of a picture book's introduction.
 */
public class PictrueBookDescFragment extends BaseFragment {

    @BindView(R.id.book_desc)
    TextView bookDesc;

    /**
     * Null when no book was passed, and onCreateView checks for that before touching the view.
     */
    private PictureBookBean pictureBookBean;

    public static PictrueBookDescFragment newInstance(PictureBookBean pictureBookBean) {
        PictrueBookDescFragment fragment = new PictrueBookDescFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("PictureBookBean", pictureBookBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no such key the bean stays null and the text view is left untouched.
        if (bundle != null && bundle.containsKey("PictureBookBean")) {
            pictureBookBean = bundle.getParcelable("PictureBookBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_picture_book_desc_layout, null, false);
        // Binding must come before bookDesc is used, because the field is empty until then.
        ButterKnife.bind(this, rootView);
        if (pictureBookBean != null) {
            bookDesc.setText(CommonUtils.nullToString(pictureBookBean.getBookDesc()));
        }
        return rootView;
    }
}
