/*
 * Converts between database rows and a flat, tag-based XML text, and edits that text by plain
 * string searching instead of a parser. RStoXML and RStoPageXML render a scrollable RowSet as a
 * TABLE element holding RECORD elements. XMLtoHashtable and XMLtoVector read such text back,
 * taking the DataName, Action and Message attributes of METADATA, the TableName and RecCnt
 * attributes of the first TABLE, and each child tag of RECORD. genDataXML wraps a table in a DATA
 * document and getDataContent strips that wrapper again. queryXML reads a value, and insertXML,
 * updateXML and deleteXML return the edited text, each locating a table by TableName and a record
 * by its 1-based position. CodeToChinese reuses XMLtoHashtable to look up codes in files that it
 * caches by name in two instance fields across calls.
 */
package com.garvario.common.util;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.sql.RowSet;

public class DataExchange {
	/**
	 * Fully qualified class name, put in front of every message passed to Log.
	 */
	private String strCN = this.getClass().getName();
	/**
	 * Parsed code tables for CodeToChinese, one Hashtable per cached name, in the order the names
	 * were first seen.
	 */
	private Vector vtChinese = new Vector();
	/**
	 * Maps a cache name to its position in vtChinese, stored as a decimal string; for example the
	 * first name loaded maps to "0".
	 */
	private Hashtable hsChinese = new Hashtable();

	/**
	 * XMLtoHashtable
	 * 將 XML 轉成 Hashtable
	 */
	public Hashtable XMLtoHashtable(String xmlStr) {
		// Flattens the whole text into one Hashtable: metadata attributes first, then the child
		// tags of every RECORD. The first occurrence of a tag name wins, because later ones are
		// put only if the key is still absent. For <RECORD><ID>7</ID><NAME>A</NAME></RECORD> the
		// result holds ID=7 and NAME=A, and an ID in a second record is ignored.
		boolean xmlOK = true;
		int head_beg = 0;
		int head_end = 0;
		int meta_beg = 0;
		int meta_end = 0;
		int tab_beg = 0;
		int tab_end = 0;
		int rec_beg = 0;
		int rec_end = 0;
		int pos_beg = 0;
		int pos_end = 0;
		String attr = "";
		String value = "";
		Hashtable xmlTable = new Hashtable();
		// Null is treated as empty, which yields an empty table.
		if (xmlStr == null) {
			xmlStr = "";
		}
		if (xmlStr.length() > 0) {
			// 檢查 XML Head Tag
			head_beg = xmlStr.indexOf("<?");
			head_end = xmlStr.indexOf("?>", head_beg);
			// A missing declaration is only logged; parsing goes on regardless.
			if (head_beg == -1 || head_end == -1) {
				Log.error(strCN + "!!Cannot find XML Head Tag!!");
			}

			// 找出 <METADATA .../> 的內容
			meta_beg = xmlStr.indexOf("<METADATA");
			meta_end = xmlStr.indexOf("/>", meta_beg);
			if (meta_beg != -1 && meta_end != -1) {
				// The offsets 10, 8 and 9 below are the lengths of DataName=", Action=" and
				// Message=", so each substring starts right after the opening quote. A match is
				// used only if it lies before the closing />.
				pos_beg = xmlStr.indexOf("DataName=\"", meta_beg);
				if (pos_beg != -1 && pos_beg < meta_end) {
					pos_end = xmlStr.indexOf("\"", pos_beg + 10);
					value = xmlStr.substring(pos_beg + 10, pos_end);
					xmlTable.put("DataName", value);
				}
				pos_beg = xmlStr.indexOf("Action=\"", meta_beg);
				if (pos_beg != -1 && pos_beg < meta_end) {
					pos_end = xmlStr.indexOf("\"", pos_beg + 8);
					value = xmlStr.substring(pos_beg + 8, pos_end);
					xmlTable.put("Action", value);
				}
				pos_beg = xmlStr.indexOf("Message=\"", meta_beg);
				if (pos_beg != -1 && pos_beg < meta_end) {
					pos_end = xmlStr.indexOf("\"", pos_beg + 9);
					value = xmlStr.substring(pos_beg + 9, pos_end);
					// Message is stored under the upper-case key MESSAGE, unlike the other
					// attributes.
					xmlTable.put("MESSAGE", value);
				}
			}

			// 找出 <TABLE .../> 的內容
			tab_beg = xmlStr.indexOf("<TABLE");
			// Only the first TABLE element is read; 11 and 8 are the lengths of TableName=" and
			// RecCnt=".
			tab_end = xmlStr.indexOf(">", tab_beg);
			if (tab_beg != -1 && tab_end != -1) {
				pos_beg = xmlStr.indexOf("TableName=\"", tab_beg);
				if (pos_beg != -1 && pos_beg < tab_end) {
					pos_end = xmlStr.indexOf("\"", pos_beg + 11);
					value = xmlStr.substring(pos_beg + 11, pos_end);
					xmlTable.put("TableName", value);
				}
				pos_beg = xmlStr.indexOf("RecCnt=\"", tab_beg);
				if (pos_beg != -1 && pos_beg < tab_end) {
					pos_end = xmlStr.indexOf("\"", pos_beg + 8);
					value = xmlStr.substring(pos_beg + 8, pos_end);
					xmlTable.put("RecCnt", value);
				}
			}

			// 找出並檢查 <RECORD></RECORD> 的內容
			rec_beg = xmlStr.indexOf("<RECORD>");
			rec_end = xmlStr.indexOf("</RECORD>", rec_beg);
			if (rec_beg == -1 || rec_end == -1) {
				Log.warn(
					strCN + "!!XML does not contain <RECORD> Tag!!");
			}
			while (rec_beg != -1 && rec_end != -1) {
				// Searching from rec_beg + 1 skips the RECORD tag's own '<' and lands on its first
				// child.
				pos_beg = xmlStr.indexOf("<", rec_beg + 1);
				pos_end = xmlStr.indexOf(">", pos_beg);
				if (pos_beg == -1 || pos_end == -1) {
					Log.error(strCN + "!!Cannot find XML <..> Tag!!");
					xmlOK = false;
				}
				// Each pass reads one child element. The text between '<' and '>' is the tag name,
				// and the value runs up to the matching </name. The next '<' found is either the
				// next child or the </RECORD> at rec_end, which ends the loop.
				while (xmlOK && pos_beg >= 0 && pos_beg < rec_end) {
					attr = xmlStr.substring(pos_beg + 1, pos_end);
					pos_beg = pos_end + 1;
					pos_end = xmlStr.indexOf("</" + attr, pos_beg);
					if (pos_end == -1) {
						Log.error(
							strCN + "!!Cannot find XML </... Tag!!");
						xmlOK = false;
					}
					else {
						value = xmlStr.substring(pos_beg, pos_end);
					}
					// A missing closing tag stops this record. Keys already present, including
					// metadata keys such as TableName, are never overwritten.
					if (xmlOK && xmlTable.get(attr) == null) {
						xmlTable.put(attr, value);
					}
					pos_beg = xmlStr.indexOf("<", pos_end + 1);
					pos_end = xmlStr.indexOf(">", pos_beg);
				}
				// Reset so that one malformed record does not stop the following ones from being
				// read.
				xmlOK = true;
				// Searching from rec_end moves to the next record; when none is left rec_beg
				// becomes -1 and the outer loop ends.
				rec_beg = xmlStr.indexOf("<RECORD>", rec_end);
				rec_end = xmlStr.indexOf("</RECORD>", rec_beg);
			}
		}
		return xmlTable;
	}

