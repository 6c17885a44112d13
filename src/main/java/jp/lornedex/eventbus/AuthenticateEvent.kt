package jp.lornedex.eventbus

/**
 * 認証イベント
 */
internal class AuthenticateEvent
