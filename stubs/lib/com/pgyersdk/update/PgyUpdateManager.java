/* Stand-in for the Pgyer SDK's PgyUpdateManager (com.pgyersdk.update), an update service not served by any registry: only the members this app calls; it never finds a newer version. */
package com.pgyersdk.update;

/** Update check. This stand-in has no update server, so register() finds nothing to install. */
public class PgyUpdateManager {

    private PgyUpdateManager() {
    }

    public static class Builder {

        private boolean forced;
        private boolean userCanRetry;
        private boolean deleteHistroyApk;

        public Builder setForced(boolean forced) {
            this.forced = forced;
            return this;
        }

        public Builder setUserCanRetry(boolean userCanRetry) {
            this.userCanRetry = userCanRetry;
            return this;
        }

        public Builder setDeleteHistroyApk(boolean deleteHistroyApk) {
            this.deleteHistroyApk = deleteHistroyApk;
            return this;
        }

        /** Checks for a newer version: there never is one, so nothing happens. */
        public void register() {
        }
    }
}