	/**
	 * XMLtoVector
	 * 將 XML 轉成 Vector
	 */
	public Vector XMLtoVector(String xmlStr) {
		// Same scan as XMLtoHashtable, but each record gets its own Hashtable. For non-empty
		// input, element 0 always holds the metadata and table attributes, even if none were
		// found. Elements 1 onward hold the records in document order, so record n sits at index
		// n.
		boolean xmlOK = true;
		int head_beg = 0;
		int head_end = 0;
		int meta_beg = 0;
		int meta_end = 0;
		int tab_beg = 0;
		int tab_end = 0;
		int rec_beg = 0;
		int rec_end = 0;
		int pos_beg = 0;
		int pos_end = 0;
		String attr = "";
		String value = "";
		Vector rtVector = new Vector();
		Hashtable xmlTable = new Hashtable();
		if (xmlStr == null) {
			xmlStr = "";
		}
		if (xmlStr.length() > 0) {
			// 檢查 XML Head Tag
			head_beg = xmlStr.indexOf("<?");
			head_end = xmlStr.indexOf("?>", head_beg);
			if (head_beg == -1 || head_end == -1) {
				Log.error(strCN + "!!Cannot find XML Head Tag!!");
			}

			// 找出 <METADATA .../> 的內容
			meta_beg = xmlStr.indexOf("<METADATA");
			meta_end = xmlStr.indexOf("/>", meta_beg);
			if (meta_beg != -1 && meta_end != -1) {
				pos_beg = xmlStr.indexOf("DataName=\"", meta_beg);
				if (pos_beg != -1 && pos_beg < meta_end) {
					pos_end = xmlStr.indexOf("\"", pos_beg + 10);
					value = xmlStr.substring(pos_beg + 10, pos_end);
					xmlTable.put("DataName", value);
				}
				pos_beg = xmlStr.indexOf("Action=\"", meta_beg);
				if (pos_beg != -1 && pos_beg < meta_end) {
					pos_end = xmlStr.indexOf("\"", pos_beg + 8);
					value = xmlStr.substring(pos_beg + 8, pos_end);
					xmlTable.put("Action", value);
				}
				pos_beg = xmlStr.indexOf("Message=\"", meta_beg);
				if (pos_beg != -1 && pos_beg < meta_end) {
					pos_end = xmlStr.indexOf("\"", pos_beg + 9);
					value = xmlStr.substring(pos_beg + 9, pos_end);
					xmlTable.put("MESSAGE", value);
				}
			}

			// 找出 <TABLE .../> 的內容
			tab_beg = xmlStr.indexOf("<TABLE");
			tab_end = xmlStr.indexOf(">", tab_beg);
			if (tab_beg != -1 && tab_end != -1) {
				pos_beg = xmlStr.indexOf("TableName=\"", tab_beg);
				if (pos_beg != -1 && pos_beg < tab_end) {
					pos_end = xmlStr.indexOf("\"", pos_beg + 11);
					value = xmlStr.substring(pos_beg + 11, pos_end);
					xmlTable.put("TableName", value);
				}
				pos_beg = xmlStr.indexOf("RecCnt=\"", tab_beg);
				if (pos_beg != -1 && pos_beg < tab_end) {
					pos_end = xmlStr.indexOf("\"", pos_beg + 8);
					value = xmlStr.substring(pos_beg + 8, pos_end);
					xmlTable.put("RecCnt", value);
				}
			}
			// Added before any record, so the metadata map is first even when there are no
			// records.
			rtVector.add(xmlTable);

			// 找出並檢查 <RECORD></RECORD> 的內容
			rec_beg = xmlStr.indexOf("<RECORD>");
			rec_end = xmlStr.indexOf("</RECORD>", rec_beg);
			if (rec_beg == -1 || rec_end == -1) {
				Log.warn(
					strCN + "!!XML does not contain <RECORD> Tag!!");
			}
			while (rec_beg != -1 && rec_end != -1) {
				// A fresh map for each record; duplicate tags inside one record still keep only
				// their first value.
				xmlTable = new Hashtable();
				pos_beg = xmlStr.indexOf("<", rec_beg + 1);
				pos_end = xmlStr.indexOf(">", pos_beg);
				if (pos_beg == -1 || pos_end == -1) {
					Log.error(strCN + "!!Cannot find XML <..> Tag!!");
					xmlOK = false;
				}
				while (xmlOK && pos_beg >= 0 && pos_beg < rec_end) {
					attr = xmlStr.substring(pos_beg + 1, pos_end);
					pos_beg = pos_end + 1;
					pos_end = xmlStr.indexOf("</" + attr, pos_beg);
					if (pos_end == -1) {
						Log.error(
							strCN + "!!Cannot find XML </... Tag!!");
						xmlOK = false;
					}
					else {
						value = xmlStr.substring(pos_beg, pos_end);
					}
					if (xmlOK && xmlTable.get(attr) == null) {
						xmlTable.put(attr, value);
					}
					pos_beg = xmlStr.indexOf("<", pos_end + 1);
					pos_end = xmlStr.indexOf(">", pos_beg);
				}
				// A record with an unmatched closing tag is dropped entirely, so the records after
				// it shift down by one index.
				if (xmlOK) {
					rtVector.add(xmlTable);
				}
				xmlOK = true;
				rec_beg = xmlStr.indexOf("<RECORD>", rec_end);
				rec_end = xmlStr.indexOf("</RECORD>", rec_beg);
			}
		}
		return rtVector;
	}

