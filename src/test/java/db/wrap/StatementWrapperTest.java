/*
 * Runs StatementWrapper against an in-memory H2 database holding a single team table, created
 * before each test and closed after it. One test drives a full cycle through the wrapper: single
 * and batched inserts, a setting that must reach the wrapped statement, close, and a query using
 * closeOnCompletion. Another shows that the SQL-string execute methods and a closed wrapper pass
 * H2's SQLException through. The last checks that NameBindingListener adds an entity's name to a
 * Registry only once, however often it is handled.
 */
package db.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.schema.Entity;
import app.schema.EntityBuilder;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** StatementWrapper over H2's own PreparedStatement, and NameBindingListener's registration. */
public class StatementWrapperTest {
    /**
     * A new connection is opened for each test and closed after it.
     */
    private Connection connection;

    @Before
    public void openDatabase() throws SQLException {
        // An H2 mem database lasts only while a connection to it is open, so closing it in
        // closeDatabase drops the table and each test starts empty.
        connection = DriverManager.getConnection("jdbc:h2:mem:wrap");
        try (Statement statement = connection.createStatement()) {
            statement.execute("create table team(id int primary key, name varchar(40))");
        }
    }

    @After
    public void closeDatabase() throws SQLException {
        connection.close();
    }

    @Test
    public void bindsExecutesBatchesAndCloses() throws SQLException {
        StatementWrapper insert = new StatementWrapper(connection.prepareStatement("insert into team(id, name) values (?, ?)"));
        insert.setInt(1, 1);
        insert.setString(2, "Tigers");
        // executeUpdate returns the affected row count, which is one for a single insert.
        assertEquals(1, insert.executeUpdate());
        insert.setInt(1, 2);
        insert.setString(2, "Bears");
        insert.addBatch();
        insert.setInt(1, 3);
        // The name column accepts null, and the query below reads this row back as null.
        insert.setNull(2, java.sql.Types.VARCHAR);
        insert.addBatch();
        // The batch returns one update count per queued row: two rows, two counts.
        assertEquals(2, insert.executeBatch().length);
        // settings made through the wrapper reach the statement that executes
        insert.setMaxRows(5);
        // preparedStatement is the wrapped H2 statement, read directly to confirm the setting was
        // passed through.
        assertEquals(5, insert.preparedStatement.getMaxRows());
        insert.close();
        assertTrue(insert.isClosed());
        assertTrue(insert.preparedStatement.isClosed());

        // The condition id >= 1 matches all three rows, ordered as ids 1, 2, 3: Tigers, Bears,
        // then the null name.
        StatementWrapper query = new StatementWrapper(connection.prepareStatement("select name from team where id >= ? order by id"));
        query.setInt(1, 1);
        // This must be set before executeQuery so that closing the result set also closes the
        // statement.
        query.closeOnCompletion();
        assertTrue(query.isCloseOnCompletion());
        ResultSet rows = query.executeQuery();
        assertTrue(rows.next());
        assertEquals("Tigers", rows.getString(1));
        assertTrue(rows.next());
        assertEquals("Bears", rows.getString(1));
        assertTrue(rows.next());
        assertEquals(null, rows.getString(1));
        assertFalse(rows.next());
        rows.close();
        // closeOnCompletion: closing the last result set closes the statement
        assertTrue(query.isClosed());
    }

    @Test
    public void sqlStringMethodsPassTheDriversSqlExceptionOn() throws SQLException {
        StatementWrapper wrapper = new StatementWrapper(connection.prepareStatement("select 1"));
        try {
            // A PreparedStatement does not accept the execute methods that take SQL text, and H2
            // throws SQLException.
            wrapper.executeQuerySql("select 2");
            fail("a prepared statement takes no SQL string");
        } catch (SQLException expected) {
        }
        try {
            // The catch is for Exception because this overload does not declare SQLException; the
            // check shows the driver's exception still comes through as an SQLException.
            wrapper.executeQuery("select 2");
            fail("the undeclared form throws the same SQLException");
        } catch (Exception expected) {
            assertTrue(expected instanceof SQLException);
        }
        wrapper.close();
        try {
            // After close, parameter setters on the wrapped statement throw.
            wrapper.setInt(1, 1);
            fail("a closed statement takes no parameters");
        } catch (SQLException expected) {
        }
    }

    @Test
    public void nameBindingListenerRegistersTheEntityName() {
        Registry registry = new Registry();
        NameBindingListener listener = new NameBindingListener(registry);
        Entity<String> entity = new EntityBuilder<>(String.class, "Team");
        // Handling the same entity twice leaves a single name in the registry, so duplicates
        // collapse.
        listener.handle(registry, entity);
        listener.handle(registry, entity);
        assertEquals(1, registry.names.size());
        assertSame("Team", registry.names.iterator().next());
        try {
            // An argument that is not an entity fails on a cast instead of being ignored.
            listener.handle(registry, "not an entity");
            fail();
        } catch (ClassCastException expected) {
        }
    }
}
