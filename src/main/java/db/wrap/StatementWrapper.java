/*
 * Delegates every JDBC PreparedStatement and Statement call to the one PreparedStatement given at
 * construction, adding no behaviour of its own. Parameter setters and the parameterless execute
 * calls pass straight through and keep their declared SQLException. Most Statement methods are
 * split in two: a public helper (fetchX, executeSqlX, setXValue and similar) that declares
 * SQLException and calls the delegate, and the interface override, which drops the throws clause,
 * calls that helper and rethrows any failure unchanged through rethrow. A checked SQLException can
 * therefore still leave those overrides at runtime although their signatures do not declare it.
 */
package db.wrap;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Both interfaces are listed although PreparedStatement already extends Statement; every override
 * is final, so a subclass can add methods but cannot change how an existing call reaches the
 * delegate.
 */
public class StatementWrapper implements PreparedStatement, Statement {

	/**
	 * Statement-level calls (SQL-text execution, batching, fetch settings, warnings, close) go
	 * through this field; it holds the same object as preparedStatement, only seen through the
	 * narrower type.
	 */
	final public Statement statement;
	/**
	 * Used by the parameter setters and by the parameterless execute, executeQuery, executeUpdate,
	 * addBatch and clearParameters; neither field is reassigned, so both always refer to the one
	 * statement.
	 */
	final public PreparedStatement preparedStatement;

	/**
	 * The argument is stored in both fields with no null check, so a null is accepted here and
	 * only fails with a NullPointerException on the first delegated call.
	 */
	public StatementWrapper(final PreparedStatement preparedStatement) {
		this.statement = preparedStatement;
		this.preparedStatement = preparedStatement;
	}

	@Override
	public final void addBatch() throws SQLException {
		this.preparedStatement.addBatch();
	}

	/**
	 * Helper for getMaxRows; like the other plain-named helpers it keeps SQLException in its
	 * signature, so a caller that must catch SQLException by type can call this, whereas a catch
	 * of SQLException around the override would not compile because the override declares no
	 * checked exception.
	 */
	public final int fetchMaxRows() throws SQLException {
		return this.statement.getMaxRows();
	}

	@Override
	public final void clearParameters() throws SQLException {
		this.preparedStatement.clearParameters();
	}

	@Override
	public final boolean execute() throws SQLException {
		return this.preparedStatement.execute();
	}

	@Override
	public final ResultSet executeQuery() throws SQLException {
		return this.preparedStatement.executeQuery();
	}

	@Override
	public final int executeUpdate() throws SQLException {
		return this.preparedStatement.executeUpdate();
	}

	/**
	 * Backs getMoreResults(); per JDBC it closes the current ResultSet, moves to the next result
	 * and returns true only when that result is a ResultSet.
	 */
	public final boolean fetchMoreResults() throws SQLException {
		return this.statement.getMoreResults();
	}

	@Override
	public final ResultSetMetaData getMetaData() throws SQLException {
		return this.preparedStatement.getMetaData();
	}

	@Override
	public final ParameterMetaData getParameterMetaData() throws SQLException {
		return this.preparedStatement.getParameterMetaData();
	}

	/**
	 * Parameter indexes in these setters are 1-based as JDBC defines them; index and value reach
	 * the delegate unchanged, so range checks and type conversion happen there.
	 */
	@Override
	public final void setArray(int parameterIndex, Array x) throws SQLException {
		this.preparedStatement.setArray(parameterIndex, x);
	}

