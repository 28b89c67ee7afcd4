/*
 * Holds one question and answer pair; only isOpened can change, and it starts false.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.models

class FAQs(val question: String, val answer: String, var isOpened: Boolean = false)
