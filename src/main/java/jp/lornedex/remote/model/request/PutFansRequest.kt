package jp.lornedex.remote.model.request

/**
 * Body of PUT v1/app/users/{entity_id}/fans: university entity ids and competition ids.
 */
class PutFansRequest {
    val university: MutableList<String> = mutableListOf()
    val games: MutableList<String> = mutableListOf()
}
