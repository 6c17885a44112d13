/*
 * Holds the details of one event as a data class whose constructor properties are all nullable, so
 * any field the source omits can arrive as null. It implements java.io.Serializable, so an
 * instance can go through Java serialization. A hand-written toString prints every field.
 * Timestamp-like values have mixed types: publish_from is a Date, created_at is Any, and the other
 * datetimes are plain Strings, so callers must convert each one differently.
 */
package jp.lornedex.remote.model.response

import java.io.Serializable
import java.util.Date

/**
 * Being a data class, equals, hashCode and copy are generated from every constructor property in
 * order. member_text is the only var, so reassigning it changes equality and hashCode, and can
 * strand an instance already stored in a hash-based set or map. Java serialization writes each
 * non-null property too, so a nested value whose runtime class is not Serializable makes writing
 * fail with NotSerializableException.
 */
data class EventDetail(

    val account_id: String?,
    val ad_url_ios: String?,
    val ad_url_pc: String?,
    val ad_url_sp: String?,
    val ad_user_android: String?,
    val competition_event_name: String?,
    val competition_id: String?,
    val competition_name: String?,
    val competition_name_eng: String?,
    val created_at: Any?,
    val end_datetime: String?,
    val free_text1: String?,
    val free_text2: String?,
    val free_title1: String?,
    val free_title2: String?,
    val game_free_text: String?,
    val game_free_title: String?,
    val game_name: String?,
    val gender: Int?,
    val header_image: String?,
    val header_image_pc: String?,
    val id: Int?,
    val interval: Int?,
    val is_playing: Int?,
    val link: String?,
    val live_header_image_after: String?,
    val live_header_image_after_pc: String?,
    val live_header_image_before: String?,
    val live_header_image_before_pc: String?,
    val live_header_image_error: String?,
    val live_header_image_error_pc: String?,
    var member_text: String?,
    val member_title_type: MemberTitleType?,
    val movie_type: MovieType?,
    val content_type: ContentType?,
    val parent_event_id: Int?,
    val place: String?,
    val player_id: String?,
    val publish_from: Date?,
    val publish_to: String?,
    val result_text: String?,
    val start_datetime: String?,
    val status: DeliveryStats?,
    val tournament: Tournament?,
    val tournament_free_text: String?,
    val tournament_free_title: Any?,
    val tournament_id: Int?,
    val updated_at: String?,
    val variable_items: String?,
    val video_id: String?,
    val weekday: Int?,
    val related_movies: List<RelatedMovy>?,
    val event_setting: EventSetting?,
    val copyright: String?,
    val overview: String?,
    val multi_angle: Int?,
    val time_stamp: String?,
) : Serializable {
    // Builds the same ClassName(field=value, ...) form that a generated data-class toString would
    // use, listing the fields in constructor order; a null field prints as "null", and nested
    // values print through their own toString. A property added to the constructor must also be
    // added here by hand, or it will be left out of the output.
    override fun toString(): String {
        return "EventDetail(account_id=$account_id, ad_url_ios=$ad_url_ios, ad_url_pc=$ad_url_pc, ad_url_sp=$ad_url_sp, ad_user_android=$ad_user_android, competition_event_name=$competition_event_name, competition_id=$competition_id, competition_name=$competition_name, competition_name_eng=$competition_name_eng, created_at=$created_at, end_datetime=$end_datetime, free_text1=$free_text1, free_text2=$free_text2, free_title1=$free_title1, free_title2=$free_title2, game_free_text=$game_free_text, game_free_title=$game_free_title, game_name=$game_name, gender=$gender, header_image=$header_image, header_image_pc=$header_image_pc, id=$id, interval=$interval, is_playing=$is_playing, link=$link, live_header_image_after=$live_header_image_after, live_header_image_after_pc=$live_header_image_after_pc, live_header_image_before=$live_header_image_before, live_header_image_before_pc=$live_header_image_before_pc, live_header_image_error=$live_header_image_error, live_header_image_error_pc=$live_header_image_error_pc, member_text=$member_text, member_title_type=$member_title_type, movie_type=$movie_type, content_type=$content_type, parent_event_id=$parent_event_id, place=$place, player_id=$player_id, publish_from=$publish_from, publish_to=$publish_to, result_text=$result_text, start_datetime=$start_datetime, status=$status, tournament=$tournament, tournament_free_text=$tournament_free_text, tournament_free_title=$tournament_free_title, tournament_id=$tournament_id, updated_at=$updated_at, variable_items=$variable_items, video_id=$video_id, weekday=$weekday, related_movies=$related_movies, event_setting=$event_setting, copyright=$copyright, overview=$overview, multi_angle=$multi_angle, time_stamp=$time_stamp)"
    }
}
