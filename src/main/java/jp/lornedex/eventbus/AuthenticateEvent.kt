package jp.lornedex.eventbus

/**
 * 認証イベント
 */
class AuthenticateEvent
