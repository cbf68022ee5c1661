/*
 * Static helpers that the accounting screens call for settings-driven values and for storage
 * setup. Most methods read through the shared MainActivity.mSQLManager, so that database must be
 * open; getAuth and setSysLog also need MainActivity.mstrUser to be set. The sysoption row
 * supplies the account code format, which getAcctLength and getAcctLevel turn into code lengths
 * and levels. It also holds the decimal and date settings behind the format-pattern methods.
 * getAcctName walks the aacct parent chain, getAuth reads one flag from the user's sauth string,
 * and setSysLog appends a syslog row. The remaining methods create folders under the app's
 * external storage directory and copy the bundled sample ledger and report assets into them.
 */
package cn.beldelin.acc.Function;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Environment;

import cn.beldelin.acc.MainActivity;
import cn.beldelin.acc.R;
import cn.beldelin.acc.SQL.SQLManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class BeldeLinACCFunction {

    //返回科目长度
    public static int getAcctLength(int iAcctLevel){
        // sacctformat holds one digit per account level, and each digit is that level's code
        // length. The result is the sum of the first iAcctLevel digits. For "4222" and level 3,
        // the prefix "422" gives 4+2+2 = 10, and level 0 gives 0. iAcctLevel must not exceed the
        // length of the format, or substring throws.
        int iLength,i,j;
        String strFormat,str;
        iLength = 0;
        str = MainActivity.mSQLManager.getStringFromTable("sysoption","sacctformat","");
        strFormat = str.substring(0,iAcctLevel);
        // The loop ends when the prefix is used up; i only counts the passes.
        for (i=0;strFormat.length() > 0;i++){
            j = Integer.parseInt(strFormat.substring(0,1));
            iLength = iLength + j;
            strFormat = strFormat.substring(1);
        }
        return iLength;
    }

    //返回科目级别
    public static int getAcctLevel(String strAcctID){
        // A null or empty ID is level 0.
        if ((strAcctID == null) || strAcctID.equals("")){
            return 0;
        }else {
            String strFormat,str;
            int iLevel = 0,iLength = 0,iIDLength = 0,iSumLength = 0;
            iIDLength = strAcctID.length();
            strFormat = MainActivity.mSQLManager.getStringFromTable("sysoption","sacctformat","");
            // Adds level digits until their running sum equals the ID length. With format "4222",
            // a six-character ID reaches 4 and then 6, so it returns level 2. The ID length must
            // equal one of these running sums; otherwise the format runs out and substring throws.
            while (true){
                iLevel = iLevel + 1;
                str = strFormat.substring(0,1);
                iLength = Integer.valueOf(str);
                iSumLength = iSumLength +iLength;
                strFormat = strFormat.substring(1);
                if (iIDLength == iSumLength){
                    break;
                }
            }
            return iLevel;
        }
    }

    /**
     * "Acct" takes the lowest detail account ID (sdetail = 1) and "FixedAsset" the lowest asset
     * card ID. Any other value is used as an object class ID in aobj. When nothing matches, the
     * method returns "" instead of null.
     */
    public static String getMinID(String strType){
        String strID = null;
        switch (strType){
            case "Acct":
                strID = MainActivity.mSQLManager.getStringFromTable("aacct","min(sacctid)","where sdetail = 1");
                break;
            case "FixedAsset":
                strID = MainActivity.mSQLManager.getStringFromTable("facard","min(sassetid)","");
                break;
            default:
                strID = MainActivity.mSQLManager.getStringFromTable("aobj","min(sobjid)","where sdetail = 1 and sclsid = " + sqlString(strType));
                break;
        }
        if (strID != null){
            return strID;
        }else {
            return "";
        }
    }

    /**
     * Same three cases as getMinID, but using max(), with the same empty-string result when
     * nothing is found.
     */
    public static String getMaxID(String strType){
        String strID = null;
        switch (strType){
            case "Acct":
                strID = MainActivity.mSQLManager.getStringFromTable("aacct","max(sacctid)","where sdetail = 1");
                break;
            case "FixedAsset":
                strID = MainActivity.mSQLManager.getStringFromTable("facard","max(sassetid)","");
                break;
            default:
                strID = MainActivity.mSQLManager.getStringFromTable("aobj","max(sobjid)","where sdetail = 1 and sclsid = " + sqlString(strType));
                break;
        }
        if (strID != null){
            return strID;
        }else {
            return "";
        }
    }


    //数字输出格式
    public static String getFormatPoint(String strType){
        // Returns a number pattern with grouping commas and a fixed count of decimal places, taken
        // from spointformat for the given kind.
        int iDec;
        String strNum,str;
        str = MainActivity.mSQLManager.getStringFromTable("sysoption","spointformat","");
        // A missing value or one shorter than six characters takes the defaults below.
        if (str == null || str.length() < 6) str = "404242";
        if (strType.equals("Zero")){
            iDec = 0 ;
        }else{
            if (strType.equals("Qty")){
                // spointformat packs decimal counts by position: character 0 is quantity, 1-2
                // price, 3 amount, 4 exchange rate and 5 job. For "404243" this gives 4, 4, 2, 4
                // and 3.
                if (str.substring(0,1).equals("") || str.substring(0,1) == null){
                    iDec = 4 ;
                }else {
                    iDec = Integer.valueOf(str.substring(0,1));
                }
            }else
            if (strType.equals("Price")){
                if (str.substring(1,3).equals("") || str.substring(1,3) == null){
                    iDec = 4 ;
                }else {
                    iDec = Integer.valueOf(str.substring(1,3));
                }

            }else
            if (strType.equals("Amount")){
                if (str.substring(3,4).equals("") || str.substring(3,4) == null){
                    iDec = 2 ;
                }else {
                    iDec = Integer.valueOf(str.substring(3,4));
                }
            }else
            if (strType.equals("ExchRate")){
                if (str.substring(4,5).equals("") || str.substring(4,5) == null){
                    iDec = 4 ;
                }else {
                    iDec = Integer.valueOf(str.substring(4,5));
                }
            }else
            if (strType.equals("Job")){
                if (str.substring(5,6).equals("") || str.substring(5,6) == null){
                    iDec = 2 ;
                }else {
                    iDec = Integer.valueOf(str.substring(5,6));
                }
            }else{
                iDec = 0;
            }
        }

        // Builds the pattern from the decimal count. Amount with the default "404242" reads '2'
        // and yields ",##0.00", while "Zero" or an unknown kind yields ",##0" with no decimal
        // point.
        if (iDec == 0){
            strNum = ",##0" + "";
        }else{
            str = "";
            for (int i=0;i<iDec;i++){
                str = str + "0";
            }
            strNum = ",##0." + str;
        }
        return strNum;
    }

    //日期时间输出格式
    public static String getFormatDateTime(String strType){
        // Both formats come from sysoption, and strTime must not be null because replace is called
        // on it.
        String str,strDate,strTime;
        strDate = MainActivity.mSQLManager.getStringFromTable("sysoption","sdateformat","");
        strTime = MainActivity.mSQLManager.getStringFromTable("sysoption","stimeformat","");
        // In SimpleDateFormat patterns hh is the 12-hour clock and HH the 24-hour one, so times
        // always print on the 24-hour clock.
        strTime = strTime.replace("hh","HH");
        if (strType.equals("Date")){
            str = strDate;
        }else
        if (strType.equals("Time")){
            str = strTime;
        }else
        if (strType.equals("DateTime")){
            str = strDate + " " + strTime;
        }else{
            // An unknown kind gives an empty pattern.
            str = "";
        }
        return str;
    }

    public static String getAcctName(String strAcctID){
        String strName,strParent,str;
        boolean isTop;
        strName = MainActivity.mSQLManager.getStringFromTable("aacct","sacctname","where sacctid = "+sqlString(strAcctID));
        // The loop below calls length() on sparentid, so a top-level account must store an empty
        // string there rather than null.
        strParent = MainActivity.mSQLManager.getStringFromTable("aacct","sparentid","where sacctid = "+sqlString(strAcctID));
        str = strName;
        isTop = true;
        // Walks up the parent chain, putting each ancestor's name in front with " - ". The topmost
        // ancestor's name is never added: C under B under A gives "B - C", and a direct child of a
        // top-level account or a top-level account gives its own name.
        while (strParent.length()!= 0){
            if (isTop){
                isTop = false;
            }else {
                strName = strName + " - " + str;
            }
            str = strName;
            strName = MainActivity.mSQLManager.getStringFromTable("aacct","sacctname","where sacctid = "+sqlString(strParent));
            strParent = MainActivity.mSQLManager.getStringFromTable("aacct","sparentid","where sacctid = "+sqlString(strParent));
        }
        return str;
    }

    /**
     * String.valueOf turns null into the text "null". sqlEscapeString then wraps the value in
     * single quotes and doubles any inner quotes, so the result can go straight into a where
     * clause.
     */
    private static String sqlString(String strValue){
        return DatabaseUtils.sqlEscapeString(String.valueOf(strValue));
    }

    /**
     * Puts strSeperator between each character of strRule, so "4222" with "-" gives "4-2-2-2". The
     * separator added after the last character is cut off at the end. For that reason strRule must
     * not be empty unless strSeperator is empty too.
     */
    public static String formatAcct(String strRule,String strSeperator){
        int i = 0;
        String str = "";
        while (i < strRule.length()){
            str = str + strRule.substring(i,i+1)+strSeperator;
            i++;
        }
        return str.substring(0,str.length()-strSeperator.length());
    }

    /**
     * Appends one syslog row stamped with the current local time in yyyy-MM-dd HH:mm:ss form. The
     * row also holds the logged-in user, the device model name, the IP address, the given text and
     * the status code. It is written through the static SQLManager.insert rather than the shared
     * instance.
     */
    public static void setSysLog(Context contex,String strContent,int iStatus){
        ContentValues cvValues;
        SimpleDateFormat df;
        df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        cvValues = new ContentValues();
        cvValues.put("sdate",df.format(Calendar.getInstance().getTime()));
        cvValues.put("suser",MainActivity.mstrUser);
        cvValues.put("shostname",BeldeLinFunction.getModelName());
        cvValues.put("sipaddress",BeldeLinFunction.getIPAddress(contex));
        cvValues.put("scontent",strContent);
        cvValues.put("sstatus",iStatus);
        SQLManager.insert("syslog",null,cvValues);
    }

    //判断当前用户权限
    public static boolean getAuth(String strAuth){
        // sauth is a string of flags with one character per permission position, and a right is
        // granted only when its character is '1'.
        int iBit;
        String strAuthority;
        strAuthority = MainActivity.mSQLManager.getStringFromTable("sysuser","sauth","where suser = "+sqlString(MainActivity.mstrUser));
        switch (strAuth){
            case "VchInput" : iBit=0; break; //凭证录入
            case "VchCopy" : iBit=1; break; //凭证复制
            case "VchDelete" : iBit=2; break; //凭证废弃
            case "VchPrint" : iBit=3; break; //凭证打印
            case "VchSearch" : iBit=4; break; //凭证查询
            case "VchCheck" : iBit=5; break; //凭证审核
            case "VchView" : iBit=8; break; //凭证浏览
            case "AnyDiy" : iBit=151; break;
            case "Acct" : iBit=160; break; //科目维护
            case "Obj" : iBit=161; break; //辅助核算
            case "Cy" : iBit=162; break; //币别设置
            case "RptChief" : iBit=50; break; //总账报表
            case "RptDetail" : iBit=51; break; //明细账
            case "RptBal" : iBit=52; break; //余额表
            case "User" : iBit=167; break; //用户管理
            case "SysLog" : iBit=168; break; //操作日志
            case "SysOption" : iBit=170; break; //系统选项
            default:  iBit=-1; break;
        }
        // For "VchCheck" the index is 5, so the sixth character of sauth decides. An unknown right
        // name gets -1 and is denied. sauth must be longer than the largest index asked for, which
        // is 170 for "SysOption", or substring throws.
        if (iBit >=0){
            return strAuthority.substring(iBit,iBit+1).equals("1");
        }else {
            return false;
        }
    }

    //初始化系统预设账套
    public static void initSample(Context contex){
        // Makes sure the app folder exists under external storage, then makes sure it holds the
        // demo ledger file.
        File Dir,FileSample;
        ArrayList<String> listError = new ArrayList<>();
        Dir = new File(Environment.getExternalStorageDirectory()+File.separator+contex.getResources().getString(R.string.app_name));
        FileSample = new File(Environment.getExternalStorageDirectory()+File.separator+contex.getResources().getString(R.string.app_name)+File.separator+"系统演示账套"+".macf");
        if (!Dir.exists()){//如果该文件夹不存在，则进行创建
            Dir.mkdirs();//创建文件夹
        }
        // An existing demo file is opened so its spver can be read and rounded to one decimal.
        // Below 8.7 the file is deleted, and the copy step below then replaces it with the bundled
        // one. When getSQLManager returns null, the existing file is kept as it is.
        if (FileSample.exists()){
            double dEdition ;
            SQLManager sqlManager = BeldeLinFunction.getSQLManager(contex,FileSample.getAbsolutePath(),listError);
            if (sqlManager != null) {
                dEdition = BeldeLinFunction.roundDouble(sqlManager.getDoubleFromTable("sysoption","spver",""),1);
                sqlManager.destroy();
                if (dEdition < 8.7){
                    FileSample.delete();
                }
            }
        }
            // Copies the raw sample resource in 1024-byte chunks. Try-with-resources closes both
            // streams, and a copy error is only printed.
            if (!FileSample.exists()) {
                try (InputStream iS = contex.getResources().openRawResource(R.raw.sample);
                     FileOutputStream fS = new FileOutputStream(FileSample)) {
                    byte[] buf = new byte[1024];
                    int len = 0;
                    while ((len = iS.read(buf)) > 0) {
                        fS.write(buf, 0, len);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
    }

    /**
     * Copies one asset, strPath/strfileName, into the same relative folder under the app directory
     * on external storage, overwriting any existing file. If the folder cannot be created, the
     * method returns without copying.
     */
    public static void restoreRPT(Context contex,String strPath,String strfileName ){
        InputStream inputStream = null ;//输入流
        OutputStream outputStream = null ;//输出流
        File Dir = new File(Environment.getExternalStorageDirectory(), contex.getResources().getString(R.string.app_name)+File.separator+strPath);
        if (!Dir.exists()){
            if (!Dir.mkdirs()){
                return;
            }
        }

        try {
            inputStream = contex.getAssets().open(strPath+File.separator+strfileName);
            File file = new File(Dir, strfileName);
            outputStream = new FileOutputStream(file);
            byte [] buffer = new byte[1024];
            int len ;
            while ((len = inputStream.read(buffer)) >0 ){
                outputStream.write(buffer,0,len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            // Both streams are closed in finally, so an exception during the copy still reaches
            // the close calls.
            try{
                if (inputStream != null){
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies every file listed in the asset folder strPath into the matching external-storage
     * folder. An existing file is kept unless isOverwrite is true.
     */
    public static void initRPT(Context contex,String strPath,boolean isOverwrite){
        String fileNames[];
        File Dir = new File(Environment.getExternalStorageDirectory(), contex.getResources().getString(R.string.app_name)+File.separator+strPath);
        if (!Dir.exists()){
            if (!Dir.mkdirs()){
                return;
            }
        }
        try {
            fileNames = contex.getAssets().list(strPath);//获得assets下的文件列表
            // An empty asset folder ends the method after the target folder has already been
            // created.
            if (fileNames.length == 0){//空目录
                return;
            }
            //复制文件
            for (String str : fileNames){
                InputStream inputStream = null ;//输入流
                FileOutputStream outputStream = null ;//输出流
                // Each file gets its own streams, so a failed copy is printed and the loop moves
                // on to the next name. The input stream is opened even for a file that is skipped,
                // and finally closes it.
                try {
                    inputStream = contex.getAssets().open(strPath+File.separator+str);
                    File file = new File(Dir, str);
                    if (!file.exists() || isOverwrite){
                        outputStream = new FileOutputStream(file);
                        byte [] buffer = new byte[1024];
                        int len ;
                        while ((len = inputStream.read(buffer)) >0 ){
                            outputStream.write(buffer,0,len);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }finally {
                    try{
                        if (inputStream != null){
                            inputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only makes sure the folder strPath exists under the app directory; a failed mkdirs is
     * ignored.
     */
    public static void initBAK(Context contex,String strPath){
        File Dir = new File(Environment.getExternalStorageDirectory(), contex.getResources().getString(R.string.app_name)+File.separator+strPath);
        if (!Dir.exists() ){
            Dir.mkdirs();
        }
    }

    /**
     * Maps a balance to its direction label: zero gives "平" (balanced), a positive value "借"
     * (debit) and a negative value "贷" (credit).
     */
    public static String getDC(double dBal){
        if (dBal == 0){
            return "平";
        }else
        if (dBal > 0){
            return "借";
        }else {
            return "贷";
        }
    }

}
