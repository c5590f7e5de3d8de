package com.elratro.normebex.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * runs the programs as their users do: main in a JVM of its own, in a working directory that
 * holds the paths they name
 */
public class ProgramsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    String run(Class program) throws Exception {
        String classes = program.getProtectionDomain().getCodeSource().getLocation().getPath();
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classes,
                program.getName()).directory(folder.getRoot()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    @Test
    public void traverserCountsTheLinesUnderCSource() throws Exception {
        Path root = folder.newFolder("c:\\source\\").toPath();
        Files.write(root.resolve("a.java"), Arrays.asList("one", "two", "three"));
        Files.createDirectory(root.resolve("sub"));
        Files.write(root.resolve("sub/b.txt"), Arrays.asList("one", "", "three"));
        assertTrue(run(Traverser.class).endsWith("Total lines of code: 6" + System.lineSeparator()));
    }

    @Test
    public void flattenPutsEachCreateBlockOnALine() throws Exception {
        Path db = folder.newFolder("c:", "cu", "db").toPath();
        Files.write(db.resolve("CreateTables.txt"), Arrays.asList(
                "CREATE TABLE A (", "\tID INT", "\tNOT NULL,", "\tNAME CHAR(8)", ") IN CUTABLESPACE;", "",
                "CREATE TABLE B (", "\tID INT", ") IN CUTABLESPACE;", "GRANT ALL ON A TO PUBLIC;"));
        run(Flatten.class);
        assertEquals(Arrays.asList("CREATE TABLE A ( ID INT NOT NULL, NAME CHAR(8) ) IN CUTABLESPACE;",
                "CREATE TABLE B ( ID INT ) IN CUTABLESPACE;", "GRANT ALL ON A TO PUBLIC;"),
                Files.readAllLines(db.resolve("CreateTablesFlat.txt")));
    }
}
