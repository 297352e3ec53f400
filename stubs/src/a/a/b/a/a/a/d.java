// Stands for httpmime's FileBody under its obfuscated name: a file part with its MIME type.
package a.a.b.a.a.a;

import java.io.File;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;

public class d extends FileBody {
    // The char is an unused marker of the obfuscated constructor.
    public d(File file, String mimeType, char unused) {
        super(file, ContentType.create(mimeType));
    }
}