	@Override
	public final void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
		this.preparedStatement.setAsciiStream(parameterIndex, x, length);
	}

	@Override
	public final void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
		this.preparedStatement.setBigDecimal(parameterIndex, x);
	}

	@Override
	public final void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
		this.preparedStatement.setBinaryStream(parameterIndex, x, length);
	}

	@Override
	public final void setBlob(int parameterIndex, Blob x) throws SQLException {
		this.preparedStatement.setBlob(parameterIndex, x);
	}

	@Override
	public final void setBoolean(int parameterIndex, boolean x) throws SQLException {
		this.preparedStatement.setBoolean(parameterIndex, x);
	}

	@Override
	public final void setByte(int parameterIndex, byte x) throws SQLException {
		this.preparedStatement.setByte(parameterIndex, x);
	}

	@Override
	public final void setBytes(int parameterIndex, byte[] x) throws SQLException {
		this.preparedStatement.setBytes(parameterIndex, x);
	}

	@Override
	public final void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
		this.preparedStatement.setCharacterStream(parameterIndex, reader, length);
	}

	@Override
	public final void setClob(int parameterIndex, Clob x) throws SQLException {
		this.preparedStatement.setClob(parameterIndex, x);
	}

	@Override
	public final void setDate(int parameterIndex, Date x) throws SQLException {
		this.preparedStatement.setDate(parameterIndex, x);
	}

	@Override
	public final void setDouble(int parameterIndex, double x) throws SQLException {
		this.preparedStatement.setDouble(parameterIndex, x);
	}

	@Override
	public final void setFloat(int parameterIndex, float x) throws SQLException {
		this.preparedStatement.setFloat(parameterIndex, x);
	}

	@Override
	public final void setInt(int parameterIndex, int x) throws SQLException {
		this.preparedStatement.setInt(parameterIndex, x);
	}

	@Override
	public final void setLong(int parameterIndex, long x) throws SQLException {
		this.preparedStatement.setLong(parameterIndex, x);
	}

	@Override
	public final void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
		this.preparedStatement.setNCharacterStream(parameterIndex, value, length);
	}

	@Override
	public final void setNClob(int parameterIndex, NClob value) throws SQLException {
		this.preparedStatement.setNClob(parameterIndex, value);
	}

	@Override
	public final void setNString(int parameterIndex, String value) throws SQLException {
		this.preparedStatement.setNString(parameterIndex, value);
	}

	/**
	 * sqlType is a java.sql.Types code; the call binds SQL NULL to that parameter.
	 */
	@Override
	public final void setNull(int parameterIndex, int sqlType) throws SQLException {
		this.preparedStatement.setNull(parameterIndex, sqlType);
	}

	/**
	 * targetSqlType is also a java.sql.Types code, telling the delegate how to convert x before
	 * sending it.
	 */
	@Override
	public final void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
		this.preparedStatement.setObject(parameterIndex, x, targetSqlType);
	}

	@Override
	public final void setRef(int parameterIndex, Ref x) throws SQLException {
		this.preparedStatement.setRef(parameterIndex, x);
	}

	@Override
	public final void setRowId(int parameterIndex, RowId x) throws SQLException {
		this.preparedStatement.setRowId(parameterIndex, x);
	}

	@Override
	public final void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
		this.preparedStatement.setSQLXML(parameterIndex, xmlObject);
	}

	@Override
	public final void setShort(int parameterIndex, short x) throws SQLException {
		this.preparedStatement.setShort(parameterIndex, x);
	}

	@Override
	public final void setString(int parameterIndex, String x) throws SQLException {
		this.preparedStatement.setString(parameterIndex, x);
	}

	@Override
	public final void setTime(int parameterIndex, Time x) throws SQLException {
		this.preparedStatement.setTime(parameterIndex, x);
	}

	@Override
	public final void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
		this.preparedStatement.setTimestamp(parameterIndex, x);
	}

	/**
	 * setUnicodeStream is deprecated in JDBC; the annotation only silences the compiler warning
	 * for this delegating call.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public final void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
		this.preparedStatement.setUnicodeStream(parameterIndex, x, length);
	}

	@Override
	public final void setURL(int parameterIndex, URL x) throws SQLException {
		this.preparedStatement.setURL(parameterIndex, x);
	}

	/**
	 * Queues raw SQL text through the Statement API, not the currently bound parameters;
	 * addBatch() above is the parameter form, and both add to the same statement's batch.
	 */
	@Override
	public final void addBatch(final String sql) {
		try {
			// Any exception from the helper, checked SQLException included, is caught as Throwable
			// and rethrown as the same object, so its type, message and stack trace reach the
			// caller unaltered; every override below that has no throws clause uses this same
			// shape.
			this.addBatchSql(sql);
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final void addBatchSql(final String sql) throws SQLException {
		this.statement.addBatch(sql);
	}

	/**
	 * Per JDBC, cancel may be called from another thread to abort a statement still running; the
	 * call goes straight to the delegate with no locking here.
	 */
	@Override
	public final void cancel() {
		try {
			this.cancelStatement();
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final void cancelStatement() throws SQLException {
		this.statement.cancel();
	}

	/**
	 * Empties the command list built by both addBatch forms, since they share the one delegate.
	 */
	@Override
	public final void clearBatch() {
		try {
			this.clearBatchStatement();
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final void clearBatchStatement() throws SQLException {
		this.statement.clearBatch();
	}

	/**
	 * Resets what getWarnings reports until the delegate records a new warning.
	 */
	@Override
	public final void clearWarnings() {
		try {
			this.clearWarningsOnStatement();
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final void clearWarningsOnStatement() throws SQLException {
		this.statement.clearWarnings();
	}

	public final int fetchQueryTimeout() throws SQLException {
		return this.statement.getQueryTimeout();
	}

	/**
	 * Returns true when the first result is a ResultSet, read through getResultSet, and false when
	 * it is an update count or there is no result, read through getUpdateCount.
	 */
	@Override
	public final boolean execute(final String sql) {
		try {
			return this.executeSql(sql);
		} catch (final Throwable exception) {
			// rethrow never returns normally, but writing throw lets the compiler see that this
			// branch ends, so no return value is needed after the catch.
			throw rethrow(exception);
		}
	}

	@Override
	public final boolean execute(final String sql, final int autoGeneratedKeys) {
		try {
			return this.executeSqlWithAutoKeys(sql, autoGeneratedKeys);
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	/**
	 * columnIndexes here, and columnNames in the next overload, pick which columns the delegate
	 * reports as generated keys.
	 */
	@Override
	public final boolean execute(final String sql, final int[] columnIndexes) {
		try {
			return this.executeSqlWithColumnIndexes(sql, columnIndexes);
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	@Override
	public final boolean execute(final String sql, final String[] columnNames) {
		try {
			return this.executeSqlWithColumnNames(sql, columnNames);
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	/**
	 * The four executeSql helpers differ only in which Statement.execute overload they reach; each
	 * keeps SQLException declared for direct callers.
	 */
	public final boolean executeSql(final String sql) throws SQLException {
		return this.statement.execute(sql);
	}

	public final boolean executeSqlWithAutoKeys(final String sql, final int autoGeneratedKeys) throws SQLException {
		return this.statement.execute(sql, autoGeneratedKeys);
	}

	public final boolean executeSqlWithColumnIndexes(final String sql, final int[] columnIndexes) throws SQLException {
		return this.statement.execute(sql, columnIndexes);
	}

	public final boolean executeSqlWithColumnNames(final String sql, final String[] columnNames) throws SQLException {
		return this.statement.execute(sql, columnNames);
	}

	/**
	 * Runs every command queued by either addBatch form; the returned array holds one update count
	 * per command, in the order they were added.
	 */
	@Override
	public final int[] executeBatch() {
		try {
			return this.executeBatchStatements();
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final int[] executeBatchStatements() throws SQLException {
		return this.statement.executeBatch();
	}

	/**
	 * The ResultSet is the delegate's own object, not wrapped, so calls on it do not pass through
	 * this class.
	 */
	@Override
	public final ResultSet executeQuery(final String sql) {
		try {
			return this.executeQuerySql(sql);
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	/**
	 * Returns the row count for INSERT, UPDATE or DELETE and 0 for SQL that returns nothing.
	 */
	@Override
	public final int executeUpdate(final String sql) {
		try {
			return this.executeUpdateSql(sql);
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final ResultSet executeQuerySql(final String sql) throws SQLException {
		return this.statement.executeQuery(sql);
	}

	public final int executeUpdateSql(final String sql) throws SQLException {
		return this.statement.executeUpdate(sql);
	}

	@Override
	public final int executeUpdate(final String sql, final int autoGeneratedKeys) {
		try {
			return this.executeUpdateSqlWithKeys(sql, autoGeneratedKeys);
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final int executeUpdateSqlWithKeys(final String sql, final int autoGeneratedKeys) throws SQLException {
		return this.statement.executeUpdate(sql, autoGeneratedKeys);
	}

	@Override
	public final int executeUpdate(final String sql, final int[] columnIndexes) {
		try {
			return this.executeUpdateSqlWithColumnIndexes(sql, columnIndexes);
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final int executeUpdateSqlWithColumnIndexes(final String sql, final int[] columnIndexes)
			throws SQLException {
		return this.statement.executeUpdate(sql, columnIndexes);
	}

	@Override
	public final int executeUpdate(final String sql, final String[] columnNames) {
		try {
			return this.executeUpdateSqlWithColumnNames(sql, columnNames);
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final int executeUpdateSqlWithColumnNames(final String sql, final String[] columnNames) throws SQLException {
		return this.statement.executeUpdate(sql, columnNames);
	}

	/**
	 * Returns the delegate's own Connection object, not anything built by this wrapper.
	 */
	@Override
	public final Connection getConnection() {
		try {
			return this.fetchConnection();
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final Connection fetchConnection() throws SQLException {
		return this.statement.getConnection();
	}

	/**
	 * From here each helper sits just before or after its override; fetchDirection and
	 * getFetchDirection both end in the delegate's getFetchDirection.
	 */
	public final int fetchDirection() throws SQLException {
		return this.statement.getFetchDirection();
	}

	@Override
	public final int getFetchDirection() {
		try {
			return this.fetchDirection();
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final int fetchSize() throws SQLException {
		return this.statement.getFetchSize();
	}

	@Override
	public final int getFetchSize() {
		try {
			return this.fetchSize();
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	/**
	 * The ResultSet holds the keys produced by the last execution that asked for generated keys.
	 */
	public final ResultSet fetchGeneratedKeys() throws SQLException {
		return this.statement.getGeneratedKeys();
	}

	@Override
	public final ResultSet getGeneratedKeys() {
		try {
			return this.fetchGeneratedKeys();
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final int fetchMaxFieldSize() throws SQLException {
		return this.statement.getMaxFieldSize();
	}

	@Override
	public final int getMaxFieldSize() {
		try {
			return this.fetchMaxFieldSize();
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	@Override
	public final int getMaxRows() {
		try {
			return this.fetchMaxRows();
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	@Override
	public final boolean getMoreResults() {
		try {
			return this.fetchMoreResults();
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	/**
	 * current is Statement.CLOSE_CURRENT_RESULT, KEEP_CURRENT_RESULT or CLOSE_ALL_RESULTS and
	 * decides what happens to open ResultSets when moving to the next result.
	 */
	@Override
	public final boolean getMoreResults(final int current) {
		try {
			return this.fetchMoreResultsByFlag(current);
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final boolean fetchMoreResultsByFlag(final int current) throws SQLException {
		return this.statement.getMoreResults(current);
	}

	@Override
	public final int getQueryTimeout() {
		try {
			return this.fetchQueryTimeout();
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	/**
	 * Per JDBC this is null when the current result is an update count or no results remain.
	 */
	public final ResultSet fetchResultSet() throws SQLException {
		return this.statement.getResultSet();
	}

	@Override
	public final ResultSet getResultSet() {
		try {
			return this.fetchResultSet();
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final int fetchResultSetConcurrency() throws SQLException {
		return this.statement.getResultSetConcurrency();
	}

	@Override
	public final int getResultSetConcurrency() {
		try {
			return this.fetchResultSetConcurrency();
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final int fetchResultSetHoldability() throws SQLException {
		return this.statement.getResultSetHoldability();
	}

	@Override
	public final int getResultSetHoldability() {
		try {
			return this.fetchResultSetHoldability();
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final int fetchResultSetType() throws SQLException {
		return this.statement.getResultSetType();
	}

	@Override
	public final int getResultSetType() {
		try {
			return this.fetchResultSetType();
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	/**
	 * Returns -1 when the current result is a ResultSet or no results remain; a loop over
	 * getMoreResults and getUpdateCount ends once getMoreResults is false and this is -1.
	 */
	public final int fetchUpdateCount() throws SQLException {
		return this.statement.getUpdateCount();
	}

	@Override
	public final int getUpdateCount() {
		try {
			return this.fetchUpdateCount();
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	/**
	 * Returns the first warning of a chain linked through SQLWarning.getNextWarning, or null when
	 * there is none.
	 */
	public final SQLWarning fetchWarnings() throws SQLException {
		return this.statement.getWarnings();
	}

	@Override
	public final SQLWarning getWarnings() {
		try {
			return this.fetchWarnings();
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final boolean isStatementClosed() throws SQLException {
		return this.statement.isClosed();
	}

	/**
	 * Reports the delegate's state; because close below closes the delegate, this turns true after
	 * close.
	 */
	@Override
	public final boolean isClosed() {
		try {
			return this.isStatementClosed();
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final boolean isStatementPoolable() throws SQLException {
		return this.statement.isPoolable();
	}

	@Override
	public final boolean isPoolable() {
		try {
			return this.isStatementPoolable();
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	/**
	 * Asks the delegate instead of checking this wrapper's own class, so the answer describes the
	 * wrapped statement; unwrap below takes the same route.
	 */
	@Override
	public final boolean isWrapperFor(final Class<?> iface) {
		try {
			return this.isWrapperOfClass(iface);
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final boolean isWrapperOfClass(final Class<?> iface) throws SQLException {
		return this.statement.isWrapperFor(iface);
	}

	@Override
	public final void setCursorName(final String name) {
		try {
			this.setCursorNameOnStatement(name);
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final void setCursorNameOnStatement(final String name) throws SQLException {
		this.statement.setCursorName(name);
	}

	@Override
	public final void setEscapeProcessing(final boolean enable) {
		try {
			this.setEscapeProcessingFlag(enable);
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final void setEscapeProcessingFlag(final boolean enable) throws SQLException {
		this.statement.setEscapeProcessing(enable);
	}

	@Override
	public final void setFetchDirection(final int direction) {
		try {
			this.setFetchDirectionValue(direction);
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final void setFetchDirectionValue(final int direction) throws SQLException {
		this.statement.setFetchDirection(direction);
	}

	/**
	 * A hint only; the delegate decides how to use the row count, and 0 leaves the choice to it.
	 */
	@Override
	public final void setFetchSize(final int rows) {
		try {
			this.setFetchSizeValue(rows);
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final void setFetchSizeValue(final int rows) throws SQLException {
		this.statement.setFetchSize(rows);
	}

	/**
	 * Per JDBC the limit applies only to character and binary column values, excess bytes are
	 * dropped silently and 0 means no limit.
	 */
	@Override
	public final void setMaxFieldSize(final int max) {
		try {
			this.setMaxFieldSizeValue(max);
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final void setMaxFieldSizeValue(final int max) throws SQLException {
		this.statement.setMaxFieldSize(max);
	}

	/**
	 * 0 means no limit; rows past the limit are dropped without notice.
	 */
	@Override
	public final void setMaxRows(final int max) {
		try {
			this.setMaxRowsValue(max);
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final void setMaxRowsValue(final int max) throws SQLException {
		this.statement.setMaxRows(max);
	}

	@Override
	public final void setPoolable(final boolean poolable) {
		try {
			this.setPoolableFlag(poolable);
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final void setPoolableFlag(final boolean poolable) throws SQLException {
		this.statement.setPoolable(poolable);
	}

	/**
	 * Seconds, with 0 meaning no limit, as JDBC defines.
	 */
	@Override
	public final void setQueryTimeout(final int seconds) {
		try {
			this.setQueryTimeoutValue(seconds);
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final void setQueryTimeoutValue(final int seconds) throws SQLException {
		this.statement.setQueryTimeout(seconds);
	}

	/**
	 * The result is whatever the delegate's unwrap yields for iface; nothing here returns this
	 * wrapper.
	 */
	@Override
	public final <T> T unwrap(final Class<T> iface) {
		try {
			return this.unwrapClass(iface);
		} catch (final Throwable exception) {
			throw rethrow(exception);
		}
	}

	public final <T> T unwrapClass(final Class<T> iface) throws SQLException {
		return this.statement.unwrap(iface);
	}

	/**
	 * The long-length, no-length and Calendar overloads from here on keep SQLException declared,
	 * like the earlier setters, and forward their arguments unchanged.
	 */
	@Override
	public final void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
		this.preparedStatement.setAsciiStream(parameterIndex, x, length);
	}

	@Override
	public final void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
		this.preparedStatement.setBinaryStream(parameterIndex, x, length);
	}

	@Override
	public final void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
		this.preparedStatement.setBlob(parameterIndex, inputStream, length);
	}

	@Override
	public final void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
		this.preparedStatement.setCharacterStream(parameterIndex, reader, length);
	}

	@Override
	public final void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
		this.preparedStatement.setClob(parameterIndex, reader, length);
	}

	/**
	 * The Calendar gives the time zone the delegate uses to build the value when the database
	 * column has none.
	 */
	@Override
	public final void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
		this.preparedStatement.setDate(parameterIndex, x, cal);
	}

	/**
	 * With no length given, the delegate reads the Reader until it ends.
	 */
	@Override
	public final void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
		this.preparedStatement.setNCharacterStream(parameterIndex, value);
	}

	@Override
	public final void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
		this.preparedStatement.setNClob(parameterIndex, reader, length);
	}

	@Override
	public final void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
		this.preparedStatement.setNull(parameterIndex, sqlType, typeName);
	}

	@Override
	public final void setObject(int parameterIndex, Object x) throws SQLException {
		this.preparedStatement.setObject(parameterIndex, x);
	}

	@Override
	public final void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
		this.preparedStatement.setTime(parameterIndex, x, cal);
	}

	@Override
	public final void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
		this.preparedStatement.setTimestamp(parameterIndex, x, cal);
	}

	@Override
	public final void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
		this.preparedStatement.setAsciiStream(parameterIndex, x);
	}

	@Override
	public final void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
		this.preparedStatement.setBinaryStream(parameterIndex, x);
	}

	@Override
	public final void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
		this.preparedStatement.setBlob(parameterIndex, inputStream);
	}

	@Override
	public final void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
		this.preparedStatement.setCharacterStream(parameterIndex, reader);
	}

	@Override
	public final void setClob(int parameterIndex, Reader reader) throws SQLException {
		this.preparedStatement.setClob(parameterIndex, reader);
	}

	@Override
	public final void setNClob(int parameterIndex, Reader reader) throws SQLException {
		this.preparedStatement.setNClob(parameterIndex, reader);
	}

	/**
	 * scaleOrLength is the digits after the decimal point for DECIMAL and NUMERIC targets and the
	 * length for stream or reader values.
	 */
	@Override
	public final void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
		this.preparedStatement.setObject(parameterIndex, x, targetSqlType, scaleOrLength);
	}

	/**
	 * Closes the delegate itself, and with it its current ResultSet; unlike the Statement methods
	 * above, this keeps the checked SQLException in its signature.
	 */
	@Override
	public final void close() throws SQLException {
		this.statement.close();
	}

	/**
	 * Per JDBC the delegate then closes itself once every ResultSet it opened has been closed.
	 */
	@Override
	public final void closeOnCompletion() throws SQLException {
		this.statement.closeOnCompletion();
	}

	@Override
	public final boolean isCloseOnCompletion() throws SQLException {
		return this.statement.isCloseOnCompletion();
	}

	// Rethrows the original throwable unchanged, even when it is a checked exception.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		// T is inferred as RuntimeException at each call site, so the compiler accepts a checked
		// exception leaving methods that declare none; the cast is unchecked and erased, so it
		// neither converts nor wraps the object, and the RuntimeException return type only lets
		// callers write throw rethrow(...).
		throw (T) thrown;
	}
}
