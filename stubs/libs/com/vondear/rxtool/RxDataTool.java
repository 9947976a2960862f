// Stand-in for RxTool (com.vondear.rxtool), written from the app's callers, not from the
// library's code.
package com.vondear.rxtool;

import java.util.regex.Pattern;

public class RxDataTool {

    private static final Pattern NUMBER = Pattern.compile("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");

    /**
     * true when the text is a decimal number such as "12", "-3.5", "0.25" or "7." (so
     * Double.parseDouble accepts it); false for null, empty or anything else.
     */
    public static boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str).matches();
    }
}
