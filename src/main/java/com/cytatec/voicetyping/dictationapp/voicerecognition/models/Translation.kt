/*
 * Plain data holder for one translation pair. It stores the source and target text, plus each
 * side's flag and language code. It also has isTest, isSame and langName. Every field is mutable
 * and none is validated.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.models

class Translation {
    var isTest = false
    var translatedFromFlag: String? = null
    var translatedToFlag: String? = null
    var translatedFromText: String? = null
    var translatedToText: String? = null
    var translatedFromCode: String? = null
    var translatedToCode: String? = null
    var isSame = false
    var langName: String? = null

    /**
     * Leaves every string null and both booleans false, for callers that fill fields one by one.
     */
    constructor() {}
    constructor(
        translatedFromFlag: String?,
        translatedToFlag: String?,
        translatedFromText: String?,
        translatedToText: String?,
        translatedFromCode: String?,
        translatedToCode: String?,
        same: Boolean,
        langName: String?
    ) {
        this.translatedFromFlag = translatedFromFlag
        this.translatedToFlag = translatedToFlag
        this.translatedFromText = translatedFromText
        this.translatedToText = translatedToText
        this.translatedFromCode = translatedFromCode
        this.translatedToCode = translatedToCode
        // The parameter named same lands in isSame. Neither constructor sets isTest, so it stays
        // false until assigned.
        isSame = same
        this.langName = langName
    }

    /**
     * Leaves out isTest, isSame and langName. Flags print unquoted while texts and codes are
     * quoted, so a null text shows as 'null' in quotes.
     */
    override fun toString(): String {
        return "Translation{" +
                "translatedFromFlag=" + translatedFromFlag + ", " +
                "translatedToFlag=" + translatedToFlag + ", " +
                "translatedFromText='" + translatedFromText + '\'' + ", " +
                "translatedToText='" + translatedToText + '\'' + ", " +
                "translatedFromCode='" + translatedFromCode + '\'' + ", " +
                "translatedToCode='" + translatedToCode + '\'' +
                '}'
    }
}