	/**
	 * RStoXML
	 * 將 ResultSet 轉成 XML格式
	 * @param String TableName - 表格名稱
	 * @param RowSet rs - 存有查詢資料的 RowSet
	 * @param boolean isIndexed - 是否後面要接數字
	 * @return XML String
	 */
	public String RStoXML(String TableName, RowSet rs, boolean isIndexed)
		throws SQLException {
		// Needs a scrollable RowSet, since it calls beforeFirst and last. An empty RowSet returns
		// an empty string rather than an empty TABLE.
		int total_rec = 0;
		String prefix = "";
		String xmlStr = "";
		ResultSetMetaData rsmd = null;

		// With isIndexed, each tag is the first four characters of TableName, then the column
		// name, then the 1-based record number. For table CUSTOMER, column NAME and the second
		// row, the tag is <CUSTNAME2>. Names of four characters or fewer are used whole.
		if (TableName.length() > 4) {
			prefix = TableName.substring(0, 4);
		}
		else {
			prefix = TableName;
		}

		rs.beforeFirst();
		try {
			if (rs.next()) {
				// Jumping to the last row gives the row count for RecCnt; the cursor is then
				// rewound so that every row is walked.
				rs.last();
				total_rec = rs.getRow();

				xmlStr =
					"<TABLE TableName=\""
						+ TableName
						+ "\" RecCnt=\""
						+ total_rec
						+ "\">";
				rsmd = rs.getMetaData();
				int j = rsmd.getColumnCount();
				rs.beforeFirst();
				int index = 1;
				while (rs.next()) {
					xmlStr += "<RECORD>";

					// SQL NULL is written as an empty element, so it reads back the same as an
					// empty string.
					for (int i = 1; i <= j; i++) {
						if (isIndexed) {
							xmlStr += "<"
								+ prefix
								+ rsmd.getColumnName(i)
								+ index
								+ ">"
								+ ((rs.getString(i) == null)
										? ""
										: rs.getString(i))
								+ "</"
								+ prefix
								+ rsmd.getColumnName(i)
								+ index
								+ ">";
						}
						else {
							xmlStr += "<"
								+ rsmd.getColumnName(i)
								+ ">"
								+ ((rs.getString(i) == null)
										? ""
										: rs.getString(i))
								+ "</"
								+ rsmd.getColumnName(i)
								+ ">";
						}
					}

					xmlStr += "</RECORD>";
					index++;
				}

				xmlStr += "</TABLE>";
			}
		}
		catch (java.sql.SQLException e) {
			throw e;
		}
		return xmlStr;
	}

