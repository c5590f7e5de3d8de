package normebex.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class TransactionManagerNoDatabaseTest {

    @Test
    public void rollbackFailsWithoutADatabase() throws Exception {
        File log = File.createTempFile("normebex", ".log");
        System.setProperty("normebex.log", log.getPath());
        System.setProperty("normebex.database", "jdbc:h2:" + log.getParent() + "/absent;IFEXISTS=TRUE");

        TransactionManager tm = new TransactionManager();
        tm.begin();
        tm.trackObject(TransactionManagerTest.course(1, "Algebra"), TransactionManager.ADD_INDEPENDENT);
        assertFalse(tm.rollback());
        assertTrue(new String(Files.readAllBytes(log.toPath()))
                .contains("Critical\t\tProblem in TransactionManager:rollback(): No connection to database"));
    }
}
