package backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Uploads area of the backend stand-in: the file service that ApiConfig's imoss setting names
 * (assist/up/fileUpload). A logged-in user sends a signed multipart form (type = what the file is
 * for, the file in "file"); the stand-in keeps the bytes and answers the file's URL, which it then
 * serves back (GET upload/...). Other areas ask kept(url) to accept only files uploaded here.
 */
public class Uploads {
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Backend backend;

    Uploads(Backend backend) {
        this.backend = backend;
        backend.route("assist/up/fileUpload", call -> {
            call.user();
            String type = call.need("type", "缺少文件用途");
            byte[] file = call.files.get("file");
            if (file == null || file.length == 0) throw new Backend.Fail("请选择要上传的文件");
            String name = "upload/" + type + "/" + (files.size() + 1) + ".jpg";
            files.put(name, file);
            return backend.url() + name;
        });
    }

    /** Whether url names a file uploaded to this stand-in. */
    public boolean kept(String url) {
        return url.startsWith(backend.url()) && files.containsKey(url.substring(backend.url().length()));
    }

    /** Splits a multipart/form-data body: text parts into params, file parts into files. */
    static void parse(String contentType, byte[] body, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) files.put(name.group(1), bytes);
            else params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