	/**
	 * RStoPageXML
	 * 將 ResultSet 轉成 XML格式(TableName,ResultSet,頁數,每頁行數)
	 * @param String TableName - 表格名稱
	 * @param RowSet rs - 存有查詢資料的 RowSet
	 * @param int page - 指定撈取資料的頁數
	 * @param int line - 每頁的行數
	 * @param boolean isIndexed - 是否後面要接數字
	 * @return XML String
	 */
	public String RStoPageXML(
		String TableName,
		RowSet rs,
		int page,
		int line,
		boolean isIndexed)
		throws SQLException {
		// Renders one page of rows. It returns null when the page starts past the last row and an
		// empty string when the RowSet is empty, so callers must handle both.
		int start_rec = 0;
		int end_rec = 0;
		int total_rec = 0;
		int current_rec = 0;
		String prefix = "";
		String xmlStr = "";
		ResultSetMetaData rsmd = null;

		if (TableName.length() > 4) {
			prefix = TableName.substring(0, 4);
		}
		else {
			prefix = TableName;
		}

		rs.beforeFirst();
		try {
			if (rs.next()) {
				rs.last();
				total_rec = rs.getRow();
				// Pages and rows are 1-based. Page 3 with 10 lines gives start_rec 21 and end_rec
				// 30, which is cut to 25 when only 25 rows exist, so rows 21 to 25 are written.
				start_rec = (page - 1) * line + 1;

				if (start_rec <= total_rec) {
					end_rec = start_rec + line - 1;
					end_rec = (end_rec > total_rec) ? total_rec : end_rec;

					// RecCnt is the total row count of the RowSet, not the number of rows on this
					// page.
					xmlStr =
						"<TABLE TableName=\""
							+ TableName
							+ "\" RecCnt=\""
							+ total_rec
							+ "\">";
					rsmd = rs.getMetaData();
					int j = rsmd.getColumnCount();
					// absolute puts the cursor on start_rec directly instead of stepping through
					// the earlier rows.
					rs.absolute(start_rec);
					// index restarts at 1 on every page and feeds the indexed tag names, while
					// ROW_NO carries the absolute row number; in the page above, row 21 is written
					// with index 1.
					int index = 1;
					// A do-while, because the cursor already sits on a valid row. The loop stops
					// after end_rec is written, and the final next may move past the last row,
					// which is then not read.
					do {
						current_rec = rs.getRow();
						xmlStr += "<RECORD>";

						xmlStr +=
							"<ROW_NO>" + current_rec + "</ROW_NO>";

						for (int i = 1; i <= j; i++) {
							if (isIndexed) {
								xmlStr += "<"
									+ prefix
									+ rsmd.getColumnName(i)
									+ index
									+ ">"
									+ ((rs.getString(i) == null)
											? ""
											: rs.getString(i))
									+ "</"
									+ prefix
									+ rsmd.getColumnName(i)
									+ index
									+ ">";
							}
							else {
								xmlStr += "<"
									+ rsmd.getColumnName(i)
									+ ">"
									+ ((rs.getString(i) == null)
											? ""
											: rs.getString(i))
									+ "</"
									+ rsmd.getColumnName(i)
									+ ">";
							}
						}

						xmlStr += "</RECORD>";
						rs.next();
						index++;
					}
					while (current_rec < end_rec);

					xmlStr += "</TABLE>";
				}
				else {
					return null;
				}
			}
		}
		catch (java.sql.SQLException e) {
			throw e;
		}
		return xmlStr;
	}

