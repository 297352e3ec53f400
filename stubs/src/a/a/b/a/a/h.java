// Stands for httpmime's MultipartEntity under its obfuscated name: the real entity, with
// a(name, body) adding a part.
package a.a.b.a.a;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;

public class h extends MultipartEntity {
    // The byte is an unused marker of the obfuscated constructor.
    public h(e mode, byte unused) {
        super(HttpMultipartMode.valueOf(mode.name()));
    }

    public void a(String name, ContentBody body) {
        addPart(name, body);
    }
}
