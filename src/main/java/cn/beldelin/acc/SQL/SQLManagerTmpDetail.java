/*
 * Builds the rows of an account ledger report from an accounting database through SQLManager
 * queries. setTV collects the (account, object) pairs to show from voucher lines (avch), accounts
 * (aacct) and objects (aobj), then drops pairs with a zero end balance or no movement when its
 * flags ask for it. setData turns the posted voucher lines of one account prefix, optionally
 * narrowed to one object, into detail rows and adds opening, period-total and year-to-date rows.
 * It then runs a signed balance down the list before storing absolute values. Both methods read
 * sysoption settings, resolve the currency name through acy and escape quoted SQL values with
 * sqlText.
 */
package cn.beldelin.acc.SQL;

import android.database.Cursor;

import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SQLManagerTmpDetail {

    /**
     * Keeps the given SQLManager for the queries of this instance; the zero-balance and
     * zero-movement checks in setTV query through the static MainActivity.mSQLManager instead.
     */
    public SQLManagerTmpDetail(SQLManager sqlManager) {
        mSQLManager = sqlManager;
    }

    // 在List中找TmpDetailTV在第几项，找不到则返回-1，list为空返回-2
    public int indexOfListTmpDetailTV(List<TmpDetailTV> TmpDetail, String AcctID, String ObjID) {
        // Returns the first index whose account and object IDs both equal the arguments, compared
        // with equals, so a row holding a null ID throws a NullPointerException and a null list
        // fails at size(). Callers that only test for ind >= 0 treat -1 and -2 alike.
        if(TmpDetail.size() <= 0) return -2;
        for(int i = 0; i < TmpDetail.size(); i++)
            if(TmpDetail.get(i).getSAcctID().equals(AcctID) && TmpDetail.get(i).getSObjID().equals(ObjID))
                return i;

        return -1;
    }

    // 在List中找TmpDetailTV在第几项，找不到则返回-1，list为空返回-2
    public int indexOfListTmpDetailTV(List<TmpDetailTV> TmpDetail, String AcctID) {
        // Same search on the account ID alone; setTV calls it with "*" to find rows it has marked
        // for removal, and any negative result ends its removal loop, whether the list is empty
        // (-2) or holds no marked row (-1).
        if(TmpDetail.size() <= 0) return -2;
        for(int i = 0; i < TmpDetail.size(); i++)
            if(TmpDetail.get(i).getSAcctID().equals(AcctID))
                return i;

        return -1;
    }

    // 在TmpDetail中反向寻找对应的年月YM，找不到则返回-1，list为空返回-2
    public int indexOfListTmpDetailReverse(List<TmpDetail> TmpDetail, int Year, int Month) {
        // Scans from the end so the last row of a period is found, which setData needs in order to
        // insert that period's summary rows after all its detail rows. The key has the "YY.MM"
        // form that setData writes into SPeriod: Year 2024 and Month 3 give "24.03".
        if(TmpDetail.size() <= 0) return -2;
        for(int i = TmpDetail.size() - 1; i >= 0; i--) {
            String YM = String.format("%02d", Year - 2000) + "." + String.format("%02d", Month);
            if(TmpDetail.get(i).getSPeriod().equals(YM))
                return i;
        }

        return -1;
    }

    // 得到数据表头（distinct sacctid, sobjid)
    public List<TmpDetailTV> setTV ( String BYear, String BMonth, String EYear, String EMonth, String Cy,
                                     String BAcctRange, String EAcctRange, Boolean bAcctBal, Boolean bTotal,
                                     Boolean bShowMC, Boolean bDetailAll, Boolean bObjC ) {
        List<TmpDetailTV> TmpDetailTV = new ArrayList<TmpDetailTV>();
        String cy, cysql, BaseCyId = mSQLManager.getStringFromTable("sysoption", "sbasecy", "");
        // The currency name is mapped to its scyid; the ID "*" stands for all currencies and
        // becomes the LIKE pattern "%", so the voucher queries match any scyid, while the balance
        // checks below still compare scyid with cy exactly.
        cy = sqlText(mSQLManager.getStringFromTable("acy", "scyid", "where scyname = '" + sqlText(Cy) + "'"));
        if(cy.equals("*")) cysql = "%";
        else               cysql = cy;

        // 系统启用的月份
        int StartYear  = mSQLManager.getIntFromTable("sysoption", "sstartyear", "");
        int StartMonth = mSQLManager.getIntFromTable("sysoption", "sstartmonth", "");
        // When the range starts in the system start year before the start month, the begin month
        // becomes "01": with start 2024-04, a request from 2024-02 queries from 2024-01.
        // Integer.valueOf throws NumberFormatException on a non-numeric year or month.
        BMonth = Integer.valueOf(BYear) == StartYear && Integer.valueOf(BMonth) < StartMonth ? "01" : BMonth;

        // 获得起止区间
        int BPeriod = Integer.valueOf(BYear) * 100 + Integer.valueOf(BMonth);
        int EPeriod = Integer.valueOf(EYear) * 100 + Integer.valueOf(EMonth);
        // 1 or 0, compared for equality with aacct.sdetail, so bDetailAll chooses one kind of
        // account rather than adding the other.
        int Detail = bDetailAll ? 1 : 0;
        // The bounds are escaped here and later tested for null or empty; an empty bound leaves
        // that side of the account range open.
        BAcctRange = sqlText(BAcctRange);
        EAcctRange = sqlText(EAcctRange);

        // 得到明细科目 AmountTV & ObjTV
        String AmountTV, ObjTV;
        // 是否已过账
        if(bAcctBal) {
            // In posted mode, only accounts with posted vouchers in the range and currency are
            // listed. sobjid '*' marks the account-level row. Each bound of the account range is
            // applied when it is non-empty.
            AmountTV = "select distinct avch.sacctid as sacctid,'*' as sobjid from avch,aacct where avch.sacctid = aacct.sacctid and " +
                    "avch.speriodyear * 100 + avch.speriodmonth >= " + BPeriod + " and avch.speriodyear * 100 + avch.speriodmonth <= " + EPeriod + " and " +
                    "avch.scyid like '" + cysql + "' and avch.sposted = 1 and aacct.sdetail = " + Detail + ((BAcctRange != null && !BAcctRange.equals("")) ? " and avch.sacctid >= '" + BAcctRange + "'" : "") +
                    ((EAcctRange != null && !EAcctRange.equals("")) ? " and avch.sacctid <= '" + EAcctRange + "'" : "") + " group by avch.sacctid order by sacctid asc,sobjid asc";
            // Four selects, one per voucher column that can hold an object (sobjid, scustid,
            // sdeptid, sempid), each joined to aobj so only IDs present there appear; UNION
            // removes duplicate pairs. Unlike AmountTV, these rows are not limited by the account
            // range or the detail flag.
            ObjTV    = "select distinct avch.sacctid as sacctid,avch.sobjid as sobjid from avch,aobj where avch.sobjid = aobj.sobjid and " +
                    "avch.speriodyear * 100 + avch.speriodmonth >= " + BPeriod + " and avch.speriodyear * 100 + avch.speriodmonth <= " + EPeriod + " and " +
                    "avch.scyid like '" + cysql + "' and avch.sposted = 1 " +
                    "union " +
                    "select distinct avch.sacctid,avch.scustid as sobjid from avch,aobj where avch.scustid = aobj.sobjid and " +
                    "avch.speriodyear * 100 + avch.speriodmonth >= " + BPeriod + " and avch.speriodyear * 100 + avch.speriodmonth <= " + EPeriod + " and " +
                    "avch.scyid like '" + cysql + "' and avch.sposted = 1 " +
                    "union " +
                    "select distinct avch.sacctid,avch.sdeptid as sobjid from avch,aobj where avch.sdeptid = aobj.sobjid and " +
                    "avch.speriodyear * 100 + avch.speriodmonth >= " + BPeriod + " and avch.speriodyear * 100 + avch.speriodmonth <= " + EPeriod + " and " +
                    "avch.scyid like '" + cysql + "' and avch.sposted = 1 " +
                    "union " +
                    "select distinct avch.sacctid,avch.sempid as sobjid from avch,aobj where avch.sempid = aobj.sobjid and " +
                    "avch.speriodyear * 100 + avch.speriodmonth >= " + BPeriod + " and avch.speriodyear * 100 + avch.speriodmonth <= " + EPeriod + " and " +
                    "avch.scyid like '" + cysql + "' and avch.sposted = 1" +
                    " order by sacctid asc,sobjid asc";
        }
        else {
            // Without the posted flag, every account with the chosen sdetail value inside the
            // range is listed, whether or not it has vouchers.
            AmountTV = "select distinct aacct.sacctid as sacctid,'*' as sobjid from aacct where aacct.sdetail = " + Detail + ((BAcctRange != null && !BAcctRange.equals("")) ? " and aacct.sacctid >= '" + BAcctRange + "'" : "") +
                    ((EAcctRange != null && !EAcctRange.equals("")) ? " and aacct.sacctid <= '" + EAcctRange + "'" : "") + " group by aacct.sacctid order by sacctid asc,sobjid asc";
            // Pairs each account with the aobj rows of its own sclsid, and with every class '01',
            // '02' or '03' object when the account has that sclsid or, respectively, scustomer,
            // sdepartment or semployee set to 1; objects whose sparentid is '*' are left out.
            ObjTV    = "select aacct.sacctid as sacctid,aobj.sobjid as sobjid from aacct,aobj where aacct.sclsid = aobj.sclsid and aobj.sparentid <> '*' " +
                    "union " +
                    "select aacct.sacctid,aobj.sobjid from aacct,aobj where (aacct.sclsid = '01' or aacct.scustomer = 1) and aobj.sclsid = '01' and aobj.sparentid <> '*' " +
                    "union " +
                    "select aacct.sacctid,aobj.sobjid from aacct,aobj where (aacct.sclsid = '02' or aacct.sdepartment = 1) and aobj.sclsid = '02' and aobj.sparentid <> '*' " +
                    "union " +
                    "select aacct.sacctid,aobj.sobjid from aacct,aobj where (aacct.sclsid = '03' or aacct.semployee = 1) and aobj.sclsid = '03' and aobj.sparentid <> '*'" +
                    " order by sacctid asc,sobjid asc";
        }

        // Both queries run before bObjC is checked; ObjData is still closed below when bObjC is
        // false.
        Cursor ObjData = mSQLManager.select(ObjTV, null);
        Cursor AmountData = mSQLManager.select(AmountTV, null);

        // 添加进TmpDetailTV
        while(AmountData.moveToNext()) {
            TmpDetailTV tmpDetailTV = new TmpDetailTV();
            // Columns are looked up by name on each row; both queries alias their columns to
            // sacctid and sobjid so these lookups work in either mode.
            tmpDetailTV.setSAcctID(AmountData.getString(AmountData.getColumnIndex("sacctid")));
            tmpDetailTV.setSObjID(AmountData.getString(AmountData.getColumnIndex("sobjid")));
            TmpDetailTV.add(tmpDetailTV);
        }
        AmountData.close();

        // 添加进TmpDetailTV
        if(bObjC) {
            // With no rows, moveToFirst leaves the cursor after the last position, so isAfterLast
            // is true and the loop body does not run.
            ObjData.moveToFirst();
            while (!ObjData.isAfterLast()) {
                TmpDetailTV tmpDetailTV = new TmpDetailTV();
                tmpDetailTV.setSAcctID(ObjData.getString(ObjData.getColumnIndex("sacctid")));
                tmpDetailTV.setSObjID(ObjData.getString(ObjData.getColumnIndex("sobjid")));
                TmpDetailTV.add(tmpDetailTV);
                ObjData.moveToNext();
            }

            // AcctID从小到大排列，AcctID相同时按ObjID排列
            Collections.sort(TmpDetailTV, new Comparator<TmpDetailTV>() {
                @Override
                public int compare(TmpDetailTV TmpDetail1, TmpDetailTV TmpDetail2) {
                    // Compares account IDs first and object IDs only on a tie; a null ID in either
                    // field throws a NullPointerException.
                    if (TmpDetail1.getSAcctID().compareTo(TmpDetail2.getSAcctID()) > 0) return 1;
                    if (TmpDetail1.getSAcctID().compareTo(TmpDetail2.getSAcctID()) < 0) return -1;
                    // Acctid 相同
                    if (TmpDetail1.getSObjID().compareTo(TmpDetail2.getSObjID()) > 0) return 1;
                    if (TmpDetail1.getSObjID().compareTo(TmpDetail2.getSObjID()) < 0) return -1;
                    return 0;
                }
            });
        }
        ObjData.close();

        // 余额为0的不显示
        if(bTotal) {
            // A row is marked by setting its account ID to "*" rather than removed at once, so
            // indexes stay valid during the loop. The balance read is abal's sendbal for
            // EYear/EMonth and the exact currency ID cy.
            for(int i = 0; i < TmpDetailTV.size(); i++) {
                String AcctID = sqlText(TmpDetailTV.get(i).getSAcctID());
                String ObjID = sqlText(TmpDetailTV.get(i).getSObjID());
                Double balance = MainActivity.mSQLManager.getDoubleFromTable("abal", "sendbal",
                        "where speriodyear = " + Integer.valueOf(EYear) +
                                " and speriodmonth = " + Integer.valueOf(EMonth) +
                                " and sacctid = '" + AcctID +
                                "' and sobjid = '" + ObjID +
                                "' and scyid = '" + cy + "'");
                if(balance == 0.0) TmpDetailTV.get(i).setSAcctID("*");
            }
        }

        // 发生额为0的不显示
        if(bShowMC) {
            // check records whether every period scanned for the current row showed no debit and
            // no credit; it is declared once, outside the row loop.
            boolean check = false;
            for (int i = 0; i < TmpDetailTV.size(); i++) {
                String AcctID = sqlText(TmpDetailTV.get(i).getSAcctID());
                String ObjID = sqlText(TmpDetailTV.get(i).getSObjID());
                Double balance = MainActivity.mSQLManager.getDoubleFromTable("abal", "sendbal",
                        "where speriodyear = " + Integer.valueOf(EYear) +
                                " and speriodmonth = " + Integer.valueOf(EMonth) +
                                " and sacctid = '" + AcctID +
                                "' and sobjid = '" + ObjID +
                                "' and scyid = '" + cy + "'");
                // Period is stepped as a plain integer, so across a year end it also passes values
                // such as 202413 before reaching 202501; the inner loop stops at the first period
                // with a non-zero debit or credit.
                for (int Period = BPeriod; Period <= EPeriod; Period++) {
                    // Splits the yyyymm value by position: 202403 gives year 2024 from the first
                    // four characters and month 3 from the rest.
                    int Year = Integer.valueOf(String.valueOf(Period).substring(0, 4));
                    int Month = Integer.valueOf(String.valueOf(Period).substring(4));
                    Double DebitAmount = MainActivity.mSQLManager.getDoubleFromTable("abal", "sdebit",
                            "where speriodyear = " + Year +
                                    " and speriodmonth = " + Month +
                                    " and sacctid = '" + AcctID +
                                    "' and sobjid = '" + ObjID +
                                    "' and scyid = '" + cy + "'");
                    Double CreditAmount = MainActivity.mSQLManager.getDoubleFromTable("abal", "scredit",
                            "where speriodyear = " + Year +
                                    " and speriodmonth = " + Month +
                                    " and sacctid = '" + AcctID +
                                    "' and sobjid = '" + ObjID +
                                    "' and scyid = '" + cy + "'");
                    if(DebitAmount != 0.0 || CreditAmount != 0.0) {
                        check = false;
                        break;
                    }
                    // Reached only when this period had zero movement; if a later period has
                    // movement, the break sets check back to false.
                    check = true;
                }
                // A row is hidden only when its end balance and all scanned movements are zero.
                if(balance == 0.0 && check) TmpDetailTV.get(i).setSAcctID("*");
            }
        }

        // 清除多余数据
        int ind = indexOfListTmpDetailTV(TmpDetailTV, "*");
        // Each pass searches from the start and removes the first marked row, stopping when none
        // is left or the list is empty; the remaining rows keep their order.
        while(ind >= 0) {
            TmpDetailTV.remove(ind);
            ind = indexOfListTmpDetailTV(TmpDetailTV, "*");
        }

        return TmpDetailTV;
    }

    /**
     * Builds the ledger rows for one account prefix from BYear/BMonth to EYear/EMonth. ObjID "*"
     * means all objects; any other value is matched against a voucher column chosen by its first
     * two characters. The list starts with the opening-balance row, holds voucher rows in date
     * order, and has a period-total and a year-to-date row after the last row of each listed
     * month.
     */
    public List<TmpDetail> setData ( String BYear, String BMonth, String EYear, String EMonth, String Cy, String AcctID,  String ObjID ) {
        List<TmpDetail> data = new ArrayList<TmpDetail>();
        // BaseCyId is the base currency ID; foreign amounts are used only when a specific currency
        // other than it is chosen.
        String cy, cysql, BaseCyId = sqlText(mSQLManager.getStringFromTable("sysoption", "sbasecy", ""));
        cy = sqlText(mSQLManager.getStringFromTable("acy", "scyid", "where scyname = '" + sqlText(Cy) + "'"));
        // AcctID is escaped before it becomes a LIKE prefix; ObjID stays raw until after the row
        // loop because it is compared in Java with unescaped column values.
        AcctID = sqlText(AcctID);
        if(cy.equals("*")) cysql = "%";
        else               cysql = cy;

        // 系统启用的月份
        int StartYear = mSQLManager.getIntFromTable("sysoption", "sstartyear", "");
        int StartMonth = mSQLManager.getIntFromTable("sysoption", "sstartmonth", "");
        String cls = "*";

        // Fetches posted voucher lines whose account ID starts with AcctID, so lines of
        // sub-accounts are included, in the chosen currency and period range, ordered by date,
        // serial number and entry ID; the running balance later follows this order.
        Cursor DetailBal = mSQLManager.select("select avch.sacctid,avch.sobjid,avch.scustid,avch.sdeptid,avch.sempid,avch.sdate,avch.sgroup," +
                "avch.snum,avch.sexp,avch.scyid,avch.sexchrate,avch.sdebit,avch.scredit,avch.sfcyamt,avch.sserialnum,avch.speriodmonth," +
                "avch.sentryid,avch.speriodyear from avch " +
                "where avch.speriodyear * 100 + avch.speriodmonth >= " + (Integer.valueOf(BYear) * 100 + Integer.valueOf(BMonth)) +
                " and avch.speriodyear * 100 + avch.speriodmonth <= " + (Integer.valueOf(EYear) * 100 + Integer.valueOf(EMonth)) +
                " and avch.scyid like '" + cysql + "' and avch.sposted = 1 and avch.sacctid like '" + AcctID + "%'" +
                " order by avch.sdate asc,avch.sserialnum asc,avch.sentryid asc", null);

        // 找到对应的账目
        while(DetailBal.moveToNext()) {


            // With a specific object, the first two characters of ObjID pick the voucher column to
            // match: "01" uses scustid, "02" sdeptid, "03" sempid and anything else sobjid; lines
            // that do not match are skipped with continue.
            if(!ObjID.equals("*")) {
                ArrayList<String> obj = new ArrayList<String>();
                ArrayList<String> ObjCls = new ArrayList<String>();
                ArrayList<String> aacct = new ArrayList<String>();
                ArrayList<String> sacct = new ArrayList<String>();
                if(ObjID.startsWith("01")) {
                    if(!ObjID.equals(DetailBal.getString(DetailBal.getColumnIndex("scustid")))) continue;
                    cls = ObjID.substring(0, 2);
                } else if(ObjID.startsWith("02")) {
                    if(!ObjID.equals(DetailBal.getString(DetailBal.getColumnIndex("sdeptid")))) continue;
                    cls = ObjID.substring(0, 2);
                } else if(ObjID.startsWith("03")) {
                    if(!ObjID.equals(DetailBal.getString(DetailBal.getColumnIndex("sempid")))) continue;
                    cls = ObjID.substring(0, 2);
                } else {
                    if(!ObjID.equals(DetailBal.getString(DetailBal.getColumnIndex("sobjid")))) continue;
                    cls = ObjID.substring(0, 2);
                }
            }

            TmpDetail tmpData = new TmpDetail();
            // Stores the period as "YY.MM", for example 2024 and 3 give "24.03"; the balance loop
            // and indexOfListTmpDetailReverse parse and search this exact form.
            tmpData.setSPeriod(String.format("%02d", DetailBal.getInt(DetailBal.getColumnIndex("speriodyear")) - 2000) + "." + String.format("%02d", DetailBal.getInt(DetailBal.getColumnIndex("speriodmonth"))));
            tmpData.setSDate(DetailBal.getString(DetailBal.getColumnIndex("sdate")));
            // The voucher number shown is sgroup and snum joined by "-".
            tmpData.setSGroupNum(DetailBal.getString(DetailBal.getColumnIndex("sgroup")) + "-" + DetailBal.getString(DetailBal.getColumnIndex("snum")));
            tmpData.setSEntryID(DetailBal.getInt(DetailBal.getColumnIndex("sentryid")));
            tmpData.setSExp(DetailBal.getString(DetailBal.getColumnIndex("sexp")));
            tmpData.setSExchRate(DetailBal.getDouble(DetailBal.getColumnIndex("sexchrate")));
            double SCreditAmount = DetailBal.getDouble(DetailBal.getColumnIndex("scredit"));

            double SAmountFor = DetailBal.getDouble(DetailBal.getColumnIndex("sfcyamt"));

            // Foreign amounts are kept only for a specific non-base currency: sfcyamt goes to the
            // foreign debit when the line's credit is 0.0, otherwise to the foreign credit.
            if (!cy.equals("*") && !cy.equals(BaseCyId)) {
                if (SCreditAmount == 0.0) tmpData.setSDebitFor(SAmountFor);
                else                      tmpData.setSCreditFor(SAmountFor);
            }

            tmpData.setSDebit(DetailBal.getDouble(DetailBal.getColumnIndex("sdebit")));
            tmpData.setSCredit(DetailBal.getDouble(DetailBal.getColumnIndex("scredit")));

            data.add(tmpData);
        }
        DetailBal.close();

        // cls is "*" when ObjID is "*", otherwise the first two characters of ObjID, also when no
        // voucher row matched. It is escaped only after the Java comparisons above.
        if(ObjID.equals("*")) cls = "*";
        else                  cls = ObjID.substring(0, 2);
        ObjID = sqlText(ObjID);
        cls = sqlText(cls);
        // With a specific object, the period totals below count only that object's voucher lines,
        // in the column that the row loop above matches.
        String objsql = ObjID.equals("*") ? "" : " and " + (ObjID.startsWith("01") ? "scustid" : ObjID.startsWith("02") ? "sdeptid" :
                ObjID.startsWith("03") ? "sempid" : "sobjid") + " = '" + ObjID + "'";

        // 先加期初
        double cumCreditFor = 0.0, cumDebitFor = 0.0;

        // These totals start at zero and take the pre-start figures only when the range begins
        // before the system start month.
        double cumCredit = 0.0, cumDebit = 0.0;
        double SEndBalance = 0.0;
        double SEndBalanceFor = 0.0;

        // When BYear is the start year and BMonth is before the start month, abal's figures for
        // that month are read twice: first with sbase = iBase for the main set, then with sbase
        // flipped for the foreign set.
        if(Integer.valueOf(BYear) == StartYear && Integer.valueOf(BMonth) < StartMonth) {
            // iBase is 1 when all currencies or the base currency are chosen and 0 otherwise; it
            // selects which abal rows count as the main amounts.
            int iBase = (cy.equals("*") || cy.equals(BaseCyId)) ? 1 : 0;
            cumDebit = mSQLManager.getDoubleFromTable("abal", "sdebit",
                    "where speriodyear = " + Integer.valueOf(BYear) +
                    " and speriodmonth = " + Integer.valueOf(BMonth) +
                    " and sacctid = '" + AcctID +
                    "' and sclsid = '" + cls +
                    "' and sobjid = '" + ObjID +
                    "' and scyid = '" + cy +
                    "' and sbase = " + iBase);
            cumCredit = mSQLManager.getDoubleFromTable("abal", "scredit",
                    "where speriodyear = " + Integer.valueOf(BYear) +
                    " and speriodmonth = " + Integer.valueOf(BMonth) +
                    " and sacctid = '" + AcctID +
                    "' and sclsid = '" + cls +
                    "' and sobjid = '" + ObjID +
                    "' and scyid = '" + cy +
                    "' and sbase = " + iBase);
            SEndBalance = mSQLManager.getDoubleFromTable("abal", "sendbal",
                    "where speriodyear = " + Integer.valueOf(BYear) +
                    " and speriodmonth = " + Integer.valueOf(BMonth) +
                    " and sacctid = '" + AcctID +
                    "' and sclsid = '" + cls +
                    "' and sobjid = '" + ObjID +
                    "' and scyid = '" + cy +
                    "' and sbase = " + iBase);

            iBase = (cy.equals("*") || cy.equals(BaseCyId)) ? 0 : 1;

            cumDebitFor = mSQLManager.getDoubleFromTable("abal", "sdebit",
                    "where speriodyear = " + Integer.valueOf(BYear) +
                            " and speriodmonth = " + Integer.valueOf(BMonth) +
                            " and sacctid = '" + AcctID +
                            "' and sclsid = '" + cls +
                            "' and sobjid = '" + ObjID +
                            "' and scyid = '" + cy +
                            "' and sbase = " + iBase);
            cumCreditFor = mSQLManager.getDoubleFromTable("abal", "scredit",
                    "where speriodyear = " + Integer.valueOf(BYear) +
                            " and speriodmonth = " + Integer.valueOf(BMonth) +
                            " and sacctid = '" + AcctID +
                            "' and sclsid = '" + cls +
                            "' and sobjid = '" + ObjID +
                            "' and scyid = '" + cy +
                            "' and sbase = " + iBase);
            SEndBalanceFor = mSQLManager.getDoubleFromTable("abal", "sendbal",
                    "where speriodyear = " + Integer.valueOf(BYear) +
                            " and speriodmonth = " + Integer.valueOf(BMonth) +
                            " and sacctid = '" + AcctID +
                            "' and sclsid = '" + cls +
                            "' and sobjid = '" + ObjID +
                            "' and scyid = '" + cy +
                            "' and sbase = " + iBase);

            // Two summary rows are inserted at index 0 in turn: this "本年累计" row is pushed down by
            // the "本期合计" row added after it, and both are pushed down again by the opening row, so
            // the head of the list reads opening, period total, year total.
            TmpDetail tmpData = new TmpDetail();
            tmpData.setSPeriod(String.format("%02d", Integer.valueOf(BYear) - 2000) + "." + String.format("%02d", Integer.valueOf(BMonth)));
            tmpData.setSDate(String.format("%04d", Integer.valueOf(BYear)) + "-" + String.format("%02d", Integer.valueOf(BMonth)) + "-" + String.format("%02d", BeldeLinFunction.getDayCount(Integer.valueOf(BYear), Integer.valueOf(BMonth))) + " 00:00:00.000");
            tmpData.setSGroupNum("");
            tmpData.setSEntryID(0);
            tmpData.setSExp(BeldeLinFunction.getSpace(2) + "本年累计");
            tmpData.setSDebit(cumDebit);
            tmpData.setSCredit(cumCredit);
            tmpData.setSDebitFor(cumDebitFor);
            tmpData.setSCreditFor(cumCreditFor);
            tmpData.setSDC(BeldeLinACCFunction.getDC(SEndBalance));
            tmpData.setSBal(SEndBalance);
            tmpData.setSBalFor(SEndBalanceFor);

            data.add(0, tmpData);

            tmpData = new TmpDetail();
            tmpData.setSPeriod(String.format("%02d", Integer.valueOf(BYear) - 2000) + "." + String.format("%02d", Integer.valueOf(BMonth)));
            tmpData.setSDate(String.format("%04d", Integer.valueOf(BYear)) + "-" + String.format("%02d", Integer.valueOf(BMonth)) + "-" + String.format("%02d", BeldeLinFunction.getDayCount(Integer.valueOf(BYear), Integer.valueOf(BMonth))) + " 00:00:00.000");
            tmpData.setSGroupNum("");
            tmpData.setSEntryID(0);
            tmpData.setSExp(BeldeLinFunction.getSpace(2) + "本期合计");
            // Both pre-start summary rows carry the same debit, credit and end balance read from
            // abal for BYear/BMonth.
            tmpData.setSDebit(cumDebit);
            tmpData.setSCredit(cumCredit);
            tmpData.setSDebitFor(cumDebitFor);
            tmpData.setSCreditFor(cumCreditFor);
            tmpData.setSDC(BeldeLinACCFunction.getDC(SEndBalance));
            tmpData.setSBal(SEndBalance);
            tmpData.setSBalFor(SEndBalanceFor);

            data.add(0, tmpData);
        }

        // Reads BYear/BMonth figures from abal for the main set: opening balance, the month's
        // debit and credit, and the year-to-date debit and credit (sytddebit, sytdcredit).
        int iBase = (cy.equals("*") || cy.equals(BaseCyId)) ? 1 : 0;

        // 得到科目期初余额
        double SBeginBalance = mSQLManager.getDoubleFromTable("abal", "sbegbal", "where speriodyear = " + Integer.valueOf(BYear) +
                " and speriodmonth = " + Integer.valueOf(BMonth) +
                " and sacctid = '" + AcctID +
                "' and sclsid = '" + cls +
                "' and sobjid = '" + ObjID +
                "' and scyid = '" + cy +
                "' and sbase = " + iBase);

        // 得到借贷金额利于cum的计算
        double DebitAmount = mSQLManager.getDoubleFromTable("abal", "sdebit", "where speriodyear = " + Integer.valueOf(BYear) +
                " and speriodmonth = " + Integer.valueOf(BMonth) +
                " and sacctid = '" + AcctID +
                "' and sclsid = '" + cls +
                "' and sobjid = '" + ObjID +
                "' and scyid = '" + cy +
                "' and sbase = " + iBase);

        double CreditAmount = mSQLManager.getDoubleFromTable("abal", "scredit", "where speriodyear = " + Integer.valueOf(BYear) +
                " and speriodmonth = " + Integer.valueOf(BMonth) +
                " and sacctid = '" + AcctID +
                "' and sclsid = '" + cls +
                "' and sobjid = '" + ObjID +
                "' and scyid = '" + cy +
                "' and sbase = " + iBase);

        double cumDebAmount = mSQLManager.getDoubleFromTable("abal", "sytddebit", "where speriodyear = " + Integer.valueOf(BYear) +
                " and speriodmonth = " + Integer.valueOf(BMonth) +
                " and sacctid = '" + AcctID +
                "' and sclsid = '" + cls +
                "' and sobjid = '" + ObjID +
                "' and scyid = '" + cy +
                "' and sbase = " + iBase);

        double cumCreAmount = mSQLManager.getDoubleFromTable("abal", "sytdcredit", "where speriodyear = " + Integer.valueOf(BYear) +
                " and speriodmonth = " + Integer.valueOf(BMonth) +
                " and sacctid = '" + AcctID +
                "' and sclsid = '" + cls +
                "' and sobjid = '" + ObjID +
                "' and scyid = '" + cy +
                "' and sbase = " + iBase);

        // Flipping iBase reads the same five figures for the other sbase value, which feed the
        // foreign-amount columns.
        iBase = (cy.equals("*") || cy.equals(BaseCyId)) ? 0 : 1;

        // 得到科目外币期初余额
        double SBeginBalanceFor = mSQLManager.getDoubleFromTable("abal", "sbegbal", "where speriodyear = " + Integer.valueOf(BYear) +
                " and speriodmonth = " + Integer.valueOf(BMonth) +
                " and sacctid = '" + AcctID +
                "' and sclsid = '" + cls +
                "' and sobjid = '" + ObjID +
                "' and scyid = '" + cy +
                "' and sbase = " + iBase);

        // 得到借贷金额利于cum的计算
        double DebitAmountFor = mSQLManager.getDoubleFromTable("abal", "sdebit", "where speriodyear = " + Integer.valueOf(BYear) +
                " and speriodmonth = " + Integer.valueOf(BMonth) +
                " and sacctid = '" + AcctID +
                "' and sclsid = '" + cls +
                "' and sobjid = '" + ObjID +
                "' and scyid = '" + cy +
                "' and sbase = " + iBase);

        double CreditAmountFor = mSQLManager.getDoubleFromTable("abal", "scredit", "where speriodyear = " + Integer.valueOf(BYear) +
                " and speriodmonth = " + Integer.valueOf(BMonth) +
                " and sacctid = '" + AcctID +
                "' and sclsid = '" + cls +
                "' and sobjid = '" + ObjID +
                "' and scyid = '" + cy +
                "' and sbase = " + iBase);

        double cumDebAmountFor = mSQLManager.getDoubleFromTable("abal", "sytddebit", "where speriodyear = " + Integer.valueOf(BYear) +
                " and speriodmonth = " + Integer.valueOf(BMonth) +
                " and sacctid = '" + AcctID +
                "' and sclsid = '" + cls +
                "' and sobjid = '" + ObjID +
                "' and scyid = '" + cy +
                "' and sbase = " + iBase);

        double cumCreAmountFor = mSQLManager.getDoubleFromTable("abal", "sytdcredit", "where speriodyear = " + Integer.valueOf(BYear) +
                " and speriodmonth = " + Integer.valueOf(BMonth) +
                " and sacctid = '" + AcctID +
                "' and sclsid = '" + cls +
                "' and sobjid = '" + ObjID +
                "' and scyid = '" + cy +
                "' and sbase = " + iBase);



        // 本年累计 = 年累计 - 本期发生 + 启用前累计
        cumDebit = cumDebAmount - DebitAmount + cumDebit;
        // Worked case: a year-to-date debit of 500 with a month debit of 120 and no pre-start
        // amount gives cumDebit 380, the debits before BMonth; when the voucher sum for that month
        // is also 120, the period loop below adds it back and the first year-to-date row shows
        // 500.
        cumCredit = cumCreAmount - CreditAmount + cumCredit;

        cumDebitFor = cumDebAmountFor - DebitAmountFor + cumDebitFor;
        cumCreditFor = cumCreAmountFor - CreditAmountFor + cumCreditFor;


        // 将期初余额加入tmpdata中
        TmpDetail tmpData = new TmpDetail();
        // The opening row is dated the first day of BMonth and labelled "上年结转" in January, "期初余额"
        // otherwise; its debit and credit stay at the default 0.0, so the balance loop carries
        // SBeginBalance through it unchanged.
        tmpData.setSPeriod(String.format("%02d", Integer.valueOf(BYear) - 2000) + "." + String.format("%02d", Integer.valueOf(BMonth)));
        tmpData.setSDate(String.format("%04d", Integer.valueOf(BYear)) + "-" + String.format("%02d", Integer.valueOf(BMonth)) + "-" + String.format("%02d", 1) + " 00:00:00.000");
        tmpData.setSGroupNum("");
        tmpData.setSEntryID(0);
        if(Integer.valueOf(BMonth) == 1) tmpData.setSExp(BeldeLinFunction.getSpace(2) + "上年结转");
        else tmpData.setSExp(BeldeLinFunction.getSpace(2) + "期初余额");
        tmpData.setSDC(BeldeLinACCFunction.getDC(SBeginBalance));
        tmpData.setSBal(SBeginBalance);
        tmpData.setSBalFor(SBeginBalanceFor);

        // Inserted at index 0, so it precedes any pre-start summary rows and all voucher rows.
        data.add(0, tmpData);

        // Runs the signed balance down the list: each row's balance is the previous one plus debit
        // minus credit, so 1000 followed by a row with debit 200 and credit 50 gives 1150. SDC is
        // set from that signed value.
        for(int i = 0; i < data.size(); i++) {
            // Parses the "YY.MM" label back: "24.03" gives 2024 and 3. Rows of a start-year month
            // before the start month reset both running balances to the pre-start end balances and
            // keep the balances they were given.
            int Year = Integer.valueOf(data.get(i).getSPeriod().substring(0, 2)) + 2000;
            int Month = Integer.valueOf(data.get(i).getSPeriod().substring(3));
            if(Year == StartYear && Month < StartMonth) {
                SBeginBalanceFor = SEndBalanceFor;
                SBeginBalance = SEndBalance;
                continue;
            }
            double TotalDebit = data.get(i).getSDebit();
            double TotalCredit = data.get(i).getSCredit();
            double TotalDebitFor = data.get(i).getSDebitFor();
            double TotalCreditFor = data.get(i).getSCreditFor();

            // The foreign running balance is updated only for a specific non-base currency;
            // otherwise SBalFor keeps the value set when the row was built.
            if (!cy.equals("*") && !cy.equals(BaseCyId)) {
                SBeginBalanceFor += TotalDebitFor - TotalCreditFor;
                data.get(i).setSBalFor(SBeginBalanceFor);
            }
            SBeginBalance += TotalDebit - TotalCredit;
            data.get(i).setSDC(BeldeLinACCFunction.getDC(SBeginBalance));
            data.get(i).setSBal(SBeginBalance);
        }

        // Walks every month of the range as a yyyymm integer; iCumPeriod holds the year the
        // year-to-date totals belong to, starting at the first valid year.
        int iCumPeriod = 0;
        for(int iPeriod = Integer.valueOf(BYear) * 100 + Integer.valueOf(BMonth); iPeriod <= Integer.valueOf(EYear) * 100 + Integer.valueOf(EMonth); iPeriod++ ) {
            int Year = Integer.valueOf(String.valueOf(iPeriod).substring(0,4));
            int Month = Integer.valueOf(String.valueOf(iPeriod).substring(4));
            // Values such as 202413 through 202500, which the integer step produces between years,
            // are skipped.
            if(Month > 12 || Month < 1) continue;
            if(iCumPeriod == 0) iCumPeriod = Year;
            // Months of the start year before the start month get no summary rows here.
            if(Year == StartYear && Month < StartMonth) continue;
            // ind is the last row of that month; a month with neither voucher rows nor the opening
            // row has none, and no summary rows are added for it.
            int ind = indexOfListTmpDetailReverse(data, Year, Month);
            // 找到了对应的Period
            if(ind >= 0) {
                // 插入位置，-1表示加到末尾
                int pos = ind == data.size() - 1 ? -1 : ind;
                // pos marks where the summaries go: with the month's last row at index 4 of 10
                // rows, "本期合计" lands at 5 and "本年累计" at 6; when that row is the list's last, both
                // are appended.
                double THDebit, THCredit, THDebitFor, THCreditFor;
                int count;
                // Counts the month's matching posted lines first; with none, the sums are not
                // queried and all four totals are 0.0.
                count = mSQLManager.getCountFromTable("avch",
                        "where speriodyear = " + Year + " and speriodmonth = " + Month + " and scyid like '" + cysql + "' and sposted = 1 and sacctid like '" + AcctID + "%'" + objsql);
                if(count <= 0) {
                    THDebit = 0.0;
                    THCredit = 0.0;
                    THDebitFor = 0.0;
                    THCreditFor = 0.0;
                }
                else {
                    // The totals use the same account prefix, currency pattern and object column
                    // as the row loop. Foreign sums take sfcyamt from lines with a non-zero debit
                    // for the debit side and from lines with a non-zero credit for the credit
                    // side.
                    THDebit = mSQLManager.getDoubleFromTable("avch", "sum(sdebit)", "where speriodyear = " + Year + " and speriodmonth = " + Month + " and scyid like '" + cysql + "' and sposted = 1 and sacctid like '" + AcctID + "%'" + objsql);
                    THCredit = mSQLManager.getDoubleFromTable("avch", "sum(scredit)", "where speriodyear = " + Year + " and speriodmonth = " + Month + " and scyid like '" + cysql + "' and sposted = 1 and sacctid like '" + AcctID + "%'" + objsql);
                    THDebitFor = mSQLManager.getDoubleFromTable("avch", "sum(sfcyamt)", "where speriodyear = " + Year + " and speriodmonth = " + Month + " and scyid like '" + cysql + "' and sposted = 1 and sacctid like '" + AcctID + "%' and sdebit <> 0" + objsql);
                    THCreditFor = mSQLManager.getDoubleFromTable("avch", "sum(sfcyamt)", "where speriodyear = " + Year + " and speriodmonth = " + Month + " and scyid like '" + cysql + "' and sposted = 1 and sacctid like '" + AcctID + "%' and scredit <> 0" + objsql);
                }

                tmpData = new TmpDetail();
                tmpData.setSPeriod(String.format("%02d", Year - 2000) + "." + String.format("%02d", Month));
                tmpData.setSDate(String.format("%04d", Year) + "-" + String.format("%02d", Month) + "-" + String.format("%02d", BeldeLinFunction.getDayCount(Year, Month)) + " 00:00:00.000");
                tmpData.setSGroupNum("");
                tmpData.setSEntryID(0);
                tmpData.setSExp(BeldeLinFunction.getSpace(2) + "本期合计");
                tmpData.setSDebit(THDebit);
                tmpData.setSCredit(THCredit);
                // Both summary rows copy the direction and balance of the month's last row, which
                // holds the month-end running balance.
                tmpData.setSDC(data.get(ind).getSDC());
                tmpData.setSBal(data.get(ind).getSBal());
                // Foreign columns are set only for a specific non-base currency; otherwise they
                // stay at 0.0.
                if (!cy.equals("*") && !cy.equals(BaseCyId)) {
                    tmpData.setSDebitFor(THDebitFor);
                    tmpData.setSCreditFor(THCreditFor);
                    tmpData.setSBalFor(data.get(ind).getSBalFor());
                }
                if(pos == -1) data.add(tmpData);
                else          data.add(pos + 1, tmpData);

                tmpData = new TmpDetail();
                tmpData.setSPeriod(String.format("%02d", Year - 2000) + "." + String.format("%02d", Month));
                tmpData.setSDate(String.format("%04d", Year) + "-" + String.format("%02d", Month) + "-" + String.format("%02d", BeldeLinFunction.getDayCount(Year, Month)) + " 00:00:00.000");
                tmpData.setSGroupNum("");
                tmpData.setSEntryID(0);
                tmpData.setSExp(BeldeLinFunction.getSpace(2) + "本年累计");

                // When the month belongs to a new year, the year-to-date totals restart at zero
                // before this month's totals are added, so a range over a year end restarts the
                // year-to-date figures at the new year's first month.
                if (iCumPeriod != Year) {
                    cumCredit = 0.0;
                    cumDebit = 0.0;
                    cumCreditFor = 0.0;
                    cumDebitFor = 0.0;
                    iCumPeriod = Year;
                }
                cumDebit += THDebit;
                cumCredit += THCredit;
                cumDebitFor += THDebitFor;
                cumCreditFor += THCreditFor;

                tmpData.setSDebit(cumDebit);
                tmpData.setSCredit(cumCredit);
                tmpData.setSDC(data.get(ind).getSDC());
                tmpData.setSBal(data.get(ind).getSBal());
                if (!cy.equals("*") && !cy.equals(BaseCyId)) {
                    tmpData.setSDebitFor(cumDebitFor);
                    tmpData.setSCreditFor(cumCreditFor);
                    tmpData.setSBalFor(data.get(ind).getSBalFor());
                }
                // The year row goes one past the period-total row just inserted, so the two stay
                // in that order.
                if(pos == -1) data.add(tmpData);
                else          data.add(pos + 1 + 1, tmpData);
            }
        }

        // 余额用正数表示
        for(int i = 0; i < data.size(); i++) {
            // From here on balances are non-negative; the direction survives only in SDC, which
            // was computed from the signed value.
            data.get(i).setSBal(Math.abs(data.get(i).getSBal()));
            data.get(i).setSBalFor(Math.abs(data.get(i).getSBalFor()));
        }

        return data;
    }

    /**
     * Set once by the constructor and used for all queries except setTV's two balance checks.
     */
    private SQLManager mSQLManager;

    // 转义SQL字符串字面量中的单引号
    private static String sqlText(String value) {
        // Doubles each single quote so the value can sit inside '...' in the SQL: a'b becomes
        // a''b. A null stays null, and concatenating it into SQL yields the text null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Static holder of one report heading pair. In setTV an object ID of "*" marks an
     * account-level row and an account ID of "*" marks a row to be removed.
     */
    public static class TmpDetailTV {
        private String SAcctID;
        private String SObjID;

        public String getSAcctID() {
            return SAcctID;
        }

        public void setSAcctID(String SAcctID) {
            this.SAcctID = SAcctID;
        }

        public String getSObjID() {
            return SObjID;
        }

        public void setSObjID(String SObjID) {
            this.SObjID = SObjID;
        }
    }

    /**
     * Inner class, not static, so each instance is tied to an enclosing SQLManagerTmpDetail;
     * setData creates them within such an instance. Amounts are primitive doubles that default to
     * 0.0, which the synthetic rows rely on for fields they do not set.
     */
    public class TmpDetail {
        /**
         * Period label in "YY.MM" form, parsed back by setData.
         */
        private String SPeriod;
        private String SDate;
        private String SGroupNum;
        private String SExp;
        private double SExchRate;
        private double SDebit;
        private double SDebitFor;
        private double SCredit;
        private double SCreditFor;
        /**
         * Direction text from BeldeLinACCFunction.getDC of the signed balance.
         */
        private String SDC;
        /**
         * Signed running balance while setData works, made absolute before it returns.
         */
        private double SBal;
        private double SBalFor;
        /**
         * 0 for the opening, period-total and year-to-date rows.
         */
        private int SEntryID;

        public String getSPeriod() {
            return SPeriod;
        }

        public void setSPeriod(String SPeriod) {
            this.SPeriod = SPeriod;
        }

        public String getSDate() {
            return SDate;
        }

        public void setSDate(String SDate) {
            this.SDate = SDate;
        }

        public String getSGroupNum() {
            return SGroupNum;
        }

        public void setSGroupNum(String SGroupNum) {
            this.SGroupNum = SGroupNum;
        }

        public String getSExp() {
            return SExp;
        }

        public void setSExp(String SExp) {
            this.SExp = SExp;
        }

        /**
         * Getters box to Double and setters unbox, so passing null to any amount setter throws a
         * NullPointerException.
         */
        public Double getSExchRate() {
            return SExchRate;
        }

        public void setSExchRate(Double SExchRate) {
            this.SExchRate = SExchRate;
        }

        public Double getSDebit() {
            return SDebit;
        }

        public void setSDebit(Double SDebit) {
            this.SDebit = SDebit;
        }

        public Double getSDebitFor() {
            return SDebitFor;
        }

        public void setSDebitFor(Double SDebitFor) {
            this.SDebitFor = SDebitFor;
        }

        public Double getSCredit() {
            return SCredit;
        }

        public void setSCredit(Double SCredit) {
            this.SCredit = SCredit;
        }

        public Double getSCreditFor() {
            return SCreditFor;
        }

        public void setSCreditFor(Double SCreditFor) {
            this.SCreditFor = SCreditFor;
        }

        public String getSDC() {
            return SDC;
        }

        public void setSDC(String SDC) {
            this.SDC = SDC;
        }

        public Double getSBal() {
            return SBal;
        }

        public void setSBal(Double SBal) {
            this.SBal = SBal;
        }

        public Double getSBalFor() {
            return SBalFor;
        }

        public void setSBalFor(Double SBalFor) {
            this.SBalFor = SBalFor;
        }

        public int getSEntryID() {
            return SEntryID;
        }

        public void setSEntryID(int SEntryID) {
            this.SEntryID = SEntryID;
        }
    }
}
