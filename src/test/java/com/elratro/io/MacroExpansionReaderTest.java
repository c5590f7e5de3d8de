package com.elratro.io;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Properties;
import org.junit.Test;

public class MacroExpansionReaderTest {

    /** the macro's value from a table by its name without delimiters, the name itself if absent */
    static MacroExpander expander(final String start, final String end, final Properties values) {
        return new MacroExpander() {
            public String getReplacementFor(String macroName) {
                String name = macroName.substring(start.length(), macroName.length() - end.length());
                return values.getProperty(name, macroName);
            }
            public String getMacroStart() {
                return start;
            }
            public String getMacroEnd() {
                return end;
            }
        };
    }

    static String expand(String text, MacroExpander exp) throws IOException {
        Reader reader = new MacroExpansionReader(new StringReader(text), exp);
        StringBuffer sb = new StringBuffer();
        char[] buf = new char[4];
        int n;
        while ((n = reader.read(buf, 0, buf.length)) > 0)
            sb.append(buf, 0, n);
        return sb.toString();
    }

    @Test
    public void expandsMacrosWithTwoCharacterDelimiters() throws IOException {
        Properties values = new Properties();
        values.setProperty("name", "World");
        assertEquals("Hello World, <%other%>, 50%!",
                expand("Hello <%name%>, <%other%>, 50%!", expander("<%", "%>", values)));
    }

    @Test
    public void oneCharacterEndCompletesTheMacro() throws IOException {
        Properties values = new Properties();
        values.setProperty("name", "World");
        assertEquals("Hello World!", expand("Hello ${name}!", expander("${", "}", values)));
    }

    @Test
    public void mismatchOnTheLastCharacterOfTheStartIsPlainText() throws IOException {
        assertEquals("5 < 6", expand("5 < 6", expander("<%", "%>", new Properties())));
    }

    @Test
    public void emptyReplacementIsDropped() throws IOException {
        Properties values = new Properties();
        values.setProperty("empty", "");
        assertEquals("a b", expand("a <%empty%>b", expander("<%", "%>", values)));
    }

    @Test
    public void endOfStreamDuringTheStartKeepsTheText() throws IOException {
        assertEquals("ends with <", expand("ends with <", expander("<%", "%>", new Properties())));
    }
}