	/**
	 * CodeToChinese
	 * 將代碼轉換成中文
	 */
	public String CodeToChinese(
		boolean isDebug,
		String path,
		String name,
		String value) {
		// Looks up value as a key in a code table read from the file at path, returning the text
		// stored for it or an empty string.
		Hashtable xmlTable = null;
		String strXML = "";
		String strChinese = "";

		// Null codes return empty without touching the cache.
		if (value == null) {
			return strChinese;
		}

		try {
			// The file is read and parsed only the first time a name is seen. Later calls with the
			// same name reuse the cached table and ignore path, so different files need different
			// names.
			if (hsChinese.get(name) == null) {
				FileService fs = new FileService();
				strXML = fs.FileToString(path);
				xmlTable = XMLtoHashtable(strXML);
				// The new table's index equals the current map size, which matches the position
				// vtChinese.add gives it, because both collections grow together.
				String idx = new Integer(hsChinese.size()).toString();
				hsChinese.put(name, idx);
				vtChinese.add(xmlTable);
			}
			else {
				int idx = (Integer.parseInt(hsChinese.get(name).toString()));
				xmlTable = (Hashtable) vtChinese.elementAt(idx);
			}
			// A code missing from the table makes get return null, so toString throws; the catch
			// below logs exceptions like this one and the method returns an empty string.
			strChinese = xmlTable.get(value).toString();
			if (strChinese == null) {
				strChinese = "";
			}
		}
		catch (Exception e) {
			Log.error(strCN + "!!" + e.getMessage());
		}
		return strChinese;
	}

	/**
	 * genDataXML
	 * 依傳入值產生 <DATA>.....</DATA> 種子
	 * 並 return XML
	 */
	public String genDataXML(boolean isDebug, String xmlStr, String strMsg) {
		int pos_beg = 0;
		int pos_end = 0;
		// Builds a full document: an XML declaration naming Big5 encoding, a DATA root, an
		// optional METADATA element carrying strMsg, then xmlStr as given. For strMsg "OK" and
		// xmlStr <TABLE .../>, the result ends with <METADATA Message="OK"/><TABLE .../></DATA>.
		String rtStr =
			"<?xml version=\"1.0\" encoding=\"Big5\" ?><DATA>";
		if (xmlStr == null) {
			xmlStr = "";
		}
		if (strMsg == null) {
			strMsg = "";
		}
		// A null or empty message leaves out METADATA altogether, so readers see no MESSAGE key.
		if (strMsg.length() > 0) {
			rtStr +=
				"<METADATA Message=\""
					+ strMsg
					+ "\"/>"
					+ xmlStr
					+ "</DATA>";
		}
		else {
			rtStr += xmlStr + "</DATA>";
		}
		return rtStr;
	}

	/**
	 * getDataContent
	 * 將傳入值 xml 做處理(取出 <TABLE> ~ </DATA> 中間值)
	 */
	public String getDataContent(String strInput) {
		// Undoes genDataXML's wrapper by returning the text from the first <TABLE up to, but not
		// including, </DATA>. A METADATA element before the table is dropped as well. If either
		// marker is missing, the input is returned unchanged.
		int pos_beg = 0;
		int pos_end = 0;
		String strOutput = "";
		String strHead = "";
		String strTail = strInput;

		// 取出 Table 中間值
		pos_beg = strTail.indexOf("<TABLE");
		pos_end = strTail.indexOf("</DATA>");
		if (pos_beg != -1 && pos_end != -1) {
			strOutput = strInput.substring(pos_beg, pos_end);
		}
		else {
			strOutput = strInput;
		}

		return strOutput;
	}

