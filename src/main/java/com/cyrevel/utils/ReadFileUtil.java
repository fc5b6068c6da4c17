/*
 * Splits a plain-text file into chapters by blank lines and reads one chapter's text back.
 * getTxtCatalog scans every line once and returns TxtCatalogBean entries holding 1-based start and
 * end row numbers. getContentFromRowNum takes one of those beans and re-reads the file up to its
 * end row, storing the collected text on the bean. Both methods open the file again from filePath
 * on each call.
 */
package com.cyrevel.utils;

import com.cyrevel.wisdom.bean.TxtCatalogBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class ReadFileUtil {

	private String filePath = "";

	public ReadFileUtil(String filePath) {
		super();
		this.filePath = filePath;
	}

	// 第一行为第一章，空行之后的第一个非空行为新一章的开始
	public ArrayList<TxtCatalogBean> getTxtCatalog() {

		ArrayList<TxtCatalogBean> catalogBeans = new ArrayList<TxtCatalogBean>();

		File file = new File(filePath);
		BufferedReader reader = null;
		// Set by any empty line and cleared once the next chapter starts, so a run of several
		// blank lines still yields one chapter boundary.
		boolean isLastTimeReadIsBlock = false;

		int curline = 0;
		try {
			reader = new BufferedReader(new FileReader(file));
			String tempString = null;

			while ((tempString = reader.readLine()) != null) {
				curline++;
				if (curline == 1) {
					TxtCatalogBean txtCatalogBean = new TxtCatalogBean(tempString, curline);
					txtCatalogBean.setIndex(0);
					catalogBeans.add(txtCatalogBean);
					continue;// 进行下一次循环
				} else if (tempString.equals("")) {
					isLastTimeReadIsBlock = true;
					continue;// 进行下一次循环
				} else if (!tempString.equals("") && isLastTimeReadIsBlock) {

					// curline is the txt.start row number
					TxtCatalogBean txtCatalogBean = new TxtCatalogBean(tempString, curline);
					if (catalogBeans.size() > 0) {
						TxtCatalogBean beforeBean = catalogBeans.get(catalogBeans.size() - 1);
						txtCatalogBean.setIndex(beforeBean.getIndex() + 1);
						beforeBean.setEndRowNumber(curline - 1);
					}
					catalogBeans.add(txtCatalogBean);
					isLastTimeReadIsBlock = false;
					continue;
				}

			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
				}
			}
		}
		
		//设置最后一个对象为最后一章
		if (!catalogBeans.isEmpty()) {
			// Only the flag is set here; the end row of the final chapter is never assigned by
			// this method.
			catalogBeans.get(catalogBeans.size()-1).setLastCatalog(true);
		}
		return catalogBeans;

	}

	public TxtCatalogBean getContentFromRowNum(TxtCatalogBean txtCatalogBean) {
		StringBuffer sBuffer = new StringBuffer();
		File file = new File(filePath);
		BufferedReader reader = null;
		int curline = 0;
		try {
			reader = new BufferedReader(new FileReader(file));
			String tempString = null;
			while ((tempString = reader.readLine()) != null) {
				curline++;
				// Stops on the end row before appending it, so that line, a blank separator, is
				// left out of the text.
				if (curline == txtCatalogBean.getEndRowNumber()) {
					break;
				}
				// The start row, the chapter title, is kept as it is, while later rows get a
				// four-space indent; every row ends with CRLF.
				if (curline == txtCatalogBean.getStartRowNumber())
					sBuffer.append(tempString + "\r\n");
				if (curline > txtCatalogBean.getStartRowNumber())
					sBuffer.append("    " + tempString + "\r\n");
			}
			// The same bean passed in is updated and returned; if reading throws, the text is
			// never set.
			txtCatalogBean.setBufferStr(sBuffer.toString());
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
				}
			}
		}
		return txtCatalogBean;

	}

}
