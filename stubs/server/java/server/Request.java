/* Part of the stand-in for the app's backend (see FreightServer): not the real server. */
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A parsed request: query and multipart fields in one map, uploaded parts, and the caller. */
class Request {

    /** One uploaded multipart file (the server keeps its name only). */
    static class Part {
        final String field;
        final String fileName;

        Part(String field, String fileName) {
            this.field = field;
            this.fileName = fileName;
        }
    }

    final Map<String, String> params = new LinkedHashMap<>();
    final List<Part> parts = new ArrayList<>();
    /** Set for /cgi-bin requests once the access_token is checked. */
    Store.User user;

    static Request parse(HttpExchange ex) throws IOException {
        Request r = new Request();
        r.decodeForm(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type != null && type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                r.decodeMultipart(body, m.group(1));
            }
        }
        return r;
    }

    // ---- parameter access ----

    boolean has(String name) {
        return !str(name).isEmpty();
    }

    /** The trimmed value, "" when absent (the app sends unset fields as the text "null"). */
    String str(String name) {
        String v = params.get(name);
        return v == null || v.trim().equals("null") ? "" : v.trim();
    }

    /** A value that must be present, else the request is refused with the message. */
    String need(String name, String message) {
        if (!has(name)) {
            throw FreightServer.fail(message);
        }
        return str(name);
    }

    int integer(String name, int def) {
        try {
            return has(name) ? Integer.parseInt(str(name)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A number, or NaN when absent or not a number. */
    double number(String name) {
        try {
            return has(name) ? Double.parseDouble(str(name)) : Double.NaN;
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** A number that must be present and positive. */
    double positive(String name, String message) {
        double v = number(name);
        if (Double.isNaN(v) || v <= 0) {
            throw FreightServer.fail(message);
        }
        return v;
    }

    /** A coordinate pair from two parameters, or null when either is missing or zero. */
    double[] point(String latName, String lngName) {
        double lat = number(latName);
        double lng = number(lngName);
        if (Double.isNaN(lat) || Double.isNaN(lng) || (lat == 0 && lng == 0)) {
            return null;
        }
        return new double[]{lat, lng};
    }

    List<Part> parts(String... fields) {
        List<Part> found = new ArrayList<>();
        for (String f : fields) {
            for (Part p : parts) {
                if (p.field.equals(f)) {
                    found.add(p);
                }
            }
        }
        return found;
    }

    // ---- decoding ----

    private void decodeForm(String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void decodeMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the next boundary
            byte[] content = new byte[Math.max(0, contentEnd - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName != null) {
                parts.add(new Part(name, fileName));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
