/*
 * Builds the rows of an account balance report from the abal table for a period range and one
 * currency, and returns them with a grand-total row appended last. setData assembles SQL filter
 * fragments, lists the matching account IDs, then queries each account's balance rows and turns
 * each into a TmpBal, optionally with class and object sub-rows. In account-only mode, rows
 * sharing an ID are merged through indexOfListTmpBal into one row spanning the whole range. The
 * finished list is sorted by period and ID before the totals are computed. Name lookups go through
 * the held SQLManager instance, while the queries use its static select.
 */
package cn.beldelin.acc.SQL;

import android.database.Cursor;

import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.Function.BeldeLinFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SQLManagerTmpBal {
	/**
	 * Used only for single-value name lookups (currency, account and object names).
	 */
	private SQLManager mSQLManager;

	/**
	 * One report row. Each signed balance is split into a debit/credit pair: a positive value goes
	 * to debit, otherwise its absolute value goes to credit. SPeriod is "YY.MM" on per-period rows
	 * and "" on merged and total rows.
	 */
	public class TmpBal {
		
		private String SPeriod;
		private String SAcctID;
		private String SAcctName;
		private double SBegDebit;
		private double SBegCredit;
		private double SDebit;
		private double SCredit;
		private double SYTDDebit;
		private double SYTDCredit;
		private double SEndDebit;
		private double SEndCredit;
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
		public double getSBegDebit() {
			return SBegDebit;
		}
		public void setSBegDebit(double sBegDebit) {
			SBegDebit = sBegDebit;
		}
		public double getSBegCredit() {
			return SBegCredit;
		}
		public void setSBegCredit(double sBegCredit) {
			SBegCredit = sBegCredit;
		}
		public double getSDebit() {
			return SDebit;
		}
		public void setSDebit(double sDebit) {
			SDebit = sDebit;
		}
		public double getSCredit() {
			return SCredit;
		}
		public void setSCredit(double sCredit) {
			SCredit = sCredit;
		}
		public double getSYTDDebit() {
			return SYTDDebit;
		}
		public void setSYTDDebit(double sYTDDebit) {
			SYTDDebit = sYTDDebit;
		}
		public double getSYTDCredit() {
			return SYTDCredit;
		}
		public void setSYTDCredit(double sYTDCredit) {
			SYTDCredit = sYTDCredit;
		}
		public double getSEndDebit() {
			return SEndDebit;
		}
		public void setSEndDebit(double sEndDebit) {
			SEndDebit = sEndDebit;
		}
		public double getSEndCredit() {
			return SEndCredit;
		}
		public void setSEndCredit(double sEndCredit) {
			SEndCredit = sEndCredit;
		}

	}

	public SQLManagerTmpBal(SQLManager sqlManager) {
		mSQLManager = sqlManager;
	}

	// 在tmpbal中查找科目在集合中的索引
	public int indexOfListTmpBal(List<TmpBal> list, String acctID) {
		// Returns -2 for an empty list, -1 when no row matches, otherwise the first index whose ID
		// equals acctID. The caller treats both negatives as "not found".
		int index = 0;

		if (list.size() <= 0) {
			index = -2;
			return index;
		}

		index = -1;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getSAcctID().equals(acctID)) {
				index = i;
				break;
			}
		}
		return index;
	}

	// 转义SQL字符串中的单引号
	private static String escapeSql(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal.
		return value == null ? null : value.replace("'", "''");
	}

	// 查询前，提取余额数据
	public List<TmpBal> setData(String SPeriodYearBeg, String SPeriodMonthBeg,
			String SPeriodYearEnd, String SPeriodMonthEnd, String SForCy,
			String SAcctLevel, String SAcctBeg, String SAcctEnd,
			boolean isFrmAmtChecked, boolean isFrmBalChecked,
			boolean isFrmShowObj, boolean isFrmAcctOnly) {
		List<TmpBal> listOfTmpBal;
		double dTotalYTDDebit = 0;
		double dTotalYTDCredit = 0;
		double dTotalDebit = 0;
		double dTotalCredit = 0;

		listOfTmpBal = new ArrayList<TmpBal>();
		// Encodes year and month as one integer, e.g. 2023/11 becomes 202311, so ranges across a
		// year boundary (202311..202402) compare correctly against the same expression in SQL.
		// Non-numeric input throws NumberFormatException.
		int SPeriodBeg = Integer.valueOf(SPeriodYearBeg) * 100
				+ Integer.valueOf(SPeriodMonthBeg);
		int SPeriodEnd = Integer.valueOf(SPeriodYearEnd) * 100
				+ Integer.valueOf(SPeriodMonthEnd);
		// 币别ID
		String SForCyID = mSQLManager.getStringFromTable("acy", "scyid",
				"where scyname = '" + escapeSql(SForCy) + "'");

		String condition1=""; /* 表示期间过滤 */
		String condition2=""; /* 表示科目范围 */
		String condition3=""; /* 表示金额及余额过滤 */
		String order=" order by abal.speriodyear asc,abal.speriodmonth asc,abal.sacctid asc,abal.sclsid asc,abal.sobjid asc,abal.scyid asc,abal.sbase asc"; /* 表示排序条件 */
		// Shared by the account-list, class-list and balance queries, so all three see the same
		// periods and currency.
		condition1="abal.speriodyear * 100 + abal.speriodmonth >= "+SPeriodBeg+" and abal.speriodyear * 100 + abal.speriodmonth <= "+SPeriodEnd+" and abal.scyid = '"+SForCyID+"'";

		if ((SAcctBeg != null && !SAcctBeg.equals(""))
				|| (SAcctEnd != null && !SAcctEnd.equals(""))) {
			// Applied when either bound is given, and each bound is written into the filter only
			// when it is given.
			condition2 = ((SAcctBeg != null && !SAcctBeg.equals("")) ? " and abal.sacctid >= '" + escapeSql(SAcctBeg) + "'" : "")
					+ ((SAcctEnd != null && !SAcctEnd.equals("")) ? " and abal.sacctid <= '" + escapeSql(SAcctEnd) + "'" : "");
		}
		// When neither box is checked, condition3 stays empty and no amount filter applies. It is
		// used only in the account-list query, so it decides which accounts appear, but every row
		// of a chosen account is then listed.
		if (isFrmAmtChecked && isFrmBalChecked) { // 有金额有余额
			condition3 = " and (abal.sdebit <> 0 or abal.scredit <> 0) and abal.sendbal <> 0";
		} else if (!isFrmAmtChecked && isFrmBalChecked) { // 有余额无金额
			condition3 = " and abal.sendbal <> 0";
		} else if (isFrmAmtChecked && !isFrmBalChecked) { // 有金额无余额
			condition3 = " and (abal.sdebit <> 0 or abal.scredit <> 0)";
		}

		// Keeps only account IDs no longer than the length getAcctLength returns for the chosen
		// level, so deeper sub-accounts are left out.
		Cursor cursorByAcct = SQLManager.select("select distinct abal.sacctid from abal where " + condition1
				+ " and length(abal.sacctid) <= "
				+ BeldeLinACCFunction.getAcctLength(Integer.valueOf(SAcctLevel))
				+ condition2 + condition3 + " order by abal.sacctid asc", null);

		// 最近一次列出类别行的科目
		String sClsAcct = "";
		while (cursorByAcct.moveToNext()) {
			String SAcctID = cursorByAcct.getString(0);
			String SAcctName = mSQLManager.getStringFromTable("aacct", "sacctname",
					"where sacctid = '" + SAcctID + "'");

			// Without object display, only the '*'/'*' summary rows are read. The ordering puts
			// periods first, so for one class/object pair the earliest period comes first and the
			// latest last.
			String SQLBal = "select abal.speriodyear,abal.speriodmonth,abal.sacctid,abal.sclsid,abal.sobjid,abal.scyid,abal.sbase,abal.sbegbal,abal.sdebit,abal.scredit,abal.sytddebit,abal.sytdcredit,abal.sendbal from abal "
					+ "where " + condition1
					+ " and abal.sacctid = '"
					+ SAcctID + "'";
			if (!isFrmShowObj) {
				SQLBal = SQLBal
						+ " and abal.sclsid = '*' and abal.sobjid = '*'";
			}
			SQLBal = SQLBal + " and sbase = 1" + order;

			// Counts the account's distinct real classes, which decides below whether class rows
			// are listed.
			Cursor cursorCls = SQLManager.select("select distinct abal.sclsid from abal where " + condition1
					+ " and abal.sacctid = '" + SAcctID
					+ "' and abal.sclsid <> '*' order by abal.sclsid asc", null);
			Cursor cursorTemp = SQLManager.select(SQLBal, null);

			while (cursorTemp.moveToNext()) {
				String SClsID = cursorTemp.getString(cursorTemp.getColumnIndex("sclsid"));
				String SObjID = cursorTemp.getString(cursorTemp.getColumnIndex("sobjid"));
				int iYear=cursorTemp.getInt(cursorTemp.getColumnIndex("speriodyear"));
				int iMonth=cursorTemp.getInt(cursorTemp.getColumnIndex("speriodmonth"));

				String accName;
				String sNewTempAcctText;
				// Indentation follows the hierarchy. The account row is at its level; a class row
				// (object '*') is one deeper with ID "acct-cls". Object rows are two deeper if a
				// class row for this account was listed earlier, otherwise one deeper.
				if (!isFrmShowObj) {
					accName = BeldeLinFunction.getSpace(BeldeLinACCFunction.getAcctLevel(SAcctID)) + SAcctName;
					sNewTempAcctText = SAcctID;
				} else {
					String SObjName = mSQLManager.getStringFromTable("aobj", "sobjname",
							"where sclsid = '" + SClsID + "' and sobjid = '" + SObjID + "'");
					if (!SClsID.equals("*") || !SObjID.equals("*")) {
						if (SObjID.equals("*")) {
							// 只有一个类别时不列出类别行
							if (cursorCls.getCount() <= 1) {
								// With one class or none, the class row is dropped and sClsAcct is
								// not updated, so that account's object rows indent only one
								// level.
								continue;
							}
							sNewTempAcctText = SAcctID + "-" + SClsID;
							accName = BeldeLinFunction.getSpace(BeldeLinACCFunction.getAcctLevel(SAcctID) + 1)
									+ SObjName;
							sClsAcct = SAcctID;
						} else {
							sNewTempAcctText = SAcctID + "-" + SObjID;
							if (sClsAcct.equals(SAcctID)) {
								accName = BeldeLinFunction.getSpace(BeldeLinACCFunction.getAcctLevel(SAcctID) + 2)
										+ SObjName;
							} else {
								accName = BeldeLinFunction.getSpace(BeldeLinACCFunction.getAcctLevel(SAcctID) + 1)
										+ SObjName;
							}
						}
					} else {
						accName = BeldeLinFunction.getSpace(BeldeLinACCFunction.getAcctLevel(SAcctID)) + SAcctName;
						sNewTempAcctText = SAcctID;
					}
				}

				// Account-only mode keeps one row per ID across all periods: it is created on
				// first sight, and each later period only adds its debit and credit.
				if (isFrmAcctOnly) {
					int idx = this.indexOfListTmpBal(listOfTmpBal, sNewTempAcctText);
					if (idx < 0) {
						ArrayList<String> listOfParaType = new ArrayList<String>();
						ArrayList<String> listOfParaFieldName = new ArrayList<String>();
						ArrayList<String> listOfParaCondition = new ArrayList<String>();
						ArrayList<String> listOfParaRealValue = new ArrayList<String>();
						listOfParaType.add("String");
						listOfParaFieldName.add("sclsid");
						listOfParaCondition.add("=");
						listOfParaRealValue.add(SClsID);
						listOfParaType.add("String");
						listOfParaFieldName.add("sobjid");
						listOfParaCondition.add("=");
						listOfParaRealValue.add(SObjID);
						// The two calls pass the search range in opposite directions, and their
						// results become the row positions for the opening and closing balances.
						int ibeg = BeldeLinFunction.getCursorPosition(cursorTemp, listOfParaType, listOfParaFieldName, listOfParaCondition, listOfParaRealValue, 0, cursorTemp.getCount());
						int iend = BeldeLinFunction.getCursorPosition(cursorTemp, listOfParaType, listOfParaFieldName, listOfParaCondition, listOfParaRealValue, cursorTemp.getCount(), 0);

						TmpBal newTmpBal = new TmpBal();
						newTmpBal.setSAcctID(sNewTempAcctText);
						newTmpBal.setSAcctName(accName);
						newTmpBal.setSPeriod("");

						// The opening balance comes from the ibeg row and the closing balance from
						// the iend row. For example, sbegbal -150 gives begin debit 0 and begin
						// credit 150.
						double d = BeldeLinFunction.getDoubleFromCursor(cursorTemp, "sbegbal", ibeg);
						if(d>0){
							newTmpBal.setSBegDebit(d);
							newTmpBal.setSBegCredit(0);
						}else{
							newTmpBal.setSBegDebit(0);
							newTmpBal.setSBegCredit(Math.abs(d));
						}

						d=BeldeLinFunction.getDoubleFromCursor(cursorTemp, "sendbal", iend);
						if(d>0){
							newTmpBal.setSEndDebit(d);
							newTmpBal.setSEndCredit(0);
						}else{
							newTmpBal.setSEndDebit(0);
							newTmpBal.setSEndCredit(Math.abs(d));
						}

						// Left at zero here because period amounts are summed into them just
						// below; YTD stays zero in this mode.
						newTmpBal.setSDebit(Double.valueOf("0"));
						newTmpBal.setSCredit(Double.valueOf("0"));
						newTmpBal.setSYTDDebit(Double.valueOf("0"));
						newTmpBal.setSYTDCredit(Double.valueOf("0"));

						listOfTmpBal.add(newTmpBal);
						idx = listOfTmpBal.size() - 1;
					}
					double dDebit = cursorTemp.getDouble(cursorTemp
							.getColumnIndex("sdebit"));
					double dCredit = cursorTemp.getDouble(cursorTemp
							.getColumnIndex("scredit"));
					listOfTmpBal.get(idx).setSDebit(listOfTmpBal.get(idx).getSDebit()+dDebit);
					listOfTmpBal.get(idx).setSCredit(listOfTmpBal.get(idx).getSCredit()+dCredit);
				} else {
					// Detail mode adds one row per balance row. The period text is two-digit year
					// and month, e.g. 2024/3 gives "24.03".
					TmpBal newTmpBal = new TmpBal();
					newTmpBal.setSAcctID(sNewTempAcctText);
					newTmpBal.setSAcctName(accName);
					newTmpBal.setSPeriod(String.format("%02d", iYear- 2000)+"."+String.format("%02d", iMonth));

					double d = cursorTemp.getDouble(cursorTemp.getColumnIndex("sbegbal"));
					if(d>0){
						newTmpBal.setSBegDebit(d);
						newTmpBal.setSBegCredit(0);
					}else{
						newTmpBal.setSBegDebit(0);
						newTmpBal.setSBegCredit(Math.abs(d));
					}

					d = cursorTemp.getDouble(cursorTemp.getColumnIndex("sendbal"));
					if(d>0){
						newTmpBal.setSEndDebit(d);
						newTmpBal.setSEndCredit(0);
					}else{
						newTmpBal.setSEndDebit(0);
						newTmpBal.setSEndCredit(Math.abs(d));
					}
					newTmpBal.setSDebit(cursorTemp.getDouble(cursorTemp.getColumnIndex("sdebit")));
					newTmpBal.setSCredit(cursorTemp.getDouble(cursorTemp.getColumnIndex("scredit")));
					newTmpBal.setSYTDDebit(cursorTemp.getDouble(cursorTemp.getColumnIndex("sytddebit")));
					newTmpBal.setSYTDCredit(cursorTemp.getDouble(cursorTemp.getColumnIndex("sytdcredit")));
					listOfTmpBal.add(newTmpBal);
				}
			}
			// Both per-account cursors are closed after each account, before the next one is
			// opened.
			cursorCls.close();
			cursorTemp.close();
		}
		cursorByAcct.close();

		// Orders rows by period text, then by ID as a string, so "1001-01" sorts after "1001" and
		// before "1002". In account-only mode every period is "", so only the ID matters.
		// Collections.sort is stable, so rows with equal keys keep their query order.
		Collections.sort(listOfTmpBal, new Comparator<TmpBal>() {
            @Override
            public int compare(TmpBal oldBal, TmpBal newBal) {             
                int int1 = oldBal.getSPeriod().compareTo(newBal.getSPeriod());
                	
                if (int1 > 0) {
                	return 1;
                } else if (int1 < 0) {
                	return -1;	
                }
                int int2 = oldBal.getSAcctID().compareTo(newBal.getSAcctID());
                
                if (int2 > 0) {
                	return 1;
                } else if (int2 < 0) {
                	return -1;	
                }	
                
            	return 0;
            }
		});

		// 计算合计
		double allBBD = 0.0, allBBC = 0.0;
		double allED = 0.0, allEC = 0.0;
		// Only rows whose ID length equals the top-level length are summed. Class and object rows
		// (which carry "-") and sub-accounts are skipped, so nothing is counted twice. In detail
		// mode, the top-level rows of every period are summed.
		for (int t = 0; t < listOfTmpBal.size(); t++) {			
			if(listOfTmpBal.get(t).getSAcctID().length()==BeldeLinACCFunction.getAcctLength(1) ){
				allBBD = allBBD + listOfTmpBal.get(t).getSBegDebit();
				allBBC = allBBC + listOfTmpBal.get(t).getSBegCredit();			
				dTotalDebit = dTotalDebit + listOfTmpBal.get(t).getSDebit();
				dTotalCredit = dTotalCredit + listOfTmpBal.get(t).getSCredit();
				if (!isFrmAcctOnly) {
					dTotalYTDDebit = dTotalYTDDebit + listOfTmpBal.get(t).getSYTDDebit();
					dTotalYTDCredit = dTotalYTDCredit + listOfTmpBal.get(t).getSYTDCredit();
				}
				allED = allED + listOfTmpBal.get(t).getSEndDebit();
				allEC = allEC + listOfTmpBal.get(t).getSEndCredit();
			}
		}		
		
		// Appended after sorting so it is always the last row; its empty ID and period keep it out
		// of the level-1 sums above. In account-only mode its YTD fields keep their default 0.
		TmpBal tmpBal = new TmpBal();
		tmpBal.setSAcctID("");
		tmpBal.setSAcctName("合" + BeldeLinFunction.getSpace(2) + "计"); 
		tmpBal.setSPeriod("");
		tmpBal.setSBegDebit(allBBD);
		tmpBal.setSBegCredit(allBBC);
		tmpBal.setSDebit(dTotalDebit);
		tmpBal.setSCredit(dTotalCredit);
		if (!isFrmAcctOnly) {
			tmpBal.setSYTDDebit(dTotalYTDDebit);
			tmpBal.setSYTDCredit(dTotalYTDCredit);
		}
		tmpBal.setSEndDebit(allED);
		tmpBal.setSEndCredit(allEC);
		listOfTmpBal.add(tmpBal);

		return listOfTmpBal;
	}	
}
