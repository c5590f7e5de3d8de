/*
 * Drives repeated sign-ups against a servlet host using hand-written HTTP/1.1 over raw sockets.
 * The constructor loops userNumber from 0 to 255. In each round, loginToUniversity logs in as
 * guest and stores the session cookie in cookieString, then registerNewProfile reuses that cookie
 * to fetch two pages and post a profile named after userNumber. Every request goes through getURL,
 * which builds the request text with createHeader and parses the reply byte by byte. userNumber
 * and cookieString are shared by these methods, so the login must come before the registration in
 * each round.
 */
package com.elratro.normebex.utility;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URLEncoder;
import java.util.Date;

public class StressTest {

    /**
     * Host to connect to on port 80, read from the system property university.address; the literal
     * is used when the property is unset.
     */
    private String universitySocketAddress = System.getProperty("university.address", "203.0.113.10");

    /**
     * Session cookie text cut from the first login reply. It is null until loginToUniversity sets
     * it, then sent as the Cookie header by later requests.
     */
    private String cookieString = null;
    /**
     * Current round, 0 through 255; it also appears in the Host header and in the posted user
     * name.
     */
    private int userNumber = 0;

    /**
     * The whole test runs inside the constructor, so creating the object, as main does, performs
     * all 256 rounds before returning.
     */
    public StressTest() {

        // userNumber goes up only after registration, so both calls in a round see the same
        // number.
        while (userNumber < 256) {

            Date now = new Date();
            System.out.println("Starting user# : " + userNumber + ", time is : " + now);

            loginToUniversity("guest", "guest");

            registerNewProfile();

            userNumber++;

        }
    }

    /**
     * Shorthand for a request with no cookie and no body.
     */
    public String createHeader(String method, String document) {
        return createHeader(method, document, null, null);
    }

    /**
     * Builds the full request text: request line, fixed headers, optional Content-length and
     * Cookie, a blank line, then the body. For example ("POST", "/x", "a=b", "k=v") gives the
     * request line, the fixed headers, "Content-length: 3", "Cookie: a=b", a blank line and then
     * "k=v".
     */
    public String createHeader(String method, String document,
                               String cookie, String postData) {

        StringBuffer headerString = new StringBuffer();
        headerString.append(method + " " + document + " HTTP/1.1\r\n");
        headerString.append("Accept: image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, */*\r\n");
        headerString.append("Connection: Keep-Alive\r\n");
        headerString.append("Content-type: application/x-www-form-urlencoded\r\n");
        // The Host header ends with the current userNumber, so it differs in each round; round 7
        // sends a value ending in ".7".
        headerString.append("Host: 203.0.113." + userNumber + "\r\n");

        if(postData!=null) {
            // The length is the char count of postData. Callers pass URL-encoded text, which is
            // ASCII, so chars and bytes match.
            headerString.append("Content-length: " + (postData.length()) + "\r\n");
        }

        if(cookie!=null) {
            headerString.append("Cookie: " + cookie + "\r\n");
        }

        // The User-agent line carries the extra CRLF that ends the header block, so it must stay
        // the last header appended.
        headerString.append("User-agent: Mozilla/4.0 (compatible; MSIE 4.01; Windows NT)\r\n\r\n");

        if(postData!=null) {
            headerString.append(postData);
        }

        return new String(headerString);
    }


   /**
    * Joins the URL-encoded key and value with "=": ("guestlogin.x", "10") gives "guestlogin.x=10",
    * and a space in a value becomes "+".
    */
   public String encodeData(String key, String value) {
        return new String(URLEncoder.encode(key) + "=" + URLEncoder.encode(value));

    }

