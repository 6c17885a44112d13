package jp.lornedex.enums

import jp.lornedex.remote.model.response.VersionInfo

/**
 * Why the running app version may not be used, from the version info the server returns.
 * errorValue is the flag value that selects the type; dialogCancelable says whether the user may
 * dismiss the dialog and go on.
 */
enum class InvalidVersionType(val errorValue: Int, val dialogCancelable: Boolean) {
    MAINTENANCE(1, false),
    FORCE_VERSION_UP(1, false),
    VERSION_UP(0, true);

    companion object {
        /**
         * Null when the app may run: no maintenance and currentVersion not older than the
         * server's current_version. Versions compare as dotted numbers, so 2.1.24 is newer than 2.1.3.
         */
        fun verifyVersion(versionInfo: VersionInfo, currentVersion: String?): InvalidVersionType? {
            if (versionInfo.maintenance == MAINTENANCE.errorValue) return MAINTENANCE
            if (currentVersion == null || compareVersions(currentVersion, versionInfo.currentVersion) >= 0) return null
            return if (versionInfo.forceVersionUp == FORCE_VERSION_UP.errorValue) FORCE_VERSION_UP else VERSION_UP
        }

        private fun compareVersions(a: String, b: String): Int {
            val x = a.split(".").map { it.toIntOrNull() ?: 0 }
            val y = b.split(".").map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(x.size, y.size)) {
                val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
                if (c != 0) return c
            }
            return 0
        }
    }
}
