/*
 * Exercises the static helpers of BeldeLinFunction and BeldeLinACCFunction under Robolectric:
 * opening set files and servers, reading and rewriting sectioned profile files, calendar and
 * rounding arithmetic, uppercase money amounts, and the per-account balance rows SQLManagerTmpBal
 * builds. Several checks then drive a real activity, showing the helper's result reaching the
 * screen. Tests that open a set store it in the static MainActivity.mSQLManager and destroy it
 * before returning, so the next test does not inherit an open connection.
 */
package cn.beldelin.acc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.beldelin.acc.Function.BeldeLinACCFunction;
import cn.beldelin.acc.Function.BeldeLinFunction;
import cn.beldelin.acc.Report.ReportDIY.ReportDIYActivity;
import cn.beldelin.acc.Report.ReportDIY.ReportDIYFunctionActivity;
import cn.beldelin.acc.SQL.SQLManagerTmpBal;

@RunWith(RobolectricTestRunner.class)
public class BeldeLinFunctionTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void openFailuresGiveNullAndAMessage() throws Exception {
        List<String> errors = new ArrayList<>();
        // The file is never created, so the open must fail without creating it as a side effect.
        File missing = new File(tmp.getRoot(), "missing.macf");
        assertNull(BeldeLinFunction.getSQLManager(app, missing.getPath(), errors));
        assertFalse(missing.exists());
        File corrupt = tmp.newFile("corrupt.macf");
        // 2048 bytes of 'x' are not a database, so the open fails; the byte comparison after it
        // shows the failed open left the file unchanged.
        byte[] text = new byte[2048];
        Arrays.fill(text, (byte) 'x');
        Files.write(corrupt.toPath(), text);
        assertNull(BeldeLinFunction.getSQLManager(app, corrupt.getPath(), errors));
        assertArrayEquals(text, Files.readAllBytes(corrupt.toPath()));
        // The server overload appends its message to the same list, so the three failures give
        // three entries in call order.
        assertNull(BeldeLinFunction.getSQLManager(app, "root", "", "mysql", "localhost,1", errors));
        assertEquals(3, errors.size());
        // Only the second and third messages are checked here; the first is checked through the
        // dialog below.
        assertTrue(errors.get(1).length() > 0 && errors.get(2).length() > 0);
        // MainActivity shows the first message in its failure dialog and closes.
        Intent intent = new Intent(app, MainActivity.class).putExtra("FileName", missing.getPath());
        // The missing path is passed as the FileName extra, so create() meets the same open
        // failure and reports it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message.startsWith("连接数据库失败！") && message.contains(missing.getPath()));
    }

    @Test
    public void profileReadMissingKeyAndWriteBack() throws Exception {
        File file = new File(tmp.newFolder("rpt"), "t.rpt");
        // The content starts with a UTF-8 byte order mark, uses CRLF line ends, and repeats c_a_y
        // under [Other], so the reads below show that the mark is skipped and that lookups stay
        // inside the named section.
        Files.write(file.toPath(), ("\uFEFF[Function]\r\nOrder=x_a, x_b\r\nx_a=\"货币资金\"\r\nc_a_y=[1001].y+[1002].y\r\n"
                + "x_b=\"合计\"\r\n\r\n[Other]\r\nc_a_y=0\r\n").getBytes(StandardCharsets.UTF_8));
        String path = file.getPath();
        // Keys come back in file order and only from [Function]; the c_a_y under [Other] is not
        // listed again.
        assertEquals(Arrays.asList("Order", "x_a", "c_a_y", "x_b"), BeldeLinFunction.getKeyListFromProfile(path, "Function"));
        // The value is returned exactly as written, and the c_a_y=0 under [Other] does not replace
        // it.
        assertEquals("[1001].y+[1002].y", BeldeLinFunction.getStringFromProfile(path, "Function", "c_a_y"));
        assertEquals(Arrays.asList("x_a", "x_b"),
                BeldeLinFunction.getStringListFromString(BeldeLinFunction.getStringFromProfile(path, "Function", "Order")));
        // A missing key and a missing file both read as the empty string, and a missing file gives
        // an empty key list rather than an exception.
        assertEquals("", BeldeLinFunction.getStringFromProfile(path, "Function", "c_b_y"));
        assertEquals("", BeldeLinFunction.getStringFromProfile(path + ".no", "Function", "x_a"));
        assertTrue(BeldeLinFunction.getKeyListFromProfile(path + ".no", "Function").isEmpty());
        // The formula editor shows a row name without quotes and writes the edited name back quoted, in place.
        MainActivity.mstrCurrentDir = tmp.getRoot().getPath();
        ReportDIYActivity.strRPTName = "t.rpt";
        ReportDIYFunctionActivity editor = Robolectric.buildActivity(ReportDIYFunctionActivity.class,
                new Intent(app, ReportDIYFunctionActivity.class).putExtra("ID", "a")).create().get();
        assertEquals("货币资金", editor.etReportDIYFunctionFunction.getText().toString());
        editor.etReportDIYFunctionFunction.setText("现金");
        editor.findViewById(R.id.btnReportDIYFunctionOK).performClick();
        assertEquals("\"现金\"", BeldeLinFunction.getStringFromProfile(path, "Function", "x_a"));
        // A new key goes to the end of its section; the rest of the file keeps its lines, BOM and CRLF ends.
        BeldeLinFunction.setStringToProfile(path, "Function", "c_b_y", "c_a_y*2");
        // Apart from x_a's new value, the only change is c_b_y, inserted after x_b and ahead of
        // the blank line, so the blank line still separates the section from [Other].
        assertEquals("\uFEFF[Function]\r\nOrder=x_a, x_b\r\nx_a=\"现金\"\r\nc_a_y=[1001].y+[1002].y\r\nx_b=\"合计\"\r\n"
                + "c_b_y=c_a_y*2\r\n\r\n[Other]\r\nc_a_y=0\r\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void accountLevelOfACodeTypedIntoAField() {
        // The demo set is opened into the static MainActivity.mSQLManager before getAcctLevel
        // runs, and it is destroyed at the end so no open connection is left for other tests.
        MainActivity.mSQLManager = BeldeLinFunction.getSQLManager(app, TestAcc.demoFile(), new ArrayList<>());
        EditText field = new EditText(app);
        // A new field's text is empty, and empty text counts as level 0.
        assertEquals(0, BeldeLinACCFunction.getAcctLevel(field.getText().toString()));
        field.setText("100201");
        // 100201 sits one level below 1002, so it reads as level 2.
        assertEquals(2, BeldeLinACCFunction.getAcctLevel(field.getText().toString()));
        MainActivity.mSQLManager.destroy();
    }

    @Test
    public void dateRules() {
        // 2024 is a leap year and 2023 is not, so February has 29 and 28 days.
        assertEquals(29, BeldeLinFunction.getDayCount(2024, 2));
        assertEquals(28, BeldeLinFunction.getDayCount(2023, 2));
        // Year 100 would not be a leap year under the Gregorian rule, so the result of 29 shows
        // that the 100 is read as 2000.
        assertEquals(29, BeldeLinFunction.getDayCount(2000 - 1900, 2)); // the Sel screens pass year - 1900
        assertEquals(28, BeldeLinFunction.getDayCount(2023 - 1900, 2));
        assertEquals(31, BeldeLinFunction.getDayCount(2024, 12));
        assertEquals(30, BeldeLinFunction.getDayCount(2024, 4));
        // The argument here is a month, and the result is the first month of that month's quarter:
        // 3 gives 1, 4 gives 4 and 12 gives 10.
        assertEquals(1, BeldeLinFunction.getBegMonthFromQuarter(3));
        assertEquals(4, BeldeLinFunction.getBegMonthFromQuarter(4));
        assertEquals(10, BeldeLinFunction.getBegMonthFromQuarter(12));
        // The third argument shifts the month and carries into the year, returning yyyyMM: January
        // minus one is the previous December, December plus one is the next January, and March
        // minus fifteen is the December two years earlier.
        assertEquals("202312", BeldeLinFunction.getYearMonthByRange(2024, 1, -1));
        assertEquals("202501", BeldeLinFunction.getYearMonthByRange(2024, 12, 1));
        assertEquals("202212", BeldeLinFunction.getYearMonthByRange(2024, 3, -15));
    }

    @Test
    public void numberRules() {
        // 2.675 is stored slightly below itself in binary, so getting 2.68 shows the rounding
        // works on the decimal value; -2.5 going to -3.0 shows that halves move away from zero.
        assertEquals(2.68, BeldeLinFunction.roundDouble(2.675, 2), 0);
        assertEquals(-3.0, BeldeLinFunction.roundDouble(-2.5, 0), 0);
        assertEquals(8.7, BeldeLinFunction.roundDouble(8.65, 1), 0);
        // formatDouble rounds halves away from zero too: 1234.565 shows as 1,234.57 with a
        // grouping comma, and -0.5 with no decimals shows as -1.
        assertEquals("1,234.57", BeldeLinFunction.formatDouble(1234.565, ",##0.00"));
        assertEquals("-1", BeldeLinFunction.formatDouble(-0.5, ",##0"));
        // isNumber accepts a sign, a decimal point and an exponent, and rejects words, account
        // formulas and empty text.
        assertTrue(BeldeLinFunction.isNumber("-380.0") && BeldeLinFunction.isNumber("1.0E-5"));
        assertFalse(BeldeLinFunction.isNumber("error") || BeldeLinFunction.isNumber("[1001].y") || BeldeLinFunction.isNumber(""));
        // The report evaluator rounds each literal to 8 places, halves upwards.
        assertEquals("0.12345679", ReportDIYActivity.compute("0.123456785+0"));
        // A run of zeros inside the yuan part is written as one 零, and a zero jiao before a
        // nonzero fen is written as 零 too: 1005.07 reads one thousand, 零, five yuan, 零, seven fen.
        assertEquals("壹仟零伍元零柒分", BeldeLinFunction.f_DigitUppercase(1005.07));
        // An amount with jiao but no fen ends on the jiao without 整, and the empty thousands place
        // in 100500 takes a single 零.
        assertEquals("壹拾万零伍佰元叁角", BeldeLinFunction.f_DigitUppercase(100500.3));
        // 整 is added only when jiao and fen are both zero, and trailing zeros of the yuan part add
        // no 零.
        assertEquals("壹拾万伍仟元整", BeldeLinFunction.f_DigitUppercase(105000));
        // One 零 between 亿 and the units stands for all seven zero digits in between.
        assertEquals("壹亿零壹元整", BeldeLinFunction.f_DigitUppercase(100000001));
        assertEquals("壹元壹角伍分", BeldeLinFunction.f_DigitUppercase(1.15));
        // Below one yuan the yuan part is left out entirely, and a negative amount gets the 负
        // prefix.
        assertEquals("伍分", BeldeLinFunction.f_DigitUppercase(0.05));
        assertEquals("负壹拾贰元整", BeldeLinFunction.f_DigitUppercase(-12));
    }

    @Test
    public void balanceByAccountTakesOpeningFromFirstAndClosingFromLastPeriod() throws Exception {
        // newFile reserves a unique name and delete removes the file again, so
        // openOrCreateDatabase builds a fresh database at that path.
        File file = tmp.newFile("bal.macf");
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The set is minimal: one currency, one account, and two monthly balance rows for account
        // 1001 with '*' as class and object.
        db.execSQL("create table sysoption(sacctformat text)");
        db.execSQL("insert into sysoption values('422222')");
        db.execSQL("create table acy(scyid text, scyname text)");
        db.execSQL("insert into acy values('RMB','人民币')");
        db.execSQL("create table aacct(sacctid text, sacctname text)");
        db.execSQL("insert into aacct values('1001','库存现金')");
        db.execSQL("create table abal(speriodyear int, speriodmonth int, sacctid text, sclsid text, sobjid text, scyid text,"
                + " sbase int, sbegbal real, sdebit real, scredit real, sytddebit real, sytdcredit real, sendbal real)");
        // January opens at 100 and closes at 200, February opens at 200 and closes at 300, and
        // each month has a debit of 100.
        db.execSQL("insert into abal values(2024,1,'1001','*','*','RMB',1,100,100,0,100,0,200)");
        db.execSQL("insert into abal values(2024,2,'1001','*','*','RMB',1,200,100,0,200,0,300)");
        // The handle is closed before getSQLManager opens the same file, so the manager has the
        // file to itself.
        db.close();
        MainActivity.mSQLManager = BeldeLinFunction.getSQLManager(app, file.getPath(), new ArrayList<>());
        // The range runs from the first period of 2024 through the second, for the currency named
        // 人民币.
        List<SQLManagerTmpBal.TmpBal> list = new SQLManagerTmpBal(MainActivity.mSQLManager)
                .setData("2024", "1", "2024", "2", "人民币", "1", "", "", false, false, false, true);
        // Row 0 is searched for forwards (January's opening), row 1 backwards (February's closing);
        // both periods' debits are summed, so the searches left the loop's cursor where it was.
        assertEquals(100, list.get(0).getSBegDebit(), 0);
        assertEquals(300, list.get(0).getSEndDebit(), 0);
        // 200 is the sum of both periods' debits, 100 + 100.
        assertEquals(200, list.get(0).getSDebit(), 0);
        MainActivity.mSQLManager.destroy();
    }
}
