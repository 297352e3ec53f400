// Stands for commons-httpclient 3's HttpClient under its obfuscated name: a(method) executes it.
package a.a.a.b;

import java.io.IOException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;

public class o extends HttpClient {
    public int a(HttpMethod method) throws IOException {
        return executeMethod(method);
    }
}
