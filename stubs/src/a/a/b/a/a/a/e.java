// Stands for httpmime's StringBody under its obfuscated name: a plain text part.
package a.a.b.a.a.a;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.StringBody;

public class e extends StringBody {
    public e(String text) {
        super(text, ContentType.DEFAULT_TEXT);
    }
}
