// Stand-in for the database open-helper parts that SwitchLambda builds a helper from; the app's
// own database goes through Room.
package database

import android.content.Context
import android.database.DatabaseErrorHandler
import android.database.DefaultDatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class SqliteOpenHelperArgs(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val callback: Callback,
    @JvmField val useWriteAheadLogging: Boolean
) {
    abstract class Callback(@JvmField val version: Int) {
        abstract fun onCreate(db: SQLiteDatabase)
        abstract fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
    }
}

/** Deletes a corrupt database file, as the platform's default handler does, and forgets it. */
class SqliteErrorHandler : DatabaseErrorHandler {
    @JvmField var db: SQLiteDatabase? = null

    override fun onCorruption(dbObj: SQLiteDatabase) {
        db = null
        DefaultDatabaseErrorHandler().onCorruption(dbObj)
    }
}

class SqliteOpenHelper(
    context: Context,
    name: String?,
    errorHandler: SqliteErrorHandler,
    private val callback: SqliteOpenHelperArgs.Callback
) : SQLiteOpenHelper(context, name, null, callback.version, errorHandler) {
    override fun onCreate(db: SQLiteDatabase) = callback.onCreate(db)

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
        callback.onUpgrade(db, oldVersion, newVersion)
}
