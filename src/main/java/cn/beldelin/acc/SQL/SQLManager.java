/*
 * Gives the app one query interface over either a local SQLite file or a MySQL database. Whichever
 * constructor ran last sets the static mSQL: 0 routes every method through the static mDatabase,
 * and 2 routes them through the static mConnection and mStatement. The instance readers build a
 * "select ... from ..." text and read only the first column. The static select, insert and update
 * mirror SQLiteDatabase's calls so callers can use Cursor and ContentValues against either
 * backend. Because this state is static, all instances and the static methods share the latest
 * backend, and destroy closes it.
 */
package cn.beldelin.acc.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.beldelin.acc.Function.BeldeLinFunction;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class SQLManager {
    /**
     * Static, so it holds the database opened by the most recent SQLite constructor.
     */
    public static SQLiteDatabase mDatabase;

    private SQLiteHelper mHelper;

    /**
     * 0 for SQLite, 2 for MySQL; any other value makes the readers return their empty or zero
     * defaults and makes select return null.
     */
    private static int mSQL;
    private Context mContext;
    private static String DRIVER = "com.mysql.jdbc.Driver";
    private static Connection mConnection;
    private static PreparedStatement mPrepareStatement;
    /**
     * mStatement is scrollable and read-only, made once per connection and reused by all plain
     * queries; mPrepareStatement is replaced on every insert and update.
     */
    private static Statement mStatement;

    //SQLite数据库实例
    public SQLManager(Context context, String strPathToDB) {
        mHelper = new SQLiteHelper(context, strPathToDB);
        mDatabase = mHelper.getWritableDatabase();
        // Turns off write-ahead logging so writes go straight into the database file instead of a
        // separate WAL file.
        mDatabase.disableWriteAheadLogging();
        mContext = context;
        mSQL = 0;
    }

    public SQLManager(Context context, String strName, String strPassword, String strDataBase, String strServerNamePort, List<String> list_Error) {
        int iIndex = strServerNamePort.lastIndexOf(",");
        String url = "jdbc:mysql://" + strServerNamePort.substring(0, iIndex) + ":" + strServerNamePort.substring(iIndex + 1) + "/";
        try {
            Class.forName(DRIVER);
            // This first connection goes to the mysql schema and is used only to maintain the
            // processlist table there; every path that returns normally closes it.
            Connection connection = DriverManager.getConnection(url + "mysql", strName, strPassword);
            Statement Statement_Public = connection.createStatement();
            // Removes rows of mysql.processlist whose session id, host or database no longer
            // appear in information_schema.processlist, so the count below only sees live
            // sessions.
            connection.prepareStatement("delete from mysql.processlist where sid not in (select id from information_schema.processlist)").executeUpdate();
            connection.prepareStatement("delete from mysql.processlist where shost not in (select host from information_schema.processlist)").executeUpdate();
            connection.prepareStatement("delete from mysql.processlist where sdb not in (select db from information_schema.processlist)").executeUpdate();

            int iCount = 0;
            // Scroll-insensitive so that resultSet.first() can be called; counts the live rows for
            // this database that have stype 1.
            PreparedStatement countStatement = connection.prepareStatement("select count(*) from processlist where sdb = ? and stype = 1", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            countStatement.setString(1, strDataBase);
            ResultSet resultSet = countStatement.executeQuery();
            if (resultSet.first()) {
                iCount = resultSet.getInt(1);
            } else {
                iCount = 0;
            }
            resultSet.close();
            countStatement.close();
            // Callers must check list_Error, because this path returns before mSQL is set to 2 and
            // before mConnection is opened.
            if (iCount >= 1) {
                list_Error.add("尚有独占数据库连接，请检查！");
                if (Statement_Public != null) Statement_Public.close();
                if (connection != null) connection.close();
                return;
            } else {
                // The working connection points at strDataBase itself, and its scrollable
                // statement is the one the readers below call first() on.
                mConnection = DriverManager.getConnection(url + strDataBase, strName, strPassword);
                mStatement = mConnection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                // The rows for this database are then rebuilt from the current server sessions,
                // all stored with stype 0, including the session just opened on strDataBase.
                PreparedStatement deleteStatement = connection.prepareStatement("delete from mysql.processlist where sdb = ?");
                deleteStatement.setString(1, strDataBase);
                deleteStatement.executeUpdate();
                deleteStatement.close();
                PreparedStatement preparedStatement = connection.prepareStatement("insert into mysql.processlist(sid,suser,shost,sdb,scommand,stime,sstate,stype) select id,user,host,db,command,time,state,0 from information_schema.processlist where db = ?");
                preparedStatement.setString(1, strDataBase);
                preparedStatement.executeUpdate();
                if (preparedStatement != null) preparedStatement.close();
                if (Statement_Public != null) Statement_Public.close();
                if (connection != null) connection.close();
            }
        } catch (ClassNotFoundException e) {
            // Driver and SQL failures surface as unchecked RuntimeExceptions that wrap the cause.
            throw new RuntimeException(e);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        //构造函数中不要把数据库连接给关闭了呀,不然下面的statement将得不到数据
        mContext = context;
        mSQL = 2;
    }

    //关闭数据库
    public void destroy() {
        // Closes the static MySQL statement and connection and the SQLite helper; because the JDBC
        // objects are static, this closes them for every instance.
        try {
            if (mStatement != null) mStatement.close();
            if (mConnection != null) mConnection.close();
            if (mHelper != null) mHelper.close();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * strWhere and strOrder are pasted in verbatim, so they must carry their own keywords or be
     * empty. For example, ("acy", "scyname", "where scyid <> '*'", "order by scyid") runs "select
     * scyname from acy where scyid <> '*' order by scyid". Only the first column of each row is
     * read.
     */
    public List<String> getStringListFromTable(String strTableName, String strColumnName, String strWhere, String strOrder) {
        List<String> list = new ArrayList<>();
        if (mSQL == 0) {
            Cursor cursor = mDatabase.rawQuery("select " + strColumnName + " from " + strTableName + " " + strWhere + " " + strOrder, null);
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            cursor.close();
        } else if (mSQL == 2) {
            try {
                ResultSet resultSet = mStatement.executeQuery("select " + strColumnName + " from " + strTableName + " " + strWhere + " " + strOrder);
                while (resultSet.next()) {
                    list.add(resultSet.getString(1));
                }
                resultSet.close();
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
        return list;
    }

    /**
     * Builds the query the same way as getStringListFromTable but reads the first column of each
     * row as an int.
     */
    public List<Integer> getIntegerListFromTable(String strTableName, String strColumnName, String strWhere, String strOrder) {
        List<Integer> list = new ArrayList<>();
        if (mSQL == 0) {
            Cursor cursor = mDatabase.rawQuery("select " + strColumnName + " from " + strTableName + " " + strWhere + " " + strOrder, null);
            while (cursor.moveToNext()) {
                list.add(cursor.getInt(0));
            }
            cursor.close();
        } else if (mSQL == 2) {
            try {
                ResultSet resultSet = mStatement.executeQuery("select " + strColumnName + " from " + strTableName + " " + strWhere + " " + strOrder);
                while (resultSet.next()) {
                    list.add(resultSet.getInt(1));
                }
                resultSet.close();
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
        return list;
    }

    /**
     * strWhere is pasted directly after the table name; if no row comes back, the count stays 0.
     */
    public int getCountFromTable(String strTableName, String strWhere) {
        int iCount = 0;
        if (mSQL == 0) {
            Cursor cursor = mDatabase.rawQuery("select count(*) from " + strTableName + " " + strWhere, null);
            if (cursor.moveToFirst()) {
                iCount = cursor.getInt(0);
            }
            cursor.close();
        } else if (mSQL == 2) {
            try {
                ResultSet resultSet = mStatement.executeQuery("select count(*) from " + strTableName + " " + strWhere);
                if (resultSet.first()) {
                    iCount = resultSet.getInt(1);
                }
                resultSet.close();
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
        return iCount;
    }

    /**
     * Reads only the first column of the first row; when nothing matches, the initial value is
     * returned unchanged.
     */
    public String getStringFromTable(String strTableName, String strColumnName, String strWhere) {
        String str = "";
        if (mSQL == 0) {
            Cursor cursor = mDatabase.rawQuery("select " + strColumnName + " from " + strTableName + " " + strWhere, null);
            if (cursor.moveToFirst()) {
                str = cursor.getString(0);
            }
            cursor.close();
        } else if (mSQL == 2) {
            try {
                ResultSet resultSet = mStatement.executeQuery("select " + strColumnName + " from " + strTableName + " " + strWhere);
                if (resultSet.first()) {
                    str = resultSet.getString(1);
                }
                resultSet.close();
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
        return str;
    }

    /**
     * Reads the first column of the first row as an int and returns 0 when no row matches.
     */
    public int getIntFromTable(String strTableName, String strColumnName, String strWhere) {
        int iVal = 0;
        if (mSQL == 0) {
            Cursor cursor = mDatabase.rawQuery("select " + strColumnName + " from " + strTableName + " " + strWhere, null);
            if (cursor.moveToFirst()) {
                iVal = cursor.getInt(0);
            }
            cursor.close();
        } else if (mSQL == 2) {
            try {
                ResultSet resultSet = mStatement.executeQuery("select " + strColumnName + " from " + strTableName + " " + strWhere);
                if (resultSet.first()) {
                    iVal = resultSet.getInt(1);
                }
                resultSet.close();
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
        return iVal;
    }

    /**
     * Returns a boxed Double that is 0.0 when no row matches; the else branches only set that same
     * 0 again.
     */
    public Double getDoubleFromTable(String strTableName, String strColumnName, String strWhere) {
        double dblVal = 0;
        if (mSQL == 0) {
            Cursor cursor = mDatabase.rawQuery("select " + strColumnName + " from " + strTableName + " " + strWhere, null);
            if (cursor.moveToFirst()) {
                dblVal = cursor.getDouble(0);
            } else {
                dblVal = Double.valueOf("0");
            }
            cursor.close();
        } else if (mSQL == 2) {
            try {
                ResultSet resultSet = mStatement.executeQuery("select " + strColumnName + " from " + strTableName + " " + strWhere);
                if (resultSet.first()) {
                    dblVal = resultSet.getDouble(1);
                } else {
                    dblVal = Double.valueOf("0");
                }
                resultSet.close();
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
        return dblVal;
    }

    /**
     * Builds the scyname list in a fixed order: first the row whose scyid equals sysoption's
     * sbasecy, then every row except that one and the '*' row, and last the '*' row. For example,
     * a base of 'B' with rows A, B, C and * gives B, then A and C in query order, then *.
     */
    public List<String> getCyList() {
        List<String> list = new ArrayList<>();
        if (mSQL == 0) {
            Cursor cursor = mDatabase.rawQuery("select scyname from acy where scyid = (select sbasecy from sysoption)", null);
            if (cursor.moveToFirst()) {
                list.add(cursor.getString(0));
            }
            cursor.close();

            cursor = mDatabase.rawQuery("select scyname from acy where scyid <> '*' and scyid <> (select sbasecy from sysoption)", null);
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            cursor.close();

            cursor = mDatabase.rawQuery("select scyname from acy where scyid = '*'", null);
            if (cursor.moveToFirst()) {
                list.add(cursor.getString(0));
            }
            cursor.close();
        } else if (mSQL == 2) {
            try {
                ResultSet resultSet = mStatement.executeQuery("select scyname from acy where scyid = (select sbasecy from sysoption)");
                if (resultSet.first()) {
                    list.add(resultSet.getString(1));
                }
                resultSet.close();

                // Each query reuses mStatement only after the previous ResultSet is closed, since
                // a JDBC Statement keeps just one open ResultSet.
                resultSet = mStatement.executeQuery("select scyname from acy where scyid <> '*' and scyid <> (select sbasecy from sysoption)");
                while (resultSet.next()) {
                    list.add(resultSet.getString(1));
                }
                resultSet.close();

                resultSet = mStatement.executeQuery("select scyname from acy where scyid = '*'");
                if (resultSet.first()) {
                    list.add(resultSet.getString(1));
                }
                resultSet.close();
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }

        return list;
    }

    /**
     * Static counterpart of SQLiteDatabase.rawQuery that returns a Cursor for either backend; it
     * returns null when mSQL is neither 0 nor 2.
     */
    public static Cursor select(String sql, String[] selectionArgs) {
        Cursor cursor = null;
        if (mSQL == 0) {
            cursor = mDatabase.rawQuery(sql, selectionArgs);
        } else {
            try {
                if (mSQL == 2) {
                    if (selectionArgs == null) {
                        // With no arguments, the shared scrollable mStatement runs the text as is.
                        ResultSet resultSet = mStatement.executeQuery(sql);
                        cursor = BeldeLinFunction.resultSetToCursor(resultSet);
                    } else {
                        //按顺序绑定查询参数
                        PreparedStatement preparedStatement = mConnection.prepareStatement(sql);
                        for (int i = 0; i < selectionArgs.length; i++) {
                            // JDBC parameters are 1-based, so selectionArgs[0] binds to the first
                            // '?', and every argument is bound as a string.
                            preparedStatement.setString(i + 1, selectionArgs[i]);
                        }
                        cursor = BeldeLinFunction.resultSetToCursor(preparedStatement.executeQuery());
                        // This close comes after resultSetToCursor has read the ResultSet, because
                        // closing a statement also closes its ResultSet.
                        preparedStatement.close();
                    }
                }
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
        return cursor;
    }

    /**
     * SQLite returns the new row id, or -1 on failure. The MySQL path returns the number of
     * inserted rows, and 0 on an SQLException, which is only printed. nullColumnHack is used only
     * by SQLite.
     */
    public static long insert(String table, String nullColumnHack, ContentValues values) {
        long lReturn = 0;
        if (mSQL == 0) {
            lReturn = mDatabase.insert(table, nullColumnHack, values);
        } else if (mSQL == 2) {
            try {
                StringBuilder columnsBuilder = new StringBuilder();
                StringBuilder valuesBuilder = new StringBuilder();

                // Keys {a, b} for table t give "INSERT INTO t (a,b) VALUES (?,?)" once the
                // trailing commas are dropped. Empty values make deleteCharAt(-1) throw
                // StringIndexOutOfBoundsException, which the SQLException catch does not handle.
                for (String key : values.keySet()) {
                    columnsBuilder.append(key).append(",");
                    valuesBuilder.append("?,");
                }

                columnsBuilder.deleteCharAt(columnsBuilder.length() - 1);
                valuesBuilder.deleteCharAt(valuesBuilder.length() - 1);

                String strSQL = "INSERT INTO " + table + " (" + columnsBuilder.toString() + ") VALUES (" + valuesBuilder.toString() + ")";

                mPrepareStatement = mConnection.prepareStatement(strSQL);
                int index = 1;
                // Iterating the same unchanged ContentValues again gives the same key order, so
                // each value lines up with its column; setObject keeps the value's Java type.
                for (String key : values.keySet()) {
                    mPrepareStatement.setObject(index, values.get(key));
                    index++;
                }
                lReturn = mPrepareStatement.executeUpdate();
                mPrepareStatement.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return lReturn;
    }

    /**
     * Both paths return the number of changed rows; on MySQL, an SQLException is rethrown
     * unchecked, unlike in insert.
     */
    public static long update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        long lReturn = 0;
        if (mSQL == 0) {
            lReturn = mDatabase.update(table, values, whereClause, whereArgs);
        } else if (mSQL == 2) {
            try {
                String strSQL = "UPDATE " + table + " SET ";
                for (String key : values.keySet()) {
                    strSQL += key + "= ?, ";
                }
                // Drops the final ", ", so keys {a, b} give "UPDATE t SET a= ?, b= ?".
                strSQL = strSQL.substring(0, strSQL.length() - 2);
                if (!"".equals(whereClause)) {
                    strSQL += " WHERE " + whereClause;
                }

                mPrepareStatement = mConnection.prepareStatement(strSQL);
                //按列顺序绑定要更新的值
                int index = 1;
                for (String key : values.keySet()) {
                    // Values are bound as strings through getAsString, leaving type conversion to
                    // MySQL. For example, values {a, b} with whereClause "id = ?" and whereArgs
                    // {"7"} bind a to 1, b to 2 and "7" to 3.
                    mPrepareStatement.setString(index, values.getAsString(key));
                    index++;
                }
                //再绑定where条件的参数
                if (whereArgs != null) {
                    for (String arg : whereArgs) {
                        mPrepareStatement.setString(index, arg);
                        index++;
                    }
                }
                lReturn = mPrepareStatement.executeUpdate();
                mPrepareStatement.close();
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }

        return lReturn;
    }

}
