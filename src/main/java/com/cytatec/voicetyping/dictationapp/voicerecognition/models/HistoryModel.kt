/*
 * Mutable record of one history entry: source and target text, their language names and codes, an
 * id and an activity index.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.models

class HistoryModel(
    var h_id:Int?=null,
    var h_source_text:String?=null,
    var h_target_text:String?=null,
    var h_source_lang:String?=null,
    var h_target_lang:String?=null,
    var h_source_code:String?=null,
    var h_target_code:String?=null,
    var h_activity_index:Int?=null
) {
}
