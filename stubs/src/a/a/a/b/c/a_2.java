// Stands for commons-httpclient 3's GetMethod under its obfuscated name: i() its parameters,
// p() the response body as a string, q() releases the connection.
package a.a.a.b.c;

import java.io.IOException;

import org.apache.commons.httpclient.methods.GetMethod;

public class a_2 extends GetMethod {
    public a_2(String url) {
        super(url);
    }

    public Params i() {
        return new Params();
    }

    public String p() throws IOException {
        return getResponseBodyAsString();
    }

    public void q() {
        releaseConnection();
    }

    // The method's parameters: a(name, value) sets one.
    public final class Params {
        public void a(String name, Object value) {
            getParams().setParameter(name, value);
        }
    }
}
