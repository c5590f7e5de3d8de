package normebex.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elratro.normebex.business.sqlserver.Course;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import org.junit.Test;

public class TransactionManagerTest {

    static Course course(int id, String name) {
        Course c = new Course();
        c.setCourseid(id);
        c.setName(name);
        return c;
    }

    @Test
    public void rollbackReversesEachTrackedChange() throws Exception {
        String url = "jdbc:h2:mem:rollback;MODE=MSSQLServer;INIT=RUNSCRIPT FROM 'classpath:Course.sql'";
        System.setProperty("normebex.database", url);
        System.setProperty("normebex.log", File.createTempFile("normebex", ".log").getPath());
        Connection db = DriverManager.getConnection(url);
        db.createStatement().executeUpdate("INSERT INTO Course VALUES (1, 'Algebra'), (3, 'Logic')");

        TransactionManager tm = new TransactionManager();
        tm.begin();
        Course added = course(1, "Algebra");
        tm.trackObject(added, TransactionManager.DELETE);
        tm.trackObject(course(2, "Geometry"), TransactionManager.ADD_INDEPENDENT);
        tm.trackObject(course(3, "Proofs"), TransactionManager.UPDATE);
        assertTrue(tm.rollback());

        ResultSet rows = db.createStatement().executeQuery("SELECT courseid, name FROM Course ORDER BY courseid");
        StringBuffer table = new StringBuffer();
        while (rows.next())
            table.append(rows.getInt(1)).append(' ').append(rows.getString(2)).append(';');
        assertEquals("2 Geometry;3 Proofs;", table.toString());
        assertEquals(new Integer(0), added.getColumnValues()[0]);
        db.close();
    }
}
