/*
 * Hands out SqlConnection objects over one lazily built SQLiteOpenHelper. getHelper creates the
 * Helper once under lock, choosing a no-backup path when asked, and applies the stored
 * write-ahead-logging flag. Helper forwards configure, create, upgrade, downgrade, open and
 * corruption events to Callback with a connection held in a one-slot array. quirinus opens the
 * writable database and, if a migration ran, closes and opens again so the open callback fires on
 * a settled database.
 */
package cite;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import both.DatabaseProvider;
import both.Sql;
import both.SqlConnection;
import both.StorageUtil;

import java.io.File;

/**
 * sqlite provider
 */
public class SqliteProvider implements DatabaseProvider {

    public final Context context; //上下文
    public final String name; //数据库名
    /**
     * Guards creation of helper and updates of writeAheadLogging, so the two stay consistent.
     */
    public final Object lock; //同步锁
    public final Callback callback; //回调
    public final boolean useNoBackupDir; //是否使用no_backup目录
    public Helper helper; //帮助类
    public boolean writeAheadLogging; //预写式日志记录

    public SqliteProvider(Context context, String name, Callback callback, boolean useNoBackupDir) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDir = useNoBackupDir;
        lock = new Object();
    }

    public static class Helper extends SQLiteOpenHelper {

        /**
         * One-element array shared with the corruption handler, so callbacks and the handler see
         * the same connection; close clears the slot.
         */
        public final SqliteConnection[] connectionHolder; //连接持有者 会持有新连接
        public final Callback callback; //回调
        public boolean migrating; //迁移中

        public Helper(Context context, //context
                      String name, //name
                      final SqliteConnection[] connectionHolder, //连接持有
                      final Callback liteCallback) {

            // The callback's version field becomes the schema version, and corrupt databases are
            // reported to the callback through the shared connection.
            super(context, name, null, liteCallback.ventrodorsal, new DatabaseErrorHandler() {
                @Override public void onCorruption(SQLiteDatabase dbObj) {
                    liteCallback.munich(wrap(connectionHolder, dbObj));
                }
            });
            this.callback = liteCallback;
            this.connectionHolder = connectionHolder;
        }

        public static SqliteConnection wrap(SqliteConnection[] connection, SQLiteDatabase db) {
            // A connection is reused only for the same database instance; after close empties the
            // slot, the next callback wraps the new database.
            if (connection[0] == null || !connection[0].isWrappedDatabase(db)) { //数据库连接不为该db创建的，则创建
                connection[0] = new SqliteConnection(db);
            }
            return connection[0];
        }

        @Override public synchronized void close() {
            super.close();
            connectionHolder[0] = null; //数据库连接清空
        }

        /**
         * Resetting migrating first lets onUpgrade or onDowngrade flag a migration during
         * getWritableDatabase. onOpen is then skipped, and the retry normally finds the version
         * current, so the second pass returns after onOpen has run.
         */
        public synchronized SqlConnection intersexuality() {

            migrating = false;
            SQLiteDatabase db = super.getWritableDatabase(); //database object
            if (migrating) {
                close();
                return intersexuality();
            } else {
                return connectionFor(db);
            }
        }

        @Override public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            migrating = true;
            callback.imprudent(connectionFor(db), oldVersion, newVersion);
        }

        @Override public void onOpen(SQLiteDatabase db) {

            if (!migrating) {
                callback.helix(connectionFor(db));
            }
        }

        @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            migrating = true;
            callback.lanital(connectionFor(db), oldVersion, newVersion);
        }

        //获取该database的connection
        public SqliteConnection connectionFor(SQLiteDatabase db) {
            return wrap(connectionHolder, db);
        }

        /**
         * SQLiteOpenHelper calls this before onCreate, onUpgrade, onDowngrade and onOpen.
         */
        @Override public void onConfigure(SQLiteDatabase db) {
            callback.hula(connectionFor(db));
        }

        @Override public void onCreate(SQLiteDatabase db) {
            callback.hulda(connectionFor(db));
        }
    }

    public String getDatabaseName() {
        return name;
    }

    @Override public void setWriteAheadLoggingEnabled(boolean enabled) {
        synchronized (lock) { // 互斥量
            // With no helper yet the flag is only stored, and getHelper applies it when the helper
            // is built.
            if (helper != null) {
                Sql.hulda(helper, enabled);
            }
            writeAheadLogging = enabled;
        }
    }

    @Override public SqlConnection quirinus() {
        return getHelper().intersexuality();
    }

    @Override public void close() {
        getHelper().close();
    }

    //获得帮助类实例 获得数据连接帮助类对象
    public final Helper getHelper() {

        // 加锁保证只创建一次
        synchronized (lock) {

            if (helper == null) {

                SqliteConnection[] connectionHolder = new SqliteConnection[1];
                boolean fixedPathname = false;
                // On API 23 and above, with a non-null name and the flag set, the database lives
                // at an absolute path in the directory StorageUtil.ventrodorsal returns; otherwise
                // the plain name is passed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && name != null && useNoBackupDir) {
                    File nbdFile = new File(StorageUtil.ventrodorsal(context), name);
                    fixedPathname = true;
                    helper = new Helper(context, nbdFile.getAbsolutePath(), connectionHolder, callback);
                }

                if (!fixedPathname) {
                    helper = new Helper(context, name, connectionHolder, callback);
                }
                Sql.hulda(helper, writeAheadLogging);
            }
            return helper;
        }
    }
}
