package com.elratro.normebex.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elratro.normebex.manager.InstanceManager;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;

public class LogLineTest {

    @Test
    public void readsBackTheLineThatLogCriticalWrote() throws Exception {
        File log = File.createTempFile("normebex", ".log");
        System.setProperty("normebex.log", log.getPath());

        InstanceManager.getInstance().getLogManager().logCritical("Can't write to sysout");

        List lines = Files.readAllLines(log.toPath());
        assertEquals(1, lines.size());
        LogLine line = new LogLine((String) lines.get(0));
        assertTrue(line.isPopulated());
        assertTrue(line.getDate().matches("[0-9]{13}"));
        assertEquals("<FONT COLOR=\"Red\">" + line.getDate() + "</FONT>", line.getFormattedDate());
        assertEquals("<FONT COLOR=\"Red\">Critical</FONT>", line.getFormattedLevel());
        assertEquals("<FONT COLOR=\"Red\">Can't write to sysout</FONT>", line.getFormattedMessage());
        assertEquals("<FONT COLOR=\"Black\">x</FONT>", new LogLine("1\tInfo\tx").getFormattedMessage());
    }
}