	/**
	 * queryXML
	 * 在指定 Table 按指定行數找出指定 Tag 之值並回傳
	 */
	public String queryXML(
		boolean isDebug,
		String xmlStr,
		String tableName,
		int recNo,
		String xmlTag) {
		// Returns the text of xmlTag inside the recNo-th RECORD of the first table named tableName
		// that has it, or an empty string when nothing matches.
		int tab_beg = 0;
		int tab_end = 0;
		int rec_beg = 0;
		int rec_end = 0;
		int pos_beg = 0;
		int pos_end = 0;
		boolean queryOK = false;
		String xmlOut = "";

		// 若找出的是 Message 則回傳該值
		if (xmlTag.equals("Message")) {
			int meta_beg = xmlStr.indexOf("<METADATA");
			int meta_end = xmlStr.indexOf("/>", meta_beg);
			if (meta_beg != -1 && meta_end != -1) {
				pos_beg = xmlStr.indexOf("Message=\"", meta_beg);
				if (pos_beg != -1 && pos_beg < meta_end) {
					pos_end = xmlStr.indexOf("\"", pos_beg + 9);
					xmlOut = xmlStr.substring(pos_beg + 9, pos_end);
					return xmlOut;
				}
			}
		}

		// 找出 <TABLE Name='tableName'>
		while (!queryOK && tab_beg != -1) {
			// Each pass moves to the next TABLE start after tab_end; the loop ends when no TABLE
			// remains or a value is found.
			tab_beg = xmlStr.indexOf("<TABLE", tab_end);
			tab_end = xmlStr.indexOf(">", tab_beg);
			if (tab_beg != -1 && tab_end != -1) {
				pos_beg = xmlStr.indexOf("TableName=\"", tab_beg);
				if (pos_beg != -1 && pos_beg < tab_end) {
					pos_end = xmlStr.indexOf("\"", pos_beg + 11);
					String tabName =
						xmlStr.substring(pos_beg + 11, pos_end);
					// 找是否有相同 TableName
					if (tabName.equals(tableName)) {
						// 有的話再找出第 (recNo) 筆
						tab_end = xmlStr.indexOf("</TABLE>", tab_beg);
						// tab_end now marks </TABLE>. The record check below therefore rejects a
						// RECORD belonging to a later table, and the next pass resumes after this
						// table.
						rec_beg = tab_beg;
						// Each step finds the next <RECORD> after the previous position, so recNo
						// 2 lands on this table's second record. A recNo of 0 or less leaves
						// rec_beg on the TABLE tag, and the tag search then starts in the first
						// record.
						for (int i = 0; i < recNo; i++) {
							rec_beg = xmlStr.indexOf("<RECORD>", rec_beg + 1);
							if (rec_beg == -1) {
								break;
							}
						}
						if (rec_beg != -1 && rec_beg < tab_end) {
							String TagS = "<" + xmlTag + ">";
							String TagE = "</" + xmlTag + ">";
							rec_end = xmlStr.indexOf("</RECORD>", rec_beg);
							pos_beg = xmlStr.indexOf(TagS, rec_beg);
							// The tag must start before this record's </RECORD>, so a tag that
							// appears only in a later record is not returned.
							if (pos_beg != -1 && pos_beg < rec_end) {
								pos_end = xmlStr.indexOf(TagE, pos_beg);
								xmlOut =
									xmlStr.substring(
										pos_beg + TagS.length(),
										pos_end);
								queryOK = true;
							}
						}
					}
				}
			}
		}
		return xmlOut;
	}

