/*
 * Builds the row lists for a period-range account listing from the abal and avch tables. setTV
 * returns only the distinct account IDs that pass the period, currency, level and code-range
 * filters. setData returns TmpChief records with indented names, period labels and signed balances
 * split into a direction and an absolute amount. For a non-base currency each record pairs the
 * sbase 0 and sbase 1 amounts. Queries are built by concatenating SQL text, with string values
 * quoted through sqlLiteral, and setData calls initGroupNum once so that getGroupNum can look up
 * each row's group numbers through indexOfListTmpGroupNum.
 */
package cn.beldelin.acc.SQL;

import android.database.Cursor;
import android.database.DatabaseUtils;

import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.Function.BeldeLinFunction;

import java.util.ArrayList;
import java.util.List;

public class SQLManagerTmpChief {

	/**
	 * Used only for getStringFromTable lookups; queries that return cursors go through the static
	 * SQLManager.select instead.
	 */
	private SQLManager mSQLManager;

	public SQLManagerTmpChief(SQLManager mSQLManager) {
		this.mSQLManager = mSQLManager;
	}

	/**
	 * Turns a value into a quoted SQL literal: DatabaseUtils.sqlEscapeString wraps it in single
	 * quotes and doubles any quote inside, so a'b becomes 'a''b'. String.valueOf turns a null
	 * argument into the text null before quoting.
	 */
	private static String sqlLiteral(String s) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(s));
	}

	/**
	 * Linear search for the first entry whose account ID equals sAcctID. It returns -2 for an
	 * empty list, -1 when nothing matches, and the index otherwise, so a caller testing index >= 0
	 * treats both misses alike.
	 */
	public int indexOfListTmpChiefTV(List<TmpChiefTV> lst, String sAcctID) {
		int index = -1;
		if(lst.size() <= 0) {
			index = -2;
		} else {
			for(int i=0; i<lst.size(); i++) {
				if(lst.get(i).getSAcctID().equals(sAcctID)) {
					index = i;
					break;
				}
			}
		}
		return index;
	}

	/**
	 * Same search keyed on year, month and group: -2 for an empty list, -1 for no match, otherwise
	 * the first matching index. getGroupNum treats any negative value as not found.
	 */
	public int indexOfListTmpGroupNum(List<TmpGroupNum> lst, int sPeriodYear, int sPeriodMonth, String sGroup) {
		int index = -1;
		if(lst.size() <= 0) {
			index = -2;
		} else {
			for(int i=0; i<lst.size(); i++) {
				if(lst.get(i).getSPeriodYear() == sPeriodYear &&
						lst.get(i).getSPeriodMonth() == sPeriodMonth &&
						lst.get(i).getSGroup().equals(sGroup)) {
					index = i;
					break;
				}
			}
		}
		return index;
	}

	/**
	 * Holds the compressed snum list built by initGroupNum for one year, month and group. It is a
	 * non-static inner class, so instances exist only through an enclosing SQLManagerTmpChief.
	 */
	public class TmpGroupNum {
		private int SPeriodYear;
		private int SPeriodMonth;
		private String SGroup;
		private String SExp;

		public int getSPeriodYear() {
			return SPeriodYear;
		}

		public void setSPeriodYear(int sPeriodYear) {
			SPeriodYear = sPeriodYear;
		}

		public int getSPeriodMonth() {
			return SPeriodMonth;
		}

		public void setSPeriodMonth(int sPeriodMonth) {
			SPeriodMonth = sPeriodMonth;
		}

		public String getSGroup() {
			return SGroup;
		}

		public void setSGroup(String sGroup) {
			SGroup = sGroup;
		}

		public String getSExp() {
			return SExp;
		}

		public void setSExp(String sExp) {
			SExp = sExp;
		}
	}

	/**
	 * Reads the distinct year, month, group and snum rows of avch in the range and compresses each
	 * group's numbers into runs. Consecutive numbers collapse to beg～end, and the pieces are
	 * joined with a full-width comma, so 1,2,3,5 in one group gives 1～3，5. One TmpGroupNum is
	 * emitted per period and group, and an empty range yields an empty list.
	 */
	public List<TmpGroupNum> initGroupNum(int nPeriodBeg, int nPeriodEnd) {
		String sSQL, sPreGroup, sNextGroup, sExp;
		Cursor c;
		int nPreYear, nPreMonth, nBegNum, nCount,
			nNextYear, nNextMonth,
			nPreNum, nNextNum;
		boolean bLastRow;
		List<TmpGroupNum> lst = new ArrayList<TmpGroupNum>();
		TmpGroupNum td;

		// Periods are compared as year*100+month, so April 2023 is 202304. The sort makes each
		// group's numbers arrive in ascending order, and distinct keeps a repeated number from
		// being written twice, as in 3，3.
		sSQL = "select distinct avch.speriodyear,avch.speriodmonth,avch.sgroup,avch.snum" +
				" from avch where avch.speriodyear * 100 + avch.speriodmonth >= " + nPeriodBeg +
				" and avch.speriodyear * 100 + avch.speriodmonth <= " + nPeriodEnd +
				" order by avch.speriodyear asc,avch.speriodmonth asc,avch.sgroup asc,avch.snum asc";
		c = SQLManager.select(sSQL, null);
		// With no rows the cursor already sits after the last row, so the loop body never runs.
		c.moveToFirst();
		sExp = "";
		// nCount: length of the current consecutive run, nBegNum: first number of that run
		nCount = 0;
		// nBegNum is seeded from the first row below; nPreNum holds the current row's snum.
		nBegNum = 0;
		nPreNum = 0;
		// Each pass looks one row ahead and decides whether the current number joins a run. Every
		// piece is added with a leading full-width comma, which substring(1) strips when the group
		// is stored.
		while (!c.isAfterLast()) {
			nPreYear = c.getInt(c.getColumnIndex("speriodyear"));
			nPreMonth = c.getInt(c.getColumnIndex("speriodmonth"));
			sPreGroup = c.getString(c.getColumnIndex("sgroup"));
			nPreNum = c.getInt(c.getColumnIndex("snum"));
			if (c.getPosition() == 0)
				nBegNum = nPreNum;

			// 拼字符
			bLastRow = (c.getPosition() == c.getCount() - 1);
			// The last row closes both its run and its group. Trace for 1,2,3,5: at 3 the next
			// number 5 breaks the run, so ，1～3 is added and nCount resets; at 5 nCount is 0, so ，5
			// is added and SExp becomes 1～3，5.
			if (bLastRow) {
				if (nCount == 0) {
					sExp = sExp + "，" + nPreNum;
				} else {
					sExp = sExp + "，" + nBegNum + "～" + nPreNum;
					nCount = 0;
				}
				td = new TmpGroupNum();
				td.setSPeriodYear(nPreYear);
				td.setSPeriodMonth(nPreMonth);
				td.setSGroup(sPreGroup);
				td.setSExp(sExp.substring(1));
				lst.add(td);
			} else {
				// The following row's values, read by position through the BeldeLinFunction
				// helpers, decide whether the current run continues and whether the group ends.
				nNextYear = BeldeLinFunction.getIntFromCursor(c, "speriodyear", c.getPosition()+1);
				nNextMonth = BeldeLinFunction.getIntFromCursor(c, "speriodmonth", c.getPosition()+1);
				sNextGroup = BeldeLinFunction.getStringFromCursor(c, "sgroup", c.getPosition()+1);
				nNextNum = BeldeLinFunction.getIntFromCursor(c, "snum", c.getPosition()+1);
				if (nPreYear == nNextYear &&
						nPreMonth == nNextMonth &&
						sPreGroup.equals(sNextGroup)) {
					// A gap ends the piece. A lone number is written as is and nBegNum moves to
					// the next number; a run is written as nBegNum～nPreNum and nCount returns to
					// 0.
					if (nNextNum != nPreNum + 1) {
						// nPreNum + 1 <> nNextNum
						if (nCount == 0) {
							sExp = sExp + "，" + nPreNum;
							nBegNum = nNextNum;
						} else {
							sExp = sExp + "，" + nBegNum + "～" + nPreNum;
							nCount = 0;
						}
					} else {
						// Within a run, the first step fixes nBegNum to the current number and
						// nCount counts the linked steps, so in 1,2,3 nCount is 2 when 3 becomes
						// current.
						if (nCount == 0) {
							nBegNum = nPreNum;
						}
						nCount++;
					}
				} else {
					// The next row starts another period or group. The pending piece is flushed,
					// the finished TmpGroupNum is stored, sExp is cleared and the next group
					// starts from nNextNum.
					if (nCount == 0) {
						sExp = sExp + "，" + nPreNum;
					} else {
						sExp = sExp + "，" + nBegNum + "～" + nPreNum;
						nCount = 0;
					}
					td = new TmpGroupNum();
					td.setSPeriodYear(nPreYear);
					td.setSPeriodMonth(nPreMonth);
					td.setSGroup(sPreGroup);
					td.setSExp(sExp.substring(1));
					lst.add(td);
					sExp = "";
					nBegNum = nNextNum;
				}
			}
			c.moveToNext();
		}
		c.close();
		return lst;
	}

	/**
	 * For one period, finds the groups in avch whose sacctid matches the LIKE pattern sAcctID and
	 * joins each group name with its numbers from lst, separated by a full-width semicolon. For
	 * example, groups A (1～3，5) and B (7) give A1～3，5；B7. Groups missing from lst are left out,
	 * and no match gives an empty string. setData passes the account ID plus %, so codes that
	 * start with it count too.
	 */
	public String getGroupNum(int nPeriodYear, int nPeriodMonth, String sAcctID, List<TmpGroupNum> lst) {
		String sSQL, sGroup, sExp;
		Cursor cv;
		int nIndex;

		sExp = "";
		sSQL = "select distinct avch.sgroup from avch where avch.speriodyear = " + nPeriodYear +
				" and avch.speriodmonth = " + nPeriodMonth +
				" and avch.sacctid like " + sqlLiteral(sAcctID);
		cv = SQLManager.select(sSQL, null);
		while (cv.moveToNext()) {
			sGroup = cv.getString(cv.getColumnIndex("sgroup"));
			nIndex = indexOfListTmpGroupNum(lst, nPeriodYear, nPeriodMonth, sGroup);
			if (nIndex >= 0) {
				sExp = sExp + "；" + sGroup + lst.get(nIndex).getSExp();
			}
		}
		cv.close();
		// Drops the leading separator, then keeps at most the first 100 characters, which can end
		// partway through a group's numbers.
		if (!sExp.equals("") && sExp != null) {
			sExp = sExp.substring(1);
			sExp = sExp.substring(0, sExp.length() < 100 ? sExp.length() : 100);
		}
		return sExp;
	}

	/**
	 * Holder for a single account ID; setTV returns a list of these and indexOfListTmpChiefTV
	 * searches one.
	 */
	public static class TmpChiefTV {
		private String SAcctID;

		public String getSAcctID() {
			return SAcctID;
		}

		public void setSAcctID(String sAcctID) {
			SAcctID = sAcctID;
		}
	}

	/**
	 * Returns the distinct abal account IDs in ascending order that fall in the period range and
	 * the currency named sForCy. Codes must be no longer than the length
	 * BeldeLinACCFunction.getAcctLength gives for sAcctLevel and must fall in the optional code
	 * range. The year, month and level strings go through Integer.valueOf, so non-numeric text
	 * throws NumberFormatException.
	 */
	public List<TmpChiefTV> setTV(String sPeriodYearBeg, String sPeriodMonthBeg,
			String sPeriodYearEnd, String sPeriodMonthEnd,
			String sForCy, String sAcctLevel,
			String sAcctIDBeg, String sAcctIDEnd) {
		TmpChiefTV td;
		Cursor cv;
		String sSQLText, sCyID, sAcctIDIn;
		List<TmpChiefTV> lst = new ArrayList<TmpChiefTV>();
		int nPeriodBeg, nPeriodEnd;

		// The currency arrives as a name; abal rows are filtered on the scyid that acy stores for
		// it.
		sCyID = mSQLManager.getStringFromTable("acy", "scyid", "where scyname = " + sqlLiteral(sForCy));
		// Year 2023 and month 4 give 202304, the form the SQL compares against year*100+month.
		nPeriodBeg = Integer.valueOf(sPeriodYearBeg) * 100 + Integer.valueOf(sPeriodMonthBeg);
		nPeriodEnd = Integer.valueOf(sPeriodYearEnd) * 100 + Integer.valueOf(sPeriodMonthEnd);
		sAcctIDIn = "";

		// The code range filter is added only when at least one bound is non-empty, and each bound
		// only when it is given.
		if ((sAcctIDBeg == null || sAcctIDBeg.equals("")) &&
				(sAcctIDEnd == null || sAcctIDEnd.equals(""))) {
			sAcctIDIn = "";
		} else {
			// A lone bound gives an open range: begin 1001 with no end yields only and
			// abal.sacctid >= '1001'.
			sAcctIDIn = ((sAcctIDBeg == null || sAcctIDBeg.equals("")) ? "" : " and abal.sacctid >= " + sqlLiteral(sAcctIDBeg)) +
					((sAcctIDEnd == null || sAcctIDEnd.equals("")) ? "" : " and abal.sacctid <= " + sqlLiteral(sAcctIDEnd));
		}

		sSQLText = "select distinct abal.sacctid from abal where abal.speriodyear * 100 + abal.speriodmonth >= " + nPeriodBeg +
				" and abal.speriodyear * 100 + abal.speriodmonth <= " + nPeriodEnd +
				" and abal.scyid = " + sqlLiteral(sCyID) +
				" and length(abal.sacctid) <= " + BeldeLinACCFunction.getAcctLength(Integer.valueOf(sAcctLevel)) +
				sAcctIDIn + " order by sacctid asc";
		cv = SQLManager.select(sSQLText, null);
		while(cv.moveToNext()) {
			td = new TmpChiefTV();
			td.setSAcctID(cv.getString(cv.getColumnIndex("sacctid")));
			lst.add(td);
		}
		cv.close();

		return lst;
	}

	/**
	 * One output line of setData: an account, class or object row for one period. The plain
	 * amounts come from the only row or from the sbase 0 row. The For amounts are set only for a
	 * non-base currency and otherwise stay 0.0. Each DC field holds the direction getDC gives for
	 * a signed balance, while the matching Bal field keeps its absolute value.
	 */
	public class TmpChief {
		private String SAcctID;
		private String SAcctName;
		private String SGroupNum;
		private String SPeriod;
		private double SBegDebit;
		private double SBegDebitFor;
		private double SBegCredit;
		private double SBegCreditFor;
		private double SDebit;
		private double SDebitFor;
		private double SCredit;
		private double SCreditFor;
		private double SYTDDebit;
		private double SYTDDebitFor;
		private double SYTDCredit;
		private double SYTDCreditFor;
		private String SBegDC;
		private String SDC;
		private String SYTDDC;
		private double SBegBal;
		private double SBegBalFor;
		private double SBal;
		private double SBalFor;
		private double SYTDBal;
		private double SYTDBalFor;

		public String getSPeriod() {
			return SPeriod;
		}

		public void setSPeriod(String sPeriod) {
			SPeriod = sPeriod;
		}

		public String getSAcctID() {
			return SAcctID;
		}

		public void setSAcctID(String sAcctID) {
			SAcctID = sAcctID;
		}

		public String getSAcctName() {
			return SAcctName;
		}

		public void setSAcctName(String sAcctName) {
			SAcctName = sAcctName;
		}

		public String getSGroupNum() {
			return SGroupNum;
		}

		public void setSGroupNum(String sGroupNum) {
			SGroupNum = sGroupNum;
		}

		public double getSBegDebit() {
			return SBegDebit;
		}

		public void setSBegDebit(double sBegDebit) {
			SBegDebit = sBegDebit;
		}

		public double getSBegDebitFor() {
			return SBegDebitFor;
		}

		public void setSBegDebitFor(double sBegDebitFor) {
			SBegDebitFor = sBegDebitFor;
		}

		public double getSBegCredit() {
			return SBegCredit;
		}

		public void setSBegCredit(double sBegCredit) {
			SBegCredit = sBegCredit;
		}

		public double getSBegCreditFor() {
			return SBegCreditFor;
		}

		public void setSBegCreditFor(double sBegCreditFor) {
			SBegCreditFor = sBegCreditFor;
		}

		public String getSBegDC() {
			return SBegDC;
		}

		public void setSBegDC(String sBegDC) {
			SBegDC = sBegDC;
		}

		public double getSBegBal() {
			return SBegBal;
		}

		public void setSBegBal(double sBegBal) {
			SBegBal = sBegBal;
		}

		public double getSBegBalFor() {
			return SBegBalFor;
		}

		public void setSBegBalFor(double sBegBalFor) {
			SBegBalFor = sBegBalFor;
		}

		public double getSDebit() {
			return SDebit;
		}

		public void setSDebit(double sDebit) {
			SDebit = sDebit;
		}

		public double getSDebitFor() {
			return SDebitFor;
		}

		public void setSDebitFor(double sDebitFor) {
			SDebitFor = sDebitFor;
		}

		public double getSCredit() {
			return SCredit;
		}

		public void setSCredit(double sCredit) {
			SCredit = sCredit;
		}

		public double getSCreditFor() {
			return SCreditFor;
		}

		public void setSCreditFor(double sCreditFor) {
			SCreditFor = sCreditFor;
		}

		public String getSDC() {
			return SDC;
		}

		public void setSDC(String sDC) {
			SDC = sDC;
		}

		public double getSBal() {
			return SBal;
		}

		public void setSBal(double sBal) {
			SBal = sBal;
		}

		public double getSBalFor() {
			return SBalFor;
		}

		public void setSBalFor(double sBalFor) {
			SBalFor = sBalFor;
		}

		public double getSYTDDebit() {
			return SYTDDebit;
		}

		public void setSYTDDebit(double sYTDDebit) {
			SYTDDebit = sYTDDebit;
		}

		public double getSYTDDebitFor() {
			return SYTDDebitFor;
		}

		public void setSYTDDebitFor(double sYTDDebitFor) {
			SYTDDebitFor = sYTDDebitFor;
		}

		public double getSYTDCredit() {
			return SYTDCredit;
		}

		public void setSYTDCredit(double sYTDCredit) {
			SYTDCredit = sYTDCredit;
		}

		public double getSYTDCreditFor() {
			return SYTDCreditFor;
		}

		public void setSYTDCreditFor(double sYTDCreditFor) {
			SYTDCreditFor = sYTDCreditFor;
		}

		public String getSYTDDC() {
			return SYTDDC;
		}

		public void setSYTDDC(String sYTDDC) {
			SYTDDC = sYTDDC;
		}

		public double getSYTDBal() {
			return SYTDBal;
		}

		public void setSYTDBal(double sYTDBal) {
			SYTDBal = sYTDBal;
		}

		public double getSYTDBalFor() {
			return SYTDBalFor;
		}

		public void setSYTDBalFor(double sYTDBalFor) {
			SYTDBalFor = sYTDBalFor;
		}
	}

	/**
	 * Picks accounts the same way setTV does, further narrowed by the non-zero flags, then reads
	 * each account's abal rows period by period and turns them into TmpChief records. With
	 * bSingleAcct, only sSingleAcctID is kept. With bShowCls, class and object rows are included
	 * and indented under the account; otherwise only the rows with sclsid and sobjid both '*' are
	 * read.
	 */
	public List<TmpChief> setData(String sPeriodYearBeg, String sPeriodMonthBeg,
			String sPeriodYearEnd, String sPeriodMonthEnd,
			String sForCy, String sAcctLevel,
			String sAcctIDBeg, String sAcctIDEnd,
			boolean bNonZero, boolean bBalNonZero, boolean bShowCls, boolean bSingleAcct, String sSingleAcctID) {
		List<TmpChief> lst = new ArrayList<TmpChief>();
		Cursor cv, cvAcct, cvCls;
		String sAcctID, sCyID, sBaseCyID, sSQLText, sPreAcctID,
			sAcctIDIn, sNonZeroIn, sAcctID2, sClsID, sObjID, sAcctName, sObjName, sAcctNameFormat;
		List<TmpGroupNum> lstTmpGroupNum;
		int nPeriodBeg, nPeriodEnd, nPeriodYear, nPeriodMonth, nBase, nRowBase0, nRowBase1;
		TmpChief td;
		ArrayList<String> listDataType = new ArrayList<String>();
		ArrayList<String> listField = new ArrayList<String>();
		ArrayList<String> listCompare = new ArrayList<String>();
		ArrayList<String> listCon = new ArrayList<String>();
		double dblBegBal, dblEndBal;

		nPeriodBeg = Integer.valueOf(sPeriodYearBeg) * 100 + Integer.valueOf(sPeriodMonthBeg);
		nPeriodEnd = Integer.valueOf(sPeriodYearEnd) * 100 + Integer.valueOf(sPeriodMonthEnd);
		sAcctIDIn = "";
		sNonZeroIn = "";

		// The chosen currency's ID and the base currency from sysoption decide below whether a
		// record comes from one row or from a pair of rows.
		sCyID = mSQLManager.getStringFromTable("acy", "scyid", "where scyname = " + sqlLiteral(sForCy));
		sBaseCyID = mSQLManager.getStringFromTable("sysoption", "sbasecy", "");
		sPreAcctID = "";
		// Built once for the whole range and reused by each getGroupNum call below.
		lstTmpGroupNum = initGroupNum(nPeriodBeg, nPeriodEnd);

		if ((sAcctIDBeg == null || sAcctIDBeg.equals("")) &&
				(sAcctIDEnd == null || sAcctIDEnd.equals(""))) {
			sAcctIDIn = "";
		} else {
			sAcctIDIn = ((sAcctIDBeg == null || sAcctIDBeg.equals("")) ? "" : " and abal.sacctid >= " + sqlLiteral(sAcctIDBeg)) +
					((sAcctIDEnd == null || sAcctIDEnd.equals("")) ? "" : " and abal.sacctid <= " + sqlLiteral(sAcctIDEnd));
		}

		// bNonZero requires debit or credit activity and bBalNonZero a non-zero closing balance,
		// both within one row, and an account passes if any row in the range does. The filter only
		// chooses accounts: the detail query below leaves it out, so a chosen account still lists
		// its zero periods.
		if (bNonZero == true && bBalNonZero == true) {
			sNonZeroIn = " and (abal.sdebit <> 0 or abal.scredit <> 0) and abal.sendbal <> 0";
		} else {
			if (bNonZero == false && bBalNonZero == true) {
				sNonZeroIn = " and abal.sendbal <> 0";
			} else {
				if (bNonZero == true && bBalNonZero == false) {
					sNonZeroIn = " and (abal.sdebit <> 0 or abal.scredit <> 0)";
				} else {
					sNonZeroIn = "";
				}
			}
		}

		// distinct acct
		sSQLText = "select distinct abal.sacctid from abal where abal.speriodyear * 100 + abal.speriodmonth >= " + nPeriodBeg +
				" and abal.speriodyear * 100 + abal.speriodmonth <= " + nPeriodEnd +
				" and abal.scyid = " + sqlLiteral(sCyID) +
				" and length(abal.sacctid) <= " + BeldeLinACCFunction.getAcctLength(Integer.valueOf(sAcctLevel)) +
				sAcctIDIn + sNonZeroIn + " order by abal.sacctid asc";
		// Column 0 of this cursor is sacctid, which is why it is read by index below.
		cvAcct = SQLManager.select(sSQLText, null);
		while(cvAcct.moveToNext()) {
			sAcctID = cvAcct.getString(0);

			// The single-account check runs after the query, so the other accounts are still
			// fetched and skipped one by one.
			if (bSingleAcct == true && !sAcctID.equals(sSingleAcctID)) {
				continue;
			} else {
				// The account name from aacct is fetched once per account and reused for all of
				// its rows.
				sAcctName = mSQLManager.getStringFromTable("aacct", "sacctname",
						"where sacctid = " + sqlLiteral(sAcctID));

				// abal
				if (bShowCls == true) {
					sSQLText = "select abal.speriodyear,abal.speriodmonth,abal.sacctid,abal.sclsid,abal.sobjid,abal.scyid," +
							"abal.sbase,abal.sbegbal,abal.sdebit,abal.scredit,abal.sytddebit,abal.sytdcredit,abal.sendbal" +
							" from abal where abal.speriodyear * 100 + abal.speriodmonth >= " + nPeriodBeg +
							" and abal.speriodyear * 100 + abal.speriodmonth <= " + nPeriodEnd +
							" and abal.scyid = " + sqlLiteral(sCyID) + " and abal.sacctid = " + sqlLiteral(sAcctID);
				} else {
					sSQLText = "select abal.speriodyear,abal.speriodmonth,abal.sacctid,abal.sclsid,abal.sobjid,abal.scyid," +
							"abal.sbase,abal.sbegbal,abal.sdebit,abal.scredit,abal.sytddebit,abal.sytdcredit,abal.sendbal" +
							" from abal where abal.speriodyear * 100 + abal.speriodmonth >= " + nPeriodBeg +
							" and abal.speriodyear * 100 + abal.speriodmonth <= " + nPeriodEnd +
							" and abal.scyid = " + sqlLiteral(sCyID) + " and abal.sacctid = " + sqlLiteral(sAcctID) + " and abal.sclsid = '*' and abal.sobjid = '*'";
				}
				// Since '*' sorts before digits and letters, the account row comes first within a
				// period, and each class row precedes that class's object rows. The sPreAcctID
				// indent check relies on this order.
				sSQLText = sSQLText + " order by abal.speriodyear asc,abal.speriodmonth asc,abal.sacctid asc,abal.sclsid asc,abal.sobjid asc,abal.scyid asc,abal.sbase asc";
				// Counts this account's distinct classes other than '*'; class rows are shown only
				// when there is more than one.
				cvCls = SQLManager.select("select distinct abal.sclsid from abal" +
						" where abal.speriodyear * 100 + abal.speriodmonth >= " + nPeriodBeg +
						" and abal.speriodyear * 100 + abal.speriodmonth <= " + nPeriodEnd +
						" and abal.scyid = " + sqlLiteral(sCyID) + " and abal.sacctid = " + sqlLiteral(sAcctID) +
						" and abal.sclsid <> '*' order by abal.sclsid asc", null);
				cv = SQLManager.select(sSQLText, null);
				while(cv.moveToNext()) {
					sClsID = cv.getString(cv.getColumnIndex("sclsid"));
					sObjID = cv.getString(cv.getColumnIndex("sobjid"));
					nPeriodYear = cv.getInt(cv.getColumnIndex("speriodyear"));
					nPeriodMonth = cv.getInt(cv.getColumnIndex("speriodmonth"));
					// In the non-base-currency branch, sbase 0 supplies the plain amounts and
					// sbase 1 the For amounts.
					nBase = cv.getInt(cv.getColumnIndex("sbase"));

					// Without the breakdown, each row is an account row at the account's own
					// indent.
					if (bShowCls == false) {
						sAcctNameFormat = BeldeLinFunction.getSpace(BeldeLinACCFunction.getAcctLevel(sAcctID)) + sAcctName;
						sAcctID2 = sAcctID;
					} else {
						// Looked up for each row in this branch; for a class row, where sobjid is
						// '*', this reads the aobj name stored under that class with sobjid '*'.
						sObjName = mSQLManager.getStringFromTable("aobj", "sobjname",
									"where sclsid = " + sqlLiteral(sClsID) + " and sobjid = " + sqlLiteral(sObjID));
						if (sClsID.equals("*") && sObjID.equals("*")) {
							sAcctNameFormat = BeldeLinFunction.getSpace(BeldeLinACCFunction.getAcctLevel(sAcctID)) + sAcctName;
							sAcctID2 = sAcctID;
						} else {
							if (sObjID.equals("*")) {
								// A class row is shown one level deeper only when the account has
								// several classes, and it sets sPreAcctID so its object rows sit a
								// level below it. With a single class the class row is skipped,
								// and its objects sit directly under the account.
								if (cvCls.getCount() > 1){
									sAcctID2 = sAcctID + "-" + sClsID;
									sAcctNameFormat = BeldeLinFunction.getSpace(BeldeLinACCFunction.getAcctLevel(sAcctID) + 1) + sObjName;
									sPreAcctID = sAcctID;
								} else {
									continue;
								}
							} else {
								sAcctID2 = sAcctID + "-" + sObjID;
								// sPreAcctID keeps the last account whose class row was shown, so
								// it matches only when this account has one. A value left over
								// from an earlier account never equals the current ID.
								if (sPreAcctID.equals(sAcctID)) {
									sAcctNameFormat = BeldeLinFunction.getSpace(BeldeLinACCFunction.getAcctLevel(sAcctID) + 2) + sObjName;
								} else {
									sAcctNameFormat = BeldeLinFunction.getSpace(BeldeLinACCFunction.getAcctLevel(sAcctID) + 1) + sObjName;
								}
							}
						}
					}

					// For '*' or the base currency, each row that reaches here becomes one record
					// built from that row alone, whatever its sbase.
					if (sCyID.equals("*") || sCyID.equals(sBaseCyID)) {
						td = new TmpChief();

						// 设置项目值
						td.setSAcctID(sAcctID2);
						td.setSAcctName(sAcctNameFormat);
						// The pattern uses the account ID, not sAcctID2, so class and object rows
						// show the whole account's group numbers.
						td.setSGroupNum(getGroupNum(nPeriodYear, nPeriodMonth, sAcctID + "%", lstTmpGroupNum));
						// Year 2023 and month 4 give 23.04.
						td.setSPeriod(String.format("%02d", nPeriodYear - 2000) + "." + String.format("%02d", nPeriodMonth));
						dblBegBal = cv.getDouble(cv.getColumnIndex("sbegbal"));
						// getDC gives the direction, and the amount is stored positive, so a
						// balance of -150 is kept as 150.
						td.setSBegDC(BeldeLinACCFunction.getDC(dblBegBal));
						td.setSBegBal(Math.abs(dblBegBal));
						td.setSDebit(cv.getDouble(cv.getColumnIndex("sdebit")));
						td.setSCredit(cv.getDouble(cv.getColumnIndex("scredit")));
						dblEndBal = cv.getDouble(cv.getColumnIndex("sendbal"));
						td.setSDC(BeldeLinACCFunction.getDC(dblEndBal));
						td.setSBal(Math.abs(dblEndBal));
						td.setSYTDDebit(cv.getDouble(cv.getColumnIndex("sytddebit")));
						td.setSYTDCredit(cv.getDouble(cv.getColumnIndex("sytdcredit")));
						// The year-to-date balance and direction come from the same sendbal as the
						// period balance.
						dblEndBal = cv.getDouble(cv.getColumnIndex("sendbal"));
						td.setSYTDDC(BeldeLinACCFunction.getDC(dblEndBal));
						td.setSYTDBal(Math.abs(dblEndBal));

						// 加入list
						lst.add(td);
					} else {
						// In another currency, only rows with non-zero sbase produce output. Each
						// one looks up the sbase 0 and sbase 1 rows sharing its period, account,
						// class, object and currency, and an sbase 0 row adds nothing on its own.
						if (nBase != 0) {
							listDataType.clear();
							listField.clear();
							listCompare.clear();
							listCon.clear();

							// The four lists are parallel: entry i gives the type, column,
							// operator and value of one condition handed to getCursorPosition.
							listDataType.add("Integer");
							listField.add("speriodyear");
							listCompare.add("=");
							listCon.add(String.valueOf(nPeriodYear));

							listDataType.add("Integer");
							listField.add("speriodmonth");
							listCompare.add("=");
							listCon.add(String.valueOf(nPeriodMonth));

							listDataType.add("String");
							listField.add("sacctid");
							listCompare.add("=");
							listCon.add(sAcctID);

							listDataType.add("String");
							listField.add("sclsid");
							listCompare.add("=");
							listCon.add(sClsID);

							listDataType.add("String");
							listField.add("sobjid");
							listCompare.add("=");
							listCon.add(sObjID);

							listDataType.add("String");
							listField.add("scyid");
							listCompare.add("=");
							listCon.add(sCyID);

							listDataType.add("Integer");
							listField.add("sbase");
							listCompare.add("=");
							listCon.add("0");

							// Searches the whole cursor, from position 0 to getCount, for this
							// key's sbase 0 row.
							nRowBase0 = BeldeLinFunction.getCursorPosition(cv, listDataType, listField, listCompare, listCon, 0, cv.getCount());

							// The lists are cleared and rebuilt with the same key, now asking for
							// sbase 1.
							listDataType.clear();
							listField.clear();
							listCompare.clear();
							listCon.clear();

							listDataType.add("Integer");
							listField.add("speriodyear");
							listCompare.add("=");
							listCon.add(String.valueOf(nPeriodYear));

							listDataType.add("Integer");
							listField.add("speriodmonth");
							listCompare.add("=");
							listCon.add(String.valueOf(nPeriodMonth));

							listDataType.add("String");
							listField.add("sacctid");
							listCompare.add("=");
							listCon.add(sAcctID);

							listDataType.add("String");
							listField.add("sclsid");
							listCompare.add("=");
							listCon.add(sClsID);

							listDataType.add("String");
							listField.add("sobjid");
							listCompare.add("=");
							listCon.add(sObjID);

							listDataType.add("String");
							listField.add("scyid");
							listCompare.add("=");
							listCon.add(sCyID);

							listDataType.add("Integer");
							listField.add("sbase");
							listCompare.add("=");
							listCon.add("1");

							nRowBase1 = BeldeLinFunction.getCursorPosition(cv, listDataType, listField, listCompare, listCon, 0, cv.getCount());

							td = new TmpChief();

							// 设置项目值
							td.setSAcctID(sAcctID2);
							td.setSAcctName(sAcctNameFormat);
							td.setSGroupNum(getGroupNum(nPeriodYear, nPeriodMonth, sAcctID + "%", lstTmpGroupNum));
							td.setSPeriod(String.format("%02d", nPeriodYear - 2000) + "." + String.format("%02d", nPeriodMonth));
							// Plain fields read the sbase 0 row and For fields read the sbase 1
							// row, using the positions just found.
							dblBegBal = BeldeLinFunction.getDoubleFromCursor(cv, "sbegbal", nRowBase0);
							td.setSBegDC(BeldeLinACCFunction.getDC(dblBegBal));
							td.setSBegBal(Math.abs(dblBegBal));
							td.setSBegBalFor(Math.abs(BeldeLinFunction.getDoubleFromCursor(cv, "sbegbal", nRowBase1)));
							td.setSDebit(BeldeLinFunction.getDoubleFromCursor(cv, "sdebit", nRowBase0));
							td.setSDebitFor(BeldeLinFunction.getDoubleFromCursor(cv, "sdebit", nRowBase1));
							td.setSCredit(BeldeLinFunction.getDoubleFromCursor(cv, "scredit", nRowBase0));
							td.setSCreditFor(BeldeLinFunction.getDoubleFromCursor(cv, "scredit", nRowBase1));
							dblEndBal = BeldeLinFunction.getDoubleFromCursor(cv, "sendbal", nRowBase0);
							td.setSDC(BeldeLinACCFunction.getDC(dblEndBal));
							td.setSBal(Math.abs(dblEndBal));
							td.setSBalFor(Math.abs(BeldeLinFunction.getDoubleFromCursor(cv, "sendbal", nRowBase1)));
							td.setSYTDDebit(BeldeLinFunction.getDoubleFromCursor(cv, "sytddebit", nRowBase0));
							td.setSYTDDebitFor(BeldeLinFunction.getDoubleFromCursor(cv, "sytddebit", nRowBase1));
							td.setSYTDCredit(BeldeLinFunction.getDoubleFromCursor(cv, "sytdcredit", nRowBase0));
							td.setSYTDCreditFor(BeldeLinFunction.getDoubleFromCursor(cv, "sytdcredit", nRowBase1));
							// As in the base branch, the year-to-date balance repeats the period
							// sendbal, for both amount sets.
							dblEndBal = BeldeLinFunction.getDoubleFromCursor(cv, "sendbal", nRowBase0);
							td.setSYTDDC(BeldeLinACCFunction.getDC(dblEndBal));
							td.setSYTDBal(Math.abs(dblEndBal));
							td.setSYTDBalFor(Math.abs(BeldeLinFunction.getDoubleFromCursor(cv, "sendbal", nRowBase1)));

							// 加入list
							lst.add(td);
						}
					}
				}
				// Both per-account cursors are closed before the next account; the continue
				// statements inside the loop only skip a row, so they never bypass this.
				cv.close();
				cvCls.close();
			}
		}
		cvAcct.close();

		return lst;
	}
}
