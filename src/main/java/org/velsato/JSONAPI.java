package org.velsato;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONAPI.java - A simple JAVA interface to JSONAPI. Uses the json library from
 * http://www.json.org
 */
public final class JSONAPI {

    static public StringBuilder sb;
    static public String host;
    static public String port;
    static public String salt;
    static public String username;
    static public String password;

    /**
     * Construct JSONAPI.
     *
     * @param address
     * @param inPort
     * @param uname
     * @param pword
     * @param inSalt
     */
    public static void _construct(String address, String inPort, String uname, String pword, String inSalt) {
        host = address;
        port = inPort;
        username = uname;
        password = pword;
        salt = inSalt;
    }

    /**
     * Sets the server connection information.
     *
     * @param address
     * @param inPort
     * @param uname
     * @param pword
     * @param inSalt
     */
    public static String setConnection(String address, String inPort, String uname, String pword, String inSalt) throws MalformedURLException, IOException, JSONException {
        String[] args = new String[0];
        _construct(address, inPort, uname, pword, inSalt);
        System.out.println("Address: " + host);
        System.out.println("Port: " + port);
        System.out.println("User: " + username);
        System.out.println("Pass: ***********");
        System.out.println("Salt: ***********");
        System.out.println("Server Connection Information Set");
        String response = call("getBukkitVersion", args);
        JSONObject jo = new JSONObject(response);
        return jo.getString("success");
    }

    /**
     * Creates a key to but used by the JSONAPI in call()
     *
     * @param method
     * @return key the key to be used as a URL parameter
     */
    public static String createKey(String method) {
        return Hash.sha256(username + method + password + salt);
    }

    public static URL makeURL(String method, String key, String[] args) throws MalformedURLException {
        // Arguments are sent as one JSON array; an empty array gives "[]".
        JSONArray output = new JSONArray(Arrays.asList(args));
        // URLEncoder turns spaces into '+', which is then rewritten as %20. For example, ["a b"]
        // becomes %5B%22a+b%22%5D and then %5B%22a%20b%22%5D.
        return new URL("http://" + host + ":" + port + "/api/call?method=" + URLEncoder.encode(method) + "&args=" + URLEncoder.encode(output.toString()).replace("+", "%20") + "&key=" + key);
    }

    /**
     * Returns only the first line of the response, or null if the body is empty. The stream is
     * closed once that line is read.
     */
    public static String curl(URL in) throws MalformedURLException, IOException {
        InputStream is = in.openStream();
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String value = br.readLine();
        br.close();
        System.out.println("Response: " + value);
        return value;
    }

    /**
     * The key is derived per method, so each call needs a new key.
     */
    public static String call(String method, String[] args) throws MalformedURLException, IOException, JSONException {
        String key = createKey(method);
        URL callURL = makeURL(method, key, args);
        // The key authenticates the call, so it is masked in the log
        System.out.println("URL: " + callURL.toString().replace(key, "***********"));
        return curl(callURL);
    }
}