    /**
     * Opens a fresh socket on port 80 for each request, writes the request, and returns everything
     * read: headers plus a body taken by Content-length or by chunked decoding. On an exception it
     * closes the socket and returns what was read so far. If the socket never opened, it returns
     * null.
     */
    public String getURL(String socketAddress, String document, String method,
                         String cookie, String postData) {

        Socket sock = null;
        DataInputStream inStream = null;
        DataOutputStream outStream = null;
        StringBuffer sBuf = null;

        try {

            sock = new Socket(socketAddress, 80);
            inStream = new DataInputStream(sock.getInputStream());
            outStream = new DataOutputStream(sock.getOutputStream());

            outStream.writeBytes(createHeader(method, document, cookie, postData));

            sBuf = new StringBuffer();

            int read;
            int contentLength = -1;
            int sIndex = -1;
            boolean isChunked = false;
            // Reads one byte at a time and stops at end of stream or at a zero byte. Each byte is
            // appended as a char, so multi-byte text is not decoded.
            while((read = inStream.read())>0) {
                sBuf.append((char)read);

                // Headers are checked only at line ends, by searching the whole buffer read so
                // far.
                if((char)read=='\n') {

                    // sIndex marks where the length header starts; both capitalisations are tried.
                    // It is used after the loop to parse the value.
                    sIndex = sBuf.toString().indexOf("Content-length");
                    if (sIndex < 0)
                        sIndex = sBuf.toString().indexOf("Content-Length");

                    // This only marks that a length header was seen. The actual value is taken
                    // from the header text below.
                    if (sIndex >= 0)
                        contentLength = 2140;

                    // Chunked encoding is detected in either of two capitalisations.
                    if (sBuf.toString().indexOf("Transfer-Encoding: chunked") >= 0)
                        isChunked = true;

                    if (!isChunked) {
                        if (sBuf.toString().indexOf("Transfer-encoding: chunked") >= 0) {
                            isChunked = true;
                        }
                    }

                    // Once the body format is known, read up to the end of the headers
                    if(contentLength>-1 || isChunked) {
                        // Keeps reading until the buffer holds a blank line, so the whole header
                        // block is consumed before the body is read; then leaves the outer loop.
                        while((read = inStream.read())>0) {
                            sBuf.append((char)read);
                            if ((sBuf.toString().indexOf("\n\n") >= 0) || (sBuf.toString().indexOf("\r\n\r\n") >= 0))
                                break;
                        }
                        break;
                    }
                }
            }

            // eIndex is the end of the length header's line. Without a length header it stays -1
            // and the parse is skipped.
            int eIndex = (sIndex > -1) ? sBuf.toString().indexOf("\n", sIndex) : -1;
            if (eIndex > -1) {
                // Takes the text after "Content-length: " (16 chars) up to the end of that line.
                // For example, "Content-length: 512\r\n" gives "512". A non-numeric result keeps
                // the earlier value.
                String clStr = sBuf.toString().substring(sIndex+16, eIndex).trim();
                try {
                    Integer clInt = new Integer(clStr);
                    contentLength = clInt.intValue();
                } catch (NumberFormatException nfe) {
                }
            }

            // With a known length, reads that many bytes, or up to the end of stream, and
            // appends each as a char.
            if(contentLength>0)
                for (int i=0; i<contentLength; i++) {
                    read = inStream.read();
                    if (read < 0)
                        break;
                    sBuf.append((char)read);
                }

            else {

                // Reached whenever contentLength is not positive, including a reply with neither
                // header. The body is then read as chunks: a hex size line, that many bytes, then
                // two bytes of CRLF.
                int curByte = -1;
                int chunkSize = -1;
                StringBuffer chunkString = null;

                while(true) {

                    chunkSize = -1;
                    chunkString = new StringBuffer();

                    // Reads the size line, dropping CR and stopping at LF; a zero byte or end of
                    // stream also stops it.
                    while(((curByte = inStream.read())>0)) {
                        if((char)curByte=='\n') break;
                        if((char)curByte=='\r') continue;
                        chunkString.append((char)curByte);
                    }

                    // Terminate when the stream ends
                    if(curByte<=0)
                        break;

                    try {
                        // The size is hexadecimal, so "1a" gives 26. A line that fails to parse is
                        // printed, and the loop reads the next line as a new size line.
                        chunkSize = Integer.parseInt(chunkString.toString(), 16);
                    } catch (NumberFormatException nfe) {
                        System.out.println("Error: " + chunkString.toString());
                        System.out.println("Length: " + chunkString.toString().length());
                        continue;
                    }

                    // Terminate when we get to the [optional] last chunk
                    if(chunkSize<=0)
                        break;
                    // Only chunk data goes into sBuf, so the size lines are left out of the
                    // result. The copy stops early at end of stream.
                    for (int i=0; i<chunkSize; i++) {
                        curByte = inStream.read();
                        if (curByte < 0)
                            break;
                        sBuf.append((char)curByte);
                    }

                    // we now have a chunk, consume the trailing CRLF
                    curByte = inStream.read();
                    // The two bytes after a chunk are read and discarded without being checked.
                    curByte = inStream.read();

                }
            }

            // Streams are closed on success; the finally block closes the socket again in every
            // case.
            outStream.close();
            inStream.close();
            sock.close();

        } catch (MalformedURLException mue) {
            System.out.println("MalformedURLException");
            mue.printStackTrace();
        } catch (IOException ioe) {
            System.out.println("IOException");
            ioe.printStackTrace();
        } catch (Exception e) {
            System.out.println("Exception");
            e.printStackTrace();
        } finally {
            try {
                if (sock != null)
                    sock.close();
            } catch (IOException ioe) {
            }
        }

        // Null when the socket, its streams or the write failed before sBuf was made.
        return (sBuf != null) ? sBuf.toString() : null;
    }

