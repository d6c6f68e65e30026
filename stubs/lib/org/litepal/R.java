// Stand-in for the org.litepal.R resource class (LitePal is not served by any registry here).
// One app file imports org.litepal.R by mistake and reads R.string.app_name; it points at the app's own.
package org.litepal;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = com.lorvidor.italk.R.string.app_name;

        private string() {
        }
    }
}
