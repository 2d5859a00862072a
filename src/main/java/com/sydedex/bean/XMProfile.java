/*
 * Getter/setter holder for a profile response: a numeric code, result and description strings, and
 * a nested Data carrying the nickname, an integer user id and icon strings in several size
 * variants.
 */
package com.sydedex.bean;

public class XMProfile {
    /**
     * An int, so it reads 0 until setCode runs rather than null.
     */
    private int code;
    /**
     * Null until setData runs, so callers of getData must check before reading the nested fields.
     */
    private Data data;
    private String description;
    private String result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Static nested, so a Data can be built and filled without an XMProfile instance; each size
     * suffix, _75, _90, _120, _320 and _orig, keeps its own icon string and is set separately from
     * the plain miliaoIcon.
     */
    public static class Data {
        private String miliaoIcon;
        private String miliaoIcon_120;
        private String miliaoIcon_320;
        private String miliaoIcon_75;
        private String miliaoIcon_90;
        private String miliaoIcon_orig;
        private String miliaoNick;
        /**
         * Held as int, so it is 0 until set and cannot hold a value beyond the Integer range.
         */
        private int userId;

        public String getMiliaoIcon() {
            return miliaoIcon;
        }

        public void setMiliaoIcon(String miliaoIcon) {
            this.miliaoIcon = miliaoIcon;
        }

        public String getMiliaoIcon_120() {
            return miliaoIcon_120;
        }

        public void setMiliaoIcon_120(String miliaoIcon_120) {
            this.miliaoIcon_120 = miliaoIcon_120;
        }

        public String getMiliaoIcon_320() {
            return miliaoIcon_320;
        }

        public void setMiliaoIcon_320(String miliaoIcon_320) {
            this.miliaoIcon_320 = miliaoIcon_320;
        }

        public String getMiliaoIcon_75() {
            return miliaoIcon_75;
        }

        public void setMiliaoIcon_75(String miliaoIcon_75) {
            this.miliaoIcon_75 = miliaoIcon_75;
        }

        public String getMiliaoIcon_90() {
            return miliaoIcon_90;
        }

        public void setMiliaoIcon_90(String miliaoIcon_90) {
            this.miliaoIcon_90 = miliaoIcon_90;
        }

        public String getMiliaoIcon_orig() {
            return miliaoIcon_orig;
        }

        public void setMiliaoIcon_orig(String miliaoIcon_orig) {
            this.miliaoIcon_orig = miliaoIcon_orig;
        }

        public String getMiliaoNick() {
            return miliaoNick;
        }

        public void setMiliaoNick(String miliaoNick) {
            this.miliaoNick = miliaoNick;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