    /**
     * Sends three requests: a GET of the login page to get a cookie, a POST of the credentials
     * with that cookie, then a GET of the main frame page. Only the first reply is inspected.
     */
    public void loginToUniversity(String username, String password) {

        try {

            StringBuffer strPostData = new StringBuffer();

            String firstUri = "/servlet/normebex.LoginManager";
            String secondUri = "/servlet/normebex.MainFrame";

            String reply = null;
            reply = getURL(universitySocketAddress, firstUri, "GET", null, null);
            // Cuts the cookie from 12 chars after the start of "Set-Cookie:" (the label plus one
            // space) to 2 chars before "path=/", which drops the "; " separator. For example
            // "Set-Cookie: id=abc; path=/" gives "id=abc".
            int sPos = reply.indexOf("Set-Cookie:");
            int ePos = reply.indexOf("path=/") - 2;
            // When a marker is missing, only a message is printed. The cut below still runs, and
            // any exception it throws is handled by the catch at the end.
            if (sPos==-1 || ePos==-1) {
                System.out.println("Could not find Set-Cookie in reply, first pass.");
            }
            sPos += 12;
            cookieString = reply.substring(sPos, ePos);

            // Builds the form body, e.g. "username=guest&password=guest&guestlogin.x=10".
            strPostData.append(encodeData("username", username));
            strPostData.append("&" + encodeData("password", password));
            strPostData.append("&" + encodeData("guestlogin.x", "10"));
            reply = getURL(universitySocketAddress, firstUri, "POST", cookieString, strPostData.toString());

            reply = getURL(universitySocketAddress, secondUri, "GET", cookieString, null);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Entry point; constructing the object runs all rounds.
     */
    public static void main(String args[]) {
        new StressTest();
    }


    /**
     * Relies on cookieString from this round's login. It fetches the home and profile-editor
     * pages, then posts the profile form to the editor with user name "user" plus userNumber, e.g.
     * "user42".
     */
    public void registerNewProfile() {

        try {

            StringBuffer strPostData = new StringBuffer();

            String firstUri = "/servlet/normebex.HomeManager";
            String secondUri = "/servlet/normebex.ProfileEditor";

            getURL(universitySocketAddress, firstUri, "GET", cookieString, null);

            getURL(universitySocketAddress, secondUri, "GET", cookieString, null);

            strPostData.append(encodeData("FirstNameField", "Test"));
            strPostData.append("&" + encodeData("LastNameField", "Test"));
            strPostData.append("&" + encodeData("UserNameField", "user" + userNumber));
            strPostData.append("&" + encodeData("PasswordField", "test"));
            strPostData.append("&" + encodeData("RetypePasswordField", "test"));
            strPostData.append("&" + encodeData("PersonTypeDropDown", "Employee"));
            strPostData.append("&" + encodeData("_IVJ_ServiceHandlerName", "normebex.ProfileEditor"));
            strPostData.append("&" + encodeData("AcceptButton.x", "10"));

            getURL(universitySocketAddress, secondUri, "POST", cookieString, strPostData.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }


    }



}
