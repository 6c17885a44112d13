// Stand-in for the Brightcove player SDK's DownloadRequest (a stored offline-download request),
// which no served artifact has. The app only names the class (app/schema/DownloadRequestsAttribute).
package com.brightcove.player.store;

public class DownloadRequest {
}
