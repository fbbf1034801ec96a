/*
 * Wraps an Android SQLiteStatement, passing it to StatementBase and keeping its own reference so
 * that update or delete statements can run directly.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import db.UpdatableStatement;

public final class SqliteStatementWrapper extends StatementBase
        implements UpdatableStatement {
    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    /**
     * Returns the number of rows affected, as reported by executeUpdateDelete.
     */
    public final int runUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
