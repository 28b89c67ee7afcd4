/*
 * Click callback that passes the tapped language model along with its list position.
 */
package com.cytatec.voicetyping.dictationapp.voicerecognition.interfaces;

import com.cytatec.voicetyping.dictationapp.voicerecognition.models.LangauagesModel;

public interface RecyclerOnclick {
    public void onclick(LangauagesModel langauagesModel, int position);
}
