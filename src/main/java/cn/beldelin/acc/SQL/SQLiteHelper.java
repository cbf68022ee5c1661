/*
 * Opens an existing account-set file at its full path through SQLiteOpenHelper, with version 1 and
 * no schema of its own.
 */
package cn.beldelin.acc.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//按完整路径打开账套文件（.macf）
public class SQLiteHelper extends SQLiteOpenHelper {

    public SQLiteHelper(Context context, String strPathToDB) {
        // An absolute name is opened at that path. The error handler does nothing, so a file that
        // is not a database makes getWritableDatabase throw instead of being deleted and replaced
        // by an empty one (what the default handler does).
        super(context, strPathToDB, null, 1, dbObj -> { });
    }

    // The account set brings its own tables; the code creates and alters none.
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * With the version fixed at 1 and a file at version 0 going to onCreate, there is no older
     * version to upgrade from.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
