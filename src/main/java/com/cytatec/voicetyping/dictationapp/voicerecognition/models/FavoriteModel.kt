/*
 * Plain holder for one saved favorite: a title, date and detail text, plus language name, flag and
 * code for each side.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.models

class FavoriteModel(
    val fav_id: Int=0,
    val fav_title: String?=null,
    val fav_date: String?=null,
    val fav_detail: String?=null,
    val fav_from_lang: String?=null,
    val fav_from_flag: String?=null,
    val fav_from_code: String?=null,
    val fav_to_lang: String?=null,
    val fav_to_flag: String?=null,
    val fav_to_code: String?=null
)
