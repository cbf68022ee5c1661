/*
 * Static helpers used across the app: opening an account-set database from a local file or a cloud
 * server, copying JDBC results into Android cursors, dialogs, money rounding and Chinese uppercase
 * amounts, month arithmetic, cursor lookups, a small INI reader and writer, file copying and
 * device details. Failures are reported rather than thrown: the SQLManager getters add a message
 * to the caller's list and return null, and the file and INI writers print the stack trace. The
 * three public INI methods share readProfile and getProfileKeys, which rebuild the key-to-line map
 * from the file on every call, so no state is kept between calls.
 */
package cn.beldelin.acc.Function;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import cn.beldelin.acc.SQL.SQLManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.Inet4Address;
import java.nio.charset.StandardCharsets;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BeldeLinFunction {

    //打开本地账套文件，失败时返回null并把原因加入list_Error
    public static SQLManager getSQLManager(Context context, String strPathToDB, List<String> list_Error) {
        // SQLiteOpenHelper would create a missing file as an empty database, so it is checked first.
        if (strPathToDB == null || !new File(strPathToDB).isFile()) {
            // list_Error belongs to the caller, who reads it afterwards; a null result always
            // comes with one new message in it.
            list_Error.add("账套文件【" + strPathToDB + "】不存在！");
            return null;
        }
        try {
            return new SQLManager(context, strPathToDB);
        } catch (RuntimeException e) {
            list_Error.add(getErrorMessage(e));
            return null;
        }
    }

    //连接云端数据库（strServerNamePort为"服务器,端口"），失败时返回null并把原因加入list_Error
    public static SQLManager getSQLManager(Context context, String strName, String strPassword, String strDataBase, String strServerNamePort, List<String> list_Error) {
        // The size before the attempt, so only messages added by this call mark it as failed;
        // messages already in the list from earlier calls don't.
        int iCount = list_Error.size();
        try {
            SQLManager sqlManager = new SQLManager(context, strName, strPassword, strDataBase, strServerNamePort, list_Error);
            // The constructor returns early, without connecting, after adding a message
            // ("尚有独占数据库连接"): that attempt failed too.
            return list_Error.size() > iCount ? null : sqlManager;
        } catch (RuntimeException e) {
            list_Error.add(getErrorMessage(e));
            return null;
        }
    }

    // SQLManager wraps SQLException and ClassNotFoundException in RuntimeException; the wrapped
    // exception carries the readable message.
    private static String getErrorMessage(Exception e) {
        Throwable t = e.getCause() != null ? e.getCause() : e;
        return t.getMessage() != null ? t.getMessage() : t.toString();
    }

    //把JDBC查询结果复制成Cursor（列名取列标签，逐行取值）
    public static Cursor resultSetToCursor(ResultSet resultSet) throws SQLException {
        // JDBC columns are numbered from 1, so slot i reads column i + 1. The label is the AS
        // alias when the query gives one, else the column name.
        ResultSetMetaData metaData = resultSet.getMetaData();
        String[] strColumns = new String[metaData.getColumnCount()];
        for (int i = 0; i < strColumns.length; i++) {
            strColumns[i] = metaData.getColumnLabel(i + 1);
        }
        // All rows are copied into memory, so the cursor stays readable after the connection is
        // gone.
        MatrixCursor cursor = new MatrixCursor(strColumns);
        while (resultSet.next()) {
            Object[] objRow = new Object[strColumns.length];
            for (int i = 0; i < objRow.length; i++) {
                objRow[i] = resultSet.getObject(i + 1);
            }
            cursor.addRow(objRow);
        }
        // The ResultSet is closed here, so callers must not read it afterwards; only the cursor
        // carries the data on.
        resultSet.close();
        return cursor;
    }

    //提示框（带确定按钮）
    public static void showAlertDialog(Context context, String strMessage) {
        // A null listener on the button just dismisses the dialog.
        new AlertDialog.Builder(context).setTitle("提示").setMessage(strMessage).setPositiveButton("确定", null).show();
    }

    //进度框：显示后返回，由调用者关闭
    public static AlertDialog showProgressDialog(Context context, String strMessage) {
        // 16dp converted to pixels: with density 2.75 that is 44px, used around the layout and
        // between the spinner and the text.
        int iPadding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(iPadding, iPadding, iPadding, iPadding);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(strMessage);
        textView.setPadding(iPadding, 0, 0, 0);
        layout.addView(textView);
        // Not cancelable, so Back and taps outside leave it open; the caller must call dismiss on
        // the returned dialog.
        AlertDialog dialog = new AlertDialog.Builder(context).setView(layout).setCancelable(false).create();
        dialog.show();
        return dialog;
    }

    //四舍五入到iScale位小数（.5向远离0的方向进位）
    public static double roundDouble(double dValue, int iScale) {
        // BigDecimal.valueOf works on the shortest decimal text of the double, so 2.675 rounds
        // to 2.68, not to the 2.67 its binary value would give.
        return BigDecimal.valueOf(dValue).setScale(iScale, RoundingMode.HALF_UP).doubleValue();
    }

    //按DecimalFormat格式输出数字（如",##0.00"），进位规则同roundDouble
    public static String formatDouble(double dValue, String strPattern) {
        DecimalFormat df = new DecimalFormat(strPattern);
        df.setRoundingMode(RoundingMode.HALF_UP);
        // Formatting the BigDecimal rather than the double lets DecimalFormat round the decimal
        // text, so 2.675 with "0.00" gives "2.68".
        return df.format(BigDecimal.valueOf(dValue));
    }

    //是否数字文本，如"380.0"、"-380.0"、"0"、"1.0E-5"（String.valueOf(double)的写法）
    public static boolean isNumber(String str) {
        // Rejects a leading "+", ".5", "5.", grouping commas, "NaN", "Infinity" and the empty
        // string.
        return str != null && str.matches("-?\\d+(\\.\\d+)?([eE]-?\\d+)?");
    }

    //金额转中文大写，如1005.07为"壹仟零伍元零柒分"，100为"壹佰元整"
    public static String f_DigitUppercase(double dValue) {
        String strDigit = "零壹贰叁肆伍陆柒捌玖";
        String[] strUnit = {"", "拾", "佰", "仟"};
        String[] strGroup = {"", "万", "亿", "兆"};
        // The absolute amount in cents after rounding half up, e.g. 12.345 gives 1235; the yuan
        // digits are then read left to right, with iPos as the power of ten.
        long lCent = BigDecimal.valueOf(Math.abs(dValue)).setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValue();
        String strYuan = String.valueOf(lCent / 100);
        int iJiao = (int) (lCent / 10 % 10), iFen = (int) (lCent % 10);
        StringBuilder sb = new StringBuilder(dValue < 0 ? "负" : "");
        boolean isZero = false, isGroup = false;
        // The loop runs only when there is at least one yuan: for 0.5 (lCent 50) it is skipped, no
        // 元 is written and the result is 伍角.
        for (int i = 0; lCent >= 100 && i < strYuan.length(); i++) {
            // iPos % 4 picks 拾/佰/仟 inside a group of four and iPos / 4 picks the group word; in
            // 1005 the 1 has iPos 3, giving 仟.
            int iDigit = strYuan.charAt(i) - '0', iPos = strYuan.length() - 1 - i;
            if (iDigit == 0) {
                isZero = true;
            } else {
                // A run of zeros before a non-zero digit is written as one 零.
                sb.append(isZero ? "零" : "").append(strDigit.charAt(iDigit)).append(strUnit[iPos % 4]);
                isZero = false;
                isGroup = true;
            }
            // 万/亿 follow a group that has a non-zero digit; zeros at the end of such a group
            // give no 零 (105000 is 壹拾万伍仟), an all-zero group is skipped (壹亿零壹元).
            if (iPos % 4 == 0 && iPos > 0 && isGroup) {
                sb.append(strGroup[iPos / 4]);
                isZero = false;
                isGroup = false;
            }
        }
        if (lCent >= 100) {
            sb.append("元");
        }
        if (iJiao == 0 && iFen == 0) {
            return sb.append(lCent >= 100 ? "整" : "零元整").toString();
        }
        if (iJiao > 0) {
            sb.append(strDigit.charAt(iJiao)).append("角");
        } else if (lCent >= 100) {
            // Jiao is zero but fen is not, so 零 takes its place, as in 壹元零柒分. With no yuan nothing
            // is written here, so 0.07 gives 柒分.
            sb.append("零");
        }
        if (iFen > 0) {
            sb.append(strDigit.charAt(iFen)).append("分");
        }
        return sb.toString();
    }

    //某年某月的天数
    public static int getDayCount(int iYear, int iMonth) {
        // Some callers pass the year minus 1900 (124 for 2024). GregorianCalendar applies the
        // Julian leap rule to such early years (every 4th year), which for 2000-2099 gives the
        // same February as the real year, 2000 included.
        return new GregorianCalendar(iYear, iMonth - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String formatDate(Date date, String strPattern) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe; it uses the
        // default locale.
        return new SimpleDateFormat(strPattern).format(date);
    }

    //从iYear年iMonth月起偏移iRange个月，返回"yyyyMM"，如(2024,1,-1)为"202312"
    public static String getYearMonthByRange(int iYear, int iMonth, int iRange) {
        // Months are counted from year 0. For (2024, 1, -1) that is 2024 * 12 + 0 - 1 = 24287;
        // floorDiv gives 2023 and floorMod gives 11, so the month is 12.
        int iMonths = iYear * 12 + iMonth - 1 + iRange;
        return String.format("%04d%02d", Math.floorDiv(iMonths, 12), Math.floorMod(iMonths, 12) + 1);
    }

    //所在季度的第一个月：1-3为1，4-6为4，7-9为7，10-12为10
    public static int getBegMonthFromQuarter(int iMonth) {
        // Integer division drops the month's place within its quarter: for 8, (8 - 1) / 3 = 2, and
        // 2 * 3 + 1 = 7.
        return (iMonth - 1) / 3 * 3 + 1;
    }

    // The three readers below take the value at row iPosition and put the cursor back where it
    // was, because callers read ahead while looping over the same cursor. No such row gives 0 or "".
    public static double getDoubleFromCursor(Cursor cursor, String strColumn, int iPosition) {
        int iOld = cursor.getPosition();
        // moveToPosition is false for -1 or any position at or past getCount(), and that case
        // gives the 0 default.
        double dValue = cursor.moveToPosition(iPosition) ? cursor.getDouble(cursor.getColumnIndex(strColumn)) : 0;
        // The old position is restored even when the move failed, so the caller's loop continues
        // from its own row.
        cursor.moveToPosition(iOld);
        return dValue;
    }

    public static int getIntFromCursor(Cursor cursor, String strColumn, int iPosition) {
        int iOld = cursor.getPosition();
        int iValue = cursor.moveToPosition(iPosition) ? cursor.getInt(cursor.getColumnIndex(strColumn)) : 0;
        cursor.moveToPosition(iOld);
        return iValue;
    }

    public static String getStringFromCursor(Cursor cursor, String strColumn, int iPosition) {
        int iOld = cursor.getPosition();
        // A NULL field can still come back as null; only a missing row gives "".
        String strValue = cursor.moveToPosition(iPosition) ? cursor.getString(cursor.getColumnIndex(strColumn)) : "";
        cursor.moveToPosition(iOld);
        return strValue;
    }

    /**
     * Returns the first row, searched from iFrom towards iTo (either direction, both ends
     * included, positions outside the cursor skipped), where every field meets its condition
     * ("=", "<>", "<", "<=", ">", ">=") against its value; -1 when none does. "String" fields
     * compare as text, any other type as numbers. The cursor position is kept.
     */
    public static int getCursorPosition(Cursor cursor, List<String> listType, List<String> listField, List<String> listCondition, List<String> listValue, int iFrom, int iTo) {
        // iStep sets the direction, and the loop stops just past iTo: (5, 2) checks 5, 4, 3, 2 and
        // (2, 5) checks 2, 3, 4, 5.
        int iOld = cursor.getPosition(), iFound = -1, iStep = iFrom <= iTo ? 1 : -1;
        for (int i = iFrom; iFound < 0 && i != iTo + iStep; i += iStep) {
            // A failed move (position out of range) leaves isMatch false, so the row is skipped
            // and no field is read.
            boolean isMatch = cursor.moveToPosition(i);
            for (int j = 0; isMatch && j < listField.size(); j++) {
                int iIndex = cursor.getColumnIndex(listField.get(j));
                // String.valueOf turns a NULL text field into "null" instead of throwing. For
                // fields that are not "String", the listValue entry must parse as a number, or
                // parseDouble throws NumberFormatException.
                int iCompare = listType.get(j).equals("String")
                        ? String.valueOf(cursor.getString(iIndex)).compareTo(listValue.get(j))
                        : Double.compare(cursor.getDouble(iIndex), Double.parseDouble(listValue.get(j)));
                // Each condition is the set of its characters: "<>" holds for < and >, "<=" for < and =.
                String strCondition = listCondition.get(j);
                // Example: field 80, value "100", condition "<=": Double.compare is negative and
                // the condition contains "<", so the row matches. A condition with none of the
                // three characters matches no row.
                isMatch = (iCompare == 0 && strCondition.contains("=")) || (iCompare < 0 && strCondition.contains("<"))
                        || (iCompare > 0 && strCondition.contains(">"));
            }
            if (isMatch) {
                iFound = i;
            }
        }
        cursor.moveToPosition(iOld);
        return iFound;
    }

    //下拉框中文本等于str的项的位置，找不到时为0（第一项）
    public static int getItemPosition(Spinner spinner, String str) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are compared by toString(), so the shown text must equal str exactly. A text
            // that isn't found gives 0, which looks the same as a match on the first item.
            if (spinner.getItemAtPosition(i).toString().equals(str)) {
                return i;
            }
        }
        return 0;
    }

    //iCount个全角空格（一个汉字宽），用于缩进与对齐
    public static String getSpace(int iCount) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < iCount; i++) {
            sb.append('\u3000');
        }
        return sb.toString();
    }

    //逗号分隔的文本拆成列表（去掉空白与空项），如报表模板的Order
    public static List<String> getStringListFromString(String str) {
        List<String> list = new ArrayList<>();
        // str must not be null. " A, ,B " gives [A, B]; order and duplicates are kept.
        for (String strItem : str.split(",")) {
            if (strItem.trim().length() > 0) {
                list.add(strItem.trim());
            }
        }
        return list;
    }

    //INI格式文件（UTF-8）：取[strSection]节中strKey的值（去掉两端空白），找不到时返回""
    public static String getStringFromProfile(String strFile, String strSection, String strKey) {
        // Line ends may be \n or \r\n; the \r goes away with the separator.
        List<String> listLine = Arrays.asList(readProfile(strFile).split("\r?\n"));
        Integer iLine = getProfileKeys(listLine, strSection).get(strKey);
        // An empty key is refused because "" in the map marks the section's last line, not a key.
        if (iLine == null || strKey.equals("")) {
            return "";
        }
        String str = listLine.get(iLine);
        // The value is everything after the first "=", so "Server = a=b" gives "a=b".
        return str.substring(str.indexOf("=") + 1).trim();
    }

    //INI格式文件：写入[strSection]节中strKey的值，已有的键原位替换，否则加到该节末尾（没有该节时新建）
    public static void setStringToProfile(String strFile, String strSection, String strKey, String strValue) {
        String strText = readProfile(strFile);
        // Lines are written back with the line ends the file had.
        String strEnd = strText.contains("\r\n") ? "\r\n" : "\n";
        // An empty file becomes an empty list, not the one blank line that "".split would give.
        // The copy makes the list growable, since Arrays.asList is fixed-size.
        List<String> listLine = strText.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(strText.split("\r?\n")));
        Map<String, Integer> map = getProfileKeys(listLine, strSection);
        String strLine = strKey + "=" + strValue;
        if (map.containsKey(strKey) && !strKey.equals("")) {
            // Only the first line of a repeated key is replaced; later lines with that key stay as
            // they are.
            listLine.set(map.get(strKey), strLine);
        } else if (map.containsKey("")) {
            // The key goes right after the section's last non-blank line, so blank lines before
            // the next section stay below it. For a section that has only its header, that is the
            // line after the header.
            listLine.add(map.get("") + 1, strLine);
        } else {
            // A new section is added at the end of the file.
            listLine.add("[" + strSection + "]");
            listLine.add(strLine);
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(strFile), StandardCharsets.UTF_8)) {
            // split dropped any trailing empty lines, so the file ends with exactly one line end.
            // A write failure is only printed; the caller gets no signal.
            writer.write(TextUtils.join(strEnd, listLine) + strEnd);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //INI格式文件：[strSection]节的全部键，按文件中的顺序
    public static List<String> getKeyListFromProfile(String strFile, String strSection) {
        List<String> list = new ArrayList<>(getProfileKeys(Arrays.asList(readProfile(strFile).split("\r?\n")), strSection).keySet());
        // Drops the "" marker that getProfileKeys keeps for the section's last line.
        list.remove("");
        return list;
    }

    // Reads the whole file as UTF-8 text (a BOM stays in it and is written back). A missing file reads as "".
    private static String readProfile(String strFile) {
        StringBuilder sb = new StringBuilder();
        try (Reader reader = new InputStreamReader(new FileInputStream(strFile), StandardCharsets.UTF_8)) {
            char[] buf = new char[4096];
            for (int len = reader.read(buf); len > 0; len = reader.read(buf)) {
                sb.append(buf, 0, len);
            }
        } catch (IOException e) {
            // 文件不存在时按空文件处理
        }
        return sb.toString();
    }

    // Maps each key of the section to its line index, in file order (a repeated key keeps its
    // first line). The entry "" holds the section's last non-blank line, after which new keys go;
    // it is absent when the file has no such section. Lines starting with ";" are comments.
    private static Map<String, Integer> getProfileKeys(List<String> listLine, String strSection) {
        Map<String, Integer> map = new LinkedHashMap<>();
        boolean isSection = false;
        for (int i = 0; i < listLine.size(); i++) {
            String str = listLine.get(i).replace("\uFEFF", "").trim();
            if (str.startsWith("[") && str.endsWith("]")) {
                // Section names are compared after trimming and are case-sensitive. A later header
                // with the same name turns matching back on, and its keys are added too.
                isSection = str.substring(1, str.length() - 1).trim().equals(strSection);
                if (isSection) {
                    map.put("", i);
                }
            } else if (isSection && str.length() > 0 && !str.startsWith(";")) {
                // Every non-blank, non-comment line of the section moves the "" entry, so it ends
                // on the section's last such line.
                map.put("", i);
                int iIndex = str.indexOf("=");
                // "Port = 10" gives key "Port". A line with no "=", or one starting with "=", is
                // not a key but still moves the "" entry.
                if (iIndex > 0 && !map.containsKey(str.substring(0, iIndex).trim())) {
                    map.put(str.substring(0, iIndex).trim(), i);
                }
            }
        }
        return map;
    }

    //文件名（不含路径和扩展名），如"/a/b/账套.macf"为"账套"
    public static String getFileName(String strPath) {
        String strName = new File(strPath).getName();
        int iIndex = strName.lastIndexOf(".");
        // iIndex > 0 keeps a leading dot as part of the name: ".cfg" stays ".cfg", and its
        // extension is "".
        return iIndex > 0 ? strName.substring(0, iIndex) : strName;
    }

    //扩展名（不含"."），没有时为""
    public static String getFileExtensionName(String strPath) {
        String strName = new File(strPath).getName();
        int iIndex = strName.lastIndexOf(".");
        // Only the last dot counts: "a.tar.gz" gives "gz" here and "a.tar" from getFileName.
        return iIndex > 0 ? strName.substring(iIndex + 1) : "";
    }

    //备份文件：复制strFrom到strTo，目标文件夹不存在时先创建
    public static void bakFile(String strFrom, String strTo) {
        try {
            // An existing target file is overwritten. If strFrom can't be opened, nothing is
            // created; errors are only printed.
            copyStream(new FileInputStream(strFrom), new File(strTo));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //把uri指向的内容（如其他应用分享的账套文件）复制到file
    public static void copyFileFromUri(Context context, Uri uri, File file) {
        try {
            copyStream(context.getContentResolver().openInputStream(uri), file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Copies the stream into the file, creating its folder, and closes both.
    private static void copyStream(InputStream inputStream, File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // The result of mkdirs is not checked; if the folder can't be made, FileOutputStream
            // throws and the caller prints it.
            dir.mkdirs();
        }
        // Both streams close even when a read or write fails, so the stream passed in is owned and
        // closed here.
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int len = in.read(buffer); len > 0; len = in.read(buffer)) {
                out.write(buffer, 0, len);
            }
        }
    }

    //复制文本到粘贴板
    public static void setClipData(Context context, String str) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the content is str as plain text, and it replaces the
        // current clip.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", str));
    }

    //设备型号
    public static String getModelName() {
        return Build.MODEL;
    }

    //当前网络的IPv4地址，没有网络时为"0.0.0.0"
    public static String getIPAddress(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetwork needs ACCESS_NETWORK_STATE and is null when offline; a network without
        // link properties also gives the default.
        Network network = connectivityManager.getActiveNetwork();
        LinkProperties linkProperties = network == null ? null : connectivityManager.getLinkProperties(network);
        if (linkProperties != null) {
            for (LinkAddress linkAddress : linkProperties.getLinkAddresses()) {
                // Only the first IPv4 address is returned; IPv6 addresses of the same network are
                // passed over.
                if (linkAddress.getAddress() instanceof Inet4Address) {
                    return linkAddress.getAddress().getHostAddress();
                }
            }
        }
        return "0.0.0.0";
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAndroidSDKVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    //屏幕对角线尺寸（英寸）
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // xdpi and ydpi are physical pixels per inch, so each side in inches is pixels / dpi. For
        // example, 1080 / 400 = 2.7 and 2340 / 400 = 5.85 give a diagonal of about 6.44, shown as
        // "6.4英寸".
        double dInch = Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
        return String.format("%.1f英寸", dInch);
    }

    //屏幕分辨率（宽×高，像素）
    public static String getScreenPixels(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The values follow the current orientation, so width and height swap when the screen
        // turns.
        return dm.widthPixels + "×" + dm.heightPixels;
    }

    //清单中所申请权限的中文名称，其他权限显示其短名
    public static String getPermissionName(String strPermission) {
        switch (strPermission) {
            case "android.permission.READ_EXTERNAL_STORAGE": return "读取存储空间";
            case "android.permission.WRITE_EXTERNAL_STORAGE": return "写入存储空间";
            case "android.permission.MANAGE_EXTERNAL_STORAGE": return "管理所有文件";
            case "android.permission.ACCESS_NETWORK_STATE": return "获取网络状态";
            case "android.permission.ACCESS_WIFI_STATE": return "获取WiFi状态";
            case "android.permission.INTERNET": return "访问网络";
            // Unknown permissions keep the text after the last dot, e.g.
            // "android.permission.CAMERA" gives "CAMERA".
            default: return strPermission.substring(strPermission.lastIndexOf(".") + 1);
        }
    }

    // f_password hides the cloud server's port and password and the cloud user's password in the
    // settings. No decoder is written here: the value is handed back unchanged in both directions
    // (bEncode true or false), so the settings are stored and read as they are.
    public static String f_password(String str, boolean bEncode) {
        return str;
    }
}
