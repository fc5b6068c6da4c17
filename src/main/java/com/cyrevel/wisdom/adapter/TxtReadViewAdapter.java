/*
 * Renders pages of one text catalog into page views for a paged reader. The constructor makes
 * three screen-sized bitmaps once. addContent draws a page's text into one of them through
 * BookPageFactory and hands it to the page's TxtView, and destory recycles them. setTxtCatalog
 * must be called before getCount or addContent, since both read the catalog without a null check.
 */
package com.cyrevel.wisdom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import com.cyrevel.ui.TxtView;
import com.cyrevel.utils.BookPageFactory;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.bean.TxtCatalogBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.Iterator;

public class TxtReadViewAdapter extends TxtPageAdapter {
    private BookPageFactory mBookPageFactory;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private TxtCatalogBean mTxtCatalogBean;
    private Bitmap mCurPageBitmap, mNextPageBitmap, mPreviousPageBitmap;
    private Canvas mCurPageCanvas, mNextPageCanvas, mPreviousPageCanvas;
    private Context context;
    public TxtReadViewAdapter(Context context,BookPageFactory bookPageFactory) {
        this.context=context;
        screenHeight = CommonUtils.getDisplayMetricsHeight(context);
        screenWidth = CommonUtils.getDisplayMetricsWidth(context);
        this.mBookPageFactory=bookPageFactory;
        initPageBitmap();
    }

    public void setTxtCatalog(TxtCatalogBean txtCatalog){
        this.mTxtCatalogBean=txtCatalog;
    }
    @Override
    public void addContent(View page, int position) {
        TxtView mTxtView=(TxtView)page.findViewById(R.id.txtview);
        // Positions are one-based: valid values run from 1 to getCount(), and position minus one
        // is the page number searched for. Out-of-range positions leave the view unchanged.
        if (position-1<0||position-1>=getCount()){
            return;
        }

        TxtCatalogBean.PageBean pageBean=findPageBean(position-1);
        if (pageBean==null){
            return;
        }

        // Rotates across the three bitmaps so neighbouring positions never share one. For example,
        // positions 4, 5 and 6 give remainders 1, 2 and 0 and draw into the current, next and
        // previous bitmaps. Position 7 reuses the bitmap of position 4 and overwrites it.
        switch (position%3){
            case 0:
                mBookPageFactory.onDraw(mPreviousPageCanvas,pageBean.getContent());
                mTxtView.setBitmaps(mPreviousPageBitmap);
                break;
            case 1:
                mBookPageFactory.onDraw(mCurPageCanvas,pageBean.getContent());
                mTxtView.setBitmaps(mCurPageBitmap);
                break;
            case 2:
                mBookPageFactory.onDraw(mNextPageCanvas,pageBean.getContent());
                mTxtView.setBitmaps(mNextPageBitmap);
                break;
        }

    }

    @Override
    public int getCount() {
        return mTxtCatalogBean.getPageBeanList().size();
    }

    @Override
    public View getView() {
        return LayoutInflater.from(context).inflate(R.layout.txt_page_layout,null);
    }

    private TxtCatalogBean.PageBean findPageBean(int pageId){
        // Linear scan that returns the first page whose page number matches, or null when none
        // does.
        Iterator itr= mTxtCatalogBean.getPageBeanList().iterator();
        while (itr.hasNext()){
            TxtCatalogBean.PageBean pageBean= (TxtCatalogBean.PageBean) itr.next();
            if (pageBean.getPageNum()==pageId){
                return pageBean;
            }
        }
        return null;
    }

    private void initPageBitmap(){
        // Each ARGB_8888 bitmap takes four bytes per pixel, so the three full-screen buffers hold
        // 12 bytes per screen pixel.
        mCurPageBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        mNextPageBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        mPreviousPageBitmap=Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        mCurPageCanvas = new Canvas(mCurPageBitmap);
        mNextPageCanvas = new Canvas(mNextPageBitmap);
        mPreviousPageCanvas=new Canvas(mPreviousPageBitmap);



    }

    /**
     * Call this last: addContent must not run afterwards, since the three canvases still point at
     * the recycled bitmaps.
     */
    public void destory(){
        if (mCurPageBitmap != null) {
            mCurPageBitmap.recycle();
        }
        if (mNextPageBitmap != null) {
            mNextPageBitmap.recycle();
        }
        if (mPreviousPageBitmap != null) {
            mPreviousPageBitmap.recycle();
        }
        mCurPageBitmap = null;
        mNextPageBitmap = null;
        mPreviousPageBitmap=null;

    }
}