	/**
	 * insertXML
	 * 在指定 Table 按指定行數插入指定 Tag 之值
	 */
	public String insertXML(
		boolean isDebug,
		String xmlStr,
		String tableName,
		int recNo,
		String xmlTag,
		String xmlValue) {
		// Sets xmlTag to xmlValue in the recNo-th record of table tableName, adding the tag if the
		// record lacks it, and creates a whole new table when no table has that name. If the table
		// exists but has fewer than recNo records, the input is returned unchanged.
		int tab_beg = 0;
		int tab_end = 0;
		int rec_beg = 0;
		int rec_end = 0;
		int pos_beg = 0;
		int pos_end = 0;
		int tag_beg = 0;
		int tag_end = 0;
		// existTab records that some TABLE was seen, and foundTab that one carried the wanted
		// name; together they decide where a new table goes.
		boolean existTab = false;
		boolean foundTab = false;
		boolean insertOK = false;
		String xmlOut = "";

		// 找插入位置 <TABLE Name='tableName'>
		while (!insertOK && tab_beg != -1) {
			tab_beg = xmlStr.indexOf("<TABLE", tab_end);
			tab_end = xmlStr.indexOf(">", tab_beg);
			if (tab_beg != -1 && tab_end != -1) {
				existTab = true; // 表示存在有<Table>
				pos_beg = xmlStr.indexOf("TableName=\"", tab_beg);
				if (pos_beg != -1 && pos_beg < tab_end) {
					pos_end = xmlStr.indexOf("\"", pos_beg + 11);
					String tabName =
						xmlStr.substring(pos_beg + 11, pos_end);
					// 找是否有相同 TableName
					if (tabName.equals(tableName)) {
						foundTab = true; // 表示有存在值相同的<Table Name>
						tab_end = xmlStr.indexOf("</TABLE>", tab_beg);
						rec_beg = tab_beg;
						for (int i = 0; i < recNo; i++) {
							rec_beg = xmlStr.indexOf("<RECORD>", rec_beg + 1);
							if (rec_beg == -1) {
								break;
							}
						}
						// 找出第 (recNo) 筆
						if (rec_beg != -1 && rec_beg < tab_end) {
							String TagS = "<" + xmlTag + ">";
							String TagE = "</" + xmlTag + ">";
							rec_end = xmlStr.indexOf("</RECORD>", rec_beg);
							tag_beg = xmlStr.indexOf(TagS, rec_beg);

							// When the tag is absent, a new element goes just before </RECORD>,
							// becoming the last child of the record.
							if (tag_beg == -1 || tag_beg >= rec_end) {
								// 沒有這個Tag存在
								// 在 rec_end 前插入一組 Tag
								xmlOut =
									xmlStr.substring(0, rec_end)
										+ TagS
										+ xmlValue
										+ TagE
										+ xmlStr.substring(
											rec_end,
											xmlStr.length());
							}
							else {
								// 找到 Tag 值, 將候選值插進去
								tag_end = xmlStr.indexOf(TagE, rec_beg);
								// When the tag is present, everything between its opening and
								// closing tags is replaced, the same edit that updateXML makes.
								xmlOut =
									xmlStr.substring(
										0,
										tag_beg + TagS.length())
										+ xmlValue
										+ xmlStr.substring(
											tag_end,
											xmlStr.length());
							}
							insertOK = true;
						}
					}
				}
			}
		}

		// 沒在 <TABLE> </TABLE>間找到指定插入位置, 則須於該位置插入 <TABLE></TABLE>種子
		if (!foundTab) {
			if (existTab) {
				// 有存在 <TABLE></TABLE> key, 但是 Table Name 沒有出現過
				// 找出最後一個</TABLE> 再於後面插入
				tab_end = xmlStr.lastIndexOf("</TABLE>");
				// 8 is the length of </TABLE>, so the new table is placed right after the last
				// existing table and before any text that follows it, such as </DATA>. The new
				// table carries no RecCnt attribute.
				xmlOut = xmlStr.substring(0, tab_end + 8);
				xmlOut +=
					"<TABLE TableName=\""
						+ tableName
						+ "\"><RECORD>"
						+ "<"
						+ xmlTag
						+ ">"
						+ xmlValue
						+ "</"
						+ xmlTag
						+ "></RECORD></TABLE>";
				xmlOut +=
					xmlStr.substring(tab_end + 8, xmlStr.length());
			}
			else {
				// 無 <TABLE></TABLE> key存在 於xml最後面插入
				xmlOut = xmlStr;
				// With no TABLE at all, the new table is appended after all existing text.
				xmlOut +=
					"<TABLE TableName=\""
						+ tableName
						+ "\"><RECORD>"
						+ "<"
						+ xmlTag
						+ ">"
						+ xmlValue
						+ "</"
						+ xmlTag
						+ "></RECORD></TABLE>";
			}
		}
		else {
			// The table was found; if the record was missing, insertOK is false and the original
			// string is returned.
			if (insertOK) {
				return xmlOut;
			}
			else {
				return xmlStr;
			}
		}
		return xmlOut;
	}

