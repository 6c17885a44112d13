/*
 * Maps each supported link path to the activity that handles it, and DeepLinkActivity passes the
 * resulting registry to DeepLinkDelegate. The login and deletion-completion links map back to
 * DeepLinkActivity, and every other listed path opens MainActivity. The base registry receives the
 * entry list, the match-index bytes from matchIndex0 and an empty String array.
 */
package jp.lornedex.ui.deeplink

import com.airbnb.deeplinkdispatch.BaseRegistry
import com.airbnb.deeplinkdispatch.DeepLinkEntry
import jp.lornedex.ui.MainActivity
import java.nio.charset.Charset

/**
 * Adding a new link path needs an entry here. Without one, dispatching that link finds no target
 * activity.
 */
class DeepLinkModuleRegistry : BaseRegistry(
    listOf(
        DeepLinkEntry(
            "univas-plus-app://action/calendar",
            MainActivity::class.java
        ),
        DeepLinkEntry(
            "univas-plus-app://action/game_detail",
            MainActivity::class.java
        ),
        DeepLinkEntry(
            "univas-plus-app://action/id_delete_completion",
            DeepLinkActivity::class.java
        ),
        DeepLinkEntry("univas-plus-app://action/login", DeepLinkActivity::class.java),
        DeepLinkEntry("univas-plus-app://action/news_id", MainActivity::class.java),
        DeepLinkEntry(
            "univas-plus-app://action/news_list",
            MainActivity::class.java
        ),
        DeepLinkEntry(
            "univas-plus-app://action/purchase",
            MainActivity::class.java
        ),
        DeepLinkEntry(
            "univas-plus-app://action/search_detail",
            MainActivity::class.java
        ),
        DeepLinkEntry(
            "univas-plus-app://action/share",
            MainActivity::class.java
        ),
        DeepLinkEntry("univas-plus-app://action/top", MainActivity::class.java)
    ),
    matchIndex0().toByteArray(Charset.forName("ISO_8859_1")),
    arrayOf<String>()
) {

    /**
     * ISO_8859_1 maps each char from 0 to 255 to exactly one byte, so the byte array has the same
     * length as the index string.
     */
    companion object {
        // Serialized match index passed to the registry as bytes
        private fun matchIndex0(): String {
            return ""
        }
    }
}
