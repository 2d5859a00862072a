/*
 * Builds the multipart body by hand over HttpURLConnection and turns the reply into a returned
 * path or an UpYunException. uploadImage writes the two text parts through writeField, streams the
 * file as the last part, closes the body with the end boundary, then reads the reply with readAll.
 * A missing file, an IO error, a status outside 2xx, a body that is not JSON and an empty url are
 * all reported as UpYunException, and the finally disconnects the connection on every path that
 * opened one.
 */
package com.sydedex.core.util;

import com.sydedex.api.Api;
import com.upyun.api.utils.UpYunException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Form upload of one image. The request is a multipart POST to {Api.getApi()}/upload/{bucket} with
 * the fields policy, signature and file; the answer is JSON whose "url" is the stored file's path.
 */
public class SydedexUpYunUtil {

    /**
     * Separates the parts, so it must not appear inside any field value or in the file's bytes.
     */
    private static final String BOUNDARY = "----SydedexUpYunBoundary";
    /**
     * Multipart framing needs CRLF line ends, not a bare newline.
     */
    private static final String LINE_END = "\r\n";

    /**
     * Blocking: call it off the main thread. Returns the path of the uploaded file; callers put
     * the bucket's prefix in front of it.
     */
    public static String uploadImage(String bucket, String policy, String signature, String filePath) throws UpYunException {
        File file = new File(filePath);
        // A directory fails here as well as a missing path, before any connection is opened.
        if (!file.isFile()) {
            throw new UpYunException("file not found: " + filePath);
        }
        HttpURLConnection connection = null;
        try {
            // The bucket is appended to the path as given; openConnection does not connect yet, so
            // a failure here can only come from building the URL.
            connection = (HttpURLConnection) new URL(Api.getApi() + "/upload/" + bucket).openConnection();
            connection.setRequestMethod("POST");
            // Without doOutput set, the later getOutputStream call throws instead of giving a body
            // stream.
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            // Both are in milliseconds: 15 s to connect, and 30 s allowed for each read of the
            // reply.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // The boundary in this header must match the one written between the parts below.
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);

            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            // The two text fields are written first and the file part last.
            writeField(out, "policy", policy);
            writeField(out, "signature", signature);
            out.writeBytes("--" + BOUNDARY + LINE_END);
            out.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + LINE_END);
            out.writeBytes("Content-Type: application/octet-stream" + LINE_END + LINE_END);
            // Copied in 4096-byte chunks; the finally closes the file even if a write to the
            // connection fails.
            FileInputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                in.close();
            }
            // The CRLF ends the file's bytes, and the boundary followed by "--" marks the end of
            // the whole body.
            out.writeBytes(LINE_END + "--" + BOUNDARY + "--" + LINE_END);
            out.flush();
            out.close();

            // This sends the body and waits for the status, so it must come after the output
            // stream is closed.
            int code = connection.getResponseCode();
            // For 4xx and 5xx the body is on the error stream, and getInputStream would throw; a
            // null error stream becomes an empty string in readAll.
            String body = readAll(code >= 400 ? connection.getErrorStream() : connection.getInputStream());
            // Any status outside 200 to 299 is a failure whose message carries the status and the
            // body text.
            if (code < 200 || code >= 300) {
                throw new UpYunException("upload failed: " + code + " " + body);
            }
            // An absent key gives null here rather than an exception; an empty or non-object body
            // throws JSONException, caught below.
            String url = new JSONObject(body).optString("url", null);
            // An empty string counts as a missing url.
            if (url == null || url.length() == 0) {
                throw new UpYunException("upload answer has no url: " + body);
            }
            return url;
        } catch (IOException e) {
            throw new UpYunException("upload failed: " + e.getMessage());
        } catch (JSONException e) {
            throw new UpYunException("upload answer is not JSON: " + e.getMessage());
        } finally {
            // connection is still null only when building the URL or opening the connection threw.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Writes one text part: boundary, name header, blank line, the value in UTF-8, CRLF. A null
     * value is sent as an empty field, so the server still receives the name.
     */
    private static void writeField(DataOutputStream out, String name, String value) throws IOException {
        out.writeBytes("--" + BOUNDARY + LINE_END);
        out.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END + LINE_END);
        out.write((value == null ? "" : value).getBytes("UTF-8"));
        out.writeBytes(LINE_END);
    }

    /**
     * Reads to the end and decodes the bytes as UTF-8; a null stream gives "" and a non-null one
     * is closed in every case.
     */
    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
