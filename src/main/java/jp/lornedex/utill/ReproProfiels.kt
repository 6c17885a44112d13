package jp.lornedex.utill

import android.content.Context

import jp.lornedex.remote.model.response.Competition
import jp.lornedex.remote.model.response.University

/**
 * Reproplus User Attribute List
 * @property GROUP_FLG
 * @property OS
 * @property PUSH_STATE
 * @property LOGIN_STATE
 * @property SEX
 * @property BIRTHDAY
 * @property FAV_UNIVERSITY_1
 * @property FAV_UNIVERSITY_2
 * @property FAV_UNIVERSITY_3
 * @property FAV_COMPETITION
 */
enum class ReproProfiels (private val key: String){
    /**
     * key is private, so callers refer only to entries and never see the strings. There are
     * exactly three favourite-university slots.
     */
    GROUP_FLG("コントロールグループフラグ"),
    OS("OS"),
    PUSH_STATE("プッシュ通知許諾状態(端末側)"),
    LOGIN_STATE("ログイン状態"),
    SEX("性別"), 
    BIRTHDAY("誕生日"),
    FAV_UNIVERSITY_1("お気に入り大学1"),
    FAV_UNIVERSITY_2("お気に入り大学2"),
    FAV_UNIVERSITY_3("お気に入り大学3"),
    FAV_COMPETITION("お気に入り競技");

    companion object {

        fun sendOnFirstLaunch(context: Context){
        }

        fun sendOnAppLaunch(context: Context){
        }

        fun sendFavUniversity(favs: List<University>?){
        }

        fun sendFavCompetition(favs: List<Competition>?) {
        }
    }

    fun sendUserProfile(value: String) {
    }

}
