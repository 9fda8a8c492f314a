/*
 * Builds a multipart/form-data body in memory: each add call appends one complete part to a
 * buffer, and writeTo copies that buffer and then the closing delimiter. The random boundary is
 * fixed per instance, so getContentType and the body always agree. Names, values and data must be
 * non-null.
 */
package com.weltetro.garbage.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * multipart/form-data 请求体（RFC 7578，CRLF 换行）
 */
public class MultipartEntity {

    private static final String CRLF = "\r\n";
    private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
    private final ByteArrayOutputStream parts = new ByteArrayOutputStream();

    public void addStringPart(String name, String value) {
        addPart("Content-Disposition: form-data; name=\"" + name + "\"" + CRLF,
                value.getBytes(StandardCharsets.UTF_8));
    }

    /** 以文件形式添加二进制数据（jpeg 图片） */
    public void addBinaryPart(String name, byte[] data) {
        addPart("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"image.jpg\"" + CRLF
                + "Content-Type: image/jpeg" + CRLF, data);
    }

    private void addPart(String headers, byte[] data) {
        // The headers passed in already end with CRLF, and the extra CRLF here makes the blank
        // line that ends them; the CRLF after data comes before the next delimiter.
        write(parts, "--" + boundary + CRLF + headers + CRLF);
        parts.write(data, 0, data.length);
        write(parts, CRLF);
    }

    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    /** 写出所有部分及结束分隔符 */
    public void writeTo(OutputStream out) throws IOException {
        // Writing the buffer does not reset it, so each call emits the same parts again.
        parts.writeTo(out);
        out.write(("--" + boundary + "--" + CRLF).getBytes(StandardCharsets.UTF_8));
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }
}
