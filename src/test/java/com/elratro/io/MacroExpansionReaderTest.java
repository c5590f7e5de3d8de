package com.elratro.io;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import org.junit.Test;

public class MacroExpansionReaderTest {

    /** replaces the macro named (without delimiters) by the value, and leaves others as they are */
    static MacroExpander expander(final String start, final String end, final String name, final String value) {
        return new MacroExpander() {
            public String getReplacementFor(String macroName) {
                return macroName.equals(start + name + end) ? value : macroName;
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
        assertEquals("Hello World, <%other%>, 50%!",
                expand("Hello <%name%>, <%other%>, 50%!", expander("<%", "%>", "name", "World")));
    }

    @Test
    public void oneCharacterEndCompletesTheMacro() throws IOException {
        assertEquals("Hello World!", expand("Hello ${name}!", expander("${", "}", "name", "World")));
    }

    @Test
    public void mismatchOnTheLastCharacterOfTheStartIsPlainText() throws IOException {
        assertEquals("5 < 6", expand("5 < 6", expander("<%", "%>", "name", "World")));
    }

    @Test
    public void emptyReplacementIsDropped() throws IOException {
        assertEquals("a b", expand("a <%empty%>b", expander("<%", "%>", "empty", "")));
    }

    @Test
    public void endOfStreamDuringTheStartKeepsTheText() throws IOException {
        assertEquals("ends with <", expand("ends with <", expander("<%", "%>", "name", "World")));
    }
}
