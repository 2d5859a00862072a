/*
 * Static helpers that parse numbers leniently, round and format doubles, read a digest of an app's
 * first signing certificate, strip HTML to text and read a Retrofit response body as a string.
 */
package com.sydedex.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class SydedexStringUtil {

    /**
     * Null or unparseable input, such as "12a", yields 0; toLone, toInt and parseDouble follow the
     * same rule.
     */
    public static double toDouble(String str) {
        double b = 0;
        try {
            b = Double.parseDouble(str);
        } catch (Exception e) {

        }
        return b;
    }

    public static long toLone(String str) {
        long i = 0;
        try {
            i = Long.parseLong(str);
        } catch (Exception e) {

        }
        return i;
    }

    public static int toInt(String str) {
        int i = 0;
        try {
            i = Integer.parseInt(str);
        } catch (Exception e) {

        }
        return i;
    }

    public static String transformationFormat(double a) {
        // At most one fraction digit, rounding half-even by default: 3.0 gives "3" and 2.46 gives
        // "2.5".
        DecimalFormat df = new DecimalFormat("#.#");
        return df.format(a);
    }

    public static double scaleDouble(double d, int scale) {
        // The BigDecimal holds the exact binary value of d, so 1.25 at scale 1 gives 1.3 while
        // 2.675 at scale 2 gives 2.67.
        BigDecimal bigDecimal = new BigDecimal(d);
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String getSign(Context context, String pkgName) {
        String dir;
        try {
            PackageInfo pis = context.getPackageManager().getPackageInfo(pkgName,
                    PackageManager.GET_SIGNATURES);
            // Only NameNotFoundException is caught, returning null; the digest covers the first
            // signature's bytes.
            byte[] signByte = pis.signatures[0].toByteArray();
            dir = MD5.hexdigest(signByte);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            dir = null;
        }

        return dir;
    }

    public static double parseDouble(String str) {
        double dv = 0;
        try {
            dv = Double.parseDouble(str);
        } catch (Exception e) {
        }

        return dv;
    }

    public static String format(Context context, int resFormat, String value) {
        String format = context.getResources().getString(resFormat);
        // The resource string is expected to hold one placeholder, such as %s, for value.
        return String.format(format, value);
    }

    public static String delHTMLTag(String htmlStr) {
        if (TextUtils.isEmpty(htmlStr)) {
            return "";
        }
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // 定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; // 定义style的正则表达式
        String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式

        // Script and style blocks are removed with their contents before the generic tag pass;
        // otherwise their code would stay as text. "<p>Hi<script>x</script></p>" becomes "Hi".
        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); // 过滤script标签

        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); // 过滤style标签

        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); // 过滤html标签

        return htmlStr.trim(); // 返回文本字符串
    }

    public static String getStringFromResponse(Response response) {
        String json = "";
        if (response != null && response.getBody() != null) {
            // The body is assumed to be a TypedByteArray and is decoded with the platform default
            // charset; a null response or body gives an empty string.
            json = new String(((TypedByteArray) response.getBody()).getBytes());
        }
        return json;
    }
}
