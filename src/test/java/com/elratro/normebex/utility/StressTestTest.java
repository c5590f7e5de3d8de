package com.elratro.normebex.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import normebex.UniversityServer;
import org.junit.BeforeClass;
import org.junit.Test;

public class StressTestTest {

    static StressTest stressTest;
    static String serverOutput;

    /** runs StressTest against the stand-in server, in a JVM of its own, on this machine */
    @BeforeClass
    public static void runAgainstTheStandIn() throws Exception {
        String classes = UniversityServer.class.getProtectionDomain().getCodeSource().getLocation().getPath();
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classes,
                UniversityServer.class.getName()).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        try {
            assertEquals("University stand-in listening on 127.0.0.1:80", out.readLine());
            System.setProperty("university.address", "127.0.0.1");
            stressTest = new StressTest();
            // the stand-in prints each registration before it answers, so all is in the pipe now
            StringBuffer printed = new StringBuffer();
            while (out.ready())
                printed.append(out.readLine()).append('\n');
            serverOutput = printed.toString();
        } finally {
            server.destroy();
            server.waitFor();
        }
    }

    @Test
    public void registersUser0ToUser255() {
        for (int i = 0; i < 256; i++)
            assertTrue(serverOutput, serverOutput.contains("Registered profile user" + i + ";"));
        assertTrue(serverOutput.endsWith("; 256 profiles held\n"));
    }

    /** getURL against a socket that answers one request with the given response */
    static String getURLAnswered(final String response) throws Exception {
        final ServerSocket server = new ServerSocket(80, 1, InetAddress.getByName("127.0.0.1"));
        Thread serving = new Thread() {
            public void run() {
                try {
                    Socket sock = server.accept();
                    BufferedReader in = new BufferedReader(new InputStreamReader(sock.getInputStream()));
                    while (in.readLine().length() > 0) {
                    }
                    sock.getOutputStream().write(response.getBytes("ISO-8859-1"));
                    sock.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        serving.start();
        String reply = stressTest.getURL("127.0.0.1", "/", "GET", null, null);
        serving.join();
        server.close();
        return reply;
    }

    @Test
    public void getURLDecodesAChunkedBody() throws Exception {
        assertEquals("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\nHello, World", getURLAnswered(
                "HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n5\r\nHello\r\n7\r\n, World\r\n0\r\n\r\n"));
    }

    @Test
    public void getURLReadsTheBodyByItsLengthWhereverConnectionStands() throws Exception {
        String noConnection = "HTTP/1.1 200 OK\r\nContent-Length: 5\r\n\r\nHello";
        assertEquals(noConnection, getURLAnswered(noConnection));
        String connectionFirst = "HTTP/1.1 200 OK\r\nConnection: close\r\nContent-length: 5\r\n\r\nHello";
        assertEquals(connectionFirst, getURLAnswered(connectionFirst));
    }
}
