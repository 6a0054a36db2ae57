/*
 * Keeps a debug record of HTTP exchanges as one HTML string in a private SharedPreferences file,
 * with the newest entry first and the size capped near 512 KB. formatJson lays out response bodies
 * for display. readHttpRequestLog wraps the stored string in a paragraph, and deleteHttpRequestLog
 * wipes the file. A separate in-memory list, allLogs, is returned as-is by readCommonLog and stays
 * null until something assigns it.
 */
package com.zq.qf.util;

import android.content.SharedPreferences;

import com.zq.qf.ui.AppApplication;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

public class DebugLoggerUtil {
    public static List<QFLog> allLogs;
    public static boolean enablelog;
    /**
     * This formatter is shared across calls and gives the RequestTime stamp.
     */
    public static final SimpleDateFormat sdf5 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final String SP_REQUEST_LOG = "sp_reuqest_log";
    private static final String SP_REQUEST_LOG_KEY = "sp_reuqest_log_key";

    public static void putLog(QFLog log) {
    }

    public static void writeHttpRequestLog(Request request, String response) throws IOException {
        // Each entry is HTML holding the URL, the time and the formatted response; the JSON's
        // newlines become HTML line breaks below.
        String msg = "================分割线================<br>"
                + "<font color=\"red\"><b>RequestUrl:</b></font>["
                + request.url().toString()
                + "]<br>"
                + "<font color=\"black\"><b>RequestTime:</b></font>"
                + sdf5.format(new Date()) + "<br>";
        request.body();
        msg += "<font color=\"green\"><b>Response:</b></font>["
                + formatJson(response)
                + "]<br>";
        SharedPreferences shared = AppApplication.getInstance().getSharedPreferences(SP_REQUEST_LOG, 0);
        String content = shared.getString(SP_REQUEST_LOG_KEY, "");
        try {
            msg = msg.replace("\n", "<br>");
            // New entries are prepended: when the stored log is within 524,288 bytes, the result
            // is the new entry followed by the old text. When the stored log is already larger, it
            // is emptied and this entry is dropped with it.
            if (content == null || content.length() <= 0) {
                content = msg;
            } else if (content.getBytes().length <= 1024 * 512) {
                msg += content;
                content = msg;
            } else {
                // 已存日志过大时清空
                content = "";
            }
            // If prepending pushed the log past the limit, only the first 200 characters, the
            // start of the newest entry, are kept.
            if (content.getBytes().length > 1024 * 512) {
                content = content.substring(0, 200);
            }
            SharedPreferences.Editor editor = shared.edit();
            editor.putString(SP_REQUEST_LOG_KEY, content);
            // commit writes synchronously on the calling thread.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String readHttpRequestLog() {
        SharedPreferences shared = AppApplication.getInstance().getSharedPreferences(SP_REQUEST_LOG, 0);
        String content = shared.getString(SP_REQUEST_LOG_KEY, "");
        if (content != null && content.length() > 0) {
            // The word-break style keeps long URLs and JSON from overflowing the page width.
            content = "<p style=\"word-break:break-all\">" + content + "</p>";
        } else {
            content = "";
        }
        return content;
    }

    public static List<QFLog> readCommonLog() {
        return allLogs;
    }

    public static void cleanLog() {
        // Guards against the null that allLogs holds until it is assigned.
        if(allLogs!=null)
            allLogs.clear();
    }

    public static void deleteHttpRequestLog() {
        SharedPreferences shared = AppApplication.getInstance().getSharedPreferences(SP_REQUEST_LOG, 0);
        SharedPreferences.Editor editor = shared.edit();
        // Clears the whole request-log file, not just the one key.
        editor.clear();
        editor.commit();
    }

    //格式化JSON代码的方法
    public static String formatJson(String json) {
        // Indents by tracking bracket depth in number. Tracing {"a":[1,2]}: { emits "{", a newline
        // and 3 spaces, and "a": is copied. [ after : emits a newline, an indent, "[", a newline
        // and 6 spaces. 1 is copied, then "," with a newline and 6 spaces, then 2. ] drops the
        // depth to 1 and emits a newline, 3 spaces, "]" and a newline, since } follows. } emits a
        // newline and "}".
        StringBuffer result = new StringBuffer();

        int length = json.length();
        int number = 0;
        char key = 0;
        //遍历输入字符串。
        for (int i = 0; i < length; i++) {
            //1、获取当前字符。
            key = json.charAt(i);

            //2、如果当前字符是前方括号、前花括号做如下处理：
            if ((key == '[') || (key == '{')) {
                //（1）如果前面还有字符，并且字符为“：”，打印：换行和缩进字符字符串。
                if ((i - 1 > 0) && (json.charAt(i - 1) == ':')) {
                    // An opening bracket right after a colon starts on its own line at the current
                    // depth.
                    result.append('\n');
                    result.append(indent(number));
                }

                //（2）打印：当前字符。
                result.append(key);

                //（3）前方括号、前花括号，的后面必须换行。打印：换行。
                result.append('\n');

                //（4）每出现一次前方括号、前花括号；缩进次数增加一次。打印：新行缩进。
                number++;
                result.append(indent(number));

                //（5）进行下一次循环。
                continue;
            }

            //3、如果当前字符是后方括号、后花括号做如下处理：
            if ((key == ']') || (key == '}')) {
                //（1）后方括号、后花括号，的前面必须换行。打印：换行。
                result.append('\n');

                //（2）每出现一次后方括号、后花括号；缩进次数减少一次。打印：缩进。
                number--;
                result.append(indent(number));

                //（3）打印：当前字符。
                result.append(key);

                //（4）如果当前字符后面还有字符，并且字符不为“，”，打印：换行。
                if (((i + 1) < length) && (json.charAt(i + 1) != ',')) {
                    // A closing bracket followed by a comma keeps the comma on its line; otherwise
                    // a newline follows.
                    result.append('\n');
                }

                //（5）继续下一次循环。
                continue;
            }

            //4、如果当前字符是逗号。逗号后面换行，并缩进，不改变缩进次数。
            if ((key == ',')) {
                result.append(key);
                result.append('\n');
                result.append(indent(number));
                continue;
            }

            //5、打印：当前字符。
            result.append(key);
        }

        return result.toString();
    }

    //进行缩进
    private static String SPACE = "   ";

    private static String indent(int number) {
        StringBuffer result = new StringBuffer();
        // A depth of 0 or below yields an empty string, so unbalanced input never throws here.
        for (int i = 0; i < number; i++) {
            result.append(SPACE);
        }
        return result.toString();
    }
}
