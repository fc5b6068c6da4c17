/*
 * Describes one chapter of a plain-text file: its title, the rows it spans and its content. The
 * content is held either as one buffered string or, once paging has been done, as a list of
 * `PageBean` pages. Supplying the page list through `setPageBeanList` clears the buffered string,
 * so the pages replace the raw text. The class is Java-Serializable, together with its pages.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

public class TxtCatalogBean implements Serializable {

	private static final long serialVersionUID = -2353973009130438184L;
	private String catalogName = "";
	/**
	 * Row bounds use `long`; the end row starts at 0 and is set later by `setEndRowNumber`, while
	 * the start row is fixed by the constructor.
	 */
	private long startRowNumber =0;
	private long endRowNumber = 0;
	private int index = 0;
	private String mBufferStr = "";
	private boolean isLastCatalog = false;
	/**
	 * Starts at 1, so a chapter reports one page before any count is set; it is read and written
	 * through `getTotalPageNum`/`setTotalPageNum`.
	 */
	private int totlePageNum = 1;
	
	public int getTotalPageNum(){
		return totlePageNum;
	}
	
	public void setTotalPageNum(int totalPageNum){
		this.totlePageNum = totalPageNum;
	}
	
	public String getBufferStr() {
		return mBufferStr;
	}
	public void setBufferStr(String mBufferStr) {
		this.mBufferStr = mBufferStr;
	}
	public boolean isLastCatalog() {
		return isLastCatalog;
	}
	public void setLastCatalog(boolean isLastCatalog) {
		this.isLastCatalog = isLastCatalog;
	}
	

	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public long getStartRowNumber() {
		return startRowNumber;
	}
	public long getEndRowNumber() {
		return endRowNumber;
	}
	public void setEndRowNumber(long endRowNumber) {
		this.endRowNumber = endRowNumber;
	}
	/**
	 * Only the name and start row are set here; the index, end row, content and last-chapter flag
	 * keep their defaults until their setters run.
	 */
	public TxtCatalogBean(String catalogName, long startRowNumber) {
		super();
		this.catalogName = catalogName;
		this.startRowNumber = startRowNumber;
	}
	public String getCatalogName() {
		return catalogName;
	}
	
	/**
	 * Package-private; PageBean is Serializable, so this object can be serialized with pages in
	 * the list.
	 */
	ArrayList<PageBean> mPageBeanList= new ArrayList<PageBean>();
	public ArrayList<PageBean> getPageBeanList() {
		return mPageBeanList;
	}
	public void setPageBeanList(ArrayList<PageBean> mPageBeanList) {
		// A null argument is ignored, keeping both the old list and the buffered text.
		if(mPageBeanList != null){
			this.mPageBeanList = mPageBeanList;
			// After pages are set, `getBufferStr()` returns null rather than "".
			mBufferStr = null;
		}
	}

	/**
	 * One page of a chapter: its lines in display order plus a page number, which is -1 until set.
	 */
	public static class PageBean implements Serializable {
		private Vector<String> mPageContent = new Vector<String>();
		private int pageNum = -1;
		public PageBean(Vector<String> content,int pageNum) {
			this.mPageContent = content;
			this.pageNum = pageNum;
		}
		public int getPageNum() {
			return pageNum;
		}
		public void setPageNum(int mPageNum) {
			this.pageNum = mPageNum;
		}
		public Vector<String> getContent() {
			return mPageContent;
		}
		public void setContent(Vector<String> content) {
			this.mPageContent = content;
		}
	}
	
}
