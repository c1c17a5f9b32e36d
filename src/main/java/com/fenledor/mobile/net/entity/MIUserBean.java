/*
 * Login answer: inherits code and message and adds a data object, which Gson leaves null when the
 * JSON has none, so check the code before getData. Data's fields keep the server's snake_case
 * names because Gson matches fields by name.
 */
package com.fenledor.mobile.net.entity;

public class MIUserBean extends MIPayResultBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * A number here, while UserData keeps user_id as a string.
         */
        private long uid;
        private String access_token;
        private String username;
        private String password;
        private String sdk_token;

        public long getUid() {
            return uid;
        }

        public String getAccess_token() {
            return access_token;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getSdk_token() {
            return sdk_token;
        }
    }
}
