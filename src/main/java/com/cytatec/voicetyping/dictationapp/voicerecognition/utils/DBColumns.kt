/*
 * Names database tables and their columns as enum constants. Tables lists the four tables, and
 * each same-named enum lists that table's columns in declaration order. Sentence reuses the name
 * cat_id, which is also Category's id column.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.utils

class DBColumns {
    enum class Tables {
        Favorite, Category, Sentence, History
    }

    enum class Favorite {
        fav_id, fav_title, fav_date, fav_detail,
        fav_from_lang, fav_from_flag, fav_from_code,
        fav_to_lang, fav_to_flag, fav_to_code
    }

    enum class Category {
        cat_id, cat_title, cat_image,
    }

    enum class Sentence {
        sen_id, sen_title, cat_id,
    }

    enum class History {
        h_id, h_source_text, h_target_text,
        h_source_lang, h_target_lang,
        h_source_code, h_target_code,
        h_activity_index
    }
}