	/**
	 * updateXML
	 * 在指定 Table 按指定行數更新指定 Tag 之值
	 */
	public String updateXML(
		boolean isDebug,
		String xmlStr,
		String tableName,
		int recNo,
		String xmlTag,
		String xmlValue) {
		// Replaces the content of an existing xmlTag in the recNo-th record of a table named
		// tableName. It never adds tags or tables, and returns the input unchanged when nothing
		// matches.
		int tab_beg = 0;
		int tab_end = 0;
		int rec_beg = 0;
		int rec_end = 0;
		int pos_beg = 0;
		int pos_end = 0;
		boolean updateOK = false;
		String xmlOut = "";

		// 找更新位置 <TABLE Name='tableName'>
		while (!updateOK && tab_beg != -1) {
			tab_beg = xmlStr.indexOf("<TABLE", tab_end);
			tab_end = xmlStr.indexOf(">", tab_beg);
			if (tab_beg != -1 && tab_end != -1) {
				pos_beg = xmlStr.indexOf("TableName=\"", tab_beg);
				if (pos_beg != -1 && pos_beg < tab_end) {
					pos_end = xmlStr.indexOf("\"", pos_beg + 11);
					String tabName =
						xmlStr.substring(pos_beg + 11, pos_end);
					// 找是否有相同 TableName
					if (tabName.equals(tableName)) {
						tab_end = xmlStr.indexOf("</TABLE>", tab_beg);
						rec_beg = tab_beg;
						for (int i = 0; i < recNo; i++) {
							rec_beg = xmlStr.indexOf("<RECORD>", rec_beg + 1);
							if (rec_beg == -1) {
								break;
							}
						}
						// 找出第 (recNo) 筆
						if (rec_beg != -1 && rec_beg < tab_end) {
							String TagS = "<" + xmlTag + ">";
							String TagE = "</" + xmlTag + ">";
							rec_end = xmlStr.indexOf("</RECORD>", rec_beg);
							pos_beg = xmlStr.indexOf(TagS, rec_beg);

							// A missing tag does not end the search: the loop moves on to any
							// later table with the same name and tries its recNo-th record.
							if (pos_beg == -1 || pos_beg >= rec_end) {
								// 沒有這個Tag存在
							}
							else {
								// 找到 Tag 值, 將新值替換進去
								pos_end = xmlStr.indexOf(TagE, pos_beg);
								// For <A>old</A> and xmlValue new, the text becomes <A>new</A>.
								// The search for </A> starts at the opening tag, so the first
								// closing tag after it is used.
								xmlOut =
									xmlStr.substring(
										0,
										pos_beg + TagS.length())
										+ xmlValue
										+ xmlStr.substring(
											pos_end,
											xmlStr.length());
								updateOK = true;
							}
						}
					}
				}
			}
		}

		if (updateOK) {
			return xmlOut;
		}
		return xmlStr;
	}

	/**
	 * deleteXML
	 * 在指定 Table 按指定行數刪除指定 Tag
	 */
	public String deleteXML(
		boolean isDebug,
		String xmlStr,
		String tableName,
		int recNo,
		String xmlTag) {
		// Removes the whole xmlTag element, tags included, from the recNo-th record of a table
		// named tableName. It returns the input unchanged when the table, record or tag is
		// missing.
		int tab_beg = 0;
		int tab_end = 0;
		int rec_beg = 0;
		int rec_end = 0;
		int pos_beg = 0;
		int pos_end = 0;
		boolean deleteOK = false;
		String xmlOut = "";

		// 找刪除位置 <TABLE Name='tableName'>
		while (!deleteOK && tab_beg != -1) {
			tab_beg = xmlStr.indexOf("<TABLE", tab_end);
			tab_end = xmlStr.indexOf(">", tab_beg);
			if (tab_beg != -1 && tab_end != -1) {
				pos_beg = xmlStr.indexOf("TableName=\"", tab_beg);
				if (pos_beg != -1 && pos_beg < tab_end) {
					pos_end = xmlStr.indexOf("\"", pos_beg + 11);
					String tabName =
						xmlStr.substring(pos_beg + 11, pos_end);
					// 找是否有相同 TableName
					if (tabName.equals(tableName)) {
						tab_end = xmlStr.indexOf("</TABLE>", tab_beg);
						rec_beg = tab_beg;
						for (int i = 0; i < recNo; i++) {
							rec_beg = xmlStr.indexOf("<RECORD>", rec_beg + 1);
							if (rec_beg == -1) {
								break;
							}
						}
						// 找出第 (recNo) 筆
						if (rec_beg != -1 && rec_beg < tab_end) {
							String TagS = "<" + xmlTag + ">";
							String TagE = "</" + xmlTag + ">";
							rec_end = xmlStr.indexOf("</RECORD>", rec_beg);
							pos_beg = xmlStr.indexOf(TagS, rec_beg);

							if (pos_beg == -1 || pos_beg >= rec_end) {
								// 沒有這個Tag存在
							}
							else {
								// 找到 Tag 值, 將該 Tag 刪除
								pos_end = xmlStr.indexOf(TagE, pos_beg);
								// Adding TagE.length() skips past the closing tag, so deleting A
								// from <RECORD><A>1</A><B>2</B></RECORD> leaves
								// <RECORD><B>2</B></RECORD>.
								xmlOut =
									xmlStr.substring(0, pos_beg)
										+ xmlStr.substring(
											pos_end + TagE.length(),
											xmlStr.length());
								deleteOK = true;
							}
						}
					}
				}
			}
		}

		if (deleteOK) {
			return xmlOut;
		}
		return xmlStr;
	}

}
